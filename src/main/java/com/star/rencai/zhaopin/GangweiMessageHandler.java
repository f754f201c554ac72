/*
 * Applies the results of background requests to the shared Zhao_XianchangGangwei screen,
 * dispatching each message on its type code. The 714 branch merges app.tagList into the items list
 * behind the adapter. The 715 to 718 branches update or remove the affected row in place, or
 * reload the list through initDisplayOptions when actionMode is on; 721 always reloads on success.
 * In every branch, state -101 and -103 show timeout and server error toasts, and state 0 goes on
 * to read the content code. The adapter, when present, is notified after each in-place change.
 */
package com.star.rencai.zhaopin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;
import org.selrivo.base.AppUtils;

class GangweiMessageHandler extends Handler {
	final Zhao_XianchangGangwei gangwei;

	GangweiMessageHandler(Zhao_XianchangGangwei gangwei) {
		this.gangwei = gangwei;
	}

	@Override
	public void handleMessage(Message msg) {
		// The Bundle carries an int type, an int state and a String content; a missing int key
		// reads as 0, so a message without a state is handled as success.
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String content = msg.getData().getString("content");
		// Progress and busy flags are reset before the switch, so every message, even one with an
		// unknown type, ends the waiting state.
		gangwei.hideProgress();
		gangwei.setBusy(false);
		switch (type) {
		case 714:
			gangwei.requested = false;
			gangwei.pullToRefreshList.onRefreshComplete();
			// Only a failed load with showProgress false steps pageIndex back by one, for example
			// from 3 to 2; with showProgress true pageIndex is left alone.
			if ((state == -101 || state == -103) && !gangwei.showProgress) {
				gangwei.pageIndex--;
			}
			if (state == -101) {
				gangwei.showToast("网络连接超时,请检查网络！");
				gangwei.showProgress = false;
			} else if (state == -103) {
				gangwei
						.showToast(gangwei.context.getResources().getString(
								R.string.alert_server_error));
				gangwei.showProgress = false;
			} else if (state == 0) {
				gangwei.isRefreshing = gangwei.app.flagOne;
				// With showProgress true the list is replaced and pageIndex reset to 1; otherwise
				// the new rows are appended after the existing ones.
				if (gangwei.showProgress) {
					gangwei.showProgress = false;
					gangwei.items.clear();
					gangwei.items.addAll(gangwei.app.tagList);
					gangwei.pageIndex = 1;
				} else {
					gangwei.items.addAll(gangwei.app.tagList);
				}
				// tagList is emptied after copying so the next response does not add the same rows
				// a second time.
				gangwei.app.tagList.clear();
				if (gangwei.adapter != null) {
					gangwei.adapter.notifyDataSetChanged();
				}
			}

			break;
		case 715:
			if (state == -101) {
				gangwei.showToast("网络连接超时,请检查网络！");

			} else if (state == -103) {
				gangwei.showToast(gangwei.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == 0) {
				if (content.equals("0")) { // 发布刷新暂停等状态
					// In action mode the whole list is rebuilt; otherwise only the single gangwei
					// entry is changed in place to match currentStatus.
					if (gangwei.actionMode) {
						gangwei.initDisplayOptions();
					} else {
						// If currentStatus matches none of STATUS_2, STATUS_1 or STATUS_8, no
						// field changes, but the adapter is still notified.
						if  (gangwei.currentStatus.equals(Zhao_XianchangGangwei.STATUS_2)){
							gangwei.showToast("当前岗位已成功发布！");
							gangwei.gangwei.setPutType("2");
							gangwei.gangwei.setPutTypeName("正发布");
							gangwei.gangwei.setPostDate(AppUtils.formatDate("yyyy-M-dd"));
							gangwei.gangwei.setTodayPost("1");
						} 
						else if  (gangwei.currentStatus.equals(Zhao_XianchangGangwei.STATUS_1))
						 {
							gangwei.showToast("当前岗位已成功暂停！");
							gangwei.gangwei.setPutType("1");
							gangwei.gangwei.setPutTypeName("暂停");
						} 
						else if  (gangwei.currentStatus.equals(Zhao_XianchangGangwei.STATUS_8))
						 {
							gangwei.showToast("当前岗位已成功停止！");
							gangwei.gangwei.setPutType("8");
							gangwei.gangwei.setPutTypeName("停止");
						} 
						
						if (gangwei.adapter != null) {
							gangwei.adapter.notifyDataSetChanged();
						}
					}
				} else if (content.equals("-1")) {
					gangwei.showToast(gangwei.context.getResources().getString(
							R.string.alert_input_error));
				} else if (content.equals("-2")) {
					// A content of -2 shows app.cityName as the alert text; any content other than
					// 0, -1 and -2 shows nothing at all.
					AppUtils.showAlert(gangwei.context, "提示",
							gangwei.app.cityName);
				}
			}
			break;
		case 716:
			if (state == -101) {
				gangwei.showToast("网络连接超时,请检查网络！");
			} else if (state == -103) {
				gangwei.showToast(gangwei.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == 0) {
				if (content.equals("0")) {
					gangwei.showToast("当前岗位已成功删除！");
					// In actionMode the list is reloaded; only a single delete removes the row
					// at count.
					if (!gangwei.actionMode) {
						gangwei.items.remove(gangwei.count);
						if (gangwei.adapter != null) {
							gangwei.adapter.notifyDataSetChanged();
						}
					} else {
						gangwei.initDisplayOptions();
					}
				} else if (content.equals("-1")) {
					gangwei.showToast("参数错误！");

				} else {
					gangwei.showToast("操作失败！");

				}
			}
			break;
		case 717:
			if (state == -101) {
				gangwei.showToast("网络连接超时,请检查网络！");

			} else if (state == -103) {
				gangwei.showToast(gangwei.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == 0) {
				if (content.equals("0")) {
					gangwei.showToast("当前岗位已成功刷新！");
					if (gangwei.actionMode) {
						gangwei.initDisplayOptions();
					} else {
						// The entry gets today's date formatted as yyyy-M-dd and todayPost set to
						// 1, the same values the 715 branch sets for STATUS_2.
						gangwei.gangwei.setPostDate(AppUtils.formatDate("yyyy-M-dd"));
						gangwei.gangwei.setTodayPost("1");
						if (gangwei.adapter != null) {
							gangwei.adapter.notifyDataSetChanged();
						}
					}
				} else if (content.equals("-1")) {
					gangwei.showToast("参数错误！");
				} else {
					gangwei.showToast("操作失败！");
				}
			}
			break;
		case 718:
			if (state == -101) {
				gangwei.showToast("网络连接超时,请检查网络！");
			} else if (state == -103) {
				gangwei.showToast(gangwei.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == 0) {
				if (content.equals("0")) {
					gangwei.showToast("当前岗位已成功清零！");
					if (gangwei.actionMode) {
						gangwei.initDisplayOptions();
					} else {
						// Only the hit count is reset in place; the row's other fields stay as
						// they are.
						gangwei.gangwei.setHits("0");
						if (gangwei.adapter != null) {
							gangwei.adapter.notifyDataSetChanged();
						}
					}
				} else if (content.equals("-1")) {
					gangwei.showToast("参数错误！");
				} else {
					gangwei.showToast("操作失败！");
				}
			}
			break;
		case 721:
			if (state == -101) {
				gangwei.showToast("网络连接超时,请检查网络！");

			} else if (state == -103) {
				gangwei.showToast(gangwei.context.getResources().getString(
						R.string.alert_server_error));
			} else if (state == 0) {
				if (content.equals("0")) {
					gangwei.showToast("创建成功！");
					// Success reloads through initDisplayOptions whether or not action mode is on.
					gangwei.initDisplayOptions();
				} else if (content.equals("-1")) {
					gangwei.showToast("参数错误！");
				} else if (content.equals("-2")) {
					AppUtils.showAlert(gangwei.context, "提示",
							gangwei.app.cityName);
				} else {
					gangwei.showToast("参数错误！");
				}
			}
			break;
		// Other types have no effect beyond the reset done before the switch.
		default:
			break;
		}
	}
}
