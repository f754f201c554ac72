/*
 * Returns the tapped position to the caller. The row's site id and name go back as sitID and
 * sitName with RESULT_OK, and the screen closes.
 */
package com.star.rencai.yingpin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GangweiItemClickListener implements AdapterView.OnItemClickListener {
	final Ying_Gangwei owner;
	GangweiItemClickListener(Ying_Gangwei owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list's header view takes position 0
		int count = position - 1;
		// An out-of-range count, such as -1 for the header, does nothing.
		if(count >= 0 && count < owner.gangweiList.size()) {
			owner.keyword = owner.gangweiList.get(count).getSiteId();
			owner.tempIndex = count;
			Intent data = new Intent();
			data.putExtra("sitName", owner.gangweiList.get(count).getSiteName());
			data.putExtra("sitID", owner.keyword);
			owner.setResult(Activity.RESULT_OK, data);
			owner.finish();
		}
	}
}
