/*
 * Shows the mid- and senior-level talent service items in a list that can be pulled from both
 * ends, with no footer. getSignType sets the loading flags and page "1" in app.extraText1, then
 * dispatchPay sends only request 38 and shows a progress dialog. Replies go to handler.
 * SeniorAdapter renders PrivilegeItem objects from the shared dataList, switching the price and
 * unit display when the price is "0". stopRefreshing delays the end of a refresh gesture by 500
 * ms.
 */
package com.star.rencai.qiyue;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.star.rencai.R;
import com.star.rencai.ZhifubaoActivity;
import com.star.rencai.model.PrivilegeItem;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

import java.util.ArrayList;

public class Qiye_Zhonggaoji extends ZhifubaoActivity
{
	private RelativeLayout backButton;
	protected TextView titleView;
	private TextView optionButton;
	PullToRefreshListView pullListView;
	ListView listView;
	int pageIndex = 1;
	int totalPage = 1;
	boolean hasMore = false;
	boolean showLoading = false;
	public ArrayList dataList = new ArrayList();
	SeniorAdapter adapter = null;
	FrameLayout frameLayout = null;
	/**
	 * getSignType sets this to true, and no method in this class sets it back.
	 */
	boolean loading = false;
	int currentIndex = 0;

	public Handler handler = new ZhonggaojiResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{  
		super.onCreate(savedInstanceState);
		// The pullto layout has no footer, so this screen builds none.
		setContentView(R.layout.pullto);
		
		backButton = (RelativeLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
        
		titleView = ((TextView)findViewById(R.id.tvTitle));
        titleView.setText("中高级人才服务项目");
        titleView.setSelected(true);
        
		optionButton = ((TextView)findViewById(R.id.btnOption));
		optionButton.setVisibility(View.INVISIBLE);
		
		payType = this.getIntent().getStringExtra("fromWhere");
		
		this.pullListView = ((PullToRefreshListView)findViewById(R.id.lvList));
		this.listView = ((ListView)this.pullListView.getRefreshableView());
		
		this.pullListView.setScrollingWhileRefreshingEnabled(true);
		// BOTH enables pull-down and pull-up, so both gestures reach ZhonggaojiRefreshListener.
		this.pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		this.listView.setOnItemClickListener(new ZhonggaojiItemClickListener(this));

		this.pullListView.setOnRefreshListener(new ZhonggaojiRefreshListener(this));
		this.adapter = new SeniorAdapter(context, dataList);
		this.pullListView.setAdapter(this.adapter);
		getSignType();
	}

	@Override
    protected void onDestroy()
    {
		// Clears the main-activity state flag before destruction.
		AppUtils.setMainActivityState(context, false);
		super.onDestroy();
    }
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		  {
		  case R.id.btnBack:
			finish();
			break;
		}
	}

	/**
	 * Returns at once while a load is marked, so repeated calls send nothing new.
	 */
	void getSignType() {
		if (loading) {
			return;
		}
		loading = true;
		showLoading = true;
		hasMore = false;
		app.extraText1 = "1";
		dispatchPay();
	}
	
	
	void dispatchPay()
	{
            // This screen has no cached-item branch; request 38 is its only request.
            new ApiClient().execute(context, 38, null, handler);
            if (showLoading)
              showProgress("请稍等!");
	}
	
	public class SeniorAdapter extends BaseAdapter
	{
		private ArrayList items;

		public SeniorAdapter(Context paramContext, ArrayList paramArrayList)
		{
			this.items = paramArrayList;
		}

		public int getCount()
		{
			return this.items.size();
		}

		public Object getItem(int paramInt)
		{
			return getSenior(paramInt);
		}

		/**
		 * Casts the entry to PrivilegeItem, so any other type in dataList fails here.
		 */
		public PrivilegeItem getSenior(int paramInt) {
			return (PrivilegeItem)this.items.get(paramInt);
		}

		public long getItemId(int paramInt) {
			return paramInt;
		}

		public View getView(int pos, View paramView, ViewGroup paramViewGroup) {
			SeniorHolder localAdvHolder;
			if (paramView == null)
			{
				 paramView = ((LayoutInflater)Qiye_Zhonggaoji.this.context.getSystemService("layout_inflater")).inflate(R.layout.qi_zhonggaoji_item, null);

				 localAdvHolder = new SeniorHolder();

				 localAdvHolder.typeView = ((TextView)paramView.findViewById(R.id.tvType));
				 localAdvHolder.priceView = ((TextView)paramView.findViewById(R.id.tvPrice));
				 localAdvHolder.unitView = ((TextView)paramView.findViewById(R.id.tvUnit));
				 localAdvHolder.privilegeView = ((TextView)paramView.findViewById(R.id.tvPrivilege));

				 paramView.setTag(localAdvHolder);
			}
			else
			{
				localAdvHolder = (SeniorHolder)paramView.getTag();
			}
			
			// A null item leaves a recycled row showing its previous contents.
			PrivilegeItem meal = (PrivilegeItem)this.items.get(pos);
			if (meal != null)
			{
				localAdvHolder.typeView.setText(meal.getType());
				
				// a price of "0" shows only the unit text in the price view
				if(!meal.getPrice().equals("0"))
				{
					localAdvHolder.priceView.setText(meal.getPrice());
					localAdvHolder.unitView.setText(meal.getUnit());
				}
				else
				{
					// The comparison is exact string equality, so "0.00" takes the first branch.
					// getPrice must not return null.
					localAdvHolder.priceView.setText(meal.getUnit());
					localAdvHolder.unitView.setText("");
				}

				// Each "|" in the privilege text becomes a new line; for example, "a|b|c" shows as
				// three lines.
				String str = meal.getPrivilege().replace("|", "\n");
				localAdvHolder.privilegeView.setText(str);
			}

			return paramView;
		}		
		
	}
	
	public class SeniorHolder
	{
		TextView typeView = null;
		TextView priceView = null;
		TextView unitView = null;
		TextView privilegeView = null;
		public SeniorHolder()
		{
		}
	}

    public void stopRefreshing(PullToRefreshListView paramPullToRefreshListView)
	{
	    // Posts ZhonggaojiRefreshTask after 500 ms on a Handler bound to the calling thread.
	    new Handler().postDelayed(new ZhonggaojiRefreshTask(this, paramPullToRefreshListView), 500L);
    }
}
