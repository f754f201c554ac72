/*
 * Handles a tap on a recruitment row. It saves the row index as loadState and the plan id as
 * planId on the activity, then opens a screen chosen by callType and the plan's fields. When
 * callType equals MyGlobal.codeFour, it opens the booking screen and finishes this one. Otherwise,
 * only plans with postEnable "1" open anything.
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.WebViewActivity;
import com.star.rencai.model.RecruitPlan;

import org.selrivo.base.MyGlobal;

class ZhaopinhuiItemClickListener implements AdapterView.OnItemClickListener {
   final Zhaopinhui activity;

   ZhaopinhuiItemClickListener(Zhaopinhui activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Positions are one ahead of items indices, so position 1 maps to items[0]. Position 0 and
      // taps past the end are ignored.
      int index = position - 1;
      if(index >= 0 && index < this.activity.items.size()) {
         this.activity.loadState = index;
         RecruitPlan plan = (RecruitPlan)this.activity.items.get(this.activity.loadState);
         this.activity.planId = plan.getPlanId();
         // In this mode the booking screen gets planid and callType, and finish() removes this
         // list from the back stack.
         if(this.activity.callType.equals(MyGlobal.codeFour)) {
            Intent intent = new Intent(this.activity.context, Zhao_ZaixianYuding.class);
            intent.putExtra("planid", this.activity.planId);
            intent.putExtra("callType", this.activity.callType);
            this.activity.startActivity(intent);
            this.activity.finish();
         } else if(plan.getPostEnable().equals("1")) {
            // A non-empty URL opens WebViewActivity with the URL, the plan id as selIdx and
            // call_type 19. An empty URL opens Zhao_Xiangxi with planid. Other postEnable values
            // do nothing.
            if(!plan.getUrl().equals("")) {
               Intent intent = new Intent(this.activity.context, WebViewActivity.class);
               intent.putExtra("urlStr", ((RecruitPlan)this.activity.items.get(index)).getUrl());
               intent.putExtra("selIdx", this.activity.planId);
               intent.putExtra("call_type", 19);
               this.activity.startActivity(intent);
            } else {
               Intent intent = new Intent(this.activity.context, Zhao_Xiangxi.class);
               intent.putExtra("planid", this.activity.planId);
               this.activity.startActivity(intent);
            }
         }
      }

   }
}
