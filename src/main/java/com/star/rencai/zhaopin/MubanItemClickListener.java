/*
 * Handles taps on the template list. It records the tapped row's position and mould id on
 * Zhao_MubanGuanli, builds an action list and opens ActionSheetActivity for a result with request
 * code 421. The actions depend on fromWhere: in "haibaobianji" mode only select and modify appear;
 * otherwise modify, copy and delete appear.
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.gangwei.ActionSheetActivity;
import com.star.rencai.model.PosterTemplate;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class MubanItemClickListener implements AdapterView.OnItemClickListener {
    final Zhao_MubanGuanli outer;

    MubanItemClickListener(Zhao_MubanGuanli paramMubanManager) {
        this.outer = paramMubanManager;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // list positions are offset by one against the item list
        int position = paramInt - 1;
        // A tap on list position 0 gives -1, and taps past the last item go out of range; both are
        // ignored.
        if ((position >= 0) && (position < outer.items.size())) {
            outer.position = position;
            // position and selectedId are kept on the owner so later actions, such as the 710
            // delete, know which template to act on.
            outer.selectedId = ((PosterTemplate) outer.items.get(position)).getMouldId();
            Intent localIntent = new Intent(outer.context, ActionSheetActivity.class);
            ArrayList localArrayList = new ArrayList();
            if (outer.fromWhere.equals("haibaobianji")) {
                // Action 900 (select) appears only when this screen was opened from
                // "haibaobianji".
                localArrayList.add(new ActionItem(900, "选择", 0, 0));
            }
            localArrayList.add(new ActionItem(1000, "修改", 0, 0));
            if (!outer.fromWhere.equals("haibaobianji")) {
                localArrayList.add(new ActionItem(1001, "复制", 0, 0));
                // The delete action (1002) gets 1 as its last argument, where every other action
                // gets 0.
                localArrayList.add(new ActionItem(1002, "删除", 0, 1));
            }
            localIntent.putParcelableArrayListExtra("actionList", localArrayList);
            localIntent.putExtra("actionList", localArrayList);
            // The chosen action comes back through the owner's onActivityResult with request code
            // 421.
            outer.startActivityForResult(localIntent, 421);
            return;
        }
    }
}
