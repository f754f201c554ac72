package org.selrivo.share;

import android.view.animation.Animation;

/**
 * When the panel has slid out, passes the chosen code on to ShareResultHandler.
 */
class ExitAnimationListener implements Animation.AnimationListener {
    final gridShareActivity activity;
    private final int result;

    ExitAnimationListener(gridShareActivity activity, int result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.sendResultMessage(result);
    }
}
