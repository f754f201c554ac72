/*
 * Opens Ying_JianliXiangxi for a tapped row of Ying_JianliGuanli's list, passing the row's
 * getPerDemandId() as "itemID" and its getVNum() as "vnum".
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Description: Adapter点击事件，跳转到简历详情 Ying_JianliXiangxi
 */
class JianliItemClickListener implements AdapterView.OnItemClickListener {
    final Ying_JianliGuanli owner;

    JianliItemClickListener(Ying_JianliGuanli activity) {
        owner = activity;
    }

    @Override 
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // 列表带有头部，位置需减一
        int itemPos = position - 1;
        // Skips the header (position 0 gives -1) and any position past the end of resumeList,
        // either of which would make get() throw.
        if (itemPos >= 0 && itemPos < owner.resumeList.size()) {
            owner.extraText = owner.resumeList.get(itemPos).getPerDemandId();
            owner.totalCount = itemPos;
            Intent intent = new Intent(owner.context, Ying_JianliXiangxi.class);
            intent.putExtra("itemID", owner.extraText);
            intent.putExtra("vnum", owner.resumeList.get(itemPos).getVNum());
            owner.startActivity(intent);
        }
    }
}
