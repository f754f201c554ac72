/*
 * Turns a tap on a Qiye_Xianchang row into a purchase: the row's ScenePriceItem id, type-based
 * title, share title and price are copied onto the owner, then purchase() is called.
 */
package com.star.rencai.qiyue;

import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.model.ScenePriceItem;

/**
 * ListView Item点击事件
 * 
 */
class XianchangItemClickListener implements AdapterView.OnItemClickListener {

	final Qiye_Xianchang owner;

	XianchangItemClickListener(Qiye_Xianchang owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// 减去添加的Header View
		int position = arg2 - 1;
		// Taps on the header (position -1) or past the last data row are ignored.
		if (position < 0 || position >= owner.dataList.size())
			return;
		owner.itemCount = position;
		owner.commodityId = ((ScenePriceItem) owner.dataList.get(owner.itemCount)).getId();
		owner.commodityTitle = "现场招聘套餐 "
				+ ((ScenePriceItem) owner.dataList.get(owner.itemCount)).getType();
		owner.shareTitle = "示例平台-现场招聘套餐 ";
		owner.price = ((ScenePriceItem) owner.dataList.get(owner.itemCount)).getPrice();
		owner.purchase();
	}

}
