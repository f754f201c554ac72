/*
 * Opens the action sheet for a tapped interview row. It first records that row's id, index and
 * apply id in the screen and switches off batch mode, so that later dialogs and the handler act on
 * this one row. The chosen action returns to the screen under request code 421.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.gangwei.ActionSheetActivity;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class MianshiItemClickListener implements AdapterView.OnItemClickListener {
    final Ying_Mianshi mianshi;

    MianshiItemClickListener(Ying_Mianshi ying_mianshi) {
        mianshi = ying_mianshi;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// the list has a header row, so positions are shifted by one
		int position = pos - 1;
		// The shift for the header makes the header row -1, so the header and any row past the
		// data list are ignored.
		if (position >= 0&&position<mianshi.items.size()) {
			// In batch mode this field holds comma-separated ids. A single id here still splits
			// into one element.
			mianshi.selectedIds = mianshi.items.get(position).getId();
			mianshi.position = position;
            // With batch mode off, the handler's success paths change the row at position instead
            // of every marked row.
            mianshi.actionMenuOpen = false;
            mianshi.itemId = mianshi.items.get(position).getApplyId();
			Intent i = new Intent(mianshi.context,
					ActionSheetActivity.class);
			ArrayList<ActionItem> itemList = new ArrayList<ActionItem>();
            // The numbers 999 to 1002 identify the chosen action when the result comes back.
            itemList.add(new ActionItem(999, "发送面试通知", 0, 0));
			itemList.add(new ActionItem(1000, "应聘详细", 0, 0));
			itemList.add(new ActionItem(1001, "面试详细", 0, 0));
			itemList.add(new ActionItem(1002, "删 除",
					0, 1));
			i.putParcelableArrayListExtra("actionList", itemList);
			i.putExtra("actionList", itemList);
			mianshi.startActivityForResult(i, 421);
		}
	}
}
