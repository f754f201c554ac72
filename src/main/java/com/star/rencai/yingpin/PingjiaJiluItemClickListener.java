/*
 * Reacts to a tap on a record row by storing the row's id and list index on Ying_PingjiaJilu. It
 * then opens ActionSheetActivity with two actions, 1000 and 1001, under request code 421. The
 * stored index is what the delete reply later uses to remove the row.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.gangwei.ActionSheetActivity;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class PingjiaJiluItemClickListener implements AdapterView.OnItemClickListener {
	final Ying_PingjiaJilu jilu;
	
	PingjiaJiluItemClickListener(Ying_PingjiaJilu jilu) {
		this.jilu=jilu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position 0 is the list header
		int location = position - 1;
		// Taps on the header or on rows past the end of items fall outside this range and do
		// nothing.
		if (location >= 0 && location < jilu.items.size()) {
			jilu.selectedId = jilu.items.get(location).getId();
			jilu.total = location;

			Intent intent = new Intent(jilu.context, ActionSheetActivity.class);
			ArrayList<ActionItem> actionList = new ArrayList<ActionItem>();
			actionList.add(new ActionItem(1000, "修 改", 0, 0));
			actionList.add(new ActionItem(1001, "删 除", 0, 1));

			intent.putParcelableArrayListExtra("actionList", actionList);
			intent.putExtra("actionList", actionList);
			jilu.startActivityForResult(intent, 421);
		}
	}
}
