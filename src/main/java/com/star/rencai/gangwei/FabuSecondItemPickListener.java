/*
 * Applies a choice from the salary picker to the posting form, setting the shown text and the
 * salary id.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

import com.star.rencai.model.ApiResult;

class FabuSecondItemPickListener implements DialogInterface.OnClickListener {
    final Gangwei_Fabu owner;
    FabuSecondItemPickListener(Gangwei_Fabu gangwei_fabu) {
        owner = gangwei_fabu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The first entry clears the selection
        if (which == 0) {
            owner.yuexinView.setText("");
            owner.salary = "";
        } else {
            // Entry 0 is the clear option, so dialog position n maps to salaryList element n - 1.
            owner.yuexinView.setText(((ApiResult) owner.app.salaryList.get(which - 1)).getName());
            owner.salary = ((ApiResult) owner.app.salaryList.get(which - 1)).getId();
        }
    }
}
