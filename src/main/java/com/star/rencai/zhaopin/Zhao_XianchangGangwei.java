/*
 * Lists on-site job postings in a pull-to-refresh list and lets the user check rows and run bulk
 * or single-posting actions on them. onCreate wires the list, adapter and a local broadcast
 * receiver, then initDisplayOptions asks ApiClient for the first page with request code 714, and
 * every reply arrives on the shared handler. The option icon opens an action sheet for result 421.
 * onActivityResult reads the chosen action id, gathers checked rows through getSelectedIds when
 * needed, and shows a confirm dialog that hands the work to a listener built with this activity.
 * The items list is shared by reference with the adapter, so edits to it appear after
 * notifyDataSetChanged.
 */
package com.star.rencai.zhaopin;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.gangwei.ActionSheetActivity;
import com.star.rencai.model.JobPosting;
import com.star.rencai.yingpin.Ying_Gangwei;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.items.ActionItem;

public class Zhao_XianchangGangwei extends MyBaseActivity {
	
	protected TextView titleView;
	protected ImageView optionImage;
	PullToRefreshListView pullToRefreshList;
	ListView listView;
	JobPosting gangwei;
	
	private MyBroadcastReceiver broadcastReceiver;
	private RelativeLayout backButton;
	
	int pageIndex = 1;
	int modeFlag = 1;
	
	/**
	 * Whether a pull gesture is in progress; initDisplayOptions clears it for the initial load.
	 */
	boolean isRefreshing = false;
	/**
	 * When true, requestList shows a progress dialog after sending the request; initDisplayOptions
	 * sets it for the first load.
	 */
	boolean showProgress = false;
	/**
	 * The same list object is handed to GangweiAdapter, so rows added or flagged here are what the
	 * list displays.
	 */
	public ArrayList items = new ArrayList();
	GangweiAdapter adapter = null;
	FrameLayout container6 = null;
	/**
	 * Once set, later initDisplayOptions calls, including those from the broadcast receiver,
	 * return without sending a request.
	 */
	boolean requested = false;
	/**
	 * Comma-joined marDemandId values of the checked rows, rebuilt by getSelectedIds and passed on
	 * by some actions.
	 */
	String selectedIds = "";
	int count = 0;
	
	/**
	 * Status values for updateStatus; currentStatus keeps the last one sent.
	 */
	static String STATUS_8 = "8";
	static String STATUS_1 = "1";
	static String STATUS_2 = "2";
	String currentStatus = "";
	/**
	 * Chooses whether the action sheet offers "select all" (901) or "deselect all" (902); 901 sets
	 * it and 902 clears it.
	 */
	boolean allSelected = false;
	/**
	 * Set when the option sheet opens. In onActivityResult, true sends actions to the checked rows
	 * rather than to the single gangwei posting.
	 */
	boolean actionMode = false;
	
