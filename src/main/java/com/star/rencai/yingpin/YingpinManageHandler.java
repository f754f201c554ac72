/*
 * Applies server replies to the resume list in Yingpin_Guanli, clearing progress, dialog and busy
 * state before any branch runs. Type 601 loads a page into items from app.menuList, following the
 * paging rules of RefreshListener. Type 602 reports the result of a row operation and then edits
 * the affected rows locally, so the list changes without a reload.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class YingpinManageHandler extends Handler {
	final Yingpin_Guanli owner;
	YingpinManageHandler(Yingpin_Guanli owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String result = msg.getData().getString("content");
		owner.hideProgress();
		owner.dismissProgress();
		owner.setBusy(false);
		switch(type){
			case 601:
				owner.requesting = false;
				owner.pullRefreshList.onRefreshComplete();
				// A failed pull-up load undoes the page increment made by RefreshListener, e.g.
				// page 3 drops back to 2. A failed refresh leaves page as it is.
				if((state == -101 || state == -103) && !owner.showLoading) {
					owner.page--;
				}
				if(state == -101) {
					owner.showToast("网络连接超时,请检查网络！");
					owner.showLoading = false;
				} else if(state == -103) {
					owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
					owner.showLoading = false;
				} else if(state == 0) {
					owner.refreshing = owner.app.flagOne;
					// A refresh replaces items and resets page to 1, while a load-more appends.
					// menuList is then cleared so rows are not added twice.
					if(owner.showLoading) {
						owner.showLoading = false;
						owner.items.clear();
						owner.items.addAll(owner.app.menuList);
						owner.page = 1;
					} else {
						owner.items.addAll(owner.app.menuList);
					}
					owner.app.menuList.clear();
					if(owner.adapter != null) {
						owner.adapter.notifyDataSetChanged();
					}
				}
				break;
			case 602:
				if(state == -101){
					owner.showToast("网络连接超时,请检查网络！");
					owner.showLoading = false;
				} else if(state == -103) {
					owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
					owner.showLoading = false;
				} else if(state == 0){
					if(result != null && result.equals("-1")){
						owner.showToast("操作失败！");
					} else if("0".equals(result)){
						// operationType picks the success toast. An unknown type reports failure
						// but still runs the local updates below.
						if(owner.operationType.equals(Yingpin_Guanli.TYPE_NONE)) {
							owner.showToast("还原成功！");
						} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_RATING)) {
							owner.showToast("删除成功！");
						} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_ACTIVE)) {
							owner.showToast("彻底删除成功！");
						} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_LABEL)) {
							owner.showToast("更改标签成功！");
						} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_STATUS)) {
							owner.showToast("更改状态成功！");
						} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_SIT)) {
							owner.showToast("安排岗位成功！");
						} else {
							owner.showToast("操作失败！");
						}
						// In batch mode, every row checked through CheckToggleListener is updated.
						// The label and status text come from gradeLabels[pendingCount] and
						// statusLabels[lastCount], whose indexes were stored by
						// LabelChangeListener and StatusOptionListener.
						if(owner.selectMode) {
							for(int i = 0; i<owner.items.size(); i++) {
								if(owner.items.get(i).isParsed()) {
									if(owner.operationType.equals(Yingpin_Guanli.TYPE_NONE)) {
										owner.items.get(i).setIsDel("0");
									} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_RATING)) {
										owner.items.get(i).setIsDel("1");
									} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_LABEL)) {
										owner.items.get(i).setStars(owner.gradeLabels[owner.pendingCount]);
									} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_STATUS)) {
										owner.items.get(i).setStatus(owner.statusLabels[owner.lastCount]);
									} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_SIT)) {
										owner.items.get(i).setPositionName(owner.sitName);
									}
								}
							}
							// TYPE_ACTIVE removes rows by id instead. Each id in the comma list
							// selectedIds, e.g. "7,9", is matched against items while walking
							// backwards, so a removal never shifts a row that has not yet been
							// checked.
							if(owner.operationType.equals(Yingpin_Guanli.TYPE_ACTIVE)) {
								String[] numbers = owner.selectedIds.split(",");
								for(int i = 0; i<numbers.length; i++) {
									for(int j = owner.items.size() - 1; j >= 0; j--) {
										if(numbers[i].equals(owner.items.get(j).getId())) {
											owner.items.remove(j);
										}
									}
								}
							}
						} else {
							// Single mode edits only the row at owner.count, which
							// ItemActionClickListener recorded; for TYPE_ACTIVE it removes that
							// row.
							if(owner.operationType.equals(Yingpin_Guanli.TYPE_NONE)) {
								owner.items.get(owner.count).setIsDel("0");
							} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_RATING)){
								owner.items.get(owner.count).setIsDel("1");
							} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_LABEL)) {
								owner.items.get(owner.count).setStars(owner.gradeLabels[owner.pendingCount]);
							} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_STATUS)) {
								owner.items.get(owner.count).setStatus(owner.statusLabels[owner.lastCount]);
							} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_ACTIVE)) {
								owner.items.remove(owner.count);
							} else if(owner.operationType.equals(Yingpin_Guanli.TYPE_SIT)) {
								owner.items.get(owner.count).setPositionName(owner.sitName);
							}
						}
						if(owner.adapter != null) {
							owner.adapter.notifyDataSetChanged();
						}
					}
				}
				break;
		}
	}
}
