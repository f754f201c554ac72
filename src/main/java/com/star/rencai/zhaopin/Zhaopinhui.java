/*
 * Shows a pull-to-refresh list of recruitment fairs of the kind named in the "callType" extra,
 * which also sets the title. onCreate wires the list, its item and pull listeners, and a
 * JobAdapter over items, then calls initDisplayOptions. That method runs the first load once: it
 * puts "1" in app.extraText1, and requestList sends request 701 with that page and the type to
 * ZhaopinhuiHandler. Each row's look depends on callType and on the fair's date.
 */
package com.star.rencai.zhaopin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.star.rencai.model.RecruitPlan;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.base.MyGlobal;

public class Zhaopinhui extends MyBaseActivity implements DialogInterface.OnClickListener
{
	protected TextView titleText;
	private RelativeLayout		backLayout;
	private TextView optionText;
	
	PullToRefreshListView refreshListView; 
	ListView listView;
	int pageIndex = 1, pageCounter = 1;
	boolean hasMore = false, refreshing = false;
	/**
	 * The same list object is handed to JobAdapter, so changes made to it show up once the adapter
	 * is notified, with no new adapter needed.
	 */
	public ArrayList items = new ArrayList();
	JobAdapter adapter = null;
	FrameLayout listContainer = null;
	/**
	 * Guards initDisplayOptions so the first load happens only once per activity instance.
	 */
	boolean loaded = false;
	int loadState = 0;
	
