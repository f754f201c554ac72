/*
 * Click listener that creates a new PayTask of PayActivity and executes it with no arguments on
 * each click.
 */
package com.star.rencai;

import android.view.View;

class PayStartClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayStartClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.new PayTask().execute(new Void[0]);
    }
}
