/*
 * Stores the tapped dialog index in langIndex of the owning Ying_Guanjianci and shows the matching
 * entry of langLabels, so the index must fit that array.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

class GuanjianciKindPickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    GuanjianciKindPickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        owner.langIndex = which;
        owner.langText.setText(owner.langLabels[owner.langIndex]);
    }
}
