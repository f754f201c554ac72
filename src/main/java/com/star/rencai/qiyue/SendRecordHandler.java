package com.star.rencai.qiyue;

import android.os.Handler;
import android.os.Message;

import com.star.rencai.R;

//process data after internet is finished
class SendRecordHandler extends Handler 
{
	final SendRecordFragment owner;
	
	SendRecordHandler(SendRecordFragment rootinstance) 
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
		if(type == 712 && (state == -101 || state == -10) && owner.currentPage > 1)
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
		    		case 712:
			    		// Page 1 replaces the list and later pages append to it. app.eduList is
			    		// emptied after copying, so the same records are not added twice.
			    		if(state == 0 && owner.app.eduList != null)
			    		{
				    		owner.hasMore = owner.app.flagTwo;
				    		if(owner.currentPage == 1)
				    			owner.items.clear();
				    		owner.items.addAll(owner.app.eduList);
				    		owner.app.eduList.clear();
				    		owner.adapter.notifyDataSetChanged();
			    		}
		    		break;
	    	}
		}
	}
}
