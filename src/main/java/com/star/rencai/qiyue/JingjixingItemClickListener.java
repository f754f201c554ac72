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
		// Position is shifted down by one. Clicks that fall outside serviceList, such as position
		// 0 giving -1, are ignored.
		int curPostion = position - 1;
		if (curPostion >= 0 && curPostion < owner.serviceList.size()) {
			owner.selectedIndex = curPostion;
			// All order fields are set from the clicked ServiceItem before submitOrder is called.
			owner.serviceId = ((ServiceItem) owner.serviceList.get(owner.selectedIndex)).getId();
			// The name is "经济型套餐 " followed by the item's service term.
			owner.orderName = "经济型套餐 "+ ((ServiceItem) owner.serviceList.get(owner.selectedIndex)).getServiceTerm();
			owner.orderSubject = "示例网-经济型套餐";
			owner.price = ((ServiceItem) owner.serviceList.get(owner.selectedIndex)).getPrice();
			owner.submitOrder();
		}
	}
}
