/*
 * Stores the tapped dialog index in sexIndex of the owning Ying_Guanjianci and shows the matching
 * entry of sexLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciPositionPickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciPositionPickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.sexIndex = which;
        owner.sexText.setText(owner.sexLabels[owner.sexIndex]);
    }
}
