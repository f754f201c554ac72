/*
 * Shows the signed-in user's booking history in a pull-to-refresh list and lets them act on one
 * booking. initDisplayOptions starts a load and requestOrders sends the request, with the result
 * going to the handler. OrderAdapter draws each PosterOrder in the shared orders list, colouring
 * its payment and progress states. A local broadcast with action "addYuding" starts a fresh load.
 * onActivityResult turns a choice returned under request code 421 into a detail, edit, poster or
 * preview screen for the order held in selectedOrderId and item.
 */
package com.star.rencai.zhaopin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.WebViewActivity;
import com.star.rencai.model.PosterOrder;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.base.MyGlobal;

public class Zhao_YudingLishi extends MyBaseActivity {

	private RelativeLayout backButton;
	private TextView optionText;
	protected TextView title;

	PullToRefreshListView pullRefreshList = null;
	ListView listView = null;

	int page = 1;
	int pageSize = 1;
	boolean isRefreshing = false;
	boolean showProgress = false;

	/**
	 * Receives the reply to requestOrders, which passes it to client.execute; it is built with
	 * this activity.
	 */
	public Handler handler = new YudingLishiHandler(this);

	/**
	 * OrderAdapter keeps this same list reference, so adding to or clearing orders changes what
	 * the list shows. Every element is cast to PosterOrder when read.
	 */
	public ArrayList orders = new ArrayList();
	OrderAdapter adapter = null;
	FrameLayout footerView = null;
	/**
	 * Set by initDisplayOptions so that a second call does not send another request while a load
	 * is flagged as running.
	 */
	boolean isLoading = false;

