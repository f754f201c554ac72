/*
 * Handles replies for the order-history list. Type 705 is a cancel result: on success, the row at
 * selectedPosition is removed. Type 706 is a page of orders: it replaces or extends the orders
 * list from app.collectList. Both types clear isLoading and end the list's refresh state before
 * checking the state code.
 */
package com.star.rencai.zhaopin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class YudingLishiHandler extends Handler {
   final Zhao_YudingLishi activity;

   YudingLishiHandler(Zhao_YudingLishi activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      int type = msg.getData().getInt("type");
      int state = msg.getData().getInt("state");
      String data = msg.getData().getString("content");
      this.activity.hideProgress();
      this.activity.setBusy(false);
      switch (type) {
         case 705:
            this.activity.isLoading = false;
            this.activity.pullRefreshList.onRefreshComplete();
            if(state == -101) {
               this.activity.showToast("网络连接超时,请检查网络！");
               this.activity.showProgress = false;
            } else if(state == -103) {
               this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
               this.activity.showProgress = false;
            } else if(state == 0) {
               if(data.equals("0")) {
                  this.activity.showToast("撤销成功！");
                  // selectedPosition is the index saved by the row tap, so the cancelled order is
                  // removed by its index in orders.
                  this.activity.orders.remove(this.activity.selectedPosition);
                  if(this.activity.adapter != null) {
                     this.activity.adapter.notifyDataSetChanged();
                  }
               } else {
                  this.activity.showToast("撤销失败！");
               }
            }
            // The break keeps a cancel reply from also running the page-loading branch below.
            break;
         case 706:
            this.activity.isLoading = false;
            this.activity.pullRefreshList.onRefreshComplete();
            // A failed page load while showProgress is false (a pull-up) undoes that pull's page
            // increment, so the next pull asks for the same page; for example, a failure on page 3
            // sets page back to 2. This test must run before the branches below set showProgress
            // to false.
            if((state == -101 || state == -103) && !this.activity.showProgress) {
               this.activity.page--;
            }
            if(state == -101) {
               this.activity.showToast("网络连接超时,请检查网络！");
               this.activity.showProgress = false;
            } else if(state == -103) {
               this.activity.showToast(this.activity.context.getResources().getString(R.string.alert_server_error));
               this.activity.showProgress = false;
            } else if(state == 0) {
               // app.flagOne is copied into isRefreshing, which the pull listener requires before
               // it will request the next page.
               this.activity.isRefreshing = this.activity.app.flagOne;
               if(this.activity.showProgress) {
                  this.activity.showProgress = false;
                  this.activity.orders.clear();
                  this.activity.orders.addAll(this.activity.app.collectList);
                  // After a full reload, page is reset to 1 so the next pull-up asks for page 2.
                  this.activity.page = 1;
               } else {
                  this.activity.orders.addAll(this.activity.app.collectList);
               }

               // collectList is cleared so the next reply does not add these orders again.
               this.activity.app.collectList.clear();
               if(this.activity.adapter != null) {
                  this.activity.adapter.notifyDataSetChanged();
               }
            }
      }

   }
}
