/*
 * Handles list-load (708) and delete (710) replies for Zhao_MubanGuanli. The state is shared with
 * the refresh listener through loading, showWaiting, pageNo and loadMore. A successful load copies
 * app.downloadList into items and then empties it. A refresh (showWaiting) replaces items and
 * resets pageNo to 1, while a page load appends. A successful delete removes the row at
 * outer.position.
 */
package com.star.rencai.zhaopin;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

class MubanManageHandler extends Handler {
    final Zhao_MubanGuanli outer;

    MubanManageHandler(Zhao_MubanGuanli paramMubanManager) {
        this.outer = paramMubanManager;
    }

    public void handleMessage(Message paramMessage) {
        int i = paramMessage.getData().getInt("type");
        int j = paramMessage.getData().getInt("state");
        String str = paramMessage.getData().getString("content");
        outer.hideProgress();
        outer.setBusy(false);
        switch (i) {
        case 708: {
            // loading is cleared first so the next pull gesture can start a request whatever the
            // outcome.
            outer.loading = false;
            outer.pullListView.onRefreshComplete();
            // A failed page load rolls back the page number so the next pull-up asks for the same
            // page again. For example, pageNo went 2 to 3 on the pull, a timeout comes back, and
            // pageNo returns to 2.
            if ((j == -101 || j == -103) && !outer.showWaiting) {
                outer.pageNo--;
            }
            if (j == -101) {
                outer.showToast("网络连接超时,请检查网络！");
                outer.showWaiting = false;
                return;
            }
            if (j == -103) {
                outer.showToast(outer.context.getResources().getString(R.string.alert_server_error));
                outer.showWaiting = false;
                return;
            }
            if (j == 0) {
                // loadMore is taken from app.flagOne; it decides whether a pull-up will ask for
                // another page.
                outer.loadMore = this.outer.app.flagOne;
                if (outer.showWaiting) {
                    outer.showWaiting = false;
                    outer.items.clear();
                    // A refresh replaces the whole list with the downloaded rows and resets paging
                    // to page 1.
                    outer.items.addAll(outer.app.downloadList);
                    outer.pageNo = 1;
                } else {
                    outer.items.addAll(outer.app.downloadList);
                }
                // app.downloadList is a shared buffer, so it is emptied after copying; otherwise
                // the next reply would add the same rows twice.
                outer.app.downloadList.clear();
                if (outer.adapter != null) {
                    outer.adapter.notifyDataSetChanged();
                }
                return;
            }
            // A 708 reply with state -10 or another unlisted state only ends loading and stops the
            // refresh animation.
            return;
        }
        case 710: {
            if (j == -101) {
                outer.showToast("网络连接超时,请检查网络！");
                outer.showWaiting = false;
                return;
            }
            if (j == -103) {
                outer.showToast(outer.context.getResources().getString(R.string.alert_server_error));
                outer.showWaiting = false;
                return;
            }
            if (j == 0) {
                if (str.equals("0")) {
                    outer.showToast("删除成功！");
                    // Removes the row that MubanItemClickListener stored in outer.position.
                    outer.items.remove(outer.position);
                    if (outer.adapter != null) {
                        outer.adapter.notifyDataSetChanged();
                    }
                    return;
                }
                outer.showToast("删除失败！");
                return;
            }
            return;
        }
        default:
            return;
        }
    }
}
