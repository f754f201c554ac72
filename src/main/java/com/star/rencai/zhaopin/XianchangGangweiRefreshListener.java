/*
 * Pull-to-refresh callbacks for the Xianchang_ZhaoGangwei list. A pull-down clears selection and
 * paging and requests page 1 with showProgress set. A pull-up loads the next page only when
 * isRefreshing is set and no load is running. The page number goes to requestList through
 * app.extraText1.
 */
package com.star.rencai.zhaopin;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class XianchangGangweiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final Xianchang_ZhaoGangwei outer;
	
	XianchangGangweiRefreshListener(Xianchang_ZhaoGangwei paramXianchang_ZhaoGangwei) {
		this.outer = paramXianchang_ZhaoGangwei;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		if (this.outer.isLoading) {
			// While a load is running, the pull is handed to scheduleRefresh with refreshList
			// instead of starting a second request.
			this.outer.scheduleRefresh(outer.refreshList);
			return;
		}
		// isRefreshing gates pull-up paging below, so clearing it stops page loads until it is set
		// again.
		outer.isRefreshing = false;
		outer.isLoading = true;
		outer.app.extraText1 = "1";
		outer.allSelected = false;
		outer.showProgress = true;
		outer.requestList();
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		if ((outer.isRefreshing) && (!outer.isLoading)) {
			outer.isLoading = true;
			// Paging example: pageNumber 2 becomes 3, and extraText1 becomes "3".
			outer.pageNumber++;
			outer.app.extraText1 = Integer.toString(this.outer.pageNumber);
			outer.requestList();
			return;
		}
		outer.scheduleRefresh(outer.refreshList);
	}
}
