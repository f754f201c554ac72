/*
 * Only stores the tapped row in owner.selectedIndex as position minus one, so position 0 gives -1;
 * nothing else happens on a tap.
 */
package com.star.rencai.qiyue;

import android.view.View;
import android.widget.AdapterView;

class RechargeRecordItemClickListener implements AdapterView.OnItemClickListener 
{
	final RechargeRecordFragment owner;
	
	RechargeRecordItemClickListener(RechargeRecordFragment rootinstance) 
	{
		this.owner = rootinstance;
	}	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		//这里只是把position选中了
		owner.selectedIndex = position - 1;
	}
}
