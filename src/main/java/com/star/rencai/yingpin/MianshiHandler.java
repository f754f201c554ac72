/*
 * Main-thread handler for the interview list's server replies, keyed by the "type" value in the
 * message bundle. 615 loads a page of rows from the shared app.messageList. 609 deletes one
 * record. 624 changes a status or stage, or deletes, for one row or for every marked row. State
 * -101 is a timeout, -103 a server error and 0 a reply whose content is then checked. The handler
 * shares page, showProgress, requested, refreshing, position, selectedIds, extraId and
 * pendingAction with the refresh, click and dialog listeners that set them before each request.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class MianshiHandler extends Handler {
    final Ying_Mianshi mianshi;

    MianshiHandler(Ying_Mianshi ying_mianshi) {
        mianshi = ying_mianshi;
    }

	@Override
	public void handleMessage(Message msg) {
		// Bundle.getInt returns 0 for a missing key, so a message without "state" takes the
		// success branch.
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String resp = msg.getData().getString("content");

        // This runs before the switch, so the progress display and busy flag are cleared for every
        // reply, including types the switch ignores.
        mianshi.hideProgress();
        mianshi.setBusy(false);

		switch (type) {
		case 615:
			
			// Ends the pull-to-refresh animation whatever the outcome of the page load.
			mianshi.listView.onRefreshComplete();

			// A failed pull-up load rolls back the page counter, which the refresh listener had
			// already advanced: page 3 after a timeout goes back to 2, so the next pull-up asks
			// for 3 again. A pull-down reload (showProgress true) skips this because success
			// resets page to 1.
			if ((state == -101 || state == -103) && !mianshi.showProgress) {
				mianshi.page--;
			}
			if (state == -101) {
				mianshi.showToast("网络连接超时,请检查网络！");
                mianshi.showProgress = false;
			} else if (state == -103) {
				mianshi.showToast(mianshi.context.getResources().getString(
						R.string.alert_server_error));
                mianshi.showProgress = false;
            } else if (state == 0) {
                // The pull-up listener asks for another page only while refreshing is true, so
                // this copy of app.flagOne decides whether more pages can be loaded.
                mianshi.refreshing = mianshi.app.flagOne;
                // showProgress true marks a pull-down reload, which replaces the rows and restarts
                // at page 1. Otherwise the new page is appended.
                if (mianshi.showProgress){
                    mianshi.showProgress = false;
                    mianshi.items.clear();
                    mianshi.items.addAll(mianshi.app.messageList);
                    mianshi.page = 1;
                }
                else {
                    mianshi.items.addAll(mianshi.app.messageList);
                }
                // The shared list is emptied after copying so that the next reply cannot add the
                // same rows twice.
                mianshi.app.messageList.clear();
                if (mianshi.adapter!=null)mianshi.adapter.notifyDataSetChanged();
            }
			// Cleared for every state so that the refresh listener will start a new request.
			mianshi.requested = false;
			break;
		case 609:
			if (state == -101) {
				mianshi.showToast("网络连接超时,请检查网络！");
                mianshi.showProgress = false;
            } else if (state == -103) {
				mianshi.showToast(mianshi.context.getResources().getString(R.string.alert_server_error));
                mianshi.showProgress = false;
            } else if (state == 0) {
                // Content "-1" means failure and "0" success. Any other content shows nothing.
                if (resp!=null && resp.equals("-1")){
                    mianshi.showToast("删除失败！");
                }else if ("0".equals(resp)){
                    mianshi.showToast("删除成功！");
                    // In batch mode (action menu open) the screen is rebuilt through
                    // initDisplayOptions. After a single-row delete, only the row saved by the
                    // item click at position is removed.
                    if (mianshi.actionMenuOpen){
                        mianshi.initDisplayOptions();
                    }else {
                        mianshi.items.remove(mianshi.position);
                        if (mianshi.adapter!=null){
                            mianshi.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
			break;
        // extraId picks what was changed: CODE_ZERO is the status, CODE_ONE the stage and CODE_TWO
        // a delete. The status and stage dialog listeners set the first two before sending.
        case 624:
            if (state == -101) {
                mianshi.showToast("网络连接超时,请检查网络！");
                mianshi.showProgress = false;
            } else if (state == -103) {
                mianshi.showToast(mianshi.context.getResources().getString(R.string.alert_server_error));
                mianshi.showProgress = false;
            } else if (state == 0) {
                if (resp!=null && resp.equals("-1")){
                    if (mianshi.extraId.equals(Ying_Mianshi.CODE_ZERO)){
                        mianshi.showToast("更改状态失败！");
                    }
                    else if (mianshi.extraId.equals(Ying_Mianshi.CODE_ONE)){
                        mianshi.showToast("更改面试阶段失败！");
                    }
                    else if (mianshi.extraId.equals(Ying_Mianshi.CODE_TWO)){
                        mianshi.showToast("删除失败！");
                    }
                }else if ("0".equals(resp)){
                    if (mianshi.extraId.equals(Ying_Mianshi.CODE_ZERO)){
                        mianshi.showToast("已成功更改状态！");
                    }
                    else if (mianshi.extraId.equals(Ying_Mianshi.CODE_ONE)){
                        mianshi.showToast("已成功更改面试阶段！");
                    }
                    else if (mianshi.extraId.equals(Ying_Mianshi.CODE_TWO)){
                        mianshi.showToast("已成功删除！");
                    }
                    // In batch mode every marked row gets the new label. pendingAction is the
                    // dialog index that also chose the code sent, so statusNames and stageNames
                    // must line up with statusCodes and stageCodes.
                    if (mianshi.actionMenuOpen){
                        for (int i = 0; i < mianshi.items.size(); i++){
                            if (mianshi.items.get(i).isMarked()){
                                if (mianshi.extraId.equals(Ying_Mianshi.CODE_ZERO)){
                                    mianshi.items.get(i).setNoticeStatusName(mianshi.statusNames[mianshi.pendingAction]);
                                }else if (mianshi.extraId.equals(Ying_Mianshi.CODE_ONE)){
                                    mianshi.items.get(i).setFaceStatusName(mianshi.stageNames[mianshi.pendingAction]);
                                }
                            }
                        }
                        if (mianshi.extraId.equals(Ying_Mianshi.CODE_TWO)) {
                            // selectedIds holds the comma-separated ids of the deleted records
                            String[] selectedIds = mianshi.selectedIds.split(",");
                            // For each id, the rows are scanned from the end so that a removal
                            // only shifts rows already checked. With ids "12,15" each matching row
                            // is dropped in one pass per id.
                            for (int i = 0; i < selectedIds.length; i++) {
                                for (int j = mianshi.items.size() - 1; j >= 0; j--) {
                                    if (selectedIds[i].equals(mianshi.items.get(j).getId())) {
                                        mianshi.items.remove(j);
                                    }
                                }
                            }
                        }
                    }else {
                        // In single-row mode the change applies only to the row at the position
                        // recorded when it was tapped.
                        if (mianshi.extraId.equals(Ying_Mianshi.CODE_ZERO)){
                            mianshi.items.get(mianshi.position).setNoticeStatusName(mianshi.statusNames[mianshi.pendingAction]);
                        }else if (mianshi.extraId.equals(Ying_Mianshi.CODE_ONE)){
                            mianshi.items.get(mianshi.position).setFaceStatusName(mianshi.stageNames[mianshi.pendingAction]);
                        }
                        else if (mianshi.extraId.equals(Ying_Mianshi.CODE_TWO)){
                            mianshi.items.remove(mianshi.position);
                        }
                    }
                    if (mianshi.adapter!=null){
                        mianshi.adapter.notifyDataSetChanged();
                    }
                }
            }
            break;
		}
	}
}
