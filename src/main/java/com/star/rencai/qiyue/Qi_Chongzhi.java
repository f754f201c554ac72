/*
 * Shows a recharge menu in which each of three payment rows opens the same detail screen, tagged
 * by a "fromWhere" extra that names the chosen method, and a fourth row opens the record list. A
 * broadcast receiver is registered in onCreate and released in onDestroy. It finishes the screen
 * when either of two actions arrives, so other screens can close it from outside.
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

import org.selrivo.base.MyBaseActivity;

public class Qi_Chongzhi extends MyBaseActivity
{
	private MyBroadcastReceiver receiver;
	private RelativeLayout backButton;
	private LinearLayout bankLayout;
	private LinearLayout alipayLayout;
	private LinearLayout weixinLayout;
	private LinearLayout recordLayout;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(com.star.rencai.R.layout.qi_chongzhi);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.star.rencai.CloseQiyueChongzhiActivity");
		filter.addAction("viewDating");
		receiver = new MyBroadcastReceiver();
		// The receiver is registered here and unregistered in onDestroy, so the pair must move
		// together: registering without unregistering leaks it, and unregistering one that was
		// never registered throws.
		registerReceiver(receiver, filter);

		initViews();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case com.star.rencai.R.id.btnBack:
			// Back only finishes this screen; the receiver stays registered until onDestroy runs.
			Qi_Chongzhi.this.finish();
			break;
		case com.star.rencai.R.id.yinhang:
		{
			// The three payment cases differ only in the extra value ("yinhang", "zhifubao" or
			// "weixin"), which is all the detail screen gets to tell them apart.
			Intent intent = new Intent(Qi_Chongzhi.this, Qi_ZhifuXiangxi.class);
			intent.putExtra("fromWhere", "yinhang");
			startActivity(intent);
		}
			break;
		case com.star.rencai.R.id.zhifubao:
		{
			Intent intent = new Intent(Qi_Chongzhi.this, Qi_ZhifuXiangxi.class);
			intent.putExtra("fromWhere", "zhifubao");
			startActivity(intent);
		}
			break;
		case com.star.rencai.R.id.weixin:
		{
			Intent intent = new Intent(Qi_Chongzhi.this, Qi_ZhifuXiangxi.class);
			intent.putExtra("fromWhere", "weixin");
			startActivity(intent);
		}
			break;
		case com.star.rencai.R.id.jilu:
			startActivity(new Intent(Qi_Chongzhi.this, Qi_ZhifuJiluMain.class));
			break;
		}
	}

	private void initViews()
	{
		TextView title = (TextView) findViewById(com.star.rencai.R.id.tvTitle);
		title.setText("充 值");

		backButton = (RelativeLayout) findViewById(com.star.rencai.R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		bankLayout = (LinearLayout) findViewById(com.star.rencai.R.id.yinhang);
		bankLayout.setOnClickListener(this);
		alipayLayout = (LinearLayout) findViewById(com.star.rencai.R.id.zhifubao);
		alipayLayout.setOnClickListener(this);
		weixinLayout = (LinearLayout) findViewById(com.star.rencai.R.id.weixin);
		weixinLayout.setOnClickListener(this);
		recordLayout = (LinearLayout) findViewById(com.star.rencai.R.id.jilu);
		recordLayout.setOnClickListener(this);
	}

	public class MyBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A null intent or action is dropped before the comparison, since calling equals on a
			// null action would throw.
			if (intent == null)
			{
				return;
			}

			if (intent.getAction() == null)
			{
				return;
			}

			// Both actions lead to the same result, so a sender may use either name to close this
			// screen.
			if (intent.getAction().equals("com.star.rencai.CloseQiyueChongzhiActivity")
					|| intent.getAction().equals("viewDating"))
			{
				finish();
			}
		}
	}
}
