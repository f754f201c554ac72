/*
 * Stores the tapped dialog index in speakLevelIndex of the owning Ying_Guanjianci and shows the
 * matching entry of speakLevelLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciTypePickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciTypePickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.speakLevelIndex = which;
        owner.speakText.setText(owner.speakLevelLabels[owner.speakLevelIndex]);
    }
}
