/*
 * Click listener that calls PayActivity.sendPayReq on each click, whichever view was clicked.
 */
package com.star.rencai;

import android.view.View;

class PayCheckClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayCheckClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sendPayReq();
    }
}
