/*
 * Shows the user's send records in a pull-to-refresh list, one page at a time. onCreateView calls
 * reload unless a load is running; reload resets to page 1, and initImageOptions sends request 712
 * with type "0". SendRecordHandler copies app.eduList into items and sets hasMore from
 * app.flagTwo. The scroll listener raises currentPage and sends the next page, and the refresh
 * listener calls reload. The page travels through app.extraText1, which RechargeRecordFragment
 * also writes, so it is set immediately before each send.
 */
package com.star.rencai.qiyue;

import android.annotation.SuppressLint;
import android.content.Context;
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

/**
 * Lists send records page by page. It sends request 712 with the page from app.extraText1, and
 * SendRecordHandler fills items.
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class SendRecordFragment extends BaseFragment
{
    protected PullToRefreshListView refreshListView; //可以刷新的ListView
    protected ListView listView; //实际数据列表

    // Set by SendRecordItemClickListener to the list position minus one.
    protected int selectedIndex;
    protected Button hideButton = null; //defined in layout, hidden here

    // Reset by reload, raised by the scroll listener, and lowered by SendRecordHandler when a
    // later page fails.
    protected int currentPage = 1; //for paging
    // Taken from app.flagTwo on each successful reply; it gates the loading of further pages.
    protected boolean hasMore = false;
    protected int firstPage = 1; //first page index
    protected boolean loading4 = false; //set once a request has been sent

    protected boolean hasPending = false;
	protected RecordAdapter adapter = new RecordAdapter(); //使我们定义的适配器生效
	// Raw list that must hold only RechargeRecord objects, since getView casts each entry.
	public ArrayList items = new ArrayList();
    public Handler handler = new SendRecordHandler(this); //receives the request results

    public static SendRecordFragment newInstance(int position) 
    {
    	SendRecordFragment fragment = new SendRecordFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	}

    @Override
    public void onDestroy() 
    {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	// The inflated list is wrapped in a full-size FrameLayout built from context.
    	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    	FrameLayout layout = new FrameLayout(context);
    	layout.setLayoutParams(lp); 
    	
        View view = inflater.inflate(R.layout.pullto_noheader, container, false);
        initViews(view);
        
        // No new request is sent while one is pending, so rebuilding the view does not send a
        // duplicate.
        if(!isLoading())
    		reload();
        
    	layout.addView(view);
    	return layout;
    }

    private void initViews(View view) 
    {
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.lvList);

        // The adapter and click listener attach to the inner ListView; the scroll and refresh
        // listeners attach to the wrapper.
        listView = (ListView) refreshListView.getRefreshableView();
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        hideButton = (Button) view.findViewById(R.id.btn);
        hideButton.setVisibility(View.GONE);

        listView.setAdapter(adapter); //设置适配器，因为刚开始并没有数据所以现在没内容
        //here setup event handler
        listView.setOnItemClickListener(new SendRecordItemClickListener(this));
        refreshListView.setOnScrollListener(new SendRecordScrollListener(this));
        refreshListView.setOnRefreshListener(new SendRecordRefreshListener(this));
    }

    final void reload()
    {
    	// Marked loading before sending, so the listeners cannot start an overlapping request.
    	setLoading(true);
    	currentPage = 1;
    	// Must be written before initImageOptions reads it; currentPage 1 makes the handler
    	// replace items rather than append.
    	app.extraText1="1";
    	initImageOptions();
    }
	
    // Callers must set app.extraText1 before calling this. The page sent is read from it.
    protected void initImageOptions()
	{
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		// userid and oauth_token come from AppUtils on every request, and page is the string in
		// app.extraText1.
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("page", app.extraText1);
		
		// Request 712 is always sent with type "0".
		params.put("type", "0");
		// The reply reaches handler tagged with type 712, the type whose records SendRecordHandler
		// copies.
		client.execute(context, 712, params, handler);
		loading4 = true;
	}
	
    public class ViewHolder 
    {
        RelativeLayout bankLayout = null;
        TextView commodityText = null;
        TextView sendBankText = null;
        TextView dateText = null;
        TextView moneyText = null;
        TextView statusText = null;
        TextView zhuangtaiText = null;
    }

	public class RecordAdapter extends BaseAdapter 
    {
		
        public RecordAdapter() 
        {
        }

        @Override
        public int getCount()
        {         
            return items.size(); 
        }

        @Override
        public Object getItem(int position) 
        {            
            return items.get(position); 
        }

        @Override
        public long getItemId(int position) 
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
        	ViewHolder holder = null;
            // Rows are inflated once and their views kept in a ViewHolder tag for reuse.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.qi_zhifujilu_list_item, null);
                
                holder = new ViewHolder();
                holder.bankLayout = (RelativeLayout) convertView.findViewById(R.id.rl_sendBank);
                holder.commodityText = (TextView) convertView.findViewById(R.id.tvCommodity);
                holder.sendBankText = (TextView) convertView.findViewById(R.id.tvSendBank);
                holder.dateText = (TextView) convertView.findViewById(R.id.tvRechargeDate);
                holder.moneyText = (TextView) convertView.findViewById(R.id.tvRechargeMoney);
                holder.statusText = (TextView) convertView.findViewById(R.id.tvRechargeStatus);
                holder.zhuangtaiText = (TextView) convertView.findViewById(R.id.tvZhuangtai);
                convertView.setTag(holder);
            } 
            else 
            {
            	holder = (ViewHolder) convertView.getTag();
            }
            
        	RechargeRecord item = (RechargeRecord) items.get(position);
        	if(item != null)
        	{
        		holder.commodityText.setText(item.getCommodity());
        		holder.dateText.setText(item.getRechargeDate());
                holder.moneyText.setText(item.getRechargeMoneyYuan() + " 元");

                // The shared row layout's bank, status and zhuangtai views are hidden on every
                // bind, so only commodity, date and amount appear, even in recycled rows.
                holder.bankLayout.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
                holder.zhuangtaiText.setVisibility(View.GONE);
        	}

            return convertView;
        }
    }
}
