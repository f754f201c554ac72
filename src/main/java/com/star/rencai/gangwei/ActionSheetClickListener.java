/*
 * Handles a tap on an action-sheet row by parsing the row's string tag into an int, storing it as
 * the owning sheet's resultCode and closing the sheet with 201.
 */
package com.star.rencai.gangwei;

import android.view.View;

import org.selrivo.base.AppUtils;

class ActionSheetClickListener implements View.OnClickListener {

    final ActionSheetActivity owner;
    ActionSheetClickListener(ActionSheetActivity actionSheetActivity) {
        owner = actionSheetActivity;
    }
    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        int res = AppUtils.parseIntSafe(tag);
        owner.resultCode = res;
        owner.dismissSheet(201);

    }
}
