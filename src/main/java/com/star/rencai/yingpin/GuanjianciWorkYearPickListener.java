/*
 * Stores the tapped dialog index in arriveIndex of the owning Ying_Guanjianci and shows the
 * matching entry of arriveLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciWorkYearPickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciWorkYearPickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.arriveIndex = which;
        owner.arriveText.setText(owner.arriveLabels[owner.arriveIndex]);
    }
}
