package com.star.rencai;

import android.os.Handler;

/**
 * Waits splashDuration, or until a touch clears autoAdvance, then tells the splash handler to go
 * on. The handler is made here, on the main thread, so the going on runs there too.
 */
class SplashThread extends Thread {
    final SplashScreen activity;
    private final Handler handler;

    SplashThread(SplashScreen splashScreen) {
        this.activity = splashScreen;
        this.handler = new SplashHandler(splashScreen);
    }

    @Override
    public void run() {
        int waited = 0;
        try {
            while (this.activity.autoAdvance && waited < this.activity.splashDuration) {
                sleep(100);
                waited += 100;
            }
        } catch (InterruptedException e) {
        }
        this.handler.sendEmptyMessage(0);
    }
}
