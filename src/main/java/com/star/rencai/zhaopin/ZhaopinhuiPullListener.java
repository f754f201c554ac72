package com.star.rencai.zhaopin;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * loaded allows only one list request at a time. onPullDownToRefresh() clears hasMore and sets refreshing, so the
 * reply replaces items starting from page "1".
 */
class ZhaopinhuiPullListener implements PullToRefreshBase.OnRefreshListener2 {
   final Zhaopinhui activity;

   ZhaopinhuiPullListener(Zhaopinhui activity) {
      this.activity = activity;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase refreshView) {
      if(this.activity.loaded) {
         this.activity.onPullRefresh(this.activity.refreshListView);
      } else {
         this.activity.hasMore = false;
         this.activity.loaded = true;
         this.activity.app.extraText1 = "1";
         this.activity.refreshing = true;
         this.activity.requestList();
      }

   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase refreshView) {
      // The next page is requested only when hasMore is set and nothing is loading. Otherwise the
      // list goes to onPullRefresh.
      if(this.activity.hasMore && !this.activity.loaded) {
         this.activity.loaded = true;
         ++this.activity.pageIndex;
         this.activity.app.extraText1 = Integer.toString(this.activity.pageIndex);
         this.activity.requestList();
      } else {
         this.activity.onPullRefresh(this.activity.refreshListView);
      }

   }
}
