/*
 * Applies a choice from the education picker to the posting form, updating both the shown text and
 * the edu code.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

import com.star.rencai.model.ApiResult;

class FabuItemPickListener implements DialogInterface.OnClickListener {
    final Gangwei_Fabu owner;
    FabuItemPickListener(Gangwei_Fabu gangwei_fabu) {
        owner = gangwei_fabu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The first entry clears the selection
        if (which == 0) {
            owner.xueliView.setText("");
            owner.edu = "00";
        } else {
            // Entry 0 is the clear option, so dialog position n reads educationList element n - 1;
            // for example, position 3 reads element 2.
            owner.xueliView.setText(((ApiResult) owner.app.educationList.get(which - 1)).getName());
            owner.edu = ((ApiResult) owner.app.educationList.get(which - 1)).getId();
        }
    }
}
