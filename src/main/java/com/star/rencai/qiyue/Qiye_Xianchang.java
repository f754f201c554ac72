/*
 * Shows on-site recruitment packages titled "现场招聘套餐", reusing the annual-package layout with a
 * footer under the list. getSignType guards against re-entry, stores page "1" in app.extraText1
 * and calls dispatchPay. dispatchPay always sends request 37, and also sends request 140 with type
 * "2" when app.tagItems is empty; both replies go to handler. A non-empty tagItems is turned into
 * footer text by createNonce instead. OnsiteAdapter reads ScenePriceItem objects from the shared
 * dataList, so filling that list fills the rows.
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
import com.star.rencai.model.ScenePriceItem;

import org.selrivo.base.ApiClient;

import java.util.ArrayList;

public class Qiye_Xianchang extends ZhifubaoActivity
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
	OnsiteAdapter adapter = null;
	FrameLayout frameLayout = null;
	/**
	 * Set to true in getSignType; no method in this class clears it.
	 */
	boolean loading = false;
	int currentIndex = 0;

	public Handler handler = new XianchangResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		// Uses the same qi_niandu layout as the annual screen, so the same view ids are expected.
		setContentView(R.layout.qi_niandu);
		
		backButton = (RelativeLayout)findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        
		titleView = ((TextView)findViewById(R.id.tvTitle));
        titleView.setText("现场招聘套餐");
        titleView.setSelected(true);
        
		optionButton = ((TextView)findViewById(R.id.btnOption));
		optionButton.setVisibility(View.INVISIBLE);
		
		// payType comes from the "fromWhere" extra and is null when the extra is absent.
		payType = this.getIntent().getStringExtra("fromWhere");
		
		// Unlike the annual screen, the footer content is not reset here; createNonce is the only
		// code in this class that sets it.
		footerView =  LayoutInflater.from(context).inflate(R.layout.lyt_footer, null);
        TextView title = (TextView)footerView.findViewById(R.id.tvTitle);
        title.setText("套餐说明：");
        
		this.pullListView = ((PullToRefreshListView)findViewById(R.id.lvList));
		this.listView = ((ListView)this.pullListView.getRefreshableView());
		
		// The footer is added before the adapter is set below.
		listView.addFooterView(footerView);

		this.pullListView.setScrollingWhileRefreshingEnabled(true);
		// Pull gestures are disabled, so the refresh listener is not reached by pulling.
		this.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		this.listView.setOnItemClickListener(new XianchangItemClickListener(this));

		this.pullListView.setOnRefreshListener(new XianchangRefreshListener(this));
		this.adapter = new OnsiteAdapter(context, dataList);
		this.pullListView.setAdapter(this.adapter);
		getSignType();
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

	void getSignType() {
		// A second call while loading is set does nothing.
		if (loading) {
			return;
		}
		loading = true;
		showLoading = true;
		hasMore = false;
		// The page number is kept app-wide as the string "1".
		app.extraText1 = "1";
		dispatchPay();
	}
	
	
	private void dispatchPay()
	{
            // app.tagItems serves as a cache and must be non-null here, because size() runs before
            // createNonce's null check. An empty cache triggers request 140.
            if (app.tagItems.size() == 0)
            {
              RequestParams rp = new RequestParams();
              rp.put("type", "2");
              new ApiClient().execute(context, 140, rp, handler);
            }
            else
            {
              createNonce();
            }
            // Request 37 is sent whether or not the cache was empty.
            new ApiClient().execute(context, 37, null, handler);
            if (showLoading)
              showProgress("请稍等!");
	}
	
	/**
	 * Builds one "id . content" line per Notice2 in app.tagItems. For example, one item with id 5
	 * and content "X" gives "5 . X\n".
	 */
	final void createNonce()
	{
		if(app.tagItems != null)
      {
			String nonceStr = new String();
        for(int i=0;i<app.tagItems.size();i++)
        {
           nonceStr += ((Notice2)app.tagItems.get(i)).getId();
           nonceStr += " . ";
           nonceStr += ((Notice2)app.tagItems.get(i)).getContent();
           nonceStr += "\n";
        }
        
        // The footer's content view is looked up on each call rather than being stored.
        TextView title = (TextView) footerView.findViewById(R.id.tvContent);
        title.setText(nonceStr);
      }
	}
	
	public class OnsiteAdapter extends BaseAdapter
	{
		/**
		 * Shares the list object passed in, which is dataList.
		 */
		private ArrayList items;

		public OnsiteAdapter(Context paramContext, ArrayList paramArrayList)
		{
			this.items = paramArrayList;
		}

		public int getCount()
		{
			return this.items.size();
		}

		public Object getItem(int paramInt)
		{
			return getOnsite(paramInt);
		}

		public ScenePriceItem getOnsite(int paramInt) {
			return (ScenePriceItem)this.items.get(paramInt);
		}

		public long getItemId(int paramInt) {
			return paramInt;
		}

		public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
			OnsiteHolder localAdvHolder;
			// Inflates qi_xiangchang_item when there is no recycled row, and caches its three text
			// views in the tag.
			if (paramView == null)
			{
				 paramView = ((LayoutInflater)Qiye_Xianchang.this.context.getSystemService("layout_inflater")).inflate(R.layout.qi_xiangchang_item, null);

				 localAdvHolder = new OnsiteHolder();

				 localAdvHolder.typeView = ((TextView)paramView.findViewById(R.id.tvType));
				 localAdvHolder.priceView = ((TextView)paramView.findViewById(R.id.tvPrice));
				 localAdvHolder.sceneView = ((TextView)paramView.findViewById(R.id.tvSceneSheTan));

				 paramView.setTag(localAdvHolder);
			}
			else
			{
				localAdvHolder = (OnsiteHolder)paramView.getTag();
			}
			
			// A null item leaves a recycled row showing its old type, price and scene text.
			ScenePriceItem meal = (ScenePriceItem)this.items.get(paramInt);
			if (meal != null)
			{
				localAdvHolder.typeView.setText(meal.getType());
				localAdvHolder.priceView.setText(meal.getPrice());
				localAdvHolder.sceneView.setText(meal.getSceneSheTan());
			}

			return paramView;
		}
	}
	
	public class OnsiteHolder
	{
		TextView typeView = null;
		TextView priceView = null;
		TextView sceneView = null;

		public OnsiteHolder()
		{
		}
	}

    public void stopRefreshing(PullToRefreshListView paramPullToRefreshListView)
	{
	    // Posts XianchangRefreshTask to run 500 ms later on the calling thread's looper.
	    new Handler().postDelayed(new XianchangRefreshTask(this, paramPullToRefreshListView), 500L);
    }
}
