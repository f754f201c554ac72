/*
 * Runnable that calls onRefreshComplete on the held pull-to-refresh list view when run, which ends
 * that list's refresh state.
 */
package org.selrivo.base;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class ListRefreshRunnable implements Runnable {

	private final PullToRefreshListView listView;

	ListRefreshRunnable(PullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.onRefreshComplete();
	}

}
