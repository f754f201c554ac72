/*
 * Handles a choice dialog for one of two education fields on Ying_Guanjianci: isFirst selects the
 * high field, otherwise the low one is set. Item 0 clears the chosen field, and every later item
 * maps to an entry of app.educationList.
 */
package com.star.rencai.yingpin;

import android.content.DialogInterface;

import com.star.rencai.model.ApiResult;

class JianliDualPickListener implements DialogInterface.OnClickListener {
    private final boolean isFirst;
    final Ying_Guanjianci owner;

    JianliDualPickListener(Ying_Guanjianci activity, boolean param) {
        owner = activity;
        isFirst = param;
    }

    @Override 
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 is a blank entry placed ahead of the list, so it empties the text and sets the id
        // to "00".
        if (which == 0) {
            if (isFirst) {
                owner.highEducationText.setText("");
                owner.highEducationId = "00";
                return;
            }
            owner.lowEducationText.setText("");
            owner.lowEducationId = "00";
            return;
        } else if (isFirst) {
            // Dialog items are shifted by one against the list: tapping item 3 reads educationList
            // entry 2 for both name and id.
            owner.highEducationText.setText(((ApiResult) owner.app.educationList.get(which - 1)).getName());
            owner.highEducationId = ((ApiResult) owner.app.educationList.get(which - 1)).getId();
            return;
        } else {
            owner.lowEducationText.setText(((ApiResult) owner.app.educationList.get(which - 1)).getName());
            owner.lowEducationId = ((ApiResult) owner.app.educationList.get(which - 1)).getId();
            return;
        }
    }
}
