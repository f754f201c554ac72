/*
 * Stores the tapped dialog index in workTypeIndex of the owning Ying_Guanjianci and shows the
 * matching entry of workTypeLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciAgePickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciAgePickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.workTypeIndex = which;
        owner.workTypeText.setText(owner.workTypeLabels[owner.workTypeIndex]);
    }
}
