/*
 * Handler bound to a WebViewActivity; it handles no messages of its own.
 */
package com.star.rencai;

import android.os.Handler;

class WebViewHandler extends Handler {
    final WebViewActivity activity;

    WebViewHandler(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
