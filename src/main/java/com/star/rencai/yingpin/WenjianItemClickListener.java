/*
 * Handles a tap on a resume row. It stores the row's index, myId, demand id and vnum on
 * Ying_Wenjian, then opens ActionSheetActivity under request code 421 with three actions. The
 * middle action depends on the row's isDel flag: 1002 when it is "0" and 1001 otherwise. 1003 is
 * added for every row.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.gangwei.ActionSheetActivity;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class WenjianItemClickListener implements AdapterView.OnItemClickListener {
	final Ying_Wenjian wenjian;

	WenjianItemClickListener(Ying_Wenjian wenjian) {
		this.wenjian = wenjian;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position 0 is the list header
		int location = position - 1;
		// Out-of-range positions, such as the header, are ignored and leave the stored fields
		// unchanged.
		if (location >= 0 && location < wenjian.items.size()) {
			wenjian.count = location;
			wenjian.myId = wenjian.items.get(wenjian.count).getMyId();
			wenjian.itemId = wenjian.items.get(wenjian.count)
					.getPerDemandId();
			wenjian.vnum = wenjian.items.get(wenjian.count).getVNum();
			Intent intent = new Intent(wenjian.context, ActionSheetActivity.class);
			ArrayList<ActionItem> actionList = new ArrayList<ActionItem>();
			actionList.add(new ActionItem(1000, "简历详细", 0, 0));
			// getIsDel() must return non-null here, since equals is called on it.
			if (wenjian.items.get(wenjian.count).getIsDel().equals("0"))
				actionList.add(new ActionItem(1002, "删除", 0, 0));
			else
				actionList.add(new ActionItem(1001, "恢复", 0, 0));
			actionList.add(new ActionItem(1003, "彻底删除", 0, 1));

			intent.putParcelableArrayListExtra("actionList", actionList);
			intent.putExtra("actionList", actionList);
			wenjian.startActivityForResult(intent, 421);

		}

	}
}
