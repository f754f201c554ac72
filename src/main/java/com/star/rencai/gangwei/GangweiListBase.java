/*
 * Abstract fragment base for a pull-to-refresh list of JobSite rows with per-row checkboxes.
 * Actions start in one of two ways. The action sheet result under request code 421 opens a confirm
 * dialog whose listener acts on the row at selectedIndex. The *Selected methods and changeStatus
 * act on every checked row as a comma-joined id string. Each action posts an ApiClient request
 * with the user id, token and a type code, shows progress, and leaves the outcome to
 * GangweiHandler, which shares items, pageIndex, hasMore, status and selectedIndex with this
 * class.
 */
package com.star.rencai.gangwei;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.model.JobSite;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.BaseFragment;

public abstract class GangweiListBase extends BaseFragment {
	protected Button actionButton = null;
	protected ListView listView;
	protected PullToRefreshListView refreshView;
	/**
	 * GangweiHandler clears items only when this is 1 and steps it back after a failed later page.
	 */
	protected int pageIndex = 1;
	/**
	 * Copied by GangweiHandler from the app's per-list flag after each successful page.
	 */
	protected boolean hasMore = false;
	protected int nextPage = 1;
	protected boolean refreshing = false;
	protected boolean loadingMore = false;
	protected boolean busy = false;
	/**
	 * When true, GangweiHandler hands successful action results to initImageOptions instead of
	 * editing items in place.
	 */
	protected boolean refreshOnly = false;
	protected GangweiAdapter adapter = new GangweiAdapter();
	/**
	 * Raw list of JobSite objects; every reader casts to JobSite, so any other element type fails
	 * with ClassCastException.
	 */
	public ArrayList items = new ArrayList();

