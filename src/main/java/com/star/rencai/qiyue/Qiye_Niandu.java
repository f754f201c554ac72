/*
 * Shows a list of annual package offers titled "年度套餐", with an explanatory footer under the rows.
 * onCreate builds the header, footer and list, then calls getSignType, which sets the loading
 * flags and stores page "1" in app.extraText1. dispatchPay then always sends request 36. It also
 * sends request 139 with type "1" when app.historyItems is empty, and both replies come back
 * through handler. When historyItems already has entries, createNonce builds the footer text from
 * them straight away instead. The adapter shares dataList by reference, so adding ProductInfo
 * objects to dataList is what fills the rows.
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
import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.ZhifubaoActivity;
import com.star.rencai.model.Notice2;
import com.star.rencai.model.ProductInfo;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

import java.util.ArrayList;

public class Qiye_Niandu extends ZhifubaoActivity
{
	private RelativeLayout backButton;
	protected TextView titleView;
	private TextView optionButton;
	PullToRefreshListView pullListView;
	ListView listView;
	View footerView;
	int pageIndex = 1;
	int totalPage = 1;
	boolean hasMore = false;
	boolean showLoading = false;
	public ArrayList dataList = new ArrayList();
	MealAdapter adapter = null;
	FrameLayout frameLayout = null;
	/**
	 * Set to true in getSignType; no method in this class sets it back to false.
	 */
	boolean loading = false;
	int currentIndex = 0;

	/**
	 * Receives the replies to every request sent from dispatchPay.
	 */
	public Handler handler = new NianduResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		// The layout must supply btnBack, tvTitle, btnOption and lvList, because each one is
		// looked up and used right away.
		setContentView(R.layout.qi_niandu);
		
		backButton = (RelativeLayout)findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        
		titleView = ((TextView)findViewById(R.id.tvTitle));
        titleView.setText("年度套餐");
        titleView.setSelected(true);
        
		optionButton = ((TextView)findViewById(R.id.btnOption));
		optionButton.setVisibility(View.INVISIBLE);
		
		// payType is inherited from ZhifubaoActivity. It takes the "fromWhere" extra and is null
		// when the extra is absent.
		payType = this.getIntent().getStringExtra("fromWhere");
		
		// The footer is inflated without a parent so it can be handed to addFooterView below.
		footerView =  LayoutInflater.from(context).inflate(R.layout.lyt_footer, null);
        TextView title = (TextView) footerView.findViewById(R.id.tvTitle);
        title.setText("套餐说明：");
        TextView content = (TextView)footerView.findViewById(R.id.tvContent);
        // The footer content starts empty, and createNonce fills it from app.historyItems.
        content.setText("");

		this.pullListView = ((PullToRefreshListView)findViewById(R.id.lvList));
		this.listView = ((ListView)this.pullListView.getRefreshableView());
		
		// The footer is added before setAdapter is called below, which older Android versions
		// require for footers to appear.
		listView.addFooterView(footerView);

		this.pullListView.setScrollingWhileRefreshingEnabled(true);
		// DISABLED turns off the pull gestures, so pulling does not reach the refresh listener
		// attached below.
		this.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		this.listView.setOnItemClickListener(new NianduItemClickListener(this));

		this.pullListView.setOnRefreshListener(new NianduRefreshListener(this));
		this.adapter = new MealAdapter(context, dataList);
		// The adapter is set on the pull-to-refresh wrapper, which passes it on to the inner
		// ListView.
		this.pullListView.setAdapter(this.adapter);
		getSignType();
	}

	@Override
    protected void onDestroy()
    {
		// Clears the main-activity state flag through AppUtils before the activity is torn down.
		AppUtils.setMainActivityState(context, false);
		super.onDestroy();
    }
	
	
	@Override
	public void onClick(View v)
	{
		// Only the back button is handled here; other clicks are ignored.
		switch(v.getId())
		  {
		  case R.id.btnBack:
			finish();
			break;
		}
	}

	/**
	 * Returns early while loading is set, so repeated calls cannot issue duplicate requests.
	 */
	void getSignType() {
		if (loading) {
			return;
		}
		loading = true;
		showLoading = true;
		hasMore = false;
		// The page is stored app-wide as a string rather than in pageIndex.
		app.extraText1 = "1";
		dispatchPay();
	}
	
	
	void dispatchPay()
	{
            // app.historyItems works as a cache: if it is empty, request 139 is sent; otherwise
            // the footer is built from it. It must be non-null here, because size() is called
            // before createNonce does its own null check.
            if (app.historyItems.size() == 0)
            {
              RequestParams rp = new RequestParams();
              rp.put("type", "1");
              new ApiClient().execute(context, 139, rp, handler);
            }
            else
            {
              createNonce();
            }
            // Request 36 is sent in both branches.
            new ApiClient().execute(context, 36, null, handler);
            // getSignType sets showLoading first, so every call made from there shows the progress
            // dialog.
            if (showLoading)
              showProgress("请稍等!");
	}
	
	 /**
	  * Joins each Notice2 as "id . content" followed by a newline. For example, ids 1 and 2 with
	  * contents "A" and "B" give "1 . A\n2 . B\n". An empty list leaves the footer content empty.
	  */
	 final void createNonce()
	 {
		 if(app.historyItems != null)
       {
		 String nonceStr = new String();
         for(int i=0;i<app.historyItems.size();i++)
         {
            nonceStr += ((Notice2)app.historyItems.get(i)).getId();
            nonceStr += " . ";
            nonceStr += ((Notice2)app.historyItems.get(i)).getContent();
            nonceStr += "\n";
            
         }
         
         // Looks up the footer's content view again rather than keeping a reference from onCreate.
         TextView title = (TextView) footerView.findViewById(R.id.tvContent);
         title.setText(nonceStr);
       }
	 }
	
	public class MealAdapter extends BaseAdapter
	{
		/**
		 * This is the same list object as dataList, so changes to dataList show up here without
		 * copying.
		 */
		private ArrayList items;

		public MealAdapter(Context paramContext, ArrayList paramArrayList)
		{
			this.items = paramArrayList;
		}

		public int getCount()
		{
			return this.items.size();
		}

		public Object getItem(int paramInt)
		{
			// getItem hands back the typed ProductInfo through getMeal, so a non-ProductInfo entry
			// fails here with a ClassCastException.
			return getMeal(paramInt);
		}

		public ProductInfo getMeal(int paramInt) {
			return (ProductInfo)this.items.get(paramInt);
		}

		public long getItemId(int paramInt) {
			return paramInt;
		}

		public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
			Qiye_Niandu.MealHolder localAdvHolder;
			// With no recycled row, one is inflated and its holder stored as the tag. Otherwise
			// the stored holder is reused.
			if (paramView == null)
			{
				 paramView = ((LayoutInflater)Qiye_Niandu.this.context.getSystemService("layout_inflater")).inflate(R.layout.qi_niandu_item, null);

				 localAdvHolder = new Qiye_Niandu.MealHolder();

				 localAdvHolder.serviceName = ((TextView)paramView.findViewById(R.id.tvMemberService));
				 localAdvHolder.priceView = ((TextView)paramView.findViewById(R.id.tvPrice));
				 localAdvHolder.seatView = ((TextView)paramView.findViewById(R.id.tvSitNum));
				 localAdvHolder.resumeView = ((TextView)paramView.findViewById(R.id.tvResumeNum));
				 localAdvHolder.unitView = ((TextView)paramView.findViewById(R.id.tvUnitManageNum));
				 localAdvHolder.bannerView = ((TextView)paramView.findViewById(R.id.tvFirstPageBanner));
				 localAdvHolder.sceneView = ((TextView)paramView.findViewById(R.id.tvSceneSheTan));

				 paramView.setTag(localAdvHolder);
			}
			else
			{
				localAdvHolder = (Qiye_Niandu.MealHolder)paramView.getTag();
			}
			
			// A null item leaves a recycled row showing its previous values.
			ProductInfo  meal = (ProductInfo)this.items.get(paramInt);
			if (meal != null)
			{
				localAdvHolder.serviceName.setText(meal.getMemberService());
				localAdvHolder.priceView.setText(meal.getPrice());
				localAdvHolder.seatView.setText(meal.getSitNum());
				localAdvHolder.resumeView.setText(meal.getResumeNum());
				localAdvHolder.unitView.setText(meal.getUnitManageNum());
				localAdvHolder.sceneView.setText(meal.getSceneSheTan());
				
				// Each "|" in the banner text becomes a line break, so "a|b" shows as two lines.
				// getFirstPageBanner must not return null.
				String str = meal.getFirstPageBanner().replace("|", "\n");
				localAdvHolder.bannerView.setText(str);

			}
			return paramView;
		}
	}
	
	public class MealHolder
	{
		TextView serviceName = null;
		TextView priceView = null;
		TextView seatView = null;
		TextView resumeView = null;
		TextView unitView = null;
		TextView bannerView = null;
		TextView sceneView = null;

		public MealHolder()
		{
		}
	}

    public void stopRefreshing(PullToRefreshListView paramPullToRefreshListView)
	{
	    // Posts NianduRefreshTask after 500 ms on a Handler tied to the calling thread's looper,
	    // so the task runs later on that thread.
	    new Handler().postDelayed(new NianduRefreshTask(this, paramPullToRefreshListView), 500L);
    }
}
