// Stand-in for the wheel widget's scrolling listener (android-wheel style).
package org.selrivo.outside;

public interface WheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
