package org.selrivo.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Slides a panel at the bottom of a RelativeLayout through its bottomMargin. A GONE panel is shown
 * and slides in from its margin (callers set -height) to 0; a visible one slides out to -height
 * and is GONE at the end.
 */
public class SlideAnimation extends Animation {
	private View view;
	private RelativeLayout.LayoutParams params;
	private int fromMargin;
	private int toMargin;
	private boolean hideAtEnd;

	public SlideAnimation(View view, int duration) {
		setDuration(duration);
		this.view = view;
		params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		hideAtEnd = view.getVisibility() == View.VISIBLE;
		fromMargin = params.bottomMargin;
		toMargin = hideAtEnd ? -view.getHeight() : 0;
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		params.bottomMargin = fromMargin + (int) ((toMargin - fromMargin) * interpolatedTime);
		view.requestLayout();
		if (interpolatedTime == 1f && hideAtEnd) {
			view.setVisibility(View.GONE);
		}
	}
}
