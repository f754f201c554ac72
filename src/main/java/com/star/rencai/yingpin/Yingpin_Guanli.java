/*
 * Lists job applications in a pull-to-refresh list and loads them page by page through ApiClient,
 * adding search filters when the launching intent asks for them. It applies batch changes (status,
 * label, position, delete, restore, purge) to the rows the user has checked. The options icon
 * opens ActionSheetActivity, and the chosen action returns through onActivityResult, which gathers
 * the checked row ids with collectSelectedIds and then shows a picker, shows a confirm dialog or
 * calls updateTag. Server responses go to the shared handler. The items list is shared by
 * reference with YingpinAdapter, so changing it in place and calling notifyDataSetChanged updates
 * the view.
 */
package com.star.rencai.yingpin;

import android.app.AlertDialog;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.gangwei.ActionSheetActivity;
import com.star.rencai.model.Resume;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.items.ActionItem;

public class Yingpin_Guanli extends MyBaseActivity {

	// 操作类型-------
	static String TYPE_NONE = "0";
	/**
	 * Values sent as the type parameter by updateTag; TYPE_LABEL, TYPE_STATUS and TYPE_SIT are
	 * also stored in operationType when the matching picker or position screen is used.
	 */
	static String TYPE_RATING = "1";
	static String TYPE_ACTIVE = "2";
	static String TYPE_LABEL = "3";// 标签
	static String TYPE_STATUS = "4";// 状态
	static String TYPE_SIT = "5";// 安排岗位

	private MyBroadcastReceiver receiver;
	protected ImageView optionIcon; // 标题栏右边按钮
	protected TextView optionButton; // 标题栏右边按钮
	private RelativeLayout backButton;
	protected TextView titleView; // 标题栏标题

	PullToRefreshListView pullRefreshList;

	ListView listView;
	int page = 1;
	int mode = 1;
	boolean refreshing = false;
	boolean showLoading = false;

	// ---------
	public ArrayList<Resume> items = new ArrayList<Resume>();

	// --------
	public String[] gradeLabels = { "未标", "A", "B", "C", "D" };
	/**
	 * Index-aligned with gradeLabels: the label shown at position i pairs with the value at
	 * position i, and statusLabels and statusValues are matched the same way, both seven long.
	 */
	public String[] gradeValues = { "0", "1", "2", "3", "4" };
	public String[] statusLabels = { "新简历", "已通过筛选", "已安排面试", "面试完成", "录用",
			"淘汰", "待定" };
	public String[] statusValues = { "0", "1", "2", "3", "4", "5", "6" };

	// -------
	YingpinAdapter adapter = null;
	FrameLayout container4 = null;
	boolean requesting = false;// 防止重复请求
	int count = 0;
	String selectedIds = "";// 选中条目的ID
	/**
	 * Set from the isSearch extra; when true, requestList adds the seven filter fields below to
	 * every list request.
	 */
	boolean searchMode = false;
	// 搜索条件
	String sit = "0";// 职位
	String status = "-1";// 状态
	String expires = "-1";
	String stars = "-1";// 标签
	String edu = "0";// 学历
	String sex = "-1";// 性别
	String from = "-1";// 来源
	String operationType = "";// 操作类型
	String sitName = "";// 职位名称
	int pendingCount = 0;
	int lastCount = 0;
	/**
	 * Decides whether the action sheet offers select all (700) or clear all (701); those two
	 * actions set it, and every first-page reload resets it to false.
	 */
	boolean allSelected = false;
	boolean selectMode = false;// 是否处于选择模式

	/**
	 * Receives the results of every ApiClient call made here, both the list request and the update
	 * request.
	 */
	public Handler handler = new YingpinManageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册广播接收器
		IntentFilter intentFilter = new IntentFilter();
		// The three actions MyBroadcastReceiver handles: close this screen, redraw the rows, or
		// reload from page one.
		intentFilter.addAction("com.star.rencai.CloseYingpinGuanliActivity");
		intentFilter.addAction("viewYingpin");
		intentFilter.addAction("yingpinUpdate");
		receiver = new MyBroadcastReceiver();
		context.registerReceiver(receiver, intentFilter);

		setContentView(R.layout.pullto);

		// 监听 返回按钮
		backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("应聘管理");
		titleView.setSelected(true);

