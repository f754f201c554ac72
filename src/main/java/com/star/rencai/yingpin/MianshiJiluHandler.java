/*
 * Main-thread handler for interview record replies. Type 605 loads a page of rows from
 * app.noticeList and 609 deletes the row chosen earlier. Every message first hides the progress
 * display and clears the loading flag. Page, showProgress, requested and position are shared with
 * the refresh, click and delete listeners.
 */
package com.star.rencai.yingpin;

import android.os.Handler;
import android.os.Message;

class MianshiJiluHandler extends Handler {
    final Ying_MianshiJilu jilu;

    MianshiJiluHandler(Ying_MianshiJilu ying_mianshijilu) {
        jilu = ying_mianshijilu;
    }

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String resp = msg.getData().getString("content");

        jilu.dismissProgress();
        jilu.setLoading(false);

		switch (type) {
		case 605:
			
			jilu.listView.onRefreshComplete();

			// A failed pull-up load rolls back the page that the refresh listener advanced. A
			// pull-down reload is left alone because success resets page to 1.
			if ((state == -101 || state == -103) && !jilu.showProgress) {
				jilu.page--;
			}
			if (state == -101) {
				jilu.showToast("网络连接超时,请检查网络！");
                jilu.showProgress = false;
			} else if (state == -103) {
                // Unlike a timeout, a server error here only clears the flag and shows no toast.
                jilu.showProgress = false;
            } else if (state == 0) {
                // This copy of app.flagOne decides whether a later pull-up may load another page.
                jilu.refreshing = jilu.app.flagOne;
                // A pull-down reload replaces the rows and restarts at page 1. A pull-up load
                // appends them.
                if (jilu.showProgress){
                    jilu.showProgress = false;
                    jilu.items.clear();
                    jilu.items.addAll(jilu.app.noticeList);
                    jilu.page = 1;
                }
                else {
                    jilu.items.addAll(jilu.app.noticeList);
                }
                if (jilu.adapter!=null)jilu.adapter.notifyDataSetChanged();
            }
			jilu.requested = false;
			break;
		case 609:
            jilu.listView.onRefreshComplete();

			if (state == -101) {
				jilu.showToast("网络连接超时,请检查网络！");
                jilu.showProgress = false;
            } else if (state == -103) {
                jilu.showProgress = false;
            } else if (state == 0) {
                if (resp.equals("0")){
                    jilu.showToast("删除成功！");
                    // Removes the row whose index the item click stored before the delete dialog
                    // was shown.
                    jilu.items.remove(jilu.position);
                    if (jilu.adapter!=null){
                        jilu.adapter.notifyDataSetChanged();
                    }
                }else{
                    jilu.showToast("删除失败！");
                }
            }
            // Cleared for every state so that the refresh listener accepts a new request.
            jilu.requested = false;
            break;
        }
	}
}
