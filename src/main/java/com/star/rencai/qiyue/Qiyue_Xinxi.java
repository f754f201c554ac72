/*
 * Shows the company information hub: the back button closes it, and the edit and recharge buttons
 * open Qi_XiugaiZiliao and Qi_Chongzhi. A receiver registered in onCreate closes the screen on
 * either of two broadcast actions and is unregistered in onDestroy.
 */
package com.star.rencai.qiyue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Qiyue_Xinxi extends MyBaseActivity implements View.OnClickListener
{
	private MyBroadcastReceiver		receiver;
	private RelativeLayout			backButton;
	private LinearLayout editButton;
	private LinearLayout rechargeButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qiyue_xinxi);

		// Either action closes this screen, so other screens can dismiss it by broadcasting.
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.star.rencai.CloseQiyueXinxiActivity");
		iFilter.addAction("viewDating");
		receiver = new MyBroadcastReceiver();
		// Registered for the activity's whole lifetime and paired with unregisterReceiver in
		// onDestroy.
		registerReceiver(receiver, iFilter);

		initDisplayOptions();
	}
	
	@Override
    protected void onDestroy()
    {
		// The null check covers the case where onCreate stopped before the receiver was created.
		if (receiver != null)
		{
			unregisterReceiver(receiver);
		}
		// Clears the main-activity state flag as the activity goes away.
		AppUtils.setMainActivityState(context, false);
		super.onDestroy();
    }

	@Override
	public void onClick(View v)
	{
		// The ids match the views wired in initDisplayOptions; any other id is ignored.
		switch(v.getId())
		  {
		    case R.id.btnBack:
		    	finish();
		    	break;
		    case R.id.xiugai:
		    	
		    	// Opens the edit screen without finishing this one, so back returns here.
		    	Intent i = new Intent(Qiyue_Xinxi.this, Qi_XiugaiZiliao.class);
		    	startActivity(i);
		    	
		    	break;
		    case R.id.chongzhi:
		    	
		    	Intent j = new Intent(Qiyue_Xinxi.this, Qi_Chongzhi.class);
		    	startActivity(j);
		    	
		    	break;
		  }
	}
	
	private void initDisplayOptions()
	{
		((TextView)findViewById(R.id.tvTitle)).setText("企业信息");
		backButton = (RelativeLayout)findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		editButton = (LinearLayout)findViewById(R.id.xiugai);
		editButton.setOnClickListener(this);
		rechargeButton = (LinearLayout)findViewById(R.id.chongzhi);
		rechargeButton.setOnClickListener(this);

	}
	
	public class MyBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Checks the action again because onReceive can be given any intent; for example, a
			// "viewDating" broadcast finishes this screen.
			if (intent != null && intent.getAction() != null
				&& (intent.getAction().equals("com.star.rencai.CloseQiyueXinxiActivity") || intent.getAction().equals("viewDating")))
			{
				finish();
			}
		}
	}
}
