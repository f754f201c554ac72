package org.selrivo.outside;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Picker showing the adapter's current item between the one before and the one after. Dragging
 * by a row's height moves one item; the scrolling listeners hear when a drag starts and ends.
 */
public class WheelView extends LinearLayout {
	private ListWheelAdapter adapter = null;
	private int currentItem = 0;
	private float lastY;
	private ArrayList<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * The current item is kept, so a new adapter shows the same position.
	 */
	public void setViewAdapter(ListWheelAdapter adapter) {
		this.adapter = adapter;
		showItems();
	}

	public ListWheelAdapter getViewAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		currentItem = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		showItems();
	}

	public void addScrollingListener(WheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		for (int i = currentItem - 1; i <= currentItem + 1; i++) {
			addView(adapter.getItem(i, this));
		}
		getChildAt(1).setSelected(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			for (WheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging up shows later items.
			float rowHeight = Math.max(1, getHeight() / 3);
			int rows = (int) ((lastY - event.getY()) / rowHeight);
			if (rows != 0 && adapter != null) {
				lastY -= rows * rowHeight;
				setCurrentItem(currentItem + rows);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (WheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
