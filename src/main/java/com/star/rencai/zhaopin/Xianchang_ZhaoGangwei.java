/*
 * Shows a pull-to-refresh list of job postings for the order id passed in the launching intent,
 * fetched through ApiClient with the activity's handler receiving the responses. In "bianji" mode
 * an option icon opens an action sheet (request 421) whose result checks or unchecks every
 * posting, adds a posting picked in Ying_Gangwei (request 41), opens details, or submits the
 * checked ids. In "chakan" mode the check areas are hidden. Check state is kept in each
 * JobPosting's enabled flag, and the adapter draws from the same items list the activity edits. A
 * local "addXianchangGangwei" broadcast triggers a reload.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.gangwei.ActionSheetActivity;
import com.star.rencai.model.JobPosting;
import com.star.rencai.yingpin.Ying_Gangwei;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.items.ActionItem;

/**
 * The context, app, showProgress and showToast members used below are not declared here, so they
 * come from MyBaseActivity.
 */
public class Xianchang_ZhaoGangwei extends MyBaseActivity {
	@Override
	public void onClick(View v) {
		// Both the back button and the option icon register this activity as their listener, so
		// both clicks are dispatched here.
		switch (v.getId()) {
		case com.star.rencai.R.id.btnBack: {
			finish();
			break;
		}
		case com.star.rencai.R.id.ivOption1: {
			// Once set, this flag stays true, which makes getSelectedIds rebuild the id list from
			// the checked postings.
			menuRequested = true;
			Intent it = new Intent(context, ActionSheetActivity.class);
			ArrayList<ActionItem> actionList = new ArrayList<ActionItem>();

			actionList.add(new ActionItem(903, "确定现场招聘岗位", 0, 0));
			actionList.add(new ActionItem(900, "新增岗位", 0, 0));
			// The sheet offers only the toggle opposite to the current state: 901 to check every
			// posting, or 902 when allSelected already holds.
			if (!allSelected) {
				actionList.add(new ActionItem(901, "全部选择", 0, 0));
			} else {
				actionList.add(new ActionItem(902, "全部取消选择", 0, 0));
			}
			it.putParcelableArrayListExtra("actionList", actionList);
			it.putExtra("actionList", actionList);
			// The chosen entry comes back through onActivityResult under request code 421.
			startActivityForResult(it, 421);
		}
		}
	}

	JobPosting selectedPosting;
	PullToRefreshListView refreshList;
	ListView listView;
	private RelativeLayout backButton;
	protected ImageView optionView;
	protected TextView titleView;
	int pageNumber = 1, startPage = 1;
	boolean isRefreshing = false, showProgress = false;
	/**
	 * The adapter holds this same list instance, so edits to it show once notifyDataSetChanged
	 * runs.
	 */
	public ArrayList items = new ArrayList();
	GangweiAdapter adapter = null;
	FrameLayout frameLayout = null;

	boolean isLoading = false;

	String selectedIds = "";
	int pendingCount = 0;
	/**
	 * This is reset to false on every reload, so the menu offers select-all again after the list
	 * is fetched anew.
	 */
	boolean allSelected = false;
	boolean menuRequested = false;
	/**
	 * Sent as "orderid" with both list requests and submissions.
	 */
	String orderId = "";
	/**
	 * "bianji" enables the option icon and check boxes, and "chakan" hides the check areas.
	 */
	String callType = "";
	/**
	 * Passed to each ApiClient call to receive its response.
	 */
	public Handler handler = new GangweiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		registerReceiver3();

		setContentView(com.star.rencai.R.layout.pullto);
		backButton = (RelativeLayout) findViewById(com.star.rencai.R.id.btnBack);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(com.star.rencai.R.id.tvTitle);
		titleView.setText("现场招聘岗位编辑");
		titleView.setSelected(true);

		orderId = getIntent().getStringExtra("orderid");
		callType = getIntent().getStringExtra("callType");