	String planId = "";
	String callType = "";
	public Handler handler = new ZhaopinhuiHandler(this); 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pullto);
		
		backLayout = (RelativeLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setSelected(true);
		optionText = (TextView) findViewById(R.id.btnOption);
		optionText.setVisibility(View.INVISIBLE);
		
		// The extra must be present, since equals is called on it. A value other than the four
		// codes leaves the title as the layout set it.
		callType = getIntent().getStringExtra("callType");
		
		if (callType.equals(MyGlobal.codeZero) == true)
			titleText.setText("日常招聘会");
		else if (callType.equals(MyGlobal.codeOne) == true)
			titleText.setText("小型见面会");
		else if (callType.equals(MyGlobal.codeTwo) == true)
			titleText.setText("中高级招聘会");	
		else if (callType.equals(MyGlobal.codeFour) == true)
			titleText.setText("招聘会场次");
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.lvList);
		listView = refreshListView.getRefreshableView();
		
		refreshListView.setScrollingWhileRefreshingEnabled(true);
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);		//设置模式（同时支持下拉／上拉刷新）
		
		listView.setOnItemClickListener(new ZhaopinhuiItemClickListener(this));
		refreshListView.setOnRefreshListener(new ZhaopinhuiPullListener(this));
		
		adapter = new JobAdapter(context, items);		
		refreshListView.setAdapter(adapter);
		initDisplayOptions();
	}
	
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnBack:
			{
				finish();
				break;
			}
			case R.id.btn:
			{
				// Passes the current planId as the "planid" extra that Zhao_ZaixianYuding reads.
				Intent intent = new Intent(context, Zhao_ZaixianYuding.class);
				intent.putExtra("planid", planId);
				startActivity(intent);
				break;
			}
		}
	}
	
	void initDisplayOptions() 
	{
		if (loaded == false)
		{
			loaded = true;
			// refreshing makes requestList show the progress dialog for this first load.
			refreshing = true;
			hasMore = false;	
			app.extraText1 = "1";
			requestList();
		}
	}
	
	/**
	 * The page number comes from the shared app.extraText1, not from pageIndex. The type is
	 * read from the intent again on every request.
	 */
	final void requestList() 
	{		
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();
		
		params.put("page", String.valueOf(app.extraText1));		//页码
		callType = getIntent().getStringExtra("callType");
		params.put("type", callType);							//展会类型
		
		api.execute(context, 701, params, handler);

		if (refreshing)
			showProgress("请稍等!");
	}	
	
	/**
	 * Caches a row's views. The holder is stored as the view's tag, so a recycled row skips
	 * findViewById.
	 */
	public class ViewHolder 
	{ 
		TextView titleText = null, dateText = null, actionButton = null;
		LinearLayout contentLayout = null;
		ImageView arrowIcon = null;
	}	
	
	public class JobAdapter extends BaseAdapter 
	{ 
		ArrayList jobs;
		final Zhaopinhui outer = Zhaopinhui.this;
        
        public JobAdapter(Context context, ArrayList data) 
        { 
        	jobs = data;
        } 

        public int getCount() 
        { 
            return jobs.size(); 
        } 
                
        public RecruitPlan getJobAt(int position) 
        { 
            return (RecruitPlan)jobs.get(position); 
        } 
        
        public Object getItem(int position) 
        { 
            return getJobAt(position);
        }
        
        public long getItemId(int position) 
        { 
            return position; 
        } 
        
        public View getView(int position, View convertView, ViewGroup parent) 
        { 
        	ViewHolder holder;
            if (convertView == null) 
            { 
            	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            	convertView = inflater.inflate(R.layout.zhaopinhui, null);
    			holder = new ViewHolder();
    			holder.titleText = (TextView)convertView.findViewById(R.id.tvTitle);
    			holder.dateText = (TextView)convertView.findViewById(R.id.tvZpdate);
    			holder.actionButton = (TextView)convertView.findViewById(R.id.btn);
    			holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.gwContent);
    			holder.arrowIcon = (ImageView)convertView.findViewById(R.id.arrow);
    			convertView.setTag(holder);
            }
            else
            	holder = (ViewHolder)convertView.getTag();
                   
            // A null entry leaves the recycled row showing whatever it held before.
            RecruitPlan job = (RecruitPlan)jobs.get(position);
            if (job != null)
            {
            	holder.titleText.setText(job.getTitle());
            	holder.dateText.setText(job.getZpDate());
            	
            	// Rows for codeFour never show the action button, and show the arrow only for
            	// fairs whose isStarted is false.
            	if (callType.equals(MyGlobal.codeFour) == true) 
            	{
            		holder.actionButton.setVisibility(View.GONE);
            		
            		if (job.isStarted() == true)
            			holder.arrowIcon.setVisibility(View.GONE);
            		else
            			holder.arrowIcon.setVisibility(View.VISIBLE);
            	}
            	else
            	{
            		holder.arrowIcon.setVisibility(View.GONE);
            		
            		// A positive result gives a gray5 background and anything else white. The
            		// button appears only when the result is negative and both enable flags are
            		// "1", so a result of 0 gives a white row with no button.
            		int compareResult = AppUtils.compareDateWithToday(job.getZpDate());
            		if (compareResult > 0)
                		holder.contentLayout.setBackgroundColor(getResources().getColor(R.color.gray5));
                    else
                    	holder.contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        		
                	if (compareResult < 0 && job.getPostEnable().equals("1") && job.getStallEnable().equals("1"))
                	{
                		holder.actionButton.setVisibility(View.VISIBLE);
                		// Recycled rows reuse the button, so its tag and listener are reset on
                		// every bind to the current position.
                		holder.actionButton.setTag(Integer.toString(position));
                		holder.actionButton.setOnClickListener(new ZhaopinhuiItemTagClickListener(this));
                	}
                	else
                		holder.actionButton.setVisibility(View.GONE);
            	}
            }
			return convertView;           
        }
    }

	/**
	 * The Handler is created on the calling thread's looper and runs ZhaopinhuiRefreshRunnable
	 * after 500 ms.
	 */
	public void onPullRefresh(PullToRefreshListView refreshView)
	{
		Handler handler = new Handler();
		handler.postDelayed(new ZhaopinhuiRefreshRunnable(this, refreshView), 500);
	}

	/**
	 * Dialog button clicks routed to this activity do nothing.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
	}
}
