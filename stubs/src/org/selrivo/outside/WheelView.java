// Stand-in for the wheel picker widget (android-wheel style) of CustomDialog's date/kind pickers: draws nothing,
// keeps the adapter and the current item; scrolling listeners are kept but never called (no scrolling).
package org.selrivo.outside;

import java.util.ArrayList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
	private ListWheelAdapter adapter;
	private int currentItem;
	private final ArrayList<WheelScrollListener> listeners = new ArrayList<WheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(ListWheelAdapter adapter) {
		this.adapter = adapter;
	}

	public ListWheelAdapter getViewAdapter() {
		return adapter;
	}

	public void setCurrentItem(int index) {
		currentItem = index;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(WheelScrollListener listener) {
		listeners.add(listener);
	}
}