		// The option icon is shown and wired only in "bianji" mode.
		if (callType.equals("bianji")) {
			optionView = (ImageView) findViewById(com.star.rencai.R.id.ivOption1);
			optionView.setVisibility(View.VISIBLE);
			optionView.setOnClickListener(this);

		}

		refreshList = (PullToRefreshListView) this
				.findViewById(com.star.rencai.R.id.lvList);
		listView = refreshList.getRefreshableView();
		refreshList.setScrollingWhileRefreshingEnabled(true);

		// BOTH lets a pull from either the top or the bottom fire the refresh listener.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnItemClickListener(new XianchangGangweiItemClickListener(this));
		refreshList.setOnRefreshListener(new XianchangGangweiRefreshListener(this));

		adapter = new GangweiAdapter(context, items);
		refreshList.setAdapter(adapter);
		// Starts the first load once the adapter is attached.
		initDisplayOptions();
	}

	private MyBroadcastReceiver receiver;

	/**
	 * The receiver is registered with LocalBroadcastManager and removed in onDestroy so that it
	 * does not outlive the activity.
	 */
	private void registerReceiver3() {
		receiver = new MyBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(
				"addXianchangGangwei");
		LocalBroadcastManager.getInstance(context).registerReceiver(
				receiver, intentFilter);
	}

	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action triggers a reload, and a null intent or action is ignored.
			if (intent != null && intent.getAction() != null
					&& intent.getAction().equals("addXianchangGangwei")) {
				initDisplayOptions();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(
					receiver);
		}
	}

	void initDisplayOptions() {
		// While a load is marked as running, further calls return at once, so broadcasts or
		// repeats do not start overlapping requests.
		if (isLoading)
			return;
		isLoading = true;
		showProgress = true;
		isRefreshing = false;
		// The page sent to the server is read from app.extraText1 in requestList, so setting it to
		// "1" restarts at the first page.
		app.extraText1 = "1";
		allSelected = false;
		requestList();
	}

	/**
	 * Builds the user, token, order and page parameters and runs request 723. The progress dialog
	 * appears only when showProgress is set, as it is by initDisplayOptions.
	 */
	final void requestList() {

		ApiClient request = new ApiClient();

		RequestParams params = new RequestParams();

		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("orderid", orderId);
		params.put("page", app.extraText1);

		request.execute(context, 723, params, handler);
		if (showProgress)
			showProgress("请稍等!");
	}

	private void submitSites(String ids) {
		// With no ids nothing is sent, and getSelectedIds has already shown its toast in that
		// case.
		if (!ids.equals("")) {
			ApiClient request = new ApiClient();

			RequestParams params = new RequestParams();

			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token", AppUtils.getOauthToken(context));
			params.put("orderid", orderId);
			// Sends both the ids stored in app.lastError and the newly checked ids.
			params.put("existing_ordersitids", app.lastError);
			params.put("new_ordersitids", ids);

			// Request code 724 sends both id lists together with the order id.
			request.execute(context, 724, params, handler);

			showProgress("请稍等!");

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// A result without an intent is ignored for both request codes.
		if (intent != null) {
			switch (requestCode) {
			case 421: {
				int selected = intent.getIntExtra("selected", 0);

				// For choices other than 900, 901 and 902 (such as 903 or 1000), the checked ids
				// are gathered first, and an empty result stops with a toast.
				if (menuRequested && selected != 900 && selected != 901
						&& selected != 902) {
					selectedIds = getSelectedIds();
					if (selectedIds.equals("")) {
						showToast("请先选中相应记录！");
						break;
					}

				}

				// Choice 1000 passes the comma-joined ids to the detail screen, for example
				// "12,30" when postings 12 and 30 are checked.
				if (selected == 1000) {
					Intent it = new Intent(context,
							Zhao_GangweiXiangxi.class);
					it.putExtra("COMPDMANDID", selectedIds);
					startActivity(it);
				} else if (selected == 900) {
					Intent i = new Intent(context, Ying_Gangwei.class);
					i.putExtra("fromWhere", "xianchangGangwei");
					startActivityForResult(i, 41);
				} else if (selected == 901) {
					// Choice 901 marks every posting checked and sets allSelected, so the next
					// menu offers 902.
					for (int i = 0; i < items.size(); i++) {
						JobPosting gw = (JobPosting) items.get(i);
						gw.setEnabledFlag(true);

					}
					allSelected = true;
					if (adapter != null)
						adapter.notifyDataSetChanged();
				} else if (selected == 902) {
					for (int i = 0; i < items.size(); i++) {
						JobPosting gw = (JobPosting) items.get(i);
						gw.setEnabledFlag(false);

					}

					allSelected = false;
					if (adapter != null)
						adapter.notifyDataSetChanged();

				} else if (selected == 903) {
					// Choice 903 gathers the checked ids again and submits them.
					submitSites(getSelectedIds());

				}

				break;
			}
			case 41: {
				String sitId = intent.getStringExtra("sitID");
				String sitName = intent.getStringExtra("sitName");
				// A sitID of "00" skips the request, and any other id is sent with request code
				// 721.
				if (!sitId.equals("00")) {
					ApiClient request = new ApiClient();
					RequestParams params = new RequestParams();
					params.put("userid", AppUtils.getUserId(context));
					params.put("oauth_token", AppUtils.getOauthToken(context));
					params.put("sitId", sitId);

					request.execute(context, 721, params, handler);

					showProgress("请稍等!");

				}
				break;
			}
			}
		}
	}

	// Joins the ids of the checked postings with commas.
	private String getSelectedIds() {
		// The ids are rebuilt only after the menu has been opened; otherwise the previous
		// selectedIds is returned unchanged. Example: three postings where the first (id "12") and
		// third (id "30") are checked give "12,30".
		if (menuRequested) {
			selectedIds = "";
			for (int i = 0; i < items.size(); i++) {
				JobPosting gw = (JobPosting) items.get(i);
				if (gw.isEnabledFlag()) {
					if (selectedIds.equals(""))
						selectedIds = gw.getMarDemandId();
					else
						selectedIds = selectedIds + "," + gw.getMarDemandId();
				}
			}
		}
		// An empty result also shows a toast here, so callers only need to check for "".
		if (selectedIds.equals("")) {
			showToast("请先选中相应记录！");
		}

		return selectedIds;
	}

	/**
	 * Runs RefreshCompleteRunnable after 500 ms on a new Handler bound to the calling thread's
	 * Looper, so the caller must be on a thread that has one.
	 */
	public void scheduleRefresh(PullToRefreshListView refList) {
		new Handler().postDelayed(new RefreshCompleteRunnable(this, refList),
				500);
	}

	/**
	 * getItem and getItemAt both read from the list passed in, and getItemId returns the row
	 * position itself.
	 */
	public class GangweiAdapter extends BaseAdapter {
		ArrayList items;

		@Override
		public Object getItem(int arg0) {
			return getItemAt(arg0);
		}

		public GangweiAdapter(Context context, ArrayList items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public JobPosting getItemAt(int position) {
			return (JobPosting) items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GangweiViewHolder holder;
			JobPosting specList = null;

			// A row is inflated only when no recycled view is available, and its child lookups are
			// cached in a GangweiViewHolder kept in the view's tag.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) Xianchang_ZhaoGangwei.this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						com.star.rencai.R.layout.xianchang_gangwei_list_item, null);

				holder = new GangweiViewHolder();

				holder.contentLayout = (RelativeLayout) convertView
						.findViewById(com.star.rencai.R.id.gwContent);

				holder.nameView = (TextView) convertView
						.findViewById(com.star.rencai.R.id.tvSITNAME);

				holder.stateView = (TextView) convertView
						.findViewById(com.star.rencai.R.id.tvCHAN_ST);

				holder.lockView = (TextView) convertView
						.findViewById(com.star.rencai.R.id.tvISLOCK);

				holder.departView = (TextView) convertView
						.findViewById(com.star.rencai.R.id.tvDEPARTNAME);

				holder.hitsView = (TextView) convertView
						.findViewById(com.star.rencai.R.id.tvHITS);

				holder.dateView = (TextView) convertView
						.findViewById(com.star.rencai.R.id.tvPOSTDATE);

				holder.typeView = (TextView) convertView
						.findViewById(com.star.rencai.R.id.tvPUTTYPENAME);

				holder.checkImage = (ImageView) convertView
						.findViewById(com.star.rencai.R.id.cbCheck);

				holder.checkLayout = (LinearLayout) convertView
						.findViewById(com.star.rencai.R.id.lo_cbCheck);

				convertView.setTag(holder);
			} else {
				holder = (GangweiViewHolder) convertView.getTag();
			}

			specList = (JobPosting) items.get(position);
			if (specList != null) {

				holder.nameView.setText(specList.getSiteName());

				// Visibility is set in both branches because a recycled row keeps the state of the
				// posting it showed before; chanSt "1" shows the state label and isLock "1" shows
				// the lock label.
				if (specList.getChanSt().equals("1"))
					holder.stateView.setVisibility(View.VISIBLE);
				else
					holder.stateView.setVisibility(View.GONE);

				if (specList.getIsLock().equals("1"))
					holder.lockView.setVisibility(View.VISIBLE);
				else
					holder.lockView.setVisibility(View.GONE);

				holder.departView.setText(specList.getDepartName());

				holder.hitsView.setText(specList.getHits());

				holder.dateView.setText(specList.getPostDate());

				// A putType of "2" colors the type label green, and any other value colors it red.
				if (specList.getPutType().equals("2"))
					holder.typeView.setTextColor(getResources().getColor(
							com.star.rencai.R.color.green));
				else
					holder.typeView.setTextColor(getResources().getColor(
							com.star.rencai.R.color.red));
				holder.typeView.setText(specList.getPutTypeName());

				if (callType.equals("bianji")) {
					// Tapping the check area hands the row position to ToggleCheckClickListener,
					// and the check image then follows the posting's enabled flag.
					holder.checkLayout
							.setOnClickListener(new ToggleCheckClickListener(
									this, position));

					if (!specList.isEnabledFlag())
						holder.checkImage.setBackgroundDrawable(getResources()
								.getDrawable(com.star.rencai.R.drawable.checkbox3));
					else
						holder.checkImage.setBackgroundDrawable(getResources()
								.getDrawable(com.star.rencai.R.drawable.checkbox3_checked));

					// Postings whose second flag is set get a light yellow background, and the
					// rest get white.
					if (!specList.isSecondFlag()) {
						holder.contentLayout.setBackgroundColor(getResources()
								.getColor(com.star.rencai.R.color.white));
					} else
						holder.contentLayout.setBackgroundColor(getResources()
								.getColor(com.star.rencai.R.color.light_yellow));
				}

				else

				if (callType.equals("chakan")) {
					// INVISIBLE keeps the check area's space in the row. When callType is neither
					// "bianji" nor "chakan", the check area is left as the layout defines it.
					holder.checkLayout.setVisibility(View.INVISIBLE);

				}
			}

			return convertView;
		}
	}

	/**
	 * Caches the row's child views so that getView looks them up only when it inflates a row.
	 */
	public class GangweiViewHolder {
		RelativeLayout contentLayout = null;
		TextView nameView = null;

		TextView stateView = null;
		TextView lockView = null;

		TextView departView = null;

		TextView hitsView = null;
		TextView dateView = null;
		TextView typeView = null;

		ImageView checkImage = null;
		LinearLayout checkLayout = null;
	}

}
