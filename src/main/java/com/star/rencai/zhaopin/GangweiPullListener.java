/*
 * Pull handlers for the Zhao_XianchangGangwei list. Both store the page number as a string in
 * app.extraText1 before calling requestList(). Pull-down also clears allSelected and sets
 * showProgress. When no request may start, the handlers call refreshDelayed on the list instead.
 */
package com.star.rencai.zhaopin;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The requested flag keeps only one list request in flight. onPullDownToRefresh() reloads from page "1", and onPullUpToRefresh()
 * asks for the next page.
 */
class GangweiPullListener implements PullToRefreshBase.OnRefreshListener2 {
   final Zhao_XianchangGangwei activity;

   GangweiPullListener(Zhao_XianchangGangwei activity) {
      this.activity = activity;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase refreshView) {
      // While a request is pending, a second pull-down only schedules refreshDelayed and does not
      // send another request.
      if(this.activity.requested) {
         this.activity.refreshDelayed(this.activity.pullToRefreshList);
      } else {
         // Clearing isRefreshing here blocks pull-up loading until it is set true again.
         this.activity.isRefreshing = false;
         this.activity.requested = true;
         this.activity.app.extraText1 = "1";
         this.activity.allSelected = false;
         this.activity.showProgress = true;
         this.activity.requestList();
      }

   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase refreshView) {
      // Example: with pageIndex 1 and no request pending, pageIndex becomes 2 and extraText1
      // becomes "2".
      if(this.activity.isRefreshing && !this.activity.requested) {
         this.activity.requested = true;
         ++this.activity.pageIndex;
         this.activity.app.extraText1 = Integer.toString(this.activity.pageIndex);
         this.activity.requestList();
      } else {
         this.activity.refreshDelayed(this.activity.pullToRefreshList);
      }

   }
}
