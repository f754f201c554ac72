/*
 * Lists the interview records for the id in yingpinId inside a fragment and opens a form to add or
 * edit them. newInstance puts that id into the arguments, onCreate reads it and registers a local
 * receiver, and onCreateView builds the list through bindViews and sends the first request. Each
 * load goes through requestList as request 605, with the reply going to handler; the add and
 * update broadcasts call loadData(true). The action-sheet result for request 421 either opens the
 * form for selectedId or asks before deleting.
 */
package com.star.rencai.yingpin;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.model.InterviewApply;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.BaseFragment;

public class Ying_MianshiJilu extends BaseFragment implements View.OnClickListener {

	private MyBroadcastReceiver receiver;
	private Button addButton;

	/**
	 * Reloads on both the add and the update broadcast. It is registered in onCreate and removed
	 * in onDestroy.
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if (arg1 != null && arg1.getAction() != null) {
				if (arg1.getAction().equals("addMianshiJilu")
						|| arg1.getAction().equals("updateMianshiJilu")) {
					loadData(true);
				}
			}
		}

	}
	
	PullToRefreshListView listView;
	ListView innerList;
	int page = 1;
	int pageCount = 1;
	boolean refreshing = false;
	boolean showProgress = false;
	/**
	 * The adapter holds this same list, so changes show after notifyDataSetChanged.
	 */
	public ArrayList<InterviewApply> items = new ArrayList<InterviewApply>();
	RecordAdapter adapter = null;
	FrameLayout emptyView = null;
	boolean requested = false;
	int position = 0;
	/**
	 * Read from the arguments bundle in onCreate. It is sent as "id" in requestList and as
	 * "yingpinID" to the form.
	 */
	String yingpinId = "0";
	/**
	 * The record the action sheet works on; choice 1000 opens the form with it.
	 */
	String selectedId = ""; 
	
	
	/**
	 * position and id go into the arguments bundle.
	 */
	public static Ying_MianshiJilu newInstance(int position, String id) {
		Ying_MianshiJilu f = new Ying_MianshiJilu();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("yingpinId", id);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments or no such key, yingpinId stays "0".
		if (getArguments() != null)
			yingpinId = getArguments().getString("yingpinId", "0");
		initImageOptions();
	}

	private void initImageOptions() {
		// Registered in onCreate, so broadcasts can start a load before the list views exist;
		// requestList touches no views.
		receiver = new MyBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter("addMianshiJilu");
		intentFilter.addAction("updateMianshiJilu");
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
				intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null)
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows on return, so entries changed while away show again.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated list goes into a full-size FrameLayout, and that wrapper is the fragment's
		// view.
		FrameLayout.LayoutParams lo = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setLayoutParams(lo);

		int layoutID = R.layout.pullto_noheader;
		View view = inflater.inflate(layoutID, container, false);
		
		bindViews(view);

