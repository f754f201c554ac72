package com.star.rencai;

import java.util.TimerTask;

/**
 * Runs once the zoom controls have timed out and destroys the hidden WebView on the UI thread.
 */
class WebViewTimerTask extends TimerTask {
    final WebViewActivity activity;

    WebViewTimerTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.webView.destroy();
            }
        });
    }
}
