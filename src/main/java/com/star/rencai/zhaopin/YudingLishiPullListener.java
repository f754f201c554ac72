/*
 * Pull handlers for the order-history list. Both store the page number as a string in
 * app.extraText1 before calling requestOrders(). When a request is pending, or pull-up finds
 * isRefreshing false, they call refreshLater on the list instead.
 */
package com.star.rencai.zhaopin;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * isLoading keeps only one order request in flight. onPullDownToRefresh() reloads page "1" with showProgress set,
 * which makes the handler replace the list.
 */
class YudingLishiPullListener implements PullToRefreshBase.OnRefreshListener2 {
   final Zhao_YudingLishi activity;

   YudingLishiPullListener(Zhao_YudingLishi activity) {
      this.activity = activity;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase refreshView) {
      if(this.activity.isLoading) {
         this.activity.refreshLater(this.activity.pullRefreshList);
      } else {
         // isRefreshing is cleared here, and YudingLishiHandler sets it again from app.flagOne
         // when a page arrives.
         this.activity.isRefreshing = false;
         this.activity.isLoading = true;
         this.activity.app.extraText1 = "1";
         this.activity.showProgress = true;
         this.activity.requestOrders();
      }

   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase refreshView) {
      if(this.activity.isRefreshing && !this.activity.isLoading) {
         this.activity.isLoading = true;
         // Example: page 2 becomes 3 and "3" is requested. YudingLishiHandler steps it back to 2
         // if this load fails.
         ++this.activity.page;
         this.activity.app.extraText1 = Integer.toString(this.activity.page);
         this.activity.requestOrders();
      } else {
         this.activity.refreshLater(this.activity.pullRefreshList);
      }

   }
}
