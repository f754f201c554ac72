/*
 * Handles a tap on a Qiye_Zhonggaoji row: a price of "0" shows an alert instead of buying, and any
 * other price copies the row's details onto the owner and calls purchase().
 */
package com.star.rencai.qiyue;

import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.model.PrivilegeItem;
import org.selrivo.base.AppUtils;

/**
 * ListView Item点击事件
 * 
 */
class ZhonggaojiItemClickListener implements AdapterView.OnItemClickListener {
	
	final Qiye_Zhonggaoji owner;

	ZhonggaojiItemClickListener(Qiye_Zhonggaoji owner) {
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
		PrivilegeItem meal = (PrivilegeItem) owner.dataList.get(owner.itemCount);
		owner.commodityId = meal.getId();

		if (meal.getPrice().equals("0")) {
			// The alert adds app.emptyText in brackets only when it holds text.
			if (owner.app.emptyText.equals("")) {
				AppUtils.showAlert(owner.context, "提示", "该套餐是价格面议的，请联系工作人员！");
			} else {
				AppUtils.showAlert(owner.context, "提示", "该套餐是价格面议的，请联系工作人员！("
						+ owner.app.emptyText + ")");
			}
		} else {
			owner.commodityTitle = "中高级人才服务项目 "
					+ meal.getType();
			owner.shareTitle = "示例平台-中高级人才服务项目 ";
			owner.price = meal.getPrice();
			owner.purchase();
		}

	}

}
