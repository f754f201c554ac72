/*
 * Runnable that calls onRefreshComplete() on the list view passed at construction, which ends that
 * list's refresh state each time it runs.
 */
package com.star.rencai.zhaopin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class ZhaopinhuiRefreshRunnable implements Runnable {
   final Zhaopinhui activity;
   private final PullToRefreshListView listView;

   ZhaopinhuiRefreshRunnable(Zhaopinhui activity, PullToRefreshListView listView) {
      this.activity = activity;
      this.listView = listView;
   }

   @Override
   public void run() {
      this.listView.onRefreshComplete();
   }
}
