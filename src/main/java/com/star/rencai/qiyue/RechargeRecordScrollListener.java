/*
 * Requests the next page as scrolling nears the end of the list.
 */
package com.star.rencai.qiyue;

import android.widget.AbsListView;

class RechargeRecordScrollListener implements AbsListView.OnScrollListener 
{
	final RechargeRecordFragment owner;
	
	RechargeRecordScrollListener(RechargeRecordFragment rootinstance) 
	{
		this.owner = rootinstance;
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) 
	{
		// Triggers when fewer than three rows lie below the visible ones: 20 rows with first 10
		// and 8 visible gives 21 > 20. The page is raised and stored in app.extraText1 before
		// initImageOptions reads it.
		if(totalItemCount > 0 && firstVisibleItem + visibleItemCount + 3 > totalItemCount && owner.hasMore && !owner.isLoading())
		{
			owner.setLoading(true);
			owner.currentPage++;
			owner.app.extraText1=Integer.toString(owner.currentPage);
			owner.initImageOptions();
		}
	}

}
