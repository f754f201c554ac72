package com.star.rencai.qiyue;

import android.view.View;
import android.widget.AdapterView;

import com.star.rencai.model.ServiceItem;

class JingjixingItemClickListener implements AdapterView.OnItemClickListener {
	final Qiye_Jingjixing owner;

	JingjixingItemClickListener(Qiye_Jingjixing rootinstance) {
		this.owner = rootinstance;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is shifted down by one. Clicks that fall outside items, such as position
		// 0 giving -1, are ignored.
		int curPostion = position - 1;
		if (curPostion >= 0 && curPostion < owner.items.size()) {
			owner.itemCount = curPostion;
			// All order fields are set from the clicked ServiceItem before purchase is called.
			owner.commodityId = ((ServiceItem) owner.items.get(owner.itemCount)).getId();
			// The name is "经济型套餐 " followed by the item's service term.
			owner.commodityTitle = "经济型套餐 "+ ((ServiceItem) owner.items.get(owner.itemCount)).getServiceTerm();
			owner.shareTitle = "示例网-经济型套餐";
			owner.price = ((ServiceItem) owner.items.get(owner.itemCount)).getPrice();
			owner.purchase();
		}
	}
}
