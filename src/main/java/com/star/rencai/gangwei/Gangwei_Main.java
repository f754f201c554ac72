/*
 * Hosts four job-list tabs (published, unpublished, paused, stopped) in a ViewPager and turns the
 * option button's menu into batch actions on the current tab. The adapter records each tab's
 * fragment in fragmentsByStatus, and currentIndex picks the fragment that onClick,
 * onActivityResult and setAllSelected act on. The option button opens ActionSheetActivity with
 * request 421, and its "selected" result reaches onActivityResult. That method opens the publish
 * screen, toggles selection, or shows a confirm dialog whose listener gets the fragment. A local
 * "addGangwei" broadcast rebuilds the pager.
 */
package com.star.rencai.gangwei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;
import com.star.rencai.model.JobSite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseFragmentActivity;
import org.selrivo.items.ActionItem;
import org.selrivo.pager.PagerSlidingTabStrip;

public class Gangwei_Main extends MyBaseFragmentActivity {

	protected ImageView optionButton;
	private RelativeLayout backButton;
	private TextView optionText;

	boolean initialized = false;

	public String searchKey = "";

	/**
	 * Tab titles indexed by pager position; getPageTitle reads them, so there must be an entry for
	 * each of the four positions getCount reports.
	 */
	String[] statusNames = new String[] { "正发布", "未发布", "暂停", "停止" };

	private PagerSlidingTabStrip tabStrip;

	private ViewPager pager;
	private TabPagerAdapter pagerAdapter;

