/*
 * Handles both pull gestures for Qiye_Jingjixing by changing the host's paging state and calling
 * host.dispatchPay. Pulling down reloads from page 1, and pulling up loads the next page when more
 * pages exist.
 */
package com.star.rencai.qiyue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener
	  implements PullToRefreshBase.OnRefreshListener2<ListView>
	{
	  final Qiye_Jingjixing host;

	  RefreshListener(Qiye_Jingjixing paramJingjixing)
	  {
	    host = paramJingjixing;
	  }

	  @Override
	  public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
	  {
	    // While a load is in progress, the gesture is ended through stopRefreshing and no new
	    // request is sent.
	    if (host.loading)
	    {
	    	host.stopRefreshing(host.pullListView);
	    }
	    else
	    {
	      host.hasMore = false;
	      host.loading = true;
	      host.app.extraText1 = "1";
	      // refreshing marks on the host that this load came from a pull-down.
	      host.refreshing = true;
	      host.dispatchPay();
	    }
	  }

	  @Override
	  public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
	  {
	    // Loads the next page only when more exist and nothing is loading. For example, pageNo
	    // 2 becomes 3 and app.extraText1 becomes "3".
	    if ((host.hasMore) && (!host.loading))
	    {
	      host.loading = true;
	      host.pageNo += 1;
	      host.app.extraText1 = Integer.toString(host.pageNo);
	      host.dispatchPay();
	    }
	    else
	    {
	    	// No next page, or a load already running, so the pull indicator is closed without a
	    	// request.
	    	host.stopRefreshing(host.pullListView);
	    }
	  }
}