		// requestList calls setLoading(true) first, so if loadData in bindViews already sent a
		// request, this check keeps a second one from going out.
		if (!isLoading())
			requestList();
		frameLayout.addView(view);
		return frameLayout;
	}

	private void bindViews(View view) {
		
		listView = (PullToRefreshListView) view.findViewById(R.id.lvList);
		innerList = (ListView) listView.getRefreshableView();
		listView.setScrollingWhileRefreshingEnabled(true);
		
		// The layout's button opens an empty form through onClick.
		addButton = (Button) view.findViewById(R.id.btn);
		addButton.setText("增加面试记录");
		addButton.setOnClickListener(this);
		
		listView = (PullToRefreshListView) view.findViewById(R.id.lvList);
		innerList = (ListView) listView.getRefreshableView();
		listView.setScrollingWhileRefreshingEnabled(true);
		// Mode.BOTH enables both the pull-down and the pull-up refresh gesture.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		innerList.setOnItemClickListener(new MianshiJiluItemClickListener(this));

		listView.setOnRefreshListener(new MianshiJiluRefreshListener(this));

		adapter = new RecordAdapter(context, items);
		listView.setAdapter(adapter);
		
		// With false, this sends a request only when app.noticeList has entries; otherwise the
		// isLoading check in onCreateView sends it.
		loadData(false);
	}

	/**
	 * Loads page 1 at most while requested is false. With refresh false, it requests only when
	 * app.noticeList is not empty. Broadcasts pass true.
	 */
	void loadData(boolean refresh) {
		if (requested)
			return;
		requested = true;
		showProgress = true;
		refreshing = false;
		app.extraText1 = "1";
		if (context == null)
			return;
		if (refresh == true || app.noticeList.size() != 0)
			requestList();
	}

	final void requestList() {
		setLoading(true);
		ApiClient api = new ApiClient();
		RequestParams rp = new RequestParams();
		rp.put("userid", AppUtils.getUserId(context));
		// Records are fetched for the id from the arguments; page comes from the shared
		// app.extraText1.
		rp.put("id", yingpinId);
		rp.put("page", String.valueOf(app.extraText1));
		rp.put("oauth_token", AppUtils.getOauthToken(context));
		api.execute(context, 605, rp, handler);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;

		switch (requestCode) {
		case 421:
			// A missing extra reads as 0, which matches neither branch.
			int selected = data.getIntExtra("selected", 0);
			if (selected == 1000) {
				openInterviewForm(selectedId);
			} else if (selected == 1001) {
				// Nothing is deleted here; MianshiJiluDeleteDialogListener is attached to the
				// confirm button.
				AppUtils.showTwoButtonDialog(context, "提示", "确定要删除该记录吗？",
						"确定", "取消", new MianshiJiluDeleteDialogListener(this), null);
			}
			break;
		}
	}

	public void finishRefreshDelayed(PullToRefreshListView pullToRe2) {
		// new Handler() binds to the calling thread's looper, and the runnable runs 500 ms later.
		new Handler().postDelayed(new MianshiJiluListRefreshRunnable(this, pullToRe2), 500L);
	}

	/**
	 * Binds InterviewApply records to rows, reusing each recycled row's holder from its tag.
	 */
	public class RecordAdapter extends BaseAdapter {
		private ArrayList data;

		public RecordAdapter(Context arg0, ArrayList arg1) {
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
			RecordViewHolder holder = null;
			// Only a new row is inflated and looked up; a recycled one reuses its cached views.
			if (arg1 == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				arg1 = inflater.inflate(R.layout.ying_mianshijilu, null);

				holder = new RecordViewHolder();

				holder.stageView = (TextView) arg1.findViewById(R.id.tvJieduan);
				holder.staffView = (TextView) arg1.findViewById(R.id.tvRenyuan);
				holder.timeStartView = (TextView) arg1
						.findViewById(R.id.tvShijian1);
				holder.timeEndView = (TextView) arg1
						.findViewById(R.id.tvShijian2);
				holder.noticeView = (TextView) arg1.findViewById(R.id.tvTongzhi);
				
				arg1.setTag(holder);
			} else {
				holder = (RecordViewHolder) arg1.getTag();
			}

			InterviewApply info = (InterviewApply) data.get(arg0);
			// A null entry returns the row still showing what it last held.
			if (info == null)
				return arg1;

			holder.stageView.setText(info.getFaceStatus());
			holder.staffView.setText(info.getFacePerson());
			holder.timeStartView.setText(info.getBDate());
			holder.timeEndView.setText(info.getEDate());
			holder.noticeView.setText(info.getNoticeStatus());

			return arg1;
		}

		public InterviewApply getEntry(int pos) {
			return (InterviewApply) data.get(pos);
		}

	}

	public class RecordViewHolder {
		TextView stageView = null;
		TextView staffView = null;
		TextView noticeView = null;
		TextView timeStartView = null;
		TextView timeEndView = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			// "0" goes in as mianshiID where an existing record would pass its own id, as
			// onActivityResult does with selectedId.
			openInterviewForm("0");
			break;
		}
	}
	
	/**
	 * fromWhere tells the form it was opened from this list; the activity screen passes
	 * "ying_mianshi" instead.
	 */
	private void openInterviewForm(String id){
		Intent intent = new Intent(context, Ying_MianshiZhunfei.class);
		intent.putExtra("mianshiID", id);
		intent.putExtra("yingpinID", yingpinId);
		intent.putExtra("fromWhere", "ying_mianshijilu");
		startActivity(intent);
	}

	/**
	 * As a field initializer it exists before onCreateView, so the first request already has a
	 * reply target.
	 */
	public Handler handler = new MianshiJiluHandler(this);

}
