/*
 * Runnable that calls MainActivity.uploadClientId on whatever thread runs it.
 */
package com.star.rencai;

class MainLoadRunnable implements Runnable {
    final MainActivity activity;

    MainLoadRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.uploadClientId();
    }
}
