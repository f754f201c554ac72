/*
 * Sets Ying_Guanjianci's salary choice from a dialog whose item 0 is an empty choice: it clears
 * the text and stores -1, while item n selects app.salaryList entry n-1.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

import com.star.rencai.model.ApiResult;

class JianliOptionalPickListener implements DialogInterface.OnClickListener {
    final Ying_Guanjianci owner;

    JianliOptionalPickListener(Ying_Guanjianci activity) {
        owner = activity;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            owner.salaryText.setText("");
            owner.salaryIndex = -1;
            return;
        }
        owner.salaryIndex = which - 1;
        owner.salaryText.setText(((ApiResult) owner.app.salaryList.get(owner.salaryIndex)).getName());
    }
}
