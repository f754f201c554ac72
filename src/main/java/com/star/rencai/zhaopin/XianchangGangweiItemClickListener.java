/*
 * Handles taps on the Xianchang_ZhaoGangwei job list. It stores the tapped row index, its demand
 * id and the JobPosting itself on the owner, and clears menuRequested. It then opens
 * ActionSheetActivity with a single detail action (1000) for a result with request code 421.
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.gangwei.ActionSheetActivity;
import com.star.rencai.model.JobPosting;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class XianchangGangweiItemClickListener implements AdapterView.OnItemClickListener {
	final Xianchang_ZhaoGangwei outer;

	XianchangGangweiItemClickListener(Xianchang_ZhaoGangwei paramXianchang_ZhaoGangwei) {
		this.outer = paramXianchang_ZhaoGangwei;
	}

	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		// list positions are offset by one against the item list
		int position = paramInt - 1;
		// A tap on list position 0 gives -1, and taps past the last item go out of range; both are
		// ignored.
		if ((position >= 0) && (position < this.outer.items.size())) {
			// pendingCount holds the tapped row index here.
			outer.pendingCount = position;
			this.outer.selectedIds = ((JobPosting) this.outer.items.get(position)).getMarDemandId();
			this.outer.selectedPosting = ((JobPosting) this.outer.items.get(position));
			this.outer.menuRequested = false;
			Intent localIntent = new Intent(outer.context, ActionSheetActivity.class);
			ArrayList localArrayList = new ArrayList();
			localArrayList.add(new ActionItem(1000, "岗位详细", 0, 0));
			localIntent.putParcelableArrayListExtra("actionList", localArrayList);
			localIntent.putExtra("actionList", localArrayList);
			// The picked action comes back through the owner's onActivityResult with request code
			// 421.
			outer.startActivityForResult(localIntent, 421);
		}
	}
}
