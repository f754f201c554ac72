/*
 * On pull-to-refresh, reloads from page 1 or, while a request is running, hands the list to
 * AppUtils.refreshListDelayed instead of sending another.
 */
package com.star.rencai.qiyue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.selrivo.base.AppUtils;

class SendRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> 
{
	final SendRecordFragment owner;
	
	SendRecordRefreshListener(SendRecordFragment rootinstance) 
	{
		this.owner = rootinstance;
	}	
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		if(owner.isLoading())
		{
			AppUtils.refreshListDelayed(owner.refreshListView);
		}
		else
			owner.reload();
	}
}