	/**
	 * Index in items of the row a dialog acts on; it must still be valid when the reply arrives,
	 * since the handler removes or edits that index.
	 */
	protected int selectedIndex;
	int count = 0;
	String keyword = "";
	/**
	 * GangweiHandler reads this on a status reply to pick the toast and broadcast, so it must be
	 * set before updateStatus is called.
	 */
	protected String status;
	/**
	 * Every request below passes this handler to ApiClient, so replies reach
	 * GangweiHandler.handleMessage.
	 */
	public Handler handler = new GangweiHandler(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Without a result Intent there is no selection to read, so nothing happens.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 421:
			// An absent "selected" extra gives 0, which matches no branch. Code 1000 opens
			// Gangwei_Fabu with the row's site id, and codes 1001 to 1006 each show a confirm
			// dialog whose listener acts on selectedIndex.
			int index = data.getIntExtra("selected", 0);
			Intent intent;
			if (index == 1000) {
				intent = new Intent(context, Gangwei_Fabu.class);
				intent.putExtra("DEMANDID", ((JobSite) items.get(selectedIndex))
						.getSiteId());
				startActivity(intent);

			} else if (index == 1001) {
				AppUtils.showTwoButtonDialog(context, "提示",
						"确认要清空该岗位的访问量吗？", "确定", "取消",
						new ClearVisitsListener(this), null);

			} else if (index == 1002) {
				AppUtils.showTwoButtonDialog(context, "提示",
						"确认要将岗位的发布时间刷新到当前时间吗？", "确定", "取消",
						new RefreshListener(this), null);

			} else if (index == 1003) {
				AppUtils.showTwoButtonDialog(context, "提示",
						"确认要发布该岗位吗？", "确定", "取消", new PublishListener(this),
						null);

			} else if (index == 1004) {
				AppUtils.showTwoButtonDialog(context, "提示",
						"确认要暂停该岗位吗？", "确定", "取消", new PauseListener(this),
						null);

			} else if (index == 1005) {
				AppUtils.showTwoButtonDialog(context, "提示",
						"确认要停止该岗位吗？", "确定", "取消", new StopListener(this),
						null);

			} else if (index == 1006) {
				AppUtils.showTwoButtonDialog(context, "提示",
						"确认要删除该岗位吗？", "确定", "取消", new DeleteListener(this),
						null);
			}
			break;
		}
	}

	/**
	 * GangweiHandler calls this after successful actions when refreshOnly is set, and after every
	 * successful refresh; it is empty here, so without an override those replies change nothing on
	 * screen.
	 */
	protected void initImageOptions() {

	}

	/**
	 * Reads items directly, so any change to items needs refreshList or notifyListChanged before
	 * it shows.
	 */
	public class GangweiAdapter extends BaseAdapter {
		// outer fragment, used by CheckClickListener
		final GangweiListBase owner = GangweiListBase.this;

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and their child views cached in a ViewHolder tag; recycled
			// views reuse that holder.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.gang_list_item,
						null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tvSitName);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.tvSitType);
				holder.departView = (TextView) convertView
						.findViewById(R.id.tvSitDepart);
				holder.rangeView = (TextView) convertView
						.findViewById(R.id.tvFromTo);
				holder.seeNumView = (TextView) convertView
						.findViewById(R.id.tvSeeNum);
				holder.contentLayout = (RelativeLayout) convertView
						.findViewById(R.id.gwContent);
				holder.checkContainer = (LinearLayout) convertView
						.findViewById(R.id.lo_cbCheck);
				holder.checkBox = (ImageView) convertView
						.findViewById(R.id.cbCheck);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JobSite item = (JobSite) items.get(position);
			if (item != null) {
				holder.nameView.setText(item.getSiteName());
				holder.departView.setText(item.getSiteDepart());
				holder.rangeView.setText(item.getFromTo());
				holder.seeNumView.setText(item.getSeeNum());
				// Only the site types CHAN_ST and ISLOCK get a marker; any other type clears the
				// text so a recycled row drops its old marker.
				if (item.getSiteType().equals("CHAN_ST")) {
					holder.typeView.setText("[G]");
				} else if (item.getSiteType().equals("ISLOCK")) {
					holder.typeView.setText("锁?");
				} else {
					holder.typeView.setText("");
				}

				// A new listener is set on each bind and captures this row's position, so a
				// recycled view toggles the row it now shows.
				holder.checkContainer
						.setOnClickListener(new CheckClickListener(this,
								position));
				if (!item.isSelected()) {
					holder.checkBox.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.checkbox3));
				} else {
					holder.checkBox
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.checkbox3_checked));
				}

			}

			return convertView;
		}

	}

	public class ViewHolder {
		RelativeLayout contentLayout = null;
		TextView nameView = null;
		TextView typeView = null;
		TextView departView = null;
		TextView rangeView = null;
		TextView seeNumView = null;
		LinearLayout checkContainer = null;
		ImageView checkBox = null;

	}

	public void refreshList() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Joins the site ids of checked rows with commas in list order; e.g. checked rows with ids 7
	 * and 9 give "7,9", and no checked rows give "".
	 */
	String getCheckedIds() {
		String ids = "";
		for (int i = 0; i < items.size(); i++) {
			JobSite item = (JobSite) items.get(i);
			if (item.isSelected()) {
				if (ids.equals("")) {
					ids = item.getSiteId();
				} else {
					ids = ids + "," + item.getSiteId();
				}
			}
		}
		return ids;
	}

	/**
	 * Unlike deleteGangwei, these batch actions send the request even when no row is checked.
	 */
	public void clearVisitsSelected() {
		String ids = this.getCheckedIds();
		this.clearVisits(ids);
	}

	public void refreshSelected() {
		String ids = this.getCheckedIds();
		this.refreshGangwei(ids);
	}

	/**
	 * status is stored before the request so GangweiHandler can choose the toast and broadcast on
	 * reply.
	 */
	public void changeStatus(String s) {
		this.status = s;
		String ids = this.getCheckedIds();
		this.updateStatus(status, ids);
	}

	/**
	 * sitid may be one id or a comma-joined list; the reply comes back to handler as type 508.
	 */
	final void clearVisits(String jobId) {
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		String userid = AppUtils.getUserId(context);
		params.put("userid", userid);
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("sitid", jobId);
		client.execute(context, 508, params, handler);
		showProgressMessage("请稍等！");
	}

	final void refreshGangwei(String ids) {
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		String userid = AppUtils.getUserId(context);
		params.put("userid", userid);
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("sitid", ids);
		client.execute(context, 507, params, handler);
		showProgressMessage("请稍等!");
	}

	void updateStatus(String status, String ids) {
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("status", status);
		String userid = AppUtils.getUserId(context);
		params.put("userid", userid);
		params.put("sitid", ids);
		params.put("oauth_token", AppUtils.getOauthToken(context));
		client.execute(context, 506, params,
				handler);
		// The progress dialog is shown on the parent of the hosting activity, unlike clearVisits
		// and refreshGangwei, which use showProgressMessage.
		showProgressDialog(this.getActivity().getParent(), "请稍等！");
	}

	final void deleteGangwei(String ids) {
		// An empty id string, as getCheckedIds gives with nothing checked, sends nothing and shows
		// no progress.
		if (!ids.equals("")) {
			ApiClient client = new ApiClient();
			RequestParams params = new RequestParams();
			params.put("sitid", ids);
			String userid = AppUtils.getUserId(context);
			params.put("userid", userid);
			params.put("oauth_token", AppUtils.getOauthToken(context));
			client.execute(context, 504, params, handler);
			showProgressDialog(this.getActivity().getParent(), "请稍等！");
		}

	}

	/**
	 * Same effect as refreshList; GangweiHandler calls this after most list changes.
	 */
	void notifyListChanged() {
		int size = items.size();

		adapter.notifyDataSetChanged();
	}

}
