/*
 * Stores the tapped dialog index in resumeTypeIndex of the owning Ying_Guanjianci and shows the
 * matching entry of resumeTypeLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciCityPickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciCityPickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.resumeTypeIndex = which;
        owner.resumeTypeText.setText(owner.resumeTypeLabels[owner.resumeTypeIndex]);
    }
}
