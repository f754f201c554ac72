/*
 * Opens an edit-or-delete action sheet for a tapped interview record row. It first stores that
 * row's id and index in the screen, and the result returns under request code 421.
 */
package com.star.rencai.yingpin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.gangwei.ActionSheetActivity;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class MianshiJiluItemClickListener implements AdapterView.OnItemClickListener {
    final Ying_MianshiJilu jilu;

    MianshiJiluItemClickListener(Ying_MianshiJilu ying_mianshijilu) {
        jilu = ying_mianshijilu;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// the list has a header row, so positions are shifted by one
		int position = pos - 1;
		// The shift for the header makes the header row -1, so the header and rows past the data
		// list are ignored.
		if (position >= 0&&position<jilu.items.size()) {
			// The delete dialog listener sends this value as the "id" parameter.
			jilu.selectedId = jilu.items.get(position).getId();
			// The handler removes the row at this index after a successful delete.
			jilu.position = position;
			Intent i = new Intent(jilu.context,
					ActionSheetActivity.class);
			ArrayList<ActionItem> itemList = new ArrayList<ActionItem>();
			itemList.add(new ActionItem(1000, "修 改", 0, 0));
			itemList.add(new ActionItem(1001, "删 除",
					0, 1));
			i.putParcelableArrayListExtra("actionList", itemList);
			i.putExtra("actionList", itemList);
			jilu.startActivityForResult(i, 421);
		}
	}
}
