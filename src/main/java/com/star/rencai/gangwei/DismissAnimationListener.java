/*
 * Passes a fixed result code to ActionSheetActivity.notifyType when a slide-out finishes; start
 * and repeat do nothing.
 */
package com.star.rencai.gangwei;

import android.view.animation.Animation;

/**
 * Hands the sheet's result on once the slide-out has ended.
 */
class DismissAnimationListener implements Animation.AnimationListener {
	final ActionSheetActivity owner;
	/**
	 * Fixed when the listener is made, so each dismissal carries its own code.
	 */
	final int result;

	DismissAnimationListener(ActionSheetActivity activity, int result) {
		owner = activity;
		this.result = result;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.notifyType(result);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