	/**
	 * The order that the actions in onActivityResult apply to. Most actions use selectedOrderId,
	 * but the preview reads item.
	 */
	String selectedOrderId = "";
	int selectedPosition = 0;
	PosterOrder item;
	private MyBroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered here and removed in onDestroy, so reload broadcasts are
		// handled only while this activity exists.
		registerReceiver5();
		setContentView(R.layout.pullto);
		backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);

		title = (TextView) findViewById(R.id.tvTitle);
		title.setText("预订历史");
		title.setSelected(true);

		optionText = (TextView) findViewById(R.id.btnOption);
		optionText.setVisibility(View.VISIBLE);
		optionText.setText("预订");
		optionText.setOnClickListener(this);

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.lvList);
		listView = pullRefreshList.getRefreshableView();

		pullRefreshList.setScrollingWhileRefreshingEnabled(true);
		// BOTH allows pulling from the top and from the bottom, and YudingLishiPullListener
		// handles both gestures.
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnItemClickListener(new YudingLishiItemClickListener(this));
		pullRefreshList.setOnRefreshListener(new YudingLishiPullListener(this));

		// The adapter wraps the orders list itself rather than a copy, so it starts empty until
		// the first reply fills it.
		adapter = new OrderAdapter(context, orders);

		pullRefreshList.setAdapter(adapter);

		// Starts the first page load as soon as the screen is built.
		initDisplayOptions();
	}

	/**
	 * 注册一个接收器
	 */
	private void registerReceiver5() {
		receiver = new MyBroadcastReceiver();
		// Both actions are received, but only "addYuding" leads to any work in onReceive.
		IntentFilter filter = new IntentFilter("addYuding");
		filter.addAction("setHaibao");
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
				filter);
	}

	/**
	 * 当程序退出时解除广播
	 */
	public void onDestroy() {
		super.onDestroy();
		// Guards the case where onCreate stopped before registerReceiver5 assigned the receiver.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(
					receiver);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnOption:
			// The option button opens the booking screen and passes MyGlobal.codeFour as its
			// callType.
			Intent i = new Intent(context, Zhaopinhui.class);
			i.putExtra("callType", MyGlobal.codeFour);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	void initDisplayOptions() {

		// Nothing happens while a load is flagged. Otherwise the method asks for the progress
		// dialog, marks the load as not a pull refresh, and resets the page to the first one.
		if (isLoading == false) {
			isLoading = true;
			showProgress = true;
			isRefreshing = false;
			// The page number is kept as text on the shared app object, and requestOrders reads it
			// from there.
			app.extraText1 = "1";

			requestOrders();
		}

	}

	/**
	 * Sends userid, oauth_token and the page number from app.extraText1 under request code 706.
	 * The progress dialog is shown after the request is sent, and only when showProgress is set.
	 */
	final void requestOrders() {
		ApiClient client = new ApiClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("userid", AppUtils.getUserId(context));
		requestParams.put("oauth_token", AppUtils.getOauthToken(context));
		requestParams.put("page", app.extraText1);

		client.execute(context, 706, requestParams,
				handler);
		if (showProgress)
			showProgress("请稍等!");
	}

	public class OrderAdapter extends BaseAdapter {
		private ArrayList items;

		public OrderAdapter(Context context, ArrayList items) {
			this.items = items;
		}

		public int getCount() {
			return this.items.size();
		}

		public Object getItem(int position) {
			return getOrder(position);
		}

		public PosterOrder getOrder(int position) {
			return (PosterOrder) this.items.get(position);
		}

		/**
		 * The row id is its position in the list.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;

			// A row is inflated only when there is no view to reuse. Its sub-views are looked up
			// once and cached in a ViewHolder kept in the tag, and later rows read the holder
			// back.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.zhao_yudinglishi, null);

				viewHolder = new ViewHolder();

				viewHolder.contentLayout = (RelativeLayout) convertView
						.findViewById(R.id.gwContent);
				// The layout's own background is saved before any colour is set. This lets a
				// reused row go back to it for notes "4" and "5", even after an earlier row
				// painted it.
				viewHolder.defaultBackground = viewHolder.contentLayout.getBackground();
				viewHolder.orderId = (TextView) convertView
						.findViewById(R.id.tvORDERID);
				viewHolder.stallNum = (TextView) convertView
						.findViewById(R.id.tvSTALLNUM);
				viewHolder.planTitle = (TextView) convertView
						.findViewById(R.id.tvPLANTITLE);
				viewHolder.date = (TextView) convertView
						.findViewById(R.id.tvZPDATE);
				viewHolder.posterPrinted = (TextView) convertView
						.findViewById(R.id.tvPOSTERISPRINT);
				viewHolder.totalCost = (TextView) convertView
						.findViewById(R.id.tvTOTALCOST);
				viewHolder.payState = (TextView) convertView
						.findViewById(R.id.tvPAYSTATE);
				viewHolder.doneFlag = (TextView) convertView
						.findViewById(R.id.tvDONEFLAG);

				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The element is cast to PosterOrder, so any other type in the list throws
			// ClassCastException here.
			final PosterOrder item = (PosterOrder) this.items.get(position);

			if (item != null) {
				viewHolder.orderId.setText(item.getOrderId());
				viewHolder.stallNum.setText(item.getStallNum());
				viewHolder.planTitle.setText(item.getPlanTitle());
				viewHolder.date.setText(item.getZpDate());
				viewHolder.posterPrinted.setText(item.getPrintText());
				// A total cost of "120" is shown as "120元".
				viewHolder.totalCost.setText(item.getTotalCost() + "元");

				// A pay state of "0" is shown in red, and every other value in green.
				if (item.getPayState().equals("0")) {
					viewHolder.payState.setTextColor(getResources().getColor(
							R.color.red));
				} else {
					viewHolder.payState.setTextColor(getResources().getColor(
							R.color.green));
				}
				viewHolder.payState.setText(item.getPayStateText());
				viewHolder.doneFlag.setText(item.getDoneFlagText());
				// Done flags "0" and "1" are shown in blue, "2" in green, and "3" to "5" in red.
				// Any other value keeps the colour the reused view last had.
				if (item.getDoneFlag().equals("0")) {
					viewHolder.doneFlag.setTextColor(getResources().getColor(
							R.color.blue));
				} else if (item.getDoneFlag().equals("1")) {
					viewHolder.doneFlag.setTextColor(getResources().getColor(
							R.color.blue));
				} else if (item.getDoneFlag().equals("2")) {
					viewHolder.doneFlag.setTextColor(getResources().getColor(
							R.color.green));
				} else if (item.getDoneFlag().equals("3")) {
					viewHolder.doneFlag.setTextColor(getResources().getColor(
							R.color.red));
				} else if (item.getDoneFlag().equals("4")) {
					viewHolder.doneFlag.setTextColor(getResources().getColor(
							R.color.red));
				} else if (item.getDoneFlag().equals("5")) {
					viewHolder.doneFlag.setTextColor(getResources().getColor(
							R.color.red));
				}

				// A started order is white. An order not started is light blue, or light yellow
				// when its done flag is "2". With note 4 or 5 it is the layout's own background.
				if (!item.isStarted()) {
					if (item.getDoneFlag().equals("2")) {
						if(item.getNote().equals("4")||item.getNote().equals("5")){// note 4 or 5 uses the layout's own background
							viewHolder.contentLayout.setBackgroundDrawable(viewHolder.defaultBackground);
						}else{
							viewHolder.contentLayout.setBackgroundColor(getResources().getColor(
									R.color.light_yellow));
						}
						
					} else {
						viewHolder.contentLayout.setBackgroundColor(getResources().getColor(
								R.color.light_blue));
					}
				} else {
					viewHolder.contentLayout.setBackgroundColor(getResources().getColor(
							R.color.white));
				}
				
				
			}

			return convertView;

		}
	}

	/**
	 * Holds the views of one list row so that getView does not look them up again each time the
	 * row is reused.
	 */
	public class ViewHolder {
		RelativeLayout contentLayout = null;
		Drawable defaultBackground = null;
		TextView orderId = null;
		TextView stallNum = null;
		TextView planTitle = null;
		TextView date = null;
		TextView posterPrinted = null;
		TextView totalCost = null;
		TextView payState = null;
		TextView doneFlag = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
			// A missing "selected" extra gives 0, which matches no action, so nothing happens.
			case 421:
				int selected = data.getIntExtra("selected", 0);
				// Choices 1000 to 1006 each open a different screen or dialog. Only the preview
				// (1006) reads item rather than selectedOrderId.
				if (selected == 1000) {
					// 预订详情
					Intent i = new Intent(context, Zhao_YudingXiangxi.class);
					i.putExtra("itemID", selectedOrderId);
					startActivity(i);
				} else if (selected == 1001) {
					// 预订撤消
					AppUtils.showTwoButtonDialog(context, "提示",
							"确定要撤销该预订记录吗？", "确定", "取消",
							new YudingCancelClickListener(this), null);
				} else if (selected == 1002) {
					// 编辑
					Intent i = new Intent(context, Xianchang_ZhaoGangwei.class);
					i.putExtra("orderid", selectedOrderId);
					i.putExtra("callType", "bianji");
					startActivity(i);
				} else if (selected == 1003) {
					// 查看详情
					Intent i = new Intent(context, Xianchang_ZhaoGangwei.class);
					i.putExtra("orderid", selectedOrderId);
					i.putExtra("callType", "chakan");
					startActivity(i);
				} else if (selected == 1004) {
					// 编辑海报--跳转
					Intent i = new Intent(context, Zhao_HaibaoBianji.class);
					i.putExtra("orderid", selectedOrderId);
					i.putExtra("callType", "bianji");
					startActivity(i);
				} else if (selected == 1005) {
					// 查看海报--跳转
					Intent i = new Intent(context, Zhao_HaibaoBianji.class);
					i.putExtra("orderid", selectedOrderId);
					i.putExtra("callType", "chakan");
					startActivity(i);
				} else if (selected == 1006) {
					// 预览
					String urlStr = "http://www.jobs.example/Api/PosterPreview?orderid="
							+ item.getOrderId() + "&code="
							+ item.getOrderIdMd5();
					Intent ii = new Intent(context, WebViewActivity.class);
					ii.putExtra("urlStr", urlStr);
					ii.putExtra("call_type",
							20);
					startActivity(ii);
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Posts YudingLishiRefreshRunnable after 500 ms. The new Handler is bound to the calling
	 * thread's looper, so this must be called on a thread that has one, such as the UI thread.
	 */
	public void refreshLater(final PullToRefreshListView refreshView) {
		android.os.Handler h = new android.os.Handler();
		h.postDelayed(new YudingLishiRefreshRunnable(this, refreshView), 500);
	}

	public class MyBroadcastReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if ((intent != null) && (intent.getAction() != null)) {

				// The reload goes through initDisplayOptions, so it is skipped while isLoading is
				// still set.
				if (intent.getAction().equals("addYuding")) {
					initDisplayOptions();
				}
				// nothing is done for setHaibao
				if (intent.getAction().equals("setHaibao")) {

				}
			}
		}
	}

}
