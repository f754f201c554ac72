/*
 * Dialog button handler that passes status "8" to the shared list helper's changeStatus. The
 * sibling listeners pass "1" and "2" in the same way.
 */
package com.star.rencai.gangwei;

import android.content.DialogInterface;

class MainDialogEightListener implements DialogInterface.OnClickListener {
    final Gangwei_Main owner;
    private final GangweiListBase dialogHelper;
    MainDialogEightListener(Gangwei_Main gangwei_main,GangweiListBase listBase) {
        owner = gangwei_main;
        dialogHelper=listBase;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogHelper.changeStatus("8");
    }
}
