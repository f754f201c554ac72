/*
 * Android activity that shows a pull-to-refresh list of job posts, with department and status
 * filters and a button that returns a "全部" selection to the caller. onCreate wires the views and
 * then calls initDisplayOptions. If app.tabList is empty, initDisplayOptions sends request 509
 * first; otherwise it goes straight to requestList. Every request reports to refreshHandler.
 * requestList builds its query from the shared app.extraText1 page, selectedDepartIndex and
 * statusIndex. The adapter holds the same gangweiList instance, so filling that list changes what
 * the list view shows.
 */
package com.star.rencai.yingpin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import com.star.rencai.R;
import com.star.rencai.model.CompanyDepart;
import com.star.rencai.model.JobSite;
import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

//岗位列表页面
public class Ying_Gangwei extends MyBaseActivity {
	private TextView optionButton;
	private RelativeLayout backLayout;
	protected TextView titleView;
	PullToRefreshListView pullRefreshList;
	ListView listView;
	TextView departFilterView; // 选择部门
	TextView statusFilterView; // 选择状态
	int pageIndex = 1;
	int loadCount = 1;
	boolean isLoadingMore = false;
	boolean showLoading = false; // 是否显示loading界面
	public ArrayList<JobSite> gangweiList = new ArrayList<JobSite>();
	int selectedDepartIndex = -1; // 选中部门
	/**
	 * statusNames and statusCodes are parallel arrays read with the same statusIndex, so they must
	 * keep the same length and order; index 3 labels "暂停" and sends "1".
	 */
	String[] statusNames = { "全部选择", "正发布", "未发布", "暂停", "停止" };
	String[] statusCodes = { "-1", "2", "0", "1", "8" };
	int statusIndex = 0; // 岗位状态index，对应statusNames和statusCodes
	int tempIndex =0;
	
	String keyword = "";
	GangweiListAdapter adapter = null;
	boolean isRequesting = false;

