/*
 * Stores the chosen expiry option; the clicked position indexes the parallel expireLabels and
 * expireValues arrays, so both need at least as many entries as the dialog.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

class FabuPAnswerListener implements DialogInterface.OnClickListener {
    final Gangwei_Fabu owner;
    FabuPAnswerListener(Gangwei_Fabu gangwei_fabu) {
        owner = gangwei_fabu;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        owner.expireIndex = position;
        owner.youxiaoqiView.setText(owner.expireLabels[owner.expireIndex]);
        owner.expires = owner.expireValues[owner.expireIndex];
    }
}
