/*
 * Runnable that calls onRefreshComplete() on the list view passed at construction, which ends that
 * list's refresh state each time it runs.
 */
package com.star.rencai.zhaopin;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class YudingLishiRefreshRunnable implements Runnable {
   final Zhao_YudingLishi activity;
   private final PullToRefreshListView listView;

   YudingLishiRefreshRunnable(Zhao_YudingLishi activity, PullToRefreshListView listView) {
      this.activity = activity;
      this.listView = listView;
   }

   @Override
   public void run() {
      this.listView.onRefreshComplete();
   }
}
