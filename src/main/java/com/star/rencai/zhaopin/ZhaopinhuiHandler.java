/*
 * Handles replies for request type 701, which carry pages of the recruitment list. Each reply
 * clears the loaded flag and ends the list's refresh. On success, app.flagOne becomes hasMore, and
 * app.cacheList either replaces the items (a pull-down reload) or is appended to them. cacheList
 * is then cleared and the adapter notified.
 */
package com.star.rencai.zhaopin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class ZhaopinhuiHandler extends Handler {
   final Zhaopinhui activity;

   ZhaopinhuiHandler(Zhaopinhui activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      int type = msg.getData().getInt("type");
      int state = msg.getData().getInt("state");
      this.activity.hideProgress();
      // Both hideProgress() and dismissProgress() are called, so either kind of progress display
      // is closed.
      this.activity.dismissProgress();
      this.activity.setBusy(false);
      switch (type) {
         case 701:
            this.activity.loaded = false;
            this.activity.refreshListView.onRefreshComplete();
            // A failed pull-up (refreshing false) undoes the page increment; for example,
            // pageIndex 3 falls back to 2 so the same page is asked for again. This test reads
            // refreshing before the branches below clear it.
            if((state == -101 || state == -103) && !this.activity.refreshing) {
               this.activity.pageIndex--;
            }
            if(state == -101) {
               this.activity.showToast("网络连接超时,请检查网络！");
               this.activity.refreshing = false;
            } else if(state == -103) {
               this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
               this.activity.refreshing = false;
            } else if(state == 0) {
               this.activity.hasMore = this.activity.app.flagOne;
               if(this.activity.refreshing) {
                  this.activity.refreshing = false;
                  this.activity.items.clear();
                  this.activity.items.addAll(this.activity.app.cacheList);
                  // After a reload, pageIndex is reset to 1 so the next pull-up asks for page 2.
                  this.activity.pageIndex = 1;
               } else {
                  this.activity.items.addAll(this.activity.app.cacheList);
               }

               // cacheList is cleared so these items are not added again by the next reply.
               this.activity.app.cacheList.clear();
               if(this.activity.adapter != null) {
                  this.activity.adapter.notifyDataSetChanged();
               }
            }
         default:
      }
   }
}
