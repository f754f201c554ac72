/*
 * Processes replies for Ying_PingjiaJilu. Type 606 delivers a page of records through
 * app.filterList, and type 613 reports a delete. Each reply dismisses the progress dialog and
 * clears the loading flag. Both types also reset initialized and stop the pull-to-refresh
 * animation, so the next pull is accepted.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

class PingjiaJiluHandler extends Handler {
	final Ying_PingjiaJilu jilu;
	
	PingjiaJiluHandler(Ying_PingjiaJilu jilu) {
		this.jilu = jilu;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int iAPI = msg.getData().getInt("type");
		int iCode = msg.getData().getInt("state");
		String response = msg.getData().getString("content");
		jilu.dismissProgress();
		jilu.setLoading(false);

		switch (iAPI) {
		case 606:
			jilu.initialized = false;
			jilu.refreshList.onRefreshComplete();

			// A failed pull-up load undoes the page++ done by the refresh listener, e.g. page 3
			// goes back to 2, so the next pull-up asks for the same page again.
			if ((iCode == -101 || iCode == -103) && !jilu.needRefresh)
				jilu.page--;
			if (iCode == -101) {
				jilu.showToast("网络连接超时,请检查网络！");

				jilu.needRefresh = false;
			} else if (iCode == -103) {
				jilu.needRefresh = false;
			} else if (iCode == 0) {
				// flagOne from the reply decides whether pull-up may request another page.
				jilu.loading5 = jilu.app.flagOne;

				if (jilu.needRefresh) {
					jilu.needRefresh = false;
					jilu.items.clear();
					jilu.items.addAll(jilu.app.filterList);
					jilu.page = 1;
				} else
					jilu.items.addAll(jilu.app.filterList);

				// clear temp cached data
				jilu.app.filterList.clear();

				if (jilu.adapter != null)
					jilu.adapter.notifyDataSetChanged();
			}
			break;
		case 613:
			jilu.initialized = false;
			jilu.refreshList.onRefreshComplete();
			if (iCode == -101) {
				jilu.showToast("网络连接超时,请检查网络！");
				jilu.needRefresh = false;
			} else if (iCode == -103) {
				jilu.needRefresh = false;
			} else if (iCode == 0) {
				// "0" means success, and the row removed is the one at index total, set when the
				// row was tapped.
				if (response.equals("0"))
					jilu.items.remove(jilu.total);
				else
					jilu.showToast("删除失败！");
				if (jilu.adapter != null)
					jilu.adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
