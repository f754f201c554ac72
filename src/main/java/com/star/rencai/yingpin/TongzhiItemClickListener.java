/*
 * Records the tapped notice row's id in itemId and its index in count, skipping the header at
 * position 0 and rows past the end; nothing is opened here.
 */
package com.star.rencai.yingpin;

import android.view.View;
import android.widget.AdapterView;

class TongzhiItemClickListener implements AdapterView.OnItemClickListener {
	final Ying_Tongzhi tongzhi;
	
	TongzhiItemClickListener(Ying_Tongzhi tongzhi) {
		this.tongzhi=tongzhi;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position 0 is the list header
		int location = position - 1;
		if (location >= 0 && location < tongzhi.items.size()) {
			tongzhi.itemId = tongzhi.items.get(location).getId();
			tongzhi.count = location;
		}
	}
}
