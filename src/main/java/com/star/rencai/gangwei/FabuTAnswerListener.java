/*
 * Records the chosen sex option, using the clicked position as an index into the parallel
 * sexLabels and sexValues arrays for the text and the submitted value.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

class FabuTAnswerListener implements DialogInterface.OnClickListener {
    final Gangwei_Fabu owner;
    FabuTAnswerListener(Gangwei_Fabu gangwei_fabu) {
        owner = gangwei_fabu;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        owner.sexIndex = position;
        owner.sexView.setText(owner.sexLabels[owner.sexIndex]);
        owner.sex = owner.sexValues[owner.sexIndex];
    }
}