	/**
	 * Defaults to empty so the equals checks in onCreate and requestList work when no fromWhere
	 * extra is given.
	 */
	String source = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ying_gangwei);

		// Only a non-null fromWhere extra replaces the default.
		if (this.getIntent() != null
				&& this.getIntent().getStringExtra("fromWhere") != null) {
			source = this.getIntent().getStringExtra("fromWhere");
		}

		backLayout = (RelativeLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		// The "xianchangGangwei" source also switches requestList to request code 513 instead of
		// 623.
		if (source.equals("xianchangGangwei")) {
			titleView.setText("复制网络岗位");
		} else {
			titleView.setText("岗位选择");
		}
		titleView.setSelected(true);
		
		optionButton = (TextView) findViewById(R.id.btnOption);
		optionButton.setText("清空选择");
		optionButton.setTextSize(16);
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(this);
		
		departFilterView = (TextView) findViewById(R.id.tvBufen);
		departFilterView.setOnClickListener(this);
		statusFilterView = (TextView) findViewById(R.id.tvZhuangtai);
		statusFilterView.setOnClickListener(this);
		
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.lvList);
		listView = (ListView) pullRefreshList.getRefreshableView();
		pullRefreshList.setScrollingWhileRefreshingEnabled(true);
		// BOTH allows pull-down and pull-up refreshes, and lists can scroll while one runs.
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnItemClickListener(new GangweiItemClickListener(this));
		pullRefreshList.setOnRefreshListener(new GangweiRefreshListener(this));

		adapter = new GangweiListAdapter(context, gangweiList);
		pullRefreshList.setAdapter(adapter);
		
		// The first load starts only after the adapter is attached, so results have a list to
		// appear in.
		this.initDisplayOptions();
	}

	private void showDepartDialog() {

		new AlertDialog.Builder(context)
				.setTitle("部门")
				.setItems(app.extractIds(),  
				new ItemPickListener(this)).setNeutralButton("取消", null).show();
	}

	private void showStatusDialog() {
		new AlertDialog.Builder(context)
				.setTitle("岗位状态")
				.setItems(statusNames, 
				new ArrayPickListener(this)).setNeutralButton("取消", null).show();
	}

	void initDisplayOptions() {
		// Guards against overlapping loads: a call made while isRequesting is still true returns
		// without sending anything.
		if (isRequesting)
			return;

		isRequesting = true;
		showLoading = true;
		isLoadingMore = false;
		// Resets paging to page "1" through the shared app field that requestList sends as "page".
		app.extraText1 = "1";
		
		// 部门列表未加载时先请求部门列表
		if (app.tabList == null || app.tabList.size() == 0) {
			ApiClient request = new ApiClient();
			RequestParams params = new RequestParams();
			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token",AppUtils.getOauthToken(context));
			request.execute(context, 509, params, refreshHandler);
		}
		else{
			requestList();
		}
	}
	
	final void requestList() {
		ApiClient request = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token",AppUtils.getOauthToken(context));
		params.put("page", String.valueOf(app.extraText1));
		// -1 means no department was picked and is sent as is; any other value must be a valid
		// index into app.tabList.
		if (selectedDepartIndex == -1) {
			params.put("departid", String.valueOf(selectedDepartIndex));
		} else {
			// app.tabList entries are cast to CompanyDepart and the department's id is sent, not
			// the index.
			params.put("departid",((CompanyDepart) app.tabList.get(selectedDepartIndex)).getDepartId());
		}
			
		// statusIndex 0 ("全部选择") sends "-1".
		params.put("status", statusCodes[statusIndex]);
		if (!source.equals("xianchangGangwei")) {
			request.execute(context, 623, params, refreshHandler);
		} else {
			request.execute(context, 513,
					params, refreshHandler);
		}
		// The progress dialog opens after the request is dispatched, and only when
		// initDisplayOptions set showLoading.
		if (showLoading) {
			this.showProgress("请稍等!");
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		case R.id.btnOption:
			// Returns sitName "全部" and sitID "00" with result code -1, which is
			// Activity.RESULT_OK.
			Intent i = new Intent();
			i.putExtra("sitName", "全部");
			i.putExtra("sitID", "00");
			setResult(-1, i);
			this.finish();
			break;
		case R.id.tvBufen:
			showDepartDialog();
			break;
		case R.id.tvZhuangtai:
			showStatusDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * One handler instance receives the responses of requests 509, 623 and 513 alike.
	 */
	public Handler refreshHandler = new GangweiHandler(this);
	
	public class GangweiViewHolder {
		TextView nameView = null;
		TextView departView = null;
		TextView stateView = null;
	}

	public class GangweiListAdapter extends BaseAdapter {

		/**
		 * Raw list, so getGangwei and getView cast each element to JobSite.
		 */
		private ArrayList items;
		
		public GangweiListAdapter(Context context, ArrayList list) {
			this.items = list;
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		public JobSite getGangwei(int position) {
			return (JobSite) this.items.get(position);
		}

		@Override
		public Object getItem(int position) {
			return this.getGangwei(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GangweiViewHolder holder;
			//页面没有渲染过，先渲染一下
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.ying_gangwei_list_item, null);

				holder = new GangweiViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
				holder.departView = (TextView) convertView.findViewById(R.id.tvDepart);
				holder.stateView = (TextView) convertView.findViewById(R.id.tvState);				
				
				convertView.setTag(holder);
			}
			else{
				holder = (GangweiViewHolder) convertView.getTag();
			}
			
			JobSite gangwei = (JobSite) this.items.get(position);
			// A null entry leaves a recycled row showing the text of its previous item.
			if (gangwei != null) {
				holder.nameView.setText(gangwei.getSiteName());
				holder.departView.setText(gangwei.getSiteDepart());
				holder.stateView.setText(gangwei.getSiteStatus()); 
			}
			return convertView;
		}
		
		
	}
	
	/**
	 * The new Handler binds to the calling thread's looper, so this must run on a thread with one;
	 * RefreshCompleteTask2 is posted 500 ms later.
	 */
	public void onRefreshDelayed(
			PullToRefreshListView pullToRefreshBase) {
		new Handler().postDelayed(new RefreshCompleteTask2(this,pullToRefreshBase), 500L);
	}
	

}
