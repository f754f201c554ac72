/*
 * Shows the company's departments in a list and lets the user pick, edit, add or delete one.
 * initDisplayOptions fills the shared items list from the app.tabList cache, or sends request 509
 * with the user id and token and hands the reply to handler. The adapter reads that same items
 * list, so changes appear after notifyDataSetChanged. A broadcast receiver closes the screen or,
 * on "updateGangweiBufen", empties the cache and reloads. A request-421 result carries a selected
 * code that returns the department at selectedPosition to the caller, opens Gangwei_Tianjia to
 * edit it, or asks before deleting it.
 */
package com.star.rencai.gangwei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.model.CompanyDepart;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

/**
 * Department list screen. Rows come from app.tabList, or from request 509 when that cache is
 * empty. A pick is returned to the caller as bufenId and bufenStr.
 */
public class Gangwei_Buwen extends MyBaseActivity {
	
	private RelativeLayout backButton;
	protected TextView titleView;
	private TextView optionButton;
	PullToRefreshListView pullListView;
	ListView listView;
	
	int pageIndex = 1;
	int pageSize = 1;
	boolean refreshing = false;
	boolean loading = false;
	/**
	 * Passed to DepartAdapter by reference, so adding to it here changes what the list shows once
	 * notifyDataSetChanged runs. It holds CompanyDepart entries and each read casts them.
	 */
	public ArrayList items = new ArrayList();
	DepartAdapter adapter = null;
	FrameLayout footerView = null;
	/**
	 * Set on each call of initDisplayOptions; its body runs again only after a 509/510 reply or
	 * "updateGangweiBufen" clears it.
	 */
	boolean loaded = false;
	/**
	 * Read when a 421 result arrives; the id and the name returned to the caller come from these
	 * two fields separately, so they must point at the same row. Defaults are 0 and "0".
	 */
	int selectedPosition = 0;
	String departId = "0";
	
	private MyBroadcastReceiver receiver;
	
	public Handler handler = new BuwenHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.star.rencai.CloseGangweiBuwenActivity");
		filter.addAction("updateGangweiBufen");
		receiver = new MyBroadcastReceiver();
		// Registered with no Handler, so both actions are handled on the main thread; onDestroy
		// unregisters it.
		context.registerReceiver(receiver, filter);
		
		setContentView(R.layout.pullto);
		backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("部门管理");
		titleView.setSelected(true);
		
		optionButton = (TextView) findViewById(R.id.btnOption);
		optionButton.setText("添加");
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(this);
		
		pullListView = (PullToRefreshListView) findViewById(R.id.lvList);
		listView = pullListView.getRefreshableView();
		pullListView.setScrollingWhileRefreshingEnabled(true);		
		// Pulling is disabled at start, so a pull gesture does not trigger the refresh listener
		// set below while this mode holds.
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);

		listView.setOnItemClickListener(new BuwenItemClickListener(this));
		pullListView.setOnRefreshListener(new BuwenRefreshListener(this));
		// Built before initDisplayOptions runs, so that method's notifyDataSetChanged reaches it;
		// the null check there covers any earlier call.
		adapter = new DepartAdapter(context, items);
		pullListView.setAdapter(adapter);
		
		initDisplayOptions();
	}

	public class ViewHolder {
		TextView titleView = null;
		ImageView arrowView = null;
	}
	
	public class DepartAdapter extends BaseAdapter {

		private ArrayList items;
		
		public DepartAdapter(Context context, ArrayList items) {
			this.items = items;
		}
		
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return getDepart(position);
		}
		
		public CompanyDepart getDepart(int position) {
			return (CompanyDepart) items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			// Only a new row is inflated and its two child views looked up; a recycled row reuses
			// the ViewHolder stored in its tag.
			if (view == null) {
				LayoutInflater vi = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.list_item_general, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) view.findViewById(R.id.proTitle);
				holder.arrowView = (ImageView) view.findViewById(R.id.proArrow);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			CompanyDepart depart = (CompanyDepart) items.get(position);
			if (depart != null) {
				holder.titleView.setText(depart.getDepartName	());
				// INVISIBLE hides the arrow but keeps its space, so the title's position does not
				// shift.
				holder.arrowView.setVisibility(View.INVISIBLE);
			}
			return view;
		}
		
	}
	
	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if (intent == null) {
				return;
			}
			
			if (intent.getAction() == null) {
				return;
			}
			
			if (intent.getAction().equals("com.star.rencai.CloseGangweiBuwenActivity")) {
				finish();				
			} else if (intent.getAction().equals("updateGangweiBufen")) {
				// Emptying the cache forces initDisplayOptions onto the request-509 path.
				// Resetting loaded is needed because initDisplayOptions otherwise returns without
				// doing anything.
				app.tabList.clear(); // 清除部门缓存
				loaded = false;
				initDisplayOptions();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		
		AppUtils.setMainActivityState(context, false); 
		super.onDestroy();		
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnOption:
			Intent intent = new Intent(context, Gangwei_Tianjia.class);
			// Sends "0" as the department id, whereas the edit path in onActivityResult sends the
			// chosen departId.
			intent.putExtra("ID_DEPART", "0");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	
	void initDisplayOptions() {
		if (loaded == false) {
			loaded = true;
			loading = true;
			refreshing = false;
			
			// 缓存为空时从服务器加载部门列表
			if (app.tabList.size() == 0) {
				ApiClient client = new ApiClient();
				RequestParams params = new RequestParams();
				params.put("userid", AppUtils.getUserId(context));
				params.put("oauth_token", AppUtils.getOauthToken(context));
				// The reply goes to handler; items is untouched here, so the notify below redraws
				// the old contents until that reply is handled.
				client.execute(context, 509, params, handler);
				showProgress("请稍等！");
			} else {
				// items is not cleared first, so anything it already holds stays and the cached
				// entries are appended after it.
				items.addAll(app.tabList);
			}
			
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}	
		}
	}
	
	// 监听子Activity回传的值
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A result without data is dropped before requestCode is checked; resultCode is never read
		// in this method.
		if (data == null) return;
			
		switch (requestCode) {
			case 421: {
				// A missing "selected" extra yields 0, which matches none of the three codes, so
				// nothing happens.
				int selected = data.getIntExtra("selected", 0);
				if (selected == 1000) {
					// 选择(设置)
					Intent intent = new Intent();
					intent.putExtra("bufenId", departId);
					// items must be non-empty and selectedPosition inside its range, or get
					// throws. With selectedPosition 2, the name comes from items.get(2) while the
					// id is whatever departId was last set to.
					intent.putExtra("bufenStr", ((CompanyDepart) items.get(selectedPosition)).getDepartName());
					setResult(RESULT_OK, intent);
					finish();
					
				} else if (selected == 1001) {
					// 编辑部门
					Intent intent = new Intent(context, Gangwei_Tianjia.class);
					intent.putExtra("ID_DEPART", departId);
					startActivity(intent);
					
				} else if (selected == 1002) {
					// 删除部门
					AppUtils.showTwoButtonDialog(context, "提示", "确定要删除该部门吗？", "确定", "取消", 
							new BuwenDeleteListener(this), null); 
				}
				break;
			}
			default:
				break;
		}
	}
	
	public void refreshList(PullToRefreshListView lv) {
		// new Handler() binds to the calling thread's looper, so this must run on a thread that
		// has one; the runnable runs 500 ms later.
		new Handler().postDelayed(new StopRefreshRunnable(this, lv), 500);
	}

}
