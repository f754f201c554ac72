/*
 * Shows a pull-to-refresh list of resumes fetched from the server, either as one lookup by ID or
 * as a filtered search. onCreate reads the mode and every filter value from the launching Intent
 * into fields. It then wires the list, the click and refresh listeners and an adapter over the
 * shared resumeList, and triggers the first request. requestList sends those fields with the
 * user's credentials through ApiClient, passing the handler field to receive the result. The
 * adapter only renders resumeList, so whatever fills that list decides what the user sees.
 */
package com.star.rencai.yingpin;

import android.content.Context;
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
import com.star.rencai.model.PersonInfo;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Ying_JianliGuanli extends MyBaseActivity {

	protected TextView titleView;
	private TextView optionButton;
	private RelativeLayout backButton;

	PullToRefreshListView pullListView;
	ListView listView;
	
	/**
	 * 页数
	 */
	int page = 1;
	/**
	 * 是否加载更多
	 */
	boolean isLoadMore = false;
	/**
	 * 是否显示进度指示条
	 */
	boolean showProgress = false;
	/**
	 * 简历列表
	 */
	public ArrayList<PersonInfo> resumeList = new ArrayList<PersonInfo>();
	/**
	 * 适配器
	 */
	ResumeAdapter adapter = null;

	/**
	 * 列表布局
	 */
	FrameLayout emptyLayout = null;
	
	/**
	 * 加载状态
	 */
	boolean isLoading = false;
	/**
	 * 列表总数
	 */
	int totalCount = 0;
	/**
	 * 扩展信息
	 */
	String extraText = "";
	/**
	 * 是否ID搜索
	 */
	boolean isIdSearch = false;
	/**
	 * 简历ID
	 */
	String resumeId = "";
	/**
	 * 工作状态
	 */
	String workStatus = "";
	/**
	 * 最低学历
	 */
	String lowEducation = "";
	/**
	 * 最高学历
	 */
	String highEducation = "";
	/**
	 * 性别
	 */
	String sex = "";
	/**
	 * 最小年龄
	 */
	String lowAge = "";
	/**
	 * 最大年龄
	 */
	String highAge = "";
	/**
	 * 区域
	 */
	String area = "";
	/**
	 * 是否有照片
	 */
	String photo = "";
	/**
	 * 关键词
	 */
	String keyword = "";
	/**
	 * 简历类型
	 */
	String resumeType = "";
	/**
	 * 婚姻状况
	 */
	String marriage = "";
	/**
	 * 职位
	 */
	String profession = "";
	/**
	 * 最低现居地
	 */
	String lowCurrentArea = "";
	/**
	 * 现居地
	 */
	String currentArea = "";
	/**
	 * 最低毕业时间
	 */
	String lowGraduateDate = "";
	/**
	 * 最高毕业时间
	 */
	String highGraduateDate = "";
	/**
	 * 专业
	 */
	String specialty = "";
	/**
	 * 到岗时间
	 */
	String arriveTime = "";
	/**
	 * 求职状态
	 */
	String wantedStatus = "";
	/**
	 * 求职薪资
	 */
	String wantedSalary = "";
	/**
	 * 求职性质
	 */
	String wantedType = "";
	/**
	 * 英语水平
	 */
	String englishLevel = "";
	/**
	 * 口语水平
	 */
	String speakLevel = "";
	/**
	 * 等级
	 */
	String level = "";
	/**
	 * 语言
	 */
	String language = "";
	/**
	 * 薪资
	 */
	String salary = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pullto);
		
		backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("\u7b80\u5386\u7ba1\u7406");
		titleView.setSelected(true);
		optionButton = (TextView) findViewById(R.id.btnOption);
		optionButton.setVisibility(View.INVISIBLE);
		
		// isIDSearch picks the mode for the whole screen: when true only the id extra is read and
		// every filter field keeps its empty-string default; when false resumeId stays empty.
		isIdSearch = getIntent().getBooleanExtra("isIDSearch", false);

		if (isIdSearch) {
			resumeId = getIntent().getStringExtra("id");
		} else {
			// getStringExtra returns null for any key the caller did not set, so after this branch
			// a filter field can hold null instead of the empty default.
			workStatus = getIntent().getStringExtra("sit");
			lowEducation = getIntent().getStringExtra("ledu");
			highEducation = getIntent().getStringExtra("hedu");
			sex = getIntent().getStringExtra("sex");
			lowAge = getIntent().getStringExtra("lage");
			highAge = getIntent().getStringExtra("hage");
			area = getIntent().getStringExtra("area");
			photo = getIntent().getStringExtra("photo");
			keyword = getIntent().getStringExtra("key");

			resumeType = getIntent().getStringExtra("resumetype");
			marriage = getIntent().getStringExtra("marry");
			profession = getIntent().getStringExtra("prof");
			lowCurrentArea = getIntent().getStringExtra("lcarea");
			currentArea = getIntent().getStringExtra("curarea");
			lowGraduateDate = getIntent().getStringExtra("lgdate");
			highGraduateDate = getIntent().getStringExtra("hgdate");
			specialty = getIntent().getStringExtra("lspec");
			arriveTime = getIntent().getStringExtra("arrive");
			wantedStatus = getIntent().getStringExtra("wsit");
			wantedSalary = getIntent().getStringExtra("wage");
			wantedType = getIntent().getStringExtra("wtype");
			englishLevel = getIntent().getStringExtra("englishlevel");
			speakLevel = getIntent().getStringExtra("speaklevel");
			level = getIntent().getStringExtra("level");
			language = getIntent().getStringExtra("lang");
			salary = getIntent().getStringExtra("salary");
		}
		
		pullListView = (PullToRefreshListView) findViewById(R.id.lvList);
		listView = pullListView.getRefreshableView();
		pullListView.setScrollingWhileRefreshingEnabled(true);
		// Mode BOTH lets the user pull down at the top and pull up at the bottom, and both
		// gestures go to JianliRefreshListener; the list stays scrollable while a refresh runs.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		listView.setOnItemClickListener(new JianliItemClickListener(this));
		pullListView.setOnRefreshListener(new JianliRefreshListener(this));
		// The adapter keeps a reference to this same resumeList rather than a copy, so changing
		// resumeList and notifying the adapter is how rows change on screen.
		adapter = new ResumeAdapter(context, resumeList);
		pullListView.setAdapter(adapter);
		
		// Called last so the list, listeners and adapter are all in place before the request is
		// sent.
		initDisplayOptions();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 初始化列表
	 */
	void initDisplayOptions() {
		// isLoading blocks overlapping requests: while it is true a repeated call does nothing,
		// and this method never sets it back to false.
		if (!isLoading) {
			isLoading = true;
			// showProgress makes requestList open the wait dialog, and isLoadMore false marks this
			// load as a fresh first page, not an appended one.
			showProgress = true;
			isLoadMore = false;
			// requestList sends app.extraText1, not the local page field, so the first page
			// is set there.
			app.extraText1 = "1";
			requestList();
		}
	}
	
	/**
	 * 请求列表
	 */
	final void requestList() {
		// A new client and parameter set are built on every call, and userid and oauth_token are
		// sent in both modes.
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();

		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));

		// ID mode sends only the id, with request code 617, and ignores paging and every filter;
		// search mode sends the page and all filters with code 616.
		if (isIdSearch) {
			
			params.put("id", resumeId);
			
			api.execute(context, 617, params, handler);
			
		} else {
			
			// The page value is read at call time from app.extraText1, so it must be set before
			// requestList runs; the local page field is never consulted here.
			params.put("page", String.valueOf(app.extraText1));
			params.put("sit", workStatus);
			params.put("ledu", lowEducation);
			params.put("sex", sex);
			params.put("hedu", highEducation);
			params.put("lage", lowAge);
			params.put("hage", highAge);
			params.put("area", area);
			params.put("photo", photo);
			params.put("key", keyword);

			params.put("resumetype", resumeType);
			params.put("marry", marriage);
			params.put("prof", profession);
			params.put("lcarea", lowCurrentArea);
			params.put("curarea", currentArea);
			params.put("lgdate", lowGraduateDate);
			params.put("hgdate", highGraduateDate);
			params.put("lspec", specialty);
			params.put("arrive", arriveTime);
			params.put("wsit", wantedStatus);
			params.put("wage", wantedSalary);
			params.put("wtype", wantedType);
			params.put("englishlevel", englishLevel);
			params.put("speaklevel", speakLevel);
			params.put("level", level);
			params.put("lang", language);
			params.put("salary", salary);

			api.execute(context, 616, params, handler);
		}

		// The dialog opens after the request is handed to the client, and only if the caller set
		// showProgress first.
		if (showProgress) {
			showProgress("\u8bf7\u7a0d\u7b49!");
		}
	}

	/**
	 * 消息处理类
	 */
	public Handler handler = new JianliMessageHandler(this);

	/**
	 * 延迟刷新
	 * 
	 * @param listView
	 *            列表
	 */
	public void delayedRefresh(PullToRefreshListView listView) {
		// Posts RefreshCompleteTask 500 ms later through a Handler bound to the calling thread's
		// looper, so the call must come from a thread that has one, such as the main thread.
		new Handler().postDelayed(new RefreshCompleteTask(this, listView), 500);
	}
	
	/**
	 * Holds a row's child views so getView looks them up once per inflated row instead of on every
	 * bind.
	 */
	public class ResumeViewHolder {
		TextView idView = null;
		TextView dateView = null;
		TextView sexView = null;
		TextView ageView = null;
		TextView educationView = null;
		TextView majorView = null;
		TextView schoolView = null;
		TextView hometownView = null;
		ImageView photoView = null;
	}

	/**
	 * The Context argument is not stored; getView inflates with the activity's own context field.
	 */
	public class ResumeAdapter extends BaseAdapter {
		private ArrayList resumes;

		public ResumeAdapter(Context context, ArrayList resumes) {
			this.resumes = resumes;
		}

		@Override
		public int getCount() {
			return resumes.size();
		}

		public PersonInfo getResume(int position) {
			PersonInfo info = (PersonInfo) resumes.get(position);
			return info;
		}

		@Override
		public Object getItem(int position) {
			return getResume(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as IDs, so an ID moves when rows are inserted or removed before it.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResumeViewHolder holder = null;
			// A null convertView means there is no row to recycle, so a new one is inflated with
			// its holder saved as the tag; otherwise the holder is read back from the recycled
			// view.
			if (convertView == null) {
				LayoutInflater li = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = li.inflate(R.layout.ying_jianliguanli, null);
				holder = new ResumeViewHolder();
				holder.idView = (TextView) convertView
						.findViewById(R.id.tvJianliID);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.tvDate);
				holder.sexView = (TextView) convertView
						.findViewById(R.id.tvSex);
				holder.ageView = (TextView) convertView
						.findViewById(R.id.tvOld);
				holder.educationView = (TextView) convertView
						.findViewById(R.id.tvXueli);
				holder.majorView = (TextView) convertView
						.findViewById(R.id.tvZhuanye);
				holder.schoolView = (TextView) convertView
						.findViewById(R.id.tvBiye);
				holder.hometownView = (TextView) convertView
						.findViewById(R.id.tvSouzaidi);
				holder.photoView = (ImageView) convertView
						.findViewById(R.id.ivPerson);

				convertView.setTag(holder);
			} else {
				holder = (ResumeViewHolder) convertView.getTag();
			}
			
			PersonInfo info = (PersonInfo) resumes.get(position);
			// A null entry skips binding, so a recycled row keeps the texts it showed before.
			if (info != null) {
				holder.idView.setText(info.getPerDemandId());
				holder.dateView.setText(info.getLastDate());
				holder.sexView.setText(info.getSexDisplay());
				holder.ageView.setText(info.getPersonAge());
				holder.educationView.setText(info.getPersonEduName());
				holder.majorView.setText(info.getPersonSpecName());
				holder.schoolView.setText(info.getPersonCollege());
				holder.hometownView.setText(info.getPersonAreaName());

				// The photo marker shows only when getHaveImg() is exactly "1"; any other value
				// hides it with INVISIBLE, which keeps its space. Both branches set visibility
				// because a recycled row would otherwise keep the previous row's state.
				if (info.getHaveImg().equals("1")) {
					holder.photoView.setVisibility(View.VISIBLE);
				} else {
					holder.photoView.setVisibility(View.INVISIBLE);
				}
			}

			return convertView;
		}
	}
}
