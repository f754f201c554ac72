/*
 * Lists service packages in a pull-to-refresh list and loads them with API request 35. onCreate
 * binds the header, stores the fromWhere extra in payType, lets the list refresh from both ends
 * through RefreshListener, and routes item taps to JingjixingItemClickListener. It then attaches
 * ServiceAdapter over items and calls getSignType. getSignType runs only once: it sets
 * app.extraText1 and calls dispatchPay, which starts the request, sends the reply to
 * JingjixingHandler, and shows progress while loading is true. stopRefreshing posts
 * JingjixingRefreshTask after 500 ms.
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
import com.star.rencai.model.ServiceItem;

import org.selrivo.base.ApiClient;

import java.util.ArrayList;

public class Qiye_Jingjixing extends ZhifubaoActivity {

    private RelativeLayout backLayout;
    protected TextView title;
    private TextView optionView;
    
    PullToRefreshListView pullListView;
    ListView listView;

    int pageNo = 1;

    int pageSize = 1;
    boolean refreshing = false;
    boolean loading = false;
    boolean hasMore = false;
    /**
     * A raw list shared by reference with the adapter, which casts each element to ServiceItem;
     * any other element type fails in getItemAt or getView.
     */
    public ArrayList items = new ArrayList();
    ServiceAdapter adapter = null;
    FrameLayout emptyLayout = null;

    /**
     * Set by the first getSignType call, after which later calls do nothing.
     */
    boolean initialized = false;
    int retryCount = 0;
    
    public Handler handler = new JingjixingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullto);

        backLayout = (RelativeLayout) findViewById(R.id.btnBack);
        backLayout.setOnClickListener(this);
                
        title = (TextView) findViewById(R.id.tvTitle);
        title.setText("经济型套餐");
        title.setSelected(true);

        optionView = (TextView) findViewById(R.id.btnOption);
        optionView.setVisibility(View.INVISIBLE);

		// payType is not declared in this class, so it comes from ZhifubaoActivity.
		payType = this.getIntent().getStringExtra("fromWhere");
		
        pullListView = (PullToRefreshListView) findViewById(R.id.lvList);
        // Item clicks are set on the inner ListView, while refresh callbacks and the adapter go
        // through the wrapper.
        listView = (ListView) pullListView.getRefreshableView();

        pullListView.setScrollingWhileRefreshingEnabled(true);
        // BOTH lets a pull from either the top or the bottom fire RefreshListener.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(new JingjixingItemClickListener(this));
        pullListView.setOnRefreshListener(new RefreshListener(this));
        adapter = new ServiceAdapter(this.context, items);
        pullListView.setAdapter(adapter);
    	
        getSignType();
    }
    
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        
        switch (viewId)
        {
        case R.id.btnBack:
            finish();
            break;
            
        default:;
        }
    }  
    
    void getSignType() {
		 
		if (!initialized) {
			
			initialized = true;
			
	    	// With loading set to true, dispatchPay shows the progress dialog for this first
	    	// request.
	    	loading = true;
	    	refreshing = false;

			app.extraText1 = "1";
			loading = true;
			
			dispatchPay();
		}
	}
    
    
    final void dispatchPay() {
    	
		ApiClient client = new ApiClient();
		// No parameters are sent, and handler receives the reply.
		client.execute(this.context, 35, null, handler);
		
		// Progress is shown only while loading is true; with loading false, the request starts
		// without a dialog.
		if (loading) {
			showProgress("请稍等!");
		}
	}

    public void stopRefreshing(PullToRefreshListView refreshView ) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread; the task runs 500 ms later.
        new Handler().postDelayed(new JingjixingRefreshTask(this, refreshView), 500);
    }
	    
    public class ServiceAdapter extends BaseAdapter {

        /**
         * The same list object that the activity holds; the constructor keeps the reference rather
         * than copying it.
         */
        private ArrayList items;
        
    	@Override
    	public int getCount() {
    		return items.size();
    	}

    	@Override
    	public Object getItem(int position) {
            return getItemAt(position);
    	}

    	@Override
    	public long getItemId(int position) {
    		return position;
    	}
        
        public ServiceAdapter(Context context, ArrayList items) {
        	
            this.items = items;
        }
        
        public ServiceItem getItemAt(int position) {
        	
            return (ServiceItem)items.get(position);
        }

    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {

    		ServiceViewHolder holder;
    		
            // Each row is inflated once and then reused; the holder stored in the tag saves
            // repeating the five findViewById lookups.
            if (convertView == null) {
            	
            	LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.qi_jingjixing_item, null);
    			
    			holder = new ServiceViewHolder();

    			holder.serviceTermView = (TextView) convertView.findViewById(R.id.tvServiceTerm);
    			holder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
    			holder.sitNumView = (TextView) convertView.findViewById(R.id.tvSitNum);
    			holder.resumeNumView = (TextView) convertView.findViewById(R.id.tvResumeNum);
    			holder.firstPageBannerView = (TextView) convertView.findViewById(R.id.tvFirstPageBannerBTerm);
    			
    			convertView.setTag(holder);
    		} else {
    			
    			holder = (ServiceViewHolder) convertView.getTag();
    		}
            
            ServiceItem item = (ServiceItem)items.get(position);
            // A null element leaves a recycled row showing the text of whichever item it displayed
            // before.
            if (item != null) {

            	holder.serviceTermView.setText(item.getServiceTerm());
    			holder.priceView.setText(item.getPrice());
    			holder.sitNumView.setText(item.getSitNum());
    			holder.resumeNumView.setText(item.getResumeNum());
    			// Appends the day unit to the term; for example, 30 is shown as "30天".
    			holder.firstPageBannerView.setText(item.getFirstPageBannerBTerm() + "天");
            }
            
            return convertView;
    	}

    }

	/**
	 * Caches the five text views of one row so that getView can reuse them.
	 */
	public class ServiceViewHolder {
    	
    	TextView serviceTermView = null;
    	TextView priceView = null;
    	TextView sitNumView = null;
    	TextView resumeNumView = null;
    	TextView firstPageBannerView = null;
    }


}
