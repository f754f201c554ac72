/*
 * Stores the tapped dialog index in englishLevelIndex of the owning Ying_Guanjianci and shows the
 * matching entry of englishLevelLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciIndustryPickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciIndustryPickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.englishLevelIndex = which;
        owner.englishText.setText(owner.englishLevelLabels[owner.englishLevelIndex]);
    }
}