		optionButton = (TextView) findViewById(R.id.btnOption);
		optionButton.setVisibility(View.INVISIBLE);

		// 更多
		optionIcon = (ImageView) findViewById(R.id.ivOption1);
		optionIcon.setVisibility(View.VISIBLE);
		optionIcon.setOnClickListener(this);

		// In search mode each filter field is replaced by the string extra of the same name and
		// the title changes; otherwise the defaults above stay and requestList sends no filters.
		searchMode = this.getIntent().getBooleanExtra("isSearch", false);
		if (searchMode) {
			titleView.setText("搜索应聘");
			sit = this.getIntent().getStringExtra("sit");// 职位
			status = this.getIntent().getStringExtra("status");// 状态
			expires = this.getIntent().getStringExtra("expires");
			stars = this.getIntent().getStringExtra("stars");// 标签
			edu = this.getIntent().getStringExtra("edu");// 学历
			sex = this.getIntent().getStringExtra("sex");// 性别
			from = this.getIntent().getStringExtra("from");// 来源
		}
		// 刷新列表
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.lvList);
		listView = pullRefreshList.getRefreshableView();
		pullRefreshList.setScrollingWhileRefreshingEnabled(true);
		// Mode BOTH allows both pulling down and pulling up, and both gestures are reported to
		// RefreshListener.
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new ItemActionClickListener(this));

		// 设置下拉与提起刷新数据事件监听
		pullRefreshList.setOnRefreshListener(new RefreshListener(this));

		// The adapter holds this same items object, so rows must be added or removed in place
		// rather than by assigning a new list, or the view stops following the data.
		adapter = new YingpinAdapter(context, items);
		pullRefreshList.setAdapter(adapter);

		// 加载第一页数据
		initDisplayOptions();
	}

	// 当activity将要被销毁的时候，广播接收器也要取消注册掉
	@Override
	protected void onDestroy() {
		// The receiver registered in onCreate must be removed here, or it stays registered after
		// the activity is gone.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		case R.id.ivOption1:
			// selectMode is set before the sheet opens, so onActivityResult then requires at least
			// one checked row for most actions.
			selectMode = true;

			Intent intent = new Intent(this.context, ActionSheetActivity.class);
			ArrayList actions = new ArrayList();
			// The first entry toggles: when allSelected is false it offers 700 (select all),
			// otherwise 701 (clear all).
			if (!allSelected) {
				actions.add(new ActionItem(700, "全部选择", 0, 0));
			} else {
				actions.add(new ActionItem(701, "全部取消选择", 0, 0));
			}
			actions.add(new ActionItem(702, "更改状态", 0, 0));
			actions.add(new ActionItem(703, "更改标签", 0, 0));
			actions.add(new ActionItem(704, "安排岗位", 0, 0));
			actions.add(new ActionItem(705, "删除", 0, 0));
			actions.add(new ActionItem(706, "还原", 0, 0));
			actions.add(new ActionItem(707, "彻底删除", 0, 1));
			intent.putParcelableArrayListExtra("actionList", actions);
			intent.putExtra("actionList", actions);
			// Request code 421 routes the chosen action id back to the first case in
			// onActivityResult.
			this.startActivityForResult(intent, 421);
		default:
			break;
		}
	}

	/**
	 * 从第一页开始请求列表数据
	 * 
	 */
	void initDisplayOptions() {
		// While a list request is in flight this returns at once, so a second trigger such as a
		// broadcast is dropped rather than queued.
		if (requesting) {
			return;
		}
		requesting = true;
		// showLoading makes requestList show the progress dialog for this reload.
		showLoading = true;
		refreshing = false;
		// The page is kept in app.extraText1, and requestList sends that value, so this resets paging to
		// the first page.
		app.extraText1 = "1";
		// Clearing allSelected makes the next action sheet offer select all again.
		allSelected = false;

		this.requestList();
	}

	/**
	 * 请求应聘列表接口
	 */
	final void requestList() {
		// Every call sends userid, page and oauth_token, and search mode adds the seven filter
		// fields; the call returns before the response, which arrives at handler.
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("page", String.valueOf(app.extraText1));
		params.put("oauth_token", AppUtils.getOauthToken(context));

		if (this.searchMode) {
			params.put("sit", this.sit);// 职位
			params.put("status", this.status);// 状态
			params.put("expires", this.expires);
			params.put("stars", String.valueOf(this.stars));// 标签
			params.put("edu", this.edu);// 学历
			params.put("sex", String.valueOf(this.sex));// 性别
			params.put("from", String.valueOf(this.from));// 来源
		}
		api.execute(context, 601, params, handler);

		// The progress dialog appears only for a full reload, which sets showLoading.
		if (showLoading) {
			showProgress("请稍等!");
		}
	}

	/**
	 * -------- 更新选中条目的标签、状态或岗位
	 * 
	 * @param type
	 *            操作类型TYPE_NONE, TYPE_RATING,TYPE_ACTIVE, TYPE_LABEL,
	 *            TYPE_STATUS, TYPE_SIT
	 * @param label
	 *            标签、状态或岗位的值
	 */
	final void updateTag(String type, String label) {
		// operationType is stored even when nothing is sent. With an empty selectedIds no request
		// goes out.
		operationType = type;
		if (!selectedIds.equals("")) {
			ApiClient api = new ApiClient();
			RequestParams params = new RequestParams();

			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token", AppUtils.getOauthToken(context));
			params.put("id", this.selectedIds);
			params.put("type", this.operationType);
			// An empty label is left out of the request, so only id and type are sent; for
			// example, after request 708 the id might be "5,9", the type TYPE_SIT and the label
			// the chosen sitID.
			if (!label.equals("")) {
				params.put("label", label);
			}
			api.execute(context, 602, params, handler);
			showProgress("请稍等！");

		}
	}

	/**
	 * 显示标签选择对话框
	 */
	private void showTagDialog() {
		// The label picker opens only when selectedIds already holds ids; its choices come from
		// gradeLabels and the tap goes to LabelChangeListener.
		operationType = TYPE_LABEL;
		if (!selectedIds.equals("")) {
			new AlertDialog.Builder(context).setTitle("标签类型")
					.setItems(this.gradeLabels, new LabelChangeListener(this))
					.setNeutralButton("取消", null).show();
		}
	}

	/**
	 * 显示状态选择对话框
	 */
	private void showStatusDialog() {
		// Unlike showTagDialog this does not check selectedIds; on the 702 path after the action
		// sheet, onActivityResult has already returned early when no row is checked.
		operationType = TYPE_STATUS;
		new AlertDialog.Builder(context).setTitle("状态类型")
				.setItems(this.statusLabels, new StatusOptionListener(this))
				.setNeutralButton("取消", null).show();
	}

	/**
	 * 收集所有选择项
	 * 
	 * @return 以逗号分隔的选中条目ID
	 */
	final String collectSelectedIds() {
		// Rebuilds selectedIds from scratch, joining in list order the ids of rows whose parsed
		// flag is set; for example, rows 5, 8 and 9 with 5 and 9 checked give "5,9", and no
		// checked row gives an empty string.
		selectedIds = "";
		Resume r;
		for (int i = 0; i < items.size(); i++) {
			r = (Resume) items.get(i);
			if (r.isParsed()) {
				if (selectedIds.equals("")) {
					selectedIds = r.getId();
				} else {
					selectedIds = selectedIds + "," + r.getId();
				}
			}
		}
		return selectedIds;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null data means the launched screen sent back no result, and then nothing is done.
		if (data != null) {
			int selected = data.getIntExtra("selected", 0);
			// In select mode every action except select all and clear all needs at least one
			// checked row; this call also refreshes selectedIds, which the branches below read.
			if (this.selectMode && this.collectSelectedIds().equals("")
					&& selected != 700 && selected != 701) {
				showToast("请选择中相应记录！");
				return;
			}

			switch (requestCode) {
			case 421: {
				if (selected == 1000) {// 查看应聘者详情
					Intent ii = new Intent(this.context,
							Yingpin_Xiangxi.class);
					ii.putExtra("itemID", this.selectedIds);
					this.startActivity(ii);
				} else if (selected == 1001) {// 评级
					this.selectMode = false;
					this.showTagDialog();
				} else if (selected == 1002) {// 还原
					AppUtils
							.showTwoButtonDialog(this.context, "提示",
									"确认要还原该简历吗？", "确定", "取消",
									new RestoreOptionListener(this), null);
				} else if (selected == 1003) {// 删除
					AppUtils
							.showTwoButtonDialog(this.context, "提示",
									"确认要删除该简历吗？", "确定", "取消",
									new DeleteOptionListener(this), null);
				} else if (selected == 1004) {// 彻底删除
					AppUtils
							.showTwoButtonDialog(this.context, "提示",
									"确认要彻底删除该简历吗？（此操作不可恢复！）", "确定",
									"取消", new PurgeOptionListener(this), null);
				} else if (selected == 700) {// 全部选择
					this.selectMode = true;
					// The parsed flag serves as each row's checked state, and the adapter draws
					// the checkbox from it.
					for (int i = 0; i < items.size(); i++) {
						((Resume) items.get(i)).setParsed(true);
					}
					if (this.adapter != null) {// 更新列表
						adapter.notifyDataSetChanged();
					}
					this.allSelected = true;
				} else if (selected == 701) {// 全部取消选择
					this.selectMode = true;
					for (int i = 0; i < items.size(); i++) {
						((Resume) items.get(i)).setParsed(false);
					}
					if (this.adapter != null) {// 更新列表
						adapter.notifyDataSetChanged();
					}
					this.allSelected = false;
				} else if (selected == 702) {// 更改状态
					this.selectMode = true;
					this.collectSelectedIds();
					this.showStatusDialog();
				} else if (selected == 703) {// 更改标签
					this.selectMode = true;
					this.collectSelectedIds();
					this.showTagDialog();
				} else if (selected == 704) {// 安排岗位
					this.selectMode = true;
					this.collectSelectedIds();
					Intent i = new Intent(Yingpin_Guanli.this.context,
							Ying_Gangwei.class);
					// Request 708 brings back sitName and sitID, which the 708 case below passes
					// on through updateTag as TYPE_SIT.
					Yingpin_Guanli.this.startActivityForResult(i, 708);
				} else if (selected == 705) {// 删除
					AppUtils
							.showTwoButtonDialog(this.context, "提示",
									"确认要删除选中的简历吗？", "确定", "取消",
									new DeleteConfirmListener(this), null);
				} else if (selected == 706) {// 还原
					AppUtils
							.showTwoButtonDialog(this.context, "提示",
									"确认要还原选中的简历吗？", "确定", "取消",
									new RestoreConfirmListener(this), null);
				} else if (selected == 707) {// 彻底删除
					AppUtils
							.showTwoButtonDialog(this.context, "提示",
									"确认要彻底删除选中的简历吗？（此操作不可恢复！）", "确定",
									"取消", new PurgeConfirmListener(this), null);
				}
			}
				break;
			case 708: {
				// sitName is only stored; sitID is what goes out as the label.
				this.sitName = data.getStringExtra("sitName");
				this.updateTag(TYPE_SIT, data.getStringExtra("sitID"));
			}
				break;
			}
		}
	}

	public class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 自定义的动作对请求的广播做出响应
			if (intent != null && intent.getAction() != null) {
				if (intent.getAction()
						.equals("com.star.rencai.CloseYingpinGuanliActivity")) {
					Yingpin_Guanli.this.finish();
				}

				if (intent.getAction().equals("viewYingpin")) {
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}

				if (intent.getAction().equals("yingpinUpdate")) {
					// The reload goes through initDisplayOptions, so it is skipped while a list
					// request is in flight.
					Yingpin_Guanli.this.initDisplayOptions();
				}
			}
		}
	}

	/**
	 * 构建数据项适配器
	 * 
	 * 
	 */
	public class YingpinAdapter extends BaseAdapter {
		ArrayList<Resume> items;

		/**
		 * The context argument is not kept; inflation in getView uses the activity's own context
		 * field.
		 */
		public YingpinAdapter(Context context, ArrayList items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public Resume getItemAt(int location) {
			return (Resume) items.get(location);
		}

		/* 返回指定节点位置的数据项,此方法必须被重载 */
		@Override
		public Object getItem(int position) {
			return this.getItemAt(position);
		}

		/* 返回指定节点位置的数据项id,此方法必须被重载 */
		@Override
		public long getItemId(int position) {
			// The row position doubles as its id, so ids shift when rows are added or removed
			// above it.
			return position;
		}

		/*
		 * 用来创建或重用现有的视图
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 重用视图convertView
			YingpinViewHolder viewHolder = null;
			// A view is inflated only when no recycled row is given, and the holder is stored in
			// its tag so later binds skip findViewById.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.yingpin_list_item, null);
				viewHolder = new YingpinViewHolder();
				viewHolder.idView = (TextView) convertView
						.findViewById(R.id.tvID);
				viewHolder.positionView = (TextView) convertView
						.findViewById(R.id.tvGangwei);// 应聘岗位
				viewHolder.birthView = (TextView) convertView
						.findViewById(R.id.tvBirth);// 出生日期
				viewHolder.schoolView = (TextView) convertView
						.findViewById(R.id.tvXuexiao);// 学校
				viewHolder.timeView = (TextView) convertView
						.findViewById(R.id.tvTime);// 投递简历时间
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.tvName);// 姓名
				viewHolder.sexView = (TextView) convertView
						.findViewById(R.id.tvSex);// 性别
				viewHolder.educationView = (TextView) convertView
						.findViewById(R.id.tvXueli);// 学历
				viewHolder.tagView = (TextView) convertView
						.findViewById(R.id.tvBiaoji);// 标签
				viewHolder.jobView = (TextView) convertView
						.findViewById(R.id.tvYingpin);
				viewHolder.statusView = (TextView) convertView
						.findViewById(R.id.tvStatus);
				viewHolder.markView = (TextView) convertView
						.findViewById(R.id.tvMark);

				viewHolder.checkBox = (ImageView) convertView
						.findViewById(R.id.cbCheck);
				viewHolder.checkLayout = (LinearLayout) convertView
						.findViewById(R.id.lo_cbCheck);

				viewHolder.tipView = (TextView) convertView
						.findViewById(R.id.tvItemTip);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (YingpinViewHolder) convertView.getTag();
			}

			Resume resume = (Resume) items.get(position);
			if (resume != null) {
				viewHolder.idView.setText(resume.getId());

				viewHolder.positionView.setText(resume.getPositionName());

				viewHolder.birthView.setText(resume.getBirth());
				viewHolder.schoolView.setText(resume.getCollege());
				viewHolder.timeView.setText(resume.getAddDate());

				viewHolder.nameView.setText(resume.getPersonName());
				viewHolder.sexView.setText(resume.getSexLabel());
				viewHolder.educationView.setText(resume.getEduLevel());

				viewHolder.tagView.setText(resume.getStars());
				viewHolder.jobView.setText(resume.getComeFrom());
				viewHolder.statusView.setText(resume.getStatus());

				// 选择框
				viewHolder.checkLayout.setOnClickListener(new CheckToggleListener(this,position));
				if (!resume.isParsed()) {
					viewHolder.checkBox.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.checkbox3));
				} else {
					viewHolder.checkBox.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.checkbox3_checked));
				}

				// 已删除标注
				if (resume.getIsDel().equals("1")) {
					viewHolder.markView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.markView.setVisibility(View.GONE);
				}

				// ID在AppUtils.searchHistory中的条目显示提示
				viewHolder.tipView.setVisibility(View.GONE);
				for (int i = 0; i < AppUtils.searchHistory.size(); i++) {
					if (AppUtils.searchHistory.get(i).equals(resume.getId())) {
						viewHolder.tipView.setVisibility(View.VISIBLE);
					}
				}
			}
			return convertView;

		}

	}

	/**
	 * 列表项视图缓存
	 */
	public class YingpinViewHolder {

		TextView idView = null;
		TextView positionView = null;
		TextView birthView = null;
		TextView schoolView = null;
		TextView timeView = null;

		TextView nameView = null;
		TextView sexView = null;
		TextView educationView = null;
		TextView tagView = null;
		TextView jobView = null;
		TextView statusView = null;

		TextView markView = null;// 已删除标注
		TextView tipView = null;
		ImageView checkBox = null;
		LinearLayout checkLayout = null;
	}

	/**
	 * Posts onRefreshComplete 500 ms later on a Handler bound to the calling thread's Looper, so
	 * it must be called from a thread that has one, such as the main thread.
	 */
	public void finishRefreshLater(final PullToRefreshListView refreshList) {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshList.onRefreshComplete();
			}
		}, 500);
	}

}
