/*
 * Dialog button listener that closes LoginActivity whichever button index it receives.
 */
package com.star.rencai;

import android.content.DialogInterface;

class LoginExitListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginExitListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
