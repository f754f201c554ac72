/*
 * Runnable that scrolls the given ScrollView of QiyeZhuceActivity fully down when it runs. The 130
 * passed to fullScroll is View.FOCUS_DOWN.
 */
package com.star.rencai;

import android.widget.ScrollView;

class QiyeScrollRunnable implements Runnable {
    final QiyeZhuceActivity activity;
    private final ScrollView scrollView;

    QiyeScrollRunnable(QiyeZhuceActivity qiyeZhuceActivity, ScrollView scrollView) {
        this.activity = qiyeZhuceActivity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // 130 scrolls to the bottom of the view
        this.scrollView.fullScroll(130);
    }
}