	/**
	 * Maps the position as a string ("0" to "3") to the fragment the pager shows for it, also one
	 * the manager restored. A tab whose fragment has not been created yet gives null here.
	 */
	Map fragmentsByStatus = new HashMap();
	/**
	 * Position of the tab that actions apply to; it is the key into fragmentsByStatus for onClick,
	 * onActivityResult and setAllSelected, and the broadcast receiver resets it to 0.
	 */
	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingtab_main);
		initDisplayOptions();

	}

	/**
	 * Binds the title bar and tab pager, then registers the "addGangwei" receiver; the back and
	 * text option buttons are hidden and only the image option button is wired to onClick.
	 */
	public void initDisplayOptions() {
		TextView tv = (TextView) findViewById(R.id.tvTitle);
		tv.setText("岗位中心");

		backButton = (RelativeLayout) this.findViewById(R.id.btnBack);
		backButton.setVisibility(View.INVISIBLE);
		optionText = (TextView) this.findViewById(R.id.btnOption);
		optionText.setVisibility(View.INVISIBLE);

		optionButton = (ImageView) findViewById(R.id.ivOption1);
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(this);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.noticePager);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Converts 4 dp to pixels for the gap between pages; at a density of 2.0 this gives 8 px,
		// truncated by the int cast.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, dm);
		pager.setPageMargin(pageMargin);
		tabStrip.setOnPageChangeListener(new MainPageChangeListener(this));
		tabStrip.setViewPager(pager);

		registerReceiver2();
	}

	MyBroadcastReceiver receiver;

	/**
	 * Removes the receiver held in the receiver field from the local broadcast manager so
	 * broadcasts stop reaching this destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			LocalBroadcastManager.getInstance(context)
					.unregisterReceiver(receiver);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnBack:
			finish();
			break;
		case R.id.ivOption1:
			// Builds the menu for ActionSheetActivity; each ActionItem id is one of the constants
			// below, and the picked id comes back as the "selected" extra.
			Intent intent = new Intent(context, ActionSheetActivity.class);
			List actionList = new ArrayList();
			actionList.add(new ActionItem(700, "新增岗位", 0, 0));
			GangweiListBase milb = (GangweiListBase) fragmentsByStatus
					.get(String.valueOf(currentIndex));
			// busy is set by setAllSelected, so after a select-all the menu offers 702 to clear
			// the selection instead of 701.
			if (!milb.busy)
				actionList.add(new ActionItem(701, "全部选择", 0, 0));
			else
				actionList.add(new ActionItem(702, "全部取消选择", 0, 0));
			actionList.add(new ActionItem(703, "访问量清零", 0, 0));
			actionList.add(new ActionItem(704, "刷新时间", 0, 0));
			actionList.add(new ActionItem(705, "发布岗位", 0, 0));
			actionList.add(new ActionItem(706, "暂停岗位", 0, 0));
			actionList.add(new ActionItem(707, "停止岗位", 0, 0));

			intent.putParcelableArrayListExtra("actionList",
					(ArrayList) actionList);
			intent.putExtra("actionList", (ArrayList) actionList);
			// 421 is the only request code onActivityResult acts on.
			startActivityForResult(intent, 421);
			break;
		default:
			break;
		}
	}

	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only on "addGangwei" intents, the action registered in registerReceiver2.
			if (intent != null && intent.getAction() != null
					&& intent.getAction().equals("addGangwei")) {
				tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
				pager = (ViewPager) findViewById(R.id.noticePager);
				// Rebuilds the pager when a job is added. Unlike initDisplayOptions, no
				// page-change listener is set on the tab strip here. The new pager shows tab 0,
				// so currentIndex goes back to 0 with it.
				pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
				pager.setAdapter(pagerAdapter);
				currentIndex = 0;
				DisplayMetrics dm = getResources().getDisplayMetrics();
				int pageMargin = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 4, dm);
				pager.setPageMargin(pageMargin);
				tabStrip.setViewPager(pager);
			}
		}
	}

	private void registerReceiver2() {
		receiver = new MyBroadcastReceiver();
		IntentFilter filter = new IntentFilter("addGangwei");
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
				filter);
	}

	/**
	 * Supplies the four status fragments to the pager and, through instantiateItem, keeps
	 * fragmentsByStatus pointing at the instance actually shown for each position.
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return statusNames[position];
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter can return a fragment the manager already holds without calling
			// getItem, so the map is updated here too, keyed by the position string.
			Object fragment = super.instantiateItem(container, position);
			fragmentsByStatus.put(String.valueOf(position), fragment);
			return fragment;
		}

		@Override
		public Fragment getItem(int position) {
			// Creates the fragment for a position from its status class, passing the position to
			// newInstance; a position outside 0 to 3 gives null.
			Fragment fragment = null;
			if (position >= 0 && position < 4) {
				switch (position) {
				case 0:
					fragment = Gang_ZhengFabu.newInstance(position);
					fragmentsByStatus.put("0", fragment);
					break;
				case 1:
					fragment = Gang_WeiFabu.newInstance(position);
					fragmentsByStatus.put("1", fragment);
					break;
				case 2:
					fragment = Gang_Zanting.newInstance(position);
					fragmentsByStatus.put("2", fragment);
					break;
				case 3:
					fragment = Gang_Tingzhi.newInstance(position);
					fragmentsByStatus.put("3", fragment);
					break;
				}
			}
			return fragment;
		}
	}

	/**
	 * Ids of the menu items built in onClick and compared in onActivityResult.
	 */
	private final static int ADD = 700;
	private final static int SELECT_ALL = 701;
	private final static int CANCEL = 702;
	private final static int CLEARCOUNT = 703;
	private final static int REFRESH = 704;
	private final static int FABU = 705;
	private final static int ZANTING = 706;
	private final static int TINGZHI = 707;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the activity's own onKeyDown handling is skipped
		// for every key.
		return false;
	}

	private void openPublish() {
		// Used for action 700; starts Gangwei_Fabu without waiting for a result, passing DEMANDID
		// "0".
		Intent intent = new Intent(this, Gangwei_Fabu.class);
		intent.putExtra("DEMANDID", "0");
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If the sheet finishes without setting a result, data is null and nothing happens.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			GangweiListBase fragment = (GangweiListBase) fragmentsByStatus
					.get(String.valueOf(currentIndex));
			// selected defaults to 0, which matches no action. The check below treats 703 to 999
			// as batch actions: 700 to 702 pass with nothing checked, while 705 with no checked
			// ids shows the toast and returns.
			int selected = data.getIntExtra("selected", 0);
			// Batch actions need at least one checked record
			if (fragment.getCheckedIds().equals("")
					&& (selected > 702 && selected < 1000)) {
				showToast("请先选中相应记录！");
				return;
			}
			// Set on the current fragment before any action runs, including 700 to 702.
			fragment.refreshOnly = true;
			switch (requestCode) {
			case 421:
				if (selected == ADD) {
					openPublish();
				} else if (selected == SELECT_ALL) {
					setAllSelected(true);
				} else if (selected == CANCEL) {
					setAllSelected(false);
				} else if (selected == CLEARCOUNT) {
					// Each batch action only asks for confirmation here; what happens on confirm
					// is left to the listener built with this activity and the current fragment.
					AppUtils.showTwoButtonDialog(this.context, "提示",
							"确认要清空选中岗位的访问量吗？", "确定", "取消",
							new MainDialogDListener(this,
									fragment), null);
				} else if (selected == REFRESH) {
					AppUtils.showTwoButtonDialog(this.context, "提示",
							"确认要将岗位的发布时间刷新到当前时间吗？", "确定", "取消",
							new MainDialogEListener(this, fragment),
							null);
				} else if (selected == FABU) {
					AppUtils.showTwoButtonDialog(this.context, "提示",
							"确认要发布选中的岗位吗？", "确定", "取消",
							new MainDialogTwoListener(this,
									fragment), null);
				} else if (selected == ZANTING) {
					AppUtils.showTwoButtonDialog(this.context, "提示",
							"确认要暂停选中的岗位吗？", "确定", "取消",
							new MainDialogOneListener(this,
									fragment), null);
				} else if (selected == TINGZHI) {
					AppUtils.showTwoButtonDialog(this.context, "提示",
							"确认要停止选中的岗位吗？", "确定", "取消",
							new MainDialogEightListener(this,
									fragment), null);
				}
				break;
			}
		}
	}

	private void setAllSelected(boolean select) {
		// Sets the selected flag on every JobSite in the current fragment's items and redraws the
		// list. It then stores the choice in busy, so the next menu offers the opposite option.
		GangweiListBase fragment = (GangweiListBase) fragmentsByStatus
				.get(String.valueOf(currentIndex));
		ArrayList demands = fragment.items;
		for (int i = 0; i < demands.size(); i++) {
			((JobSite) demands.get(i)).setSelected(select);
		}
		fragment.refreshList();
		fragment.busy = select;
	}
}
