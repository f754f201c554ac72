/*
 * Click listener that calls PayActivity.genPayReq on each click, whichever view was clicked.
 */
package com.star.rencai;

import android.view.View;

class PaySubmitClickListener implements View.OnClickListener {
    final PayActivity activity;

    PaySubmitClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.genPayReq();
    }
}
