/*
 * Stores the tapped dialog index in marryIndex of the owning Ying_Guanjianci and shows the
 * matching entry of marryLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciDegreePickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciDegreePickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.marryIndex = which;
        owner.marryText.setText(owner.marryLabels[owner.marryIndex]);
    }
}
