/*
 * Handles a click on a row view whose tag holds the row index as a string. It reads that
 * RecruitPlan from adapter.jobs and stores its id and index on the outer activity. It opens
 * Zhao_ZaixianYuding for every plan id except "1973", which opens Zhao_Xiangxi.
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.view.View;

import com.star.rencai.model.RecruitPlan;

import org.selrivo.base.AppUtils;

class ZhaopinhuiItemTagClickListener implements View.OnClickListener {
   final Zhaopinhui.JobAdapter adapter;

   ZhaopinhuiItemTagClickListener(Zhaopinhui.JobAdapter adapter2) {
      this.adapter = adapter2;
   }

   @Override
   public void onClick(View v) {
      // The tag must be a String, or the cast fails. Its text is turned into an index with
      // AppUtils.parseIntSafe and used directly into jobs.
      int i = AppUtils.parseIntSafe((String)v.getTag());
      RecruitPlan item = (RecruitPlan)this.adapter.jobs.get(i);
      this.adapter.outer.planId = item.getPlanId();
      this.adapter.outer.loadState = i;
      if(!this.adapter.outer.planId.equals("1973")) {
         Intent intent = new Intent(this.adapter.outer.context, Zhao_ZaixianYuding.class);
         intent.putExtra("planid", this.adapter.outer.planId);
         this.adapter.outer.startActivity(intent);
      } else {
         Intent intent = new Intent(this.adapter.outer.context, Zhao_Xiangxi.class);
         intent.putExtra("planid", this.adapter.outer.planId);
         this.adapter.outer.startActivity(intent);
      }
   }
}
