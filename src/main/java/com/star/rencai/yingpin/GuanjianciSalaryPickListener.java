/*
 * Stores the tapped dialog index in photoIndex of the owning Ying_Guanjianci and shows the
 * matching entry of photoLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciSalaryPickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciSalaryPickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.photoIndex = which;
        owner.photoText.setText(owner.photoLabels[owner.photoIndex]);
    }
}
