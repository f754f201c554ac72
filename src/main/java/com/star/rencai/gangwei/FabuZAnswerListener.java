/*
 * Records the chosen demand type, using the clicked position to pick both the label for
 * xingzhiView and the matching demandType from parallel arrays.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

class FabuZAnswerListener implements DialogInterface.OnClickListener {
    final Gangwei_Fabu owner;
    FabuZAnswerListener(Gangwei_Fabu gangwei_fabu) {
        owner = gangwei_fabu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.typeIndex = which;
        owner.xingzhiView.setText(owner.typeLabels[owner.typeIndex]);
        owner.demandType = owner.typeValues[owner.typeIndex];
    }
}
