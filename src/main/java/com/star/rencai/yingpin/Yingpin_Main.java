/*
 * Shows the recruitment hub, where five menu rows each start another screen and a badge shows how
 * many ids AppUtils.searchHistory holds. The badge is set once during onCreate and recounted
 * whenever a recievePush or viewYingpin broadcast arrives, while a close broadcast finishes the
 * activity. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.star.rencai.yingpin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;

import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Yingpin_Main extends MyBaseActivity {

	private MyBroadcastReceiver receiver;

	// ----菜单按钮
	private RelativeLayout backButton;// 返回按钮
	private LinearLayout guanliButton;
	private LinearLayout sousuoButton;
	private LinearLayout mianshiButton;
	private LinearLayout jianliButton;
	private LinearLayout wenjianButton;

	private TextView tipView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.yingpin_main);

		// 注册广播接收器
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.star.rencai.CloseYingpinMainActivity");
		intentFilter.addAction("recievePush");
		intentFilter.addAction("viewYingpin");
		receiver = new MyBroadcastReceiver();
		registerReceiver(receiver, intentFilter);

		initDisplayOptions();
	}

	// 当activity将要被销毁的时候，广播接收器也要取消注册掉
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lobtn_guanli:
			Intent ig = new Intent(this, Yingpin_Guanli.class);
			// isSearch false makes Yingpin_Guanli list without filters and keep its default title.
			ig.putExtra("isSearch", false);
			this.startActivity(ig);
			break;
		case R.id.lobtn_sousuo:
			this.startActivity(new Intent(this, Yingpin_Sousuo.class));
			break;
		case R.id.lobtn_mianshi:
			this.startActivity(new Intent(this, Ying_Mianshi.class));
			break;
		case R.id.lobtn_jianli:
			this.startActivity(new Intent(this, Ying_JianliSousuo.class));
			break;
		case R.id.lobtn_wenjian:
			this.startActivity(new Intent(this, Ying_Wenjian.class));
			break;

		}
	}

	private void initDisplayOptions() {
		// -------- 标题栏--------------
		TextView mTextViewTitle = (TextView) this
				.findViewById(R.id.tvTitle);
		mTextViewTitle.setText("应聘中心"); // 标题
		// -返回按钮
		backButton = (RelativeLayout) this.findViewById(R.id.btnBack);
		// The back button is hidden, so the title bar offers no way back from this screen.
		backButton.setVisibility(View.INVISIBLE);

		// ----------应聘管理
		guanliButton = (LinearLayout) this.findViewById(R.id.lobtn_guanli);
		guanliButton.setOnClickListener(this);
		sousuoButton = (LinearLayout) this.findViewById(R.id.lobtn_sousuo);
		sousuoButton.setOnClickListener(this);
		mianshiButton = (LinearLayout) this.findViewById(R.id.lobtn_mianshi);
		mianshiButton.setOnClickListener(this);
		jianliButton = (LinearLayout) this.findViewById(R.id.lobtn_jianli);
		jianliButton.setOnClickListener(this);
		wenjianButton = (LinearLayout) this.findViewById(R.id.lobtn_wenjian);
		wenjianButton.setOnClickListener(this);

		tipView = (TextView) this.findViewById(R.id.tvItemTip);
		this.updateTipCount();

	}

	/**
	 * 显示新简历数量
	 * 
	 */
	private void updateTipCount() {
		// For example, three ids in searchHistory show the badge with "3", and an empty list hides
		// it.
		if (AppUtils.searchHistory.size() > 0) {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText("" + AppUtils.searchHistory.size());
		} else {
			tipView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so no key press is handled by this activity's
		// onKeyDown or by its base class.
		return false;
	}

	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 自定义的动作对请求的广播做出响应
			if (intent != null && intent.getAction() != null
					&& intent.getAction().equals("com.star.rencai.CloseYingpinMainActivity")) {
				Yingpin_Main.this.finish();
			}

			// 推送新简历
			if (intent.getAction().equals("recievePush")) {
				Yingpin_Main.this.updateTipCount();
			}

			if (intent.getAction().equals("viewYingpin")) {
				Yingpin_Main.this.updateTipCount();
			}
		}
	}
}
