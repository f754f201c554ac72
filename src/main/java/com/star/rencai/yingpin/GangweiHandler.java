/*
 * Handles replies for the position list, clearing progress and busy state first. On success, type
 * 509 chains into requestList, while types 513 and 623 fill gangweiList from app.jobList. States
 * -101 and -103 show a toast and end loading mode; state 0 means success.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class GangweiHandler extends Handler {
	final Ying_Gangwei owner;
	GangweiHandler(Ying_Gangwei owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		owner.hideProgress();
		owner.setBusy(false);
		switch(type) {
			case 509:
				owner.isRequesting = false;
				owner.pullRefreshList.onRefreshComplete();
				if(state == -101) {
					owner.showToast("网络连接超时,请检查网络！");
					owner.showLoading = false;
				} else if(state == -103) {
					owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
					owner.showLoading = false;
				} else if(state == 0) {
					owner.requestList();
				}
				break;
			case 513:
			case 623:
				owner.isRequesting = false;
				owner.pullRefreshList.onRefreshComplete();
				// A failed load-more rolls back the page bump made by GangweiRefreshListener, e.g.
				// pageIndex 3 returns to 2.
				if((state == -101 || state == -103) && !owner.showLoading) {
					owner.pageIndex--;
				}
				if(state == -101) {
					owner.showToast("网络连接超时,请检查网络！");
					owner.showLoading = false;
				} else if(state == -103) {
					owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
					owner.showLoading = false;
				} else if(state == 0) {
					owner.isLoadingMore = owner.app.flagOne;
					// showLoading marks a pull-down refresh, so the list is replaced and paging
					// restarts at 1; otherwise the page is appended.
					if(owner.showLoading) {
						owner.showLoading = false;
						owner.gangweiList.clear();
						owner.gangweiList.addAll(owner.app.jobList);
						owner.pageIndex = 1;
					} else {
						owner.gangweiList.addAll(owner.app.jobList);
					}
					// Clearing the shared jobList keeps the next reply from appending the same
					// rows twice.
					owner.app.jobList.clear();
					if(owner.adapter != null) {
						owner.adapter.notifyDataSetChanged();
					}
				}
				break;
		}
	}
}
