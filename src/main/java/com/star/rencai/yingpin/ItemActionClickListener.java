/*
 * Opens an action sheet for one tapped resume. It records the row's id in selectedIds and its
 * index in count, then clears selectMode so the outcome applies to that row alone. It then starts
 * ActionSheetActivity with request code 421.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.gangwei.ActionSheetActivity;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class ItemActionClickListener implements AdapterView.OnItemClickListener {
	final Yingpin_Guanli owner;
	ItemActionClickListener(Yingpin_Guanli owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list's header view takes position 0
		int count = position - 1;
		if(count >= 0 && count < owner.items.size()) {
			owner.selectedIds = owner.items.get(count).getId();
			owner.count = count;
			owner.selectMode = false;
			Intent intent = new Intent(owner.context, ActionSheetActivity.class);
			final ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
			actionItems.add(new ActionItem(1000, "详细情况", 0, 0));
			actionItems.add(new ActionItem(1001, "更改标签", 0, 0));
			// A row whose isDel is "0" gets entry 1003, and any other value gets 1002, so exactly
			// one of the two appears. Entries 1000, 1001 and 1004 are always offered.
			if(owner.items.get(count).getIsDel().equals("0")) {
				actionItems.add(new ActionItem(1003, "删 除", 0, 0));
			} else {
				actionItems.add(new ActionItem(1002, "还 原", 0, 0));
			}
			actionItems.add(new ActionItem(1004, "彻底删除", 0, 1));
			intent.putParcelableArrayListExtra("actionList", actionItems);
			intent.putExtra("actionList", actionItems);
			owner.startActivityForResult(intent, 421);
		}
	}
}
