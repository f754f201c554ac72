/*
 * Dialog button handler that delegates any click to the shared list helper's clearVisitsSelected;
 * the button index it receives is ignored.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

class MainDialogDListener implements DialogInterface.OnClickListener {
    final Gangwei_Main owner;
    private final GangweiListBase dialogHelper;
    MainDialogDListener(Gangwei_Main gangwei_main,GangweiListBase listBase) {
        owner = gangwei_main;
        dialogHelper=listBase;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        dialogHelper.clearVisitsSelected();
    }
}
