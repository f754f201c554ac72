package com.star.rencai.qiyue;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

//process data after internet is finished
class RechargeRecordHandler extends Handler 
{
	final RechargeRecordFragment owner;
	
	RechargeRecordHandler(RechargeRecordFragment rootinstance) 
	{
		this.owner = rootinstance;
	}

	/**
	 * Progress, loading and the pull-to-refresh state are reset for every message, including
	 * errors. This way paging and refresh work again after a failure.
	 */
	@Override
	public void handleMessage(Message msg)
	{
		int type = msg.getData().getInt("type");
		int state = msg.getData().getInt("state");
		String content = msg.getData().getString("content");
		
		owner.dismissProgress();
		owner.setLoading(false);
		owner.refreshListView.onRefreshComplete();
		if(type == 713 && (state == -101 || state == -10) && owner.currentPage > 1)
			owner.currentPage--;
		if(state == -101)
		{
			owner.showToast("网络连接超时,请检查网络！");
		}
		else if(state == -10)
		{
			owner.showToast(owner.context.getResources().getString(R.string.alert_server_error));
		}
		else
		{
	    	switch(type)
	    	{    		
		    		case 713:
			    		// Page 1 replaces the list and later pages append to it. The shared
			    		// app.resumeItemList is emptied after copying, so the same records are not
			    		// added twice.
			    		if(state == 0 && owner.app.resumeItemList != null)
			    		{
				    		owner.hasMore = owner.app.flagOne;
				    		if(owner.currentPage == 1)
				    			owner.items.clear();
				    		owner.items.addAll(owner.app.resumeItemList);
				    		owner.app.resumeItemList.clear();
				    		owner.adapter.notifyDataSetChanged();
			    		}
		    		break;
	    	}
		}
	}
}
