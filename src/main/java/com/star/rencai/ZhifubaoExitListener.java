/*
 * Dialog button listener that closes ZhifubaoActivity whichever button index it receives.
 */
package com.star.rencai;

import android.content.DialogInterface;

class ZhifubaoExitListener implements DialogInterface.OnClickListener {
    final ZhifubaoActivity activity;

    ZhifubaoExitListener(ZhifubaoActivity zhifubaoActivity) {
        this.activity = zhifubaoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