	/**
	 * Receives the replies of every ApiClient.execute call made in this activity.
	 */
	public Handler handler = new GangweiMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Registered before the layout is set and removed in onDestroy, so add-posting broadcasts
		// reach only a live activity.
		registerStatusReceiver();
		setContentView(com.star.rencai.R.layout.pullto);
		backButton = (RelativeLayout) findViewById(com.star.rencai.R.id.btnBack);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(com.star.rencai.R.id.tvTitle);
		titleView.setText("现场岗位管理");
		titleView.setSelected(true);
		optionImage = (ImageView) findViewById(com.star.rencai.R.id.ivOption1);
		optionImage.setVisibility(View.VISIBLE);
		optionImage.setOnClickListener(this);
		pullToRefreshList = (PullToRefreshListView) findViewById(com.star.rencai.R.id.lvList);
		listView = pullToRefreshList.getRefreshableView();
		pullToRefreshList.setScrollingWhileRefreshingEnabled(true);
		// BOTH enables pull-down and pull-up, and both gestures go to GangweiPullListener.
		pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new GangweiItemListener(this));
		pullToRefreshList.setOnRefreshListener(new GangweiPullListener(this));
		// The adapter keeps a reference to items rather than a snapshot.
		adapter = new GangweiAdapter(context,items);
		pullToRefreshList.setAdapter(adapter);
		initDisplayOptions();
	}
	
	/**
	 * Listens through LocalBroadcastManager, so only in-process "addXianchangGangwei" broadcasts
	 * arrive.
	 */
	private void registerStatusReceiver() {
        broadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("addXianchangGangwei");
        LocalBroadcastManager.getInstance(context)
                             .registerReceiver(broadcastReceiver, filter);
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was created, so a missing registration causes no
        // unregister call.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context)
                                 .unregisterReceiver(broadcastReceiver);
        }

    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.star.rencai.R.id.btnBack:
			finish();
			break;
		case com.star.rencai.R.id.ivOption1:
			// Marks the sheet's result as a bulk action; onActivityResult then needs checked rows
			// for every id except 900–902.
			actionMode = true;
			// Each ActionItem id returns as the "selected" extra under request code 421 and is
			// dispatched in onActivityResult.
			Intent intent = new Intent(context, ActionSheetActivity.class);
            ArrayList actionItems = new ArrayList();
            actionItems.add(new ActionItem(900, "新增岗位", 0, 0));
            // Only one of the select/deselect toggles is shown, following allSelected.
            if(!allSelected){
              actionItems.add(new ActionItem(901, "全部选择", 0, 0));
            }else{
              actionItems.add(new ActionItem(902, "全部取消选择", 0, 0));
            }
            actionItems.add(new ActionItem(1005, "访问量清零", 0, 0));
            actionItems.add(new ActionItem(1004, "刷新时间", 0, 0));
            actionItems.add(new ActionItem(1001, "发布岗位", 0, 0));
            actionItems.add(new ActionItem(1002, "暂停岗位", 0, 0));
            actionItems.add(new ActionItem(1003, "停止岗位", 0, 0));
            
            intent.putParcelableArrayListExtra("actionList", actionItems);
            intent.putExtra("actionList", actionItems);
            this.startActivityForResult(intent, 421);
            break;
		default:
		break;
		}
	}

	/**
	 * Runs the first load at most once: it clears allSelected so the sheet offers "select all"
	 * again, then requests page "1".
	 */
	void initDisplayOptions() {
		if(requested){
			return;
		}
		requested = true;
		this.showProgress = true;
		this.isRefreshing = false;
		// Stored as a string in app.extraText1; requestList reads it from there.
		app.extraText1 = "1";
		allSelected = false;
		this.requestList();
	}

	/**
	 * Posts user id, OAuth token and the page held in app.extraText1 under code 714; the handler
	 * receives the list reply.
	 */
	final void requestList() {
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
	    params.put("userid", AppUtils.getUserId(context));
	    params.put("oauth_token", AppUtils.getOauthToken(context));
	    params.put("page", app.extraText1);
	    client.execute(context, 714, params, handler);
	    if (this.showProgress) {
	      this.showProgress("请稍等!");
	    }
	}
	
	/**
	 * An empty sitId sends nothing; otherwise the status is stored in currentStatus and sent with
	 * the id under code 715.
	 */
	final void updateStatus(String status, String sitId) {
	    if (sitId.equals("")){
	      return;
	    }
	    currentStatus = status;
	    ApiClient client = new ApiClient();
	    RequestParams params = new RequestParams();
	    params.put("userid", AppUtils.getUserId(context));
	    params.put("oauth_token", AppUtils.getOauthToken(context));
	    params.put("sitId", sitId);
	    params.put("status", status);
	    client.execute(context, 715, params, handler);
	    showProgress("请稍等!");
	  }
	
	/**
	 * Same request shape as updateStatus but without a status, sent under code 717; an empty sitId
	 * sends nothing.
	 */
	void stopSite(String sitId){
		if (sitId.equals("")){
		      return;
		}
	    ApiClient client = new ApiClient();
	    RequestParams params = new RequestParams();
	    params.put("userid", AppUtils.getUserId(context));
	    params.put("oauth_token", AppUtils.getOauthToken(context));
	    params.put("sitId", sitId);
	    client.execute(context, 717, params, handler);
	    this.showProgress("请稍等!");
	}
	
	/**
	 * Sends sitId under code 718; an empty sitId returns before any request or progress dialog.
	 */
	void pauseSite(String sitId){
		if (sitId.equals("")){
		      return;
		}
	    ApiClient client = new ApiClient();
	    RequestParams params = new RequestParams();
	    params.put("userid", AppUtils.getUserId(context));
	    params.put("oauth_token", AppUtils.getOauthToken(context));
	    params.put("sitId", sitId);
	    client.execute(context, 718, params, handler);
	    this.showProgress("请稍等!");
	}
	
	/**
	 * Sends sitId under code 716; an empty sitId returns before any request or progress dialog.
	 */
	final void sendSiteRequest(String sitId){
		if (sitId.equals("")){
		      return;
		}
	    ApiClient client = new ApiClient();
	    RequestParams params = new RequestParams();
	    params.put("userid", AppUtils.getUserId(context));
	    params.put("oauth_token", AppUtils.getOauthToken(context));
	    params.put("sitId", sitId);
	    client.execute(context, 716, params, handler);
	    this.showProgress("请稍等!");
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both result codes read extras, so a result with no intent is ignored.
		if(data == null)
		{
			return;
		}
		// Read once here; only the single-posting publish (1001) and refresh (1004) branches use
		// them.
		boolean MarketExpired = AppUtils.getBooleanPref(context, "MarketExpired");
		boolean ALLOWPUTST = AppUtils.getBooleanPref(context, "ALLOWPUTST");
		switch (requestCode) {
		// Result of the Ying_Gangwei screen opened for 900. A sitID of "00" ends here; any other
		// id is sent under code 721.
		case 41:
			data.getStringExtra("sitName");
			String sitId = data.getStringExtra("sitID");
			if (sitId.equals("00")) {
				return;
			}
			ApiClient client = new ApiClient();
			RequestParams params = new RequestParams();
			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token", AppUtils.getOauthToken(context));
			params.put("sitId", sitId);
		    client.execute(context, 721, params, handler);
		    this.showProgress("请稍等!");
			break;
		case 421:
			int selected = data.getIntExtra("selected", 0);
			// Bulk actions need at least one checked row; for example, with no row checked,
			// choosing 1002 shows a toast and no dialog.
			if((actionMode) && (selected != 900) && (selected != 901) && (selected != 902)){
		          selectedIds = getSelectedIds();
		          if(selectedIds.equals("")){
		        	  showToast("请先选中相应记录！");
		        	  return;
		          }
		    }
			if (selected == 1000) {
				Intent intent = new Intent(context, Zhao_GangweiXiangxi.class);
				intent.putExtra("COMPDMANDID",selectedIds);
				startActivity(intent);
			} else if (selected == 1001) {
				// The single-posting path checks the gangwei posting's lock, channel, put type and
				// today-post flags before asking for confirmation.
				if(!actionMode){
					if(gangwei.getIsLock().equals("1")){
						showToast("该岗位已被锁定，不能发布！");
						return;
					}
					// With MarketExpired set, publishing needs chanSt "1" and ALLOWPUTST, and a
					// putType "0" posting already posted today is refused.
					if(MarketExpired)
			        {
			          if(gangwei.getChanSt().equals("1")){
			        	  if(ALLOWPUTST){
			        		 if(gangwei.getPutType().equals("0")){
			        		     if(gangwei.getTodayPost().equals("1")){
			        		         showToast("同一岗位一天只能发布一次！");
			        		       return;
			        		     }
			        		 }
			        	     AppUtils.showTwoButtonDialog(context, "提示", "确认要发布该岗位吗？", "确定", "取消", 
			        	    		 			new GangweiRetryClickListener(this), null);
			        	  }else{
			        		  AppUtils.showAlert(context, "提示", "操作失败！请检查帐号服务是否已到期。技术支持电话:0000-00000000！");
			        	  }
			        	  return;
			          } else {
			        	  showToast("当前帐号已过期，不能发布岗位！");
			        	  return;
			          }
			        } else {
			        	// This branch has the opposite put-type check: putType "2" with todayPost
			        	// "1" is refused here but passes the MarketExpired branch.
			        	if(!gangwei.getPutType().equals("0")){
				               if(gangwei.getTodayPost().equals("1")){
				            	   showToast("同一岗位一天只能发布一次！");
				                   return;
				               }
				        }
				        AppUtils.showTwoButtonDialog(context, "提示", "确认要发布该岗位吗？", "确定", "取消", 
				        				new GangweiRepeatClickListener(this), null);
			        	return;
				    }
				}
				// Reached only in bulk mode; the listener acts on the checked rows.
				AppUtils.showTwoButtonDialog(context, "提示", "确认要发布选中的岗位吗？", "确定", "取消", 
		    			new GangweiHeaderClickListener(this), null);
			} else if (selected == 1002) {
				if(!actionMode){
					AppUtils.showTwoButtonDialog(context, "提示", "确认要暂停该岗位吗？", "确定", "取消", 
		    				new GangweiStatus1ClickListener(this), null);
					return;
				}
				AppUtils.showTwoButtonDialog(context, "提示", "确认要暂停选中的岗位吗？", "确定", "取消", 
	    				new GangweiStatus1HeaderClickListener(this), null);
			} else if (selected == 1003) {
				if(!actionMode){
					AppUtils.showTwoButtonDialog(context, "提示", "确认要停止该岗位吗？", "确定", "取消", 
		    				new GangweiStatus8ClickListener(this), null);
					return;
				}
				AppUtils.showTwoButtonDialog(context, "提示", "确认要停止选中的岗位吗？", "确定", "取消", 
		    				new StopClickListener(this), null);
			} else if (selected == 1004) {
				// A single refresh is refused when todayPost is "1". With MarketExpired set,
				// chanSt must also be "1", and the confirm listener differs between the two
				// branches.
				if(!actionMode){
					if(MarketExpired){
						 if(gangwei.getChanSt().equals("1")){
							 if(gangwei.getTodayPost().equals("1")){
				                 showToast("同一岗位一天只能刷新一次！");
					             return;
					         }
							 AppUtils.showTwoButtonDialog(context, "提示", "确认要将岗位的发布时间刷新到当前时间吗？", "确定", "取消", 
									 new ReloadClickListener(this), null);
							 return ;
						 }else{
							 showToast("当前帐号已过期，不能刷新时间！");
							 return;
						 }
					}else{
						if(gangwei.getTodayPost().equals("1")){
			                showToast("同一岗位一天只能刷新一次！");
				            return;
						}
						AppUtils.showTwoButtonDialog(context, "提示", "确认要将岗位的发布时间刷新到当前时间吗？", "确定", "取消", 
								new RetryClickListener(this), null);
						return;
					}
				}
				AppUtils.showTwoButtonDialog(context, "提示", "确认要将岗位的发布时间刷新到当前时间吗？", "确定", "取消", 
    				new ReloadSelectedListener(this), null);
			} else if (selected == 1005) {
				if(!actionMode){
					AppUtils.showTwoButtonDialog(context, "提示", "确认要清空该岗位的访问量吗？", "确定", "取消", 
		    				new DeleteClickListener(this), null);
					return;
				}
				AppUtils.showTwoButtonDialog(context, "提示", "确认要清空选中岗位的访问量吗？", "确定", "取消", 
	    				new DeleteSelectedListener(this), null);
			} else if (selected == 1006) {
				AppUtils.showTwoButtonDialog(context, "提示", "确认要删除该现场岗位吗？", "确定", "取消", 
	    				new PublishClickListener(this), null);
			} else if (selected == 900) {
				// Opens Ying_Gangwei with request code 41, so the picked posting comes back
				// through case 41 above.
				Intent intent = new Intent(context, Ying_Gangwei.class);
				intent.putExtra("fromWhere", "xianchangGangwei");
				this.startActivityForResult(intent, 41);
			} else if (selected == 901) {
				// Flags every item as checked, sets allSelected so the next sheet offers 902, and
				// redraws the rows.
				for(int i=0;i<items.size();i++){
		            ((JobPosting)items.get(i)).setEnabledFlag(true);
		        }
				allSelected = true;
		        if(adapter != null){
		        	adapter.notifyDataSetChanged();
		        }
			} else if (selected == 902) {
				for(int j=0;j<items.size();j++){
		            ((JobPosting)items.get(j)).setEnabledFlag(false);
		        }
				allSelected = false;
		        if(adapter != null){
		        	adapter.notifyDataSetChanged();
		        }
			}
			break;
		default:
			break;
		}

	}
	
    // Joins the ids of all checked items with commas
    final String getSelectedIds() {
        // Rebuilt only in bulk mode. Otherwise the previous value is returned unchanged. For
        // example, checked items with ids "a" and "c" give "a,c".
        if (this.actionMode) {
          this.selectedIds = "";
          for (int i = 0; i < this.items.size(); i++) {
    		JobPosting item = ((JobPosting)this.items.get(i));
           
            if(item.isEnabledFlag())
            {
              if(this.selectedIds.equals("")){
            	  this.selectedIds = item.getMarDemandId();
              }else{
            	  this.selectedIds += ("," + item.getMarDemandId());
              }
            }
          }
        }
        // Warns the user when nothing is checked and still returns the empty string.
        if(this.selectedIds.equals("")){
        	showToast("请先选中相应记录！");
        }
        return this.selectedIds;
    }
	 
	/**
	 * Each "addXianchangGangwei" broadcast calls initDisplayOptions, which reloads only while
	 * requested is still false.
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.getAction() != null
                && intent.getAction().equals("addXianchangGangwei")) {
                initDisplayOptions();
            }

        }

    }

	/**
	 * Binds each JobPosting row to the zhao_gangwei_list_item layout, caching child views in a
	 * ViewHolder stored as the row's tag.
	 */
	public class GangweiAdapter extends BaseAdapter {
		ArrayList lzGangwei;

		public Object getItem(int position) {
			return getGangwei(position);
		}

		public GangweiAdapter(Context context, ArrayList paramCollection) {
			this.lzGangwei = paramCollection;
		}

		@Override
		public int getCount() {
			return lzGangwei.size();
		}

		public JobPosting getGangwei(int position) {
			return (JobPosting) lzGangwei.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and looks up child views only for a new row; a recycled row reuses the
			// holder from its tag.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(com.star.rencai.R.layout.zhao_gangwei_list_item, null);
				holder = new ViewHolder();
				holder.siteName = (TextView) convertView.findViewById(com.star.rencai.R.id.tvSITNAME);
				holder.channelStatus = (TextView) convertView.findViewById(com.star.rencai.R.id.tvCHAN_ST);
				holder.lockStatus = (TextView) convertView.findViewById(com.star.rencai.R.id.tvISLOCK);
				holder.departName = (TextView) convertView.findViewById(com.star.rencai.R.id.tvDEPARTNAME);
				holder.hits = (TextView) convertView.findViewById(com.star.rencai.R.id.tvHITS);
				holder.postDate = (TextView) convertView.findViewById(com.star.rencai.R.id.tvPOSTDATE);
				holder.putTypeName = (TextView) convertView.findViewById(com.star.rencai.R.id.tvPUTTYPENAME);
				holder.checkBox = (ImageView) convertView.findViewById(com.star.rencai.R.id.cbCheck);
				holder.checkBoxLayout = (LinearLayout) convertView.findViewById(com.star.rencai.R.id.lo_cbCheck);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JobPosting item = (JobPosting) lzGangwei.get(position);
			if (item != null) {
				holder.siteName.setText(item.getSiteName());
				// The channel and lock badges appear only when the flag is "1"; any other value
				// hides them.
				if (item.getChanSt().equals("1")) {
					holder.channelStatus.setVisibility(View.VISIBLE);
				} else {
					holder.channelStatus.setVisibility(View.GONE);
				}
				if (item.getIsLock().equals("1")) {
					holder.lockStatus.setVisibility(View.VISIBLE);
				} else {
					holder.lockStatus.setVisibility(View.GONE);
				}
				holder.departName.setText(item.getDepartName());
				holder.hits.setText(item.getHits());
				holder.postDate.setText(item.getPostDate());
				// Put type "2" is drawn green, and every other put type red.
				if(item.getPutType().equals("2")){
					holder.putTypeName.setTextColor(getResources().getColor(com.star.rencai.R.color.green));
				}else{
					holder.putTypeName.setTextColor(getResources().getColor(com.star.rencai.R.color.red));
				}
				holder.putTypeName.setText(item.getPutTypeName());	
				// A new listener is made on every bind with the current position, so a recycled
				// row toggles the item it now shows.
				holder.checkBoxLayout.setOnClickListener(new GangweiItemCheckListener(this,position));
				// The checkbox image follows the item's enabledFlag, which the check listener and
				// the select-all actions change.
				if (!item.isEnabledFlag()) {
				      holder.checkBox.setBackgroundDrawable(getResources().getDrawable(com.star.rencai.R.drawable.checkbox3));
				} else {
				      holder.checkBox.setBackgroundDrawable(getResources().getDrawable(com.star.rencai.R.drawable.checkbox3_checked));
				}
		    }
			return convertView;
		}
	}
	
	/**
	 * Caches a row's child views so getView skips findViewById on recycled rows.
	 */
	public class ViewHolder {
		TextView siteName = null;
		TextView channelStatus = null;
		TextView lockStatus = null;
		TextView departName = null;
		TextView hits = null;
		TextView postDate = null;
		TextView putTypeName = null;
		ImageView checkBox = null;
		LinearLayout checkBoxLayout = null;
	}
	
	/**
	 * Posts RefreshCompleteRunnable2 500 ms later on a Handler tied to the calling thread's
	 * looper.
	 */
	public void refreshDelayed(PullToRefreshListView pullListView) {
		new Handler().postDelayed(new RefreshCompleteRunnable2(this, pullListView), 500);
	}

}
