/*
 * Stores the tapped dialog index in langLevelIndex of the owning Ying_Guanjianci and then shows
 * the matching entry of langLevelLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciLevelPickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciLevelPickListener(Ying_Guanjianci ying_Guanjianci) {
        this.owner = ying_Guanjianci;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.langLevelIndex = which;
        owner.langLevelText.setText(owner.langLevelLabels[owner.langLevelIndex]);
    }
}
