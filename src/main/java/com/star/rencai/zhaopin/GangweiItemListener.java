/*
 * Handles a tap on a row of Zhao_XianchangGangwei's list. It stores the chosen JobPosting in the
 * activity's fields, builds an action menu that fits its putType, and opens ActionSheetActivity
 * for a result under request code 421.
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.gangwei.ActionSheetActivity;
import com.star.rencai.model.JobPosting;

import java.util.ArrayList;

import org.selrivo.items.ActionItem;

class GangweiItemListener implements AdapterView.OnItemClickListener
{
	final Zhao_XianchangGangwei activity;

	GangweiItemListener(Zhao_XianchangGangwei activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// List position 1 maps to items[0], so position 0 and positions past the data are ignored.
		int adaptIndex = position - 1; // 数据源的下标

		if (adaptIndex >= 0 && adaptIndex < activity.items.size())
		{
			activity.count = adaptIndex;
			activity.selectedIds = ((JobPosting) activity.items.get(adaptIndex))
					.getMarDemandId();
			activity.gangwei = (JobPosting) activity.items.get(adaptIndex);
			activity.actionMode = false;
			Intent intent = new Intent(activity.context, ActionSheetActivity.class);
			ArrayList actionList = new ArrayList();
			actionList.add(new ActionItem(1000, "岗位详细", 0, 0));

			// For example, putType "2" yields detail, pause (1002), stop (1003) and clear visits
			// (1005). "0" yields detail, publish (1001), clear visits and delete (1006).
			if (activity.gangwei.getPutType().equals("2") == false)
				actionList.add(new ActionItem(1001, "发布", 0, 0));
			else
				actionList.add(new ActionItem(1002, "暂停", 0, 0));
			if (activity.gangwei.getPutType().equals("2")
					|| activity.gangwei.getPutType().equals("1"))
				actionList.add(new ActionItem(1003, "停止", 0, 0));

			if (activity.gangwei.getPutType().equals("3"))
				actionList.add(new ActionItem(1004, "刷新", 0, 0));
			actionList.add(new ActionItem(1005, "访问量清零", 0, 0));

			if (activity.gangwei.getPutType().equals("0")
					|| activity.gangwei.getPutType().equals("8"))
				actionList.add(new ActionItem(1006, "删除", 0, 1));

			intent.putParcelableArrayListExtra("actionList", actionList);
			intent.putExtra("actionList", actionList);

			activity.startActivityForResult(intent, 421);
		}
	}
}
