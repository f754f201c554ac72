/*
 * Turns a tap on a Qiye_Niandu row into a purchase: the row's ProductInfo id, title, share title
 * and price are copied onto the owner, then purchase() is called.
 */
package com.star.rencai.qiyue;

import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.model.ProductInfo;

/**
 * ListView Item点击事件
 * 
 */
class NianduItemClickListener implements AdapterView.OnItemClickListener {

	final Qiye_Niandu owner;

	NianduItemClickListener(Qiye_Niandu owner) {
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
		owner.commodityId = ((ProductInfo) owner.dataList.get(owner.itemCount)).getId();
		owner.commodityTitle = "年度套餐 "
				+ ((ProductInfo) owner.dataList.get(owner.itemCount)).getMemberService();
		owner.shareTitle = "示例平台-年度套餐";
		owner.price = ((ProductInfo) owner.dataList.get(owner.itemCount)).getPrice();
		owner.purchase();
	}

}
