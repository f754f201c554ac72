/*
 * Serves as the job-fair menu: six tiles each start another screen. Three of them open Zhaopinhui
 * with a "callType" code (codeZero, codeOne or codeTwo) that picks which kind of fair it lists and
 * titles. The others open booking history, on-site jobs, and template management tagged with
 * "fromWhere" = "zhaopin_main".
 */
package com.star.rencai.zhaopin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;

import org.selrivo.base.MyBaseActivity;
import org.selrivo.base.MyGlobal;

public class Zhaopin_Main extends MyBaseActivity implements View.OnClickListener
{
	private RelativeLayout		backLayout;
	private LinearLayout richangLayout, xiaoxingLayout, zhonggaoLayout,
			yudingLayout, xianchangLayout, mobanLayout;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhaopin_main);
		initDisplayOptions();
	}

	/**
	 * Each tile builds a new Intent. Only the template screen receives an extra besides callType.
	 */
	public void onClick(View v)
	{
		Intent intent;

		switch (v.getId())
		{
		case R.id.lobtn_richang:
			intent = new Intent(Zhaopin_Main.this, Zhaopinhui.class);
			intent.putExtra("callType", MyGlobal.codeZero);
			startActivity(intent);
			break;

		case R.id.lobtn_xiaoxing:
			intent = new Intent(Zhaopin_Main.this, Zhaopinhui.class);
			intent.putExtra("callType", MyGlobal.codeOne);
			startActivity(intent);
			break;

		case R.id.lobtn_zhonggao:
			intent = new Intent(Zhaopin_Main.this, Zhaopinhui.class);
			intent.putExtra("callType", MyGlobal.codeTwo);
			startActivity(intent);
			break;
			
		case R.id.lobtn_yuding:
			startActivity(new Intent(Zhaopin_Main.this, Zhao_YudingLishi.class));
			break;
			
		case R.id.lobtn_xianchang:
			startActivity(new Intent(Zhaopin_Main.this,
					Zhao_XianchangGangwei.class));
			break;
		case R.id.lobtn_moban:
			intent = new Intent(Zhaopin_Main.this, Zhao_MubanGuanli.class);
			intent.putExtra("fromWhere", "zhaopin_main");
			startActivity(intent);
			break;
		}
	}

	private void initDisplayOptions()
	{
		TextView titleText;

		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText("招聘会");

		backLayout = (RelativeLayout) findViewById(R.id.btnBack);
		// The back button is hidden, so this screen offers no back control of its own.
		backLayout.setVisibility(View.INVISIBLE);

		richangLayout = (LinearLayout) findViewById(R.id.lobtn_richang);
		richangLayout.setOnClickListener(this);

		xiaoxingLayout = (LinearLayout) findViewById(R.id.lobtn_xiaoxing);
		xiaoxingLayout.setOnClickListener(this);

		zhonggaoLayout = (LinearLayout) findViewById(R.id.lobtn_zhonggao);
		zhonggaoLayout.setOnClickListener(this);

		yudingLayout = (LinearLayout) findViewById(R.id.lobtn_yuding);
		yudingLayout.setOnClickListener(this);

		xianchangLayout = (LinearLayout) findViewById(R.id.lobtn_xianchang);
		xianchangLayout.setOnClickListener(this);

		mobanLayout = (LinearLayout) findViewById(R.id.lobtn_moban);
		mobanLayout.setOnClickListener(this);

	}

	/**
	 * Returning false without calling super skips Activity's own key handling for every key,
	 * including back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}
}
