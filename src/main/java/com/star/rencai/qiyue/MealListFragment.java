/*
 * Shows a pull-to-refresh list of recharge records. onCreateView inflates the list layout and
 * wires the click, scroll and refresh listeners in initViews. It then starts the first request
 * unless isLoading already reports one. loadFirstPage resets the page to 1 and stores it as a
 * string in the app-wide app.extraText1. initImageOptions sends that value as the "page" parameter
 * of request 752, together with the user id, token and a fixed type "1", and the reply goes to
 * uiHandler. RecordAdapter reads dataList directly on every call, so rows show whatever
 * RechargeRecord objects dataList holds when the list draws.
 */
package com.star.rencai.qiyue;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.model.RechargeRecord;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.BaseFragment;

import java.util.ArrayList;

public class MealListFragment extends BaseFragment
{
	protected ListView listView;
	protected int pageIndex = 1;
	protected PullToRefreshListView pullListView;
	protected RecordAdapter adapter = new RecordAdapter();
	protected int position;
	protected int pageNumber = 1;
	/**
	 * Set to true right after a request is dispatched in initImageOptions, not when the reply
	 * arrives.
	 */
	protected boolean loading2 = false;

	public ArrayList dataList = new ArrayList();
	public Handler uiHandler = new ListDataHandler(this);

	/**
	 * Stores type in the fragment arguments under "position", so the framework keeps it if it
	 * recreates the fragment.
	 */
	public static MealListFragment newInstance(int type)
	{
		MealListFragment qiyueFragment = new MealListFragment();
		Bundle args = new Bundle();
		args.putInt("position", type);
		
		qiyueFragment.setArguments(args);
		return qiyueFragment;
	}
	
	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
	}
	
	@Override
    public void onDestroy()
    {
	    super.onDestroy();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The list is wrapped in a full-size FrameLayout (-1 is MATCH_PARENT for width and
		// height), and that frame becomes the fragment's root view.
		FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
		FrameLayout localFrameLayout = new FrameLayout(context);
		localFrameLayout.setLayoutParams(localLayoutParams);
	
		// attachToRoot is false because the inflated view is added to the frame below; attaching
		// it to container too would give it two parents.
		View root = inflater.inflate(R.layout.pullto_noheader, container, false);
		initViews(root);
		
		// Skips the request when a load is already marked, so recreating the view does not start a
		// second page-1 request.
		if (!isLoading())
			loadFirstPage();
		localFrameLayout.addView(root);
		return localFrameLayout;
	}
	protected boolean pendingLoad = false;
	protected Button moreButton = null;
	protected boolean showLoading = false;
	
	private void initViews(View view)
	{
		// getRefreshableView returns the inner ListView. The adapter and item clicks go on it,
		// while the scroll and refresh listeners go on the pull-to-refresh wrapper.
		pullListView = (PullToRefreshListView)view.findViewById(R.id.lvList);
		listView = ((ListView)pullListView.getRefreshableView());
		pullListView.setScrollingWhileRefreshingEnabled(true);
		
		moreButton = (Button)view.findViewById(R.id.btn);
		// The layout's button is hidden as soon as the views are set up.
		moreButton.setVisibility(View.GONE);
		
		// adapter is created during field initialization, so it already exists when the view is
		// built.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));

		pullListView.setOnScrollListener(new ListScrollListener(this));
		pullListView.setOnRefreshListener(new ListRefreshListener(this));
	
	}
	
	/**
	 * Always starts from page "1". The page number lives on app as extraText1, not in this
	 * fragment.
	 */
	final void loadFirstPage()
	{
		setLoading(true);
		pageIndex = 1;
		app.extraText1 = "1";
		// Sends the list request. It must run after app.extraText1 is set, because it reads the
		// page number from there.
		initImageOptions();
	}
	
	protected void initImageOptions()
	{
		ApiClient localApiClient = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("page", app.extraText1);
		params.put("type", "1");
		
		// Request id 752 and the parameters go to ApiClient, which reports back through uiHandler.
		localApiClient.execute(context, 752, params, uiHandler);

		loading2 = true;
	}
	
	/**
	 * Keeps a row's child views so findViewById runs once per inflated row and recycled rows reuse
	 * the lookups.
	 */
	public class RecordHolder {
		RelativeLayout sendBankLayout = null;
		TextView commodityView = null;
		TextView sendBankView = null;
		TextView dateView = null;
		TextView moneyView = null;
		TextView statusView = null;
		TextView stateView = null;

		public RecordHolder() {
		}
	}
	
	public class RecordAdapter extends BaseAdapter
	{
		public RecordAdapter()
		{
		}

		public int getCount()
		{
			// Count equals the size of dataList, so the list stays empty until dataList receives
			// items.
			return dataList.size();
		}

		public Object getItem(int position)
		{
			return dataList.get(position);
		}

		public long getItemId(int position)
		{
			// A row's id is simply its position.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			MealListFragment.RecordHolder holder;
			// A null convertView means no recycled row is available, so a row is inflated and its
			// holder is stored as the view's tag. Otherwise the tag from that earlier inflation is
			// reused.
			if (convertView == null)
			{
				convertView = ((LayoutInflater)MealListFragment.this.context.getSystemService("layout_inflater")).inflate(R.layout.qi_zhifujilu_list_item, null);
				holder = new MealListFragment.RecordHolder();

				holder.sendBankLayout = (RelativeLayout)convertView.findViewById(R.id.rl_sendBank);
				holder.commodityView = ((TextView)convertView.findViewById(R.id.tvCommodity));
				holder.sendBankView = ((TextView)convertView.findViewById(R.id.tvSendBank));
				holder.dateView = ((TextView)convertView.findViewById(R.id.tvRechargeDate));
				holder.moneyView = ((TextView)convertView.findViewById(R.id.tvRechargeMoney));
				holder.statusView = ((TextView)convertView.findViewById(R.id.tvRechargeStatus));
				holder.stateView = ((TextView)convertView.findViewById(R.id.tvZhuangtai));

				convertView.setTag(holder);
			}
			else
			{
				holder = (MealListFragment.RecordHolder)convertView.getTag();
			}
			// Every item is cast to RechargeRecord. A null entry leaves a recycled row showing its
			// previous text.
			RechargeRecord record = (RechargeRecord)dataList.get(position);
			if (record != null)
			{
				holder.commodityView.setText(record.getCommodity());
				holder.dateView.setText(record.getRechargeDate());
				// The amount gets a " 元" suffix; for example, a value of 50 shows as "50 元".
				holder.moneyView.setText(record.getRechargeMoneyYuan() + " 元");
				// The bank row, status and state views are hidden for every record, leaving only
				// commodity, date and amount visible.
				holder.sendBankLayout.setVisibility(View.GONE);
				holder.statusView.setVisibility(View.GONE);
				holder.stateView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
