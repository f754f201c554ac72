/*
 * Click listener tied to one list position. Each click inverts the enabled flag of the JobPosting
 * at that position in adapter.lzGangwei, then refreshes the adapter so the row redraws.
 */
package com.star.rencai.zhaopin;

import android.view.View;

import com.star.rencai.model.JobPosting;

class GangweiItemCheckListener implements View.OnClickListener {
   final Zhao_XianchangGangwei.GangweiAdapter adapter;
   private final int position;

   GangweiItemCheckListener(Zhao_XianchangGangwei.GangweiAdapter adapter2, int position) {
      this.adapter = adapter2;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      ((JobPosting)this.adapter.lzGangwei.get(this.position)).setEnabledFlag(((JobPosting)this.adapter.lzGangwei.get(this.position)).isEnabledFlag() ^ true);
      this.adapter.notifyDataSetChanged();
   }
}
