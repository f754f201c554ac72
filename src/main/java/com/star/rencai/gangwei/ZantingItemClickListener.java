/*
 * Opens the action sheet for a tapped Gang_Zanting row, offering actions 1000 to 1003 and no
 * delete entry, and waits for the result under request code 421.
 */
package com.star.rencai.gangwei;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class ZantingItemClickListener implements AdapterView.OnItemClickListener {
    final Gang_Zanting owner;
    ZantingItemClickListener(Gang_Zanting gang_zanting) {
        owner = gang_zanting;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Positions are shifted by one, so the first data row is stored as index 0 and position 0
        // stores -1.
        owner.selectedIndex = i - 1;
        owner.refreshOnly = false;
        Intent intent = new Intent(owner.context, ActionSheetActivity.class);
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(new ActionItem(1000, "岗位信息", 0, 0));
        items.add(new ActionItem(1001, "访问量清零", 0, 0));
        items.add(new ActionItem(1002, "刷新时间", 0, 0));
        items.add(new ActionItem(1003, "发布岗位", 0, 0));
        intent.putParcelableArrayListExtra("actionList", items);
        intent.putExtra("actionList", items);
        owner.startActivityForResult(intent, 421);
    }
}
