/*
 * Shows the user's interview list in a pull-to-refresh list and applies batch actions to the rows
 * the user has marked. onCreate registers a local receiver, wires the list to an adapter that
 * shares the items list, then loads page 1 through initDisplayOptions and requestList, whose reply
 * goes to handler. The option icon opens an action sheet under request code 421. onActivityResult
 * gathers the marked ids with collectSelectedIds and dispatches on the returned code.
 * updateItemField, deleteRecord and openNotice all read the shared selectedIds and send nothing
 * when it is empty, so it must be filled first.
 */
package com.star.rencai.yingpin;

import android.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.gangwei.ActionSheetActivity;
import com.star.rencai.model.ApplyInfo;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.items.ActionItem;

public class Ying_Mianshi extends MyBaseActivity {

	private MyBroadcastReceiver receiver;

	/**
	 * Handles the two actions registered in onCreate. The close action finishes the activity, and
	 * the update action asks for page 1 again through initDisplayOptions, which does nothing while
	 * requested is still true.
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if (arg1 != null && arg1.getAction() != null) {
				if (arg1.getAction().equals("com.star.rencai.CloseYingMianshiActivity")) {
					finish();
				}
				if (arg1.getAction().equals("updateMianshiJilu")) {
					initDisplayOptions();
				}
			}
		}

	}

	protected ImageView optionIcon;
	protected TextView  titleView;
	private RelativeLayout backButton;
	private TextView optionButton;
	PullToRefreshListView listView;
	ListView innerList;
	int page = 1;
	int pageCount = 1;
	boolean refreshing = false;
	boolean showProgress = false;
	/**
	 * The adapter holds this same list, so changes show once notifyDataSetChanged runs; each
	 * entry's marked flag is that row's selection.
	 */
	public ArrayList<ApplyInfo> items = new ArrayList<ApplyInfo>();
	/**
	 * Index-aligned with statusCodes: the name at index 1 pairs with code "1". The status dialog
	 * lists these names.
	 */
	public String[] statusNames = {"未通知", "已通知","已完成","已取消"};
	public String[] statusCodes = {"0","1", "2", "3"};
	/**
	 * Index-aligned with stageCodes, five pairs in all; the stage dialog lists these names.
	 */
	public String[] stageNames = {"初试","笔试","二次面试","三次面试","终试"};
	public String[] stageCodes = {"0","1", "2", "3", "4"};
	InterviewAdapter adapter = null;
	FrameLayout emptyView = null;
	boolean requested = false;
	int position = 0;
	static String CODE_ZERO = "0";
	static String CODE_ONE = "1";
	static String CODE_TWO = "2";
	/**
	 * Comma-joined ids of the marked rows, rebuilt by collectSelectedIds and sent unchanged by the
	 * update, delete and notice paths.
	 */
	String selectedIds = "";
	String itemId = "";
	String extraId = "";
	int pendingAction = 0;
	/**
	 * Decides whether the action sheet offers 700 or 701; choices 700 and 701 set it.
	 */
	boolean allSelected = false;
	/**
	 * Set when the action sheet opens; while true, onActivityResult checks for marked rows before
	 * acting.
	 */
	boolean actionMenuOpen = false;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.star.rencai.CloseYingMianshiActivity");
		intentFilter.addAction("updateMianshiJilu");
		receiver = new MyBroadcastReceiver();
		// LocalBroadcastManager delivers only broadcasts sent inside this app; onDestroy
		// unregisters the receiver.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
				intentFilter);

		setContentView(R.layout.pullto);
		backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("面试管理");
		titleView.setSelected(true);
		optionButton = (TextView) findViewById(R.id.btnOption);
		optionButton.setVisibility(View.INVISIBLE);
		optionIcon = (ImageView) findViewById(R.id.ivOption1);
		optionIcon.setVisibility(View.VISIBLE);
		optionIcon.setOnClickListener(this);
		
		listView = (PullToRefreshListView) findViewById(R.id.lvList);
		innerList = (ListView) listView.getRefreshableView();
		listView.setScrollingWhileRefreshingEnabled(true);
		// Mode.BOTH enables both the pull-down and the pull-up refresh gesture.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		innerList.setOnItemClickListener(new MianshiItemClickListener(this));

		listView.setOnRefreshListener(new MianshiRefreshListener(this));

		// The adapter gets the items list itself, not a copy of it.
		adapter = new InterviewAdapter(context, items);
		listView.setAdapter(adapter);

		initDisplayOptions();
	}

	@Override
	protected void onDestroy() {
		if (receiver != null)
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		AppUtils.setMainActivityState(context, false);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.ivOption1:
			actionMenuOpen = true;
			intent = new Intent(context, ActionSheetActivity.class);
			ArrayList actions = new ArrayList();
			// Offers only the toggle that applies: 700 marks every row and 701 clears every mark,
			// chosen by allSelected.
			if (!allSelected)
				actions.add(new ActionItem(700, "全部选择", 0, 0));
			else
				actions.add(new ActionItem(701, "全部取消选择", 0, 0));
			actions.add(new ActionItem(702, "更改状态", 0, 0));
			actions.add(new ActionItem(703, "更改面试阶段", 0, 0));
			actions.add(new ActionItem(704, "发送面试通知", 0, 0));
			actions.add(new ActionItem(705, "删除", 0, 1));
			intent.putParcelableArrayListExtra("actionList", actions);
			intent.putExtra("actionList", actions);
			// The chosen id comes back in the "selected" extra under request code 421, which
			// onActivityResult handles.
			startActivityForResult(intent, 421);
			break;
		}
	}

	/**
	 * As a field initializer it exists before onCreate runs, so the first requestList already has
	 * a reply target.
	 */
	public Handler handler = new MianshiHandler(this);

	/**
	 * Starts a page-1 load. requested blocks a second start while set, showProgress makes
	 * requestList show the dialog, and app.extraText1 picks the page.
	 */
	void initDisplayOptions() {
		if (requested)
			return;
		requested = true;
		showProgress = true;
		refreshing = false;
		app.extraText1 = "1";
		if (context == null)
			return;
		requestList();
	}

	/**
	 * Requests the page held in app.extraText1, with the reply going to handler. The
	 * progress dialog appears only when showProgress is set.
	 */
	final void requestList() {

		ApiClient api = new ApiClient();
		RequestParams rp = new RequestParams();
		rp.put("userid", AppUtils.getUserId(context));
		rp.put("page", String.valueOf(app.extraText1));
		rp.put("oauth_token", AppUtils.getOauthToken(context));
		api.execute(context, 615, rp, handler);

		if (showProgress)
			showProgress("请稍等!");
	}

	/**
	 * Sends request 624 for every marked row in one call, with the field type and its new value;
	 * with selectedIds "5,9", both rows change at once.
	 */
	final void updateItemField(String wayName, String value) {
		if (selectedIds.equals(""))
			return;
		ApiClient api = new ApiClient();
		RequestParams rp = new RequestParams();
		rp.put("userid", AppUtils.getUserId(context));
		rp.put("oauth_token", AppUtils.getOauthToken(context));
		rp.put("id", selectedIds);
		rp.put("type", wayName);
		rp.put("value", value);
		api.execute(context, 624, rp, handler);
		showProgress("请稍等!");
	}
	
	/**
	 * Passes the comma-joined ids as itemID, so one notice screen covers all the marked rows.
	 */
	private void openNotice(){
		if (selectedIds.equals(""))
			return;
		Intent intent = new Intent(context, Ying_Tongzhi.class);
		intent.putExtra("itemID", selectedIds);
		startActivity(intent);
	}

	/**
	 * Sends delete request 609 with the comma-joined ids, so every marked row goes in one call.
	 */
	final void deleteRecord() {
		if (selectedIds.equals(""))
			return;
		ApiClient api = new ApiClient();
		RequestParams rp = new RequestParams();
		rp.put("userid", AppUtils.getUserId(context));
		rp.put("oauth_token", AppUtils.getOauthToken(context));
		rp.put("id", selectedIds);
		api.execute(context, 609, rp, handler);
		showProgress("请稍等!");
	}

	// Joins the ids of all marked entries with commas
	final String collectSelectedIds() {
		// Reset first, so marks from an earlier call don't linger; with rows 5 and 9 marked the
		// loop yields "5,9", and with none it stays empty.
		selectedIds = "";
		for (int i = 0; i < items.size(); i++) {
			ApplyInfo info = (ApplyInfo) (items.get(i));
			if (info.isMarked()) {
				if (selectedIds.equals("")) {
					selectedIds = info.getId();
				} else {
					selectedIds += "," + info.getId();
				}
			}
		}
		return selectedIds;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;
		// A missing extra reads as 0, which matches no branch below.
		int selected = data.getIntExtra("selected", 0);
		if (actionMenuOpen) {
			// This local copy hides the field only inside this block; later uses below read the
			// field, which collectSelectedIds set to the same string.
			String selectedIds = collectSelectedIds();
			// Every choice except the two toggles needs a marked row: picking 702 with nothing
			// marked only shows the toast.
			if (selectedIds.equals("") && selected != 700 && selected != 701) {
				showToast("请选择中相应记录！");
				return;
			}
		}

		Intent intent = null;
		switch (requestCode) {
		case 421:
			// Codes 999 to 1002 work on selectedIds like the menu codes, except 1000, which opens
			// the detail screen for itemId.
			if (selected == 999) {
				openNotice();
			} else if (selected == 1000) {
				intent = new Intent(context, Yingpin_Xiangxi.class);
				intent.putExtra("itemID", itemId);
				startActivity(intent);
			} else if (selected == 1001) {
				// Opens the form with the marked ids as mianshiID, an empty yingpinID and this
				// screen's caller tag.
				intent = new Intent(context, Ying_MianshiZhunfei.class);
				intent.putExtra("mianshiID", selectedIds);
				intent.putExtra("yingpinID", "");
				intent.putExtra("fromWhere", "ying_mianshi");
				startActivity(intent);
			} else if (selected == 1002) {
				AppUtils.showTwoButtonDialog(context, "提示", "确认要删除该记录吗？",
						"确定", "取消", new MianshiConfirmListener(this), null);
			} else if (selected == 700) {
				// Marks every loaded entry, then redraws so each checkbox shows its new state.
				for (int i = 0; i < items.size(); i++) {
					ApplyInfo info = (ApplyInfo) (items.get(i));
					info.setMarked(true);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				allSelected = true;
			} else if (selected == 701) {
				for (int i = 0; i < items.size(); i++) {
					ApplyInfo info = (ApplyInfo) (items.get(i));
					info.setMarked(false);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				allSelected = false;
			} else if (selected == 702) {
				collectSelectedIds();
				// setItems hands the tapped index to the listener, and that index lines up with
				// statusCodes.
				new AlertDialog.Builder(context)
						.setTitle("选择通知状态")
						.setItems(statusNames,
								new MianshiStatusDialogListener(this))
						.setNeutralButton("取消", null).show();
			} else if (selected == 703) {
				collectSelectedIds();
				// The tapped index here lines up with stageCodes.
				new AlertDialog.Builder(context)
						.setTitle("选择面试阶段")
						.setItems(stageNames,
								new MianshiStageDialogListener(this))
						.setNeutralButton("取消", null).show();
			} else if (selected == 704) {
				collectSelectedIds();
				openNotice();
			} else if (selected == 705) {
				// Nothing is deleted here; MianshiDeleteDialogListener is attached to the confirm
				// button.
				AppUtils.showTwoButtonDialog(context, "提示", "确认要删除选中的记录吗？",
						"确定", "取消", new MianshiDeleteDialogListener(this), null);
			}
			break;
		}
	}

	public void finishRefreshDelayed(PullToRefreshListView pullToRe2) {
		// new Handler() binds to the calling thread's looper, and the runnable runs 500 ms later.
		new Handler().postDelayed(new MianshiListRefreshRunnable(this, pullToRe2), 500L);
	}

	/**
	 * Binds ApplyInfo entries to rows and reuses inflated rows through the view holder stored in
	 * each row's tag.
	 */
	public class InterviewAdapter extends BaseAdapter {
		ArrayList<ApplyInfo> data;

		public InterviewAdapter(Context arg0, ArrayList arg1) {
			data = arg1;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return getEntry(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			InterviewViewHolder holder = null;
			// Only a new row is inflated and looked up; a recycled row reuses the views cached in
			// its holder.
			if (arg1 == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				arg1 = inflater.inflate(R.layout.ying_mianshi, null);
				holder = new InterviewViewHolder();
				holder.idView = (TextView) arg1.findViewById(R.id.tvJianliID);
				holder.nameView = (TextView) arg1.findViewById(R.id.tvName);
				holder.positionView = (TextView) arg1.findViewById(R.id.tvGangwei);
				holder.stageView = (TextView) arg1.findViewById(R.id.tvJieduan);
				holder.timeStartView = (TextView) arg1.findViewById(R.id.tvShijian1);
				holder.timeEndView = (TextView) arg1.findViewById(R.id.tvShijian2);
				holder.statusView = (TextView) arg1.findViewById(R.id.tvStatus);
				holder.staffView = (TextView) arg1.findViewById(R.id.tvRenyuan);
				holder.tagView = (TextView) arg1.findViewById(R.id.tvBiaoqian);
				holder.checkIcon = (ImageView) arg1.findViewById(R.id.cbCheck);
				holder.checkLayout = (LinearLayout) arg1
						.findViewById(R.id.lo_cbCheck);
				arg1.setTag(holder);
			} else {
				holder = (InterviewViewHolder) arg1.getTag();
			}
			ApplyInfo info = (ApplyInfo) data.get(arg0);
			// A null entry returns the row still showing what it was last bound to.
			if (info == null)
				return arg1;

			holder.idView.setText(info.getApplyId());
			holder.nameView.setText(info.getPersonName());
			holder.positionView.setText(info.getSiteName());
			holder.stageView.setText(info.getFaceStatusName());
			holder.timeStartView.setText(info.getStartDate());
			holder.timeEndView.setText(info.getEndDate());
			holder.statusView.setText(info.getNoticeStatusName());
			holder.staffView.setText(info.getFacePerson());
			holder.tagView.setText(info.getStars());
			
			// A new listener on each bind carries the current position, so a recycled row never
			// toggles the entry it showed before.
			holder.checkLayout.setOnClickListener(new MianshiCheckClickListener(this, arg0));

			// The checkbox image follows the entry's marked flag.
			if (!info.isMarked()) {
				Drawable icon = getResources().getDrawable(
						R.drawable.checkbox3);
				holder.checkIcon.setBackgroundDrawable(icon);
			} else {
				Drawable icon = getResources().getDrawable(
						R.drawable.checkbox3_checked);
				holder.checkIcon.setBackgroundDrawable(icon);
			}

			return arg1;
		}

		public ApplyInfo getEntry(int pos) {
			return (ApplyInfo) data.get(pos);
		}

	}

	/**
	 * Caches each row's views after the first lookup, so scrolling skips findViewById.
	 */
	public class InterviewViewHolder {
		TextView idView = null;
		TextView nameView = null;
		TextView positionView = null;
		TextView stageView  = null;
		TextView timeStartView = null;
		TextView timeEndView = null;
		TextView statusView  = null;
		TextView staffView  = null;
		TextView tagView  = null;
		ImageView checkIcon = null;
		LinearLayout checkLayout = null;
	}
}
