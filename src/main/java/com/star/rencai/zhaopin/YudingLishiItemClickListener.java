/*
 * Handles a tap on an order-history row. It records the tapped index, order id and order on the
 * activity. It then builds a list of actions from the order's done flag, note, started state,
 * poster style and print text. The list is sent to ActionSheetActivity, which is started for a
 * result with request code 421.
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.gangwei.ActionSheetActivity;
import com.star.rencai.model.PosterOrder;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class YudingLishiItemClickListener implements AdapterView.OnItemClickListener {
   final Zhao_YudingLishi activity;

   YudingLishiItemClickListener(Zhao_YudingLishi activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // List positions are one ahead of orders indices, so position 1 maps to orders[0]. Position
      // 0 and taps past the end are ignored.
      int index = position - 1;
      if(index >= 0 && index < this.activity.orders.size()) {
         this.activity.selectedPosition = index;
         this.activity.selectedOrderId = ((PosterOrder)this.activity.orders.get(index)).getOrderId();
         this.activity.item = (PosterOrder)this.activity.orders.get(index);
         Intent intent = new Intent(this.activity.context, ActionSheetActivity.class);
         ArrayList actionList = new ArrayList();
         // The detail action (1000) is always offered.
         actionList.add(new ActionItem(1000, "预订详细", 0, 0));
         // Cancel (1001) is offered only for done flag "0" or "1" and only while the order has not
         // started.
         if(this.activity.item.getDoneFlag().equals("0") || this.activity.item.getDoneFlag().equals("1")) {
            if(!this.activity.item.isStarted()) {
               actionList.add(new ActionItem(1001, "撤销预订", 0, 0));
            }
         }

         // Notes "4" and "5" suppress all job and poster actions, and the rest also need done flag
         // "2". Example: done flag "2", not started, poster style "0" and not printed gives
         // actions 1000, 1002, 1004 and 1006.
         if(!this.activity.item.getNote().equals("4") && !this.activity.item.getNote().equals("5")) {
            if(this.activity.item.getDoneFlag().equals("2")) {
               if(!this.activity.item.isStarted()) {
                  actionList.add(new ActionItem(1002, "岗位编辑", 0, 0));
               } else {
                  actionList.add(new ActionItem(1003, "岗位查看", 0, 0));
               }

               // Poster actions appear only for poster style "0". Editing requires a not-started
               // order and a poster not yet printed; otherwise only viewing is offered.
               if(this.activity.item.getPosterStyle().equals("0")) {
                  if(!this.activity.item.isStarted() && !this.activity.item.getPrintText().equals("已打印")) {
                     actionList.add(new ActionItem(1004, "海报编辑", 0, 0));
                  } else {
                     actionList.add(new ActionItem(1005, "海报查看", 0, 0));
                  }

                  actionList.add(new ActionItem(1006, "海报预览", 0, 0));
               }
            }
         }

         intent.putParcelableArrayListExtra("actionList", actionList);
         intent.putExtra("actionList", actionList);
         this.activity.startActivityForResult(intent, 421);
      }

   }
}
