/*
 * Shows the user's poster templates in a pull-to-refresh list and routes each template to create,
 * edit, copy or delete actions. On create, and whenever a local "addMuban" broadcast arrives,
 * initDisplayOptions resets the request state and requestList sends API request 708 for page "1",
 * with the response going to MubanManageHandler. The list field items is the same object the
 * adapter reads, so rows follow whatever that list holds. Menu choices come back through
 * onActivityResult under request code 421, where the chosen code decides which Zhao_MubanXiangxi
 * mode to open, whether to ask before deleting, or whether to return selectedId to the caller.
 */
package com.star.rencai.zhaopin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.star.rencai.model.PosterTemplate;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Zhao_MubanGuanli extends MyBaseActivity {
	PullToRefreshListView pullListView;
	ListView listView;
	int pageNo = 1, pageSize = 1;
	boolean loadMore = false;		// 是否为上拉加载
	boolean showWaiting = false;	// 显示等待划框
	/**
	 * The adapter keeps this same list object rather than a copy, and both getView and getBean
	 * cast each element to PosterTemplate. Anything stored here must be a PosterTemplate, or
	 * drawing the row throws a ClassCastException.
	 */
	public ArrayList items = new ArrayList();	// 数据源
	MubanAdapter adapter = null;
	FrameLayout container5 = null;
	private MyBroadcastReceiver receiver;
	
	/**
	 * While this is true, initDisplayOptions returns at once, so a reload asked for during a
	 * request is dropped instead of queued.
	 */
	boolean loading = false;
	/**
	 * Holds the template id for the menu result: it is sent as MOULDID for edit and copy, and
	 * returned as "orderid" for code 900.
	 */
	String selectedId = "";
	int position = 0;
	String fromWhere = "";
	
	private RelativeLayout backView;
	protected TextView titleView;
	private TextView optionView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered before the layout is set, so a broadcast can arrive at any time while the
		// activity lives; onDestroy removes it.
		registerReceiver4();
		
		setContentView(R.layout.pullto);
		
		backView = (RelativeLayout) findViewById(R.id.btnBack);
		backView.setOnClickListener(this);
		
		// 标题
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("海报模板管理");
		titleView.setSelected(true);
		
		optionView = (TextView) findViewById(R.id.btnOption);
		optionView.setVisibility(View.VISIBLE);
		optionView.setText("新增");
		optionView.setOnClickListener(this);
		
		fromWhere = getIntent().getStringExtra("fromWhere");
		
		pullListView = (PullToRefreshListView) findViewById(R.id.lvList);
		listView = pullListView.getRefreshableView();
        pullListView.setScrollingWhileRefreshingEnabled(true);
        // BOTH enables pull-down and pull-up, and scrolling stays allowed while a refresh is
        // running.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);

        // 单击响应
        listView.setOnItemClickListener(new MubanItemClickListener(this));       
        
        // 下拉刷新监听
        pullListView.setOnRefreshListener(new MubanRefreshListener(this));
        
		// 绑定数据
		adapter = new MubanAdapter(this.context, items);
        pullListView.setAdapter(adapter);
        
        // First load of page "1" as soon as the screen is built.
        initDisplayOptions();
	}
	
	private void registerReceiver4() {
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("addMuban");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }
	
	public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored; "addMuban" reloads the list from the first
            // page.
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("addMuban")) {
                	initDisplayOptions();
                }
            }
        }
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if registration never ran.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
	
	@Override
	public void onClick(View v) {
		Intent i;
		
		switch (v.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		case R.id.btnOption:
			i = new Intent(context, Zhao_MubanXiangxi.class);
			// "0" is the id for a template that does not exist yet; the detail screen picks its
			// "add" title from this value.
			i.putExtra("MOULDID", "0");
			i.putExtra("callType", "xinzeng");
			startActivity(i);
			break;
		}
	}
	
	/**
	 * 初始化列表
	 */
	void initDisplayOptions()
	{
		if (!loading)
		{
			loading = true;
			showWaiting = true;
			// Marks a fresh first-page load rather than an append from a pull-up.
			loadMore = false;
			// The page number goes through app.extraText1 as a string, not pageNo;
			// requestList reads it from there.
			app.extraText1 = "1";
			requestList(); // 加载数据
		}
	}

	
	/**
	 * 加载列表
	 */
	final void requestList() {
		// 参数
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("page", app.extraText1);
		
		// 发送请求
		client.execute(context, 708, params, handler);
		if (showWaiting)
			showProgress("请稍等!");
	}
	
	public Handler handler = new MubanManageHandler(this);
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A result with no data, for example when the menu is closed without a choice, does
		// nothing.
		if (data == null)
			return;
		
		Intent i = null;
		
		switch (requestCode) {
		case 421:
			// The default 0 matches none of the branches below, so a missing "selected" extra is
			// ignored.
			int selected = data.getIntExtra("selected", 0);
			if (selected == 1000) {
				// 修改
				i = new Intent(context, Zhao_MubanXiangxi.class);
				i.putExtra("MOULDID", selectedId);
				i.putExtra("callType", "xiugai");
				startActivity(i);
			} else if (selected == 1001) {
				// 复制
				i = new Intent(context, Zhao_MubanXiangxi.class);
				i.putExtra("MOULDID", selectedId);
				i.putExtra("callType", "fuzhi");
				startActivity(i);
			} else if (selected == 1002) {
				// 删除
				AppUtils.showTwoButtonDialog(context, 
						"提示", 
						"确定要删除该海报模板吗？", 
						"确定", 
						"取消", 
						new MubanDeleteConfirmListener(this), 
						null);
			} else if (selected == 900) {
				// Code 900 hands the selected id back to the screen that started this one and
				// closes this screen.
				Intent intent = new Intent();
				intent.putExtra("orderid", selectedId);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;

		default:
			break;
		}
	}
	
	public void finishRefresh(final PullToRefreshListView pullListView) {
		Handler h = new Handler();
		// Waits 500 ms and then runs MubanRefreshCompleteRunnable. The Handler is tied to the
		// calling thread's looper, so this must be called on a thread that has one, such as the UI
		// thread.
		h.postDelayed(new MubanRefreshCompleteRunnable(this, pullListView), 500);
	}
	
	public class MubanAdapter extends BaseAdapter {

		private ArrayList data;

		@Override
		public Object getItem(int position) {
			return getBean(position);
		}

		public MubanAdapter(Context context, ArrayList data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			// Counts the shared items list, so a change to that list shows up at the next redraw.
			return data.size();
		}

		public PosterTemplate getBean(int position) {
			return (PosterTemplate) data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id; no server id is used.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when none can be reused. Its five TextViews are kept in a
			// ViewHolder tag so reused rows skip findViewById.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.zhao_mobanguanli, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.tvMOULDNAME);
				holder.compView = (TextView) convertView.findViewById(R.id.tvCOMPNAME);
				holder.contactView = (TextView) convertView.findViewById(R.id.tvCONTACT);
				holder.linkmanView = (TextView) convertView.findViewById(R.id.tvLINKMAN);
				holder.addrView = (TextView) convertView.findViewById(R.id.tvCOMPADDR);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PosterTemplate bean = (PosterTemplate) data.get(position);

			// A null entry leaves a reused row showing the text of whatever template it showed
			// before.
			if (bean != null) {
				holder.nameView.setText(bean.getMouldName());
				holder.compView.setText(bean.getCompName());
				holder.contactView.setText(bean.getContact());
				holder.linkmanView.setText(bean.getLinkman());
				holder.addrView.setText(bean.getCompAddr());
			}

			return convertView;
		}
	}

	public class ViewHolder {
		TextView nameView = null;
		TextView compView = null;
		TextView contactView = null;
		TextView linkmanView = null;
		TextView addrView = null;
	}
}
