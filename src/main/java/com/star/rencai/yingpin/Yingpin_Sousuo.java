/*
 * Search-filter form for applications. Each row opens a picker: a dialog of option names, or an
 * activity for the position row. The dialogs hand clicks to separate listener classes that receive
 * this activity, so the fields those classes can see should keep their names. resumeList and
 * timeList hold fixed id/name options built in onCreate. Education options come from
 * app.educationList, which is requested with code 603 through SearchResultHandler when it is
 * empty. The search button packs every filter field into an Intent for Yingpin_Guanli.
 */
package com.star.rencai.yingpin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.MyBaseActivity;
import com.star.rencai.R;
import com.star.rencai.model.ApiResult;

public class Yingpin_Sousuo extends MyBaseActivity {
	
	private LinearLayout gangweiLayout, jianliLayout, shijianLayout, biaojiLayout, xueliLayout, laiyuanLayout, xingbieLayout;
	Button searchButton;
	TextView jianliText, shijianText, biaojiText, xueliText, laiyuanText, xingbieText;
	private TextView gangweiText, titleText;
	private RelativeLayout backLayout;
	// 标记
	public String[] markLabels = { "全部", "未标", "A", "B", "C", "D" };
	/**
	 * Parallel to markLabels: starsIndex selects both, e.g. index 2 shows "A" and sends "1".
	 */
	public String[] starValues = { "-1", "0", "1", "2", "3", "4" };
	int selectedIndex = -1;
	/**
	 * Stays empty until a position is picked; it is then filled from the "sitID" result of request
	 * 41.
	 */
	String sitId = "";
	/**
	 * -1 matches the "全部" id in resumeList and timeList, so a filter left unchanged sends the all
	 * option.
	 */
	String statusValue = "-1";
	String expiresValue = "-1";
	/**
	 * starsIndex 0 maps to starValues "-1"; fromValue and sexValue of -1 are sent as the string
	 * "-1".
	 */
	int starsIndex = 0, fromValue = -1, sexValue = -1;
	String eduValue = "";
	String[] allocationLabels = { "全部", "已分配", "未分配" };
	String[] sexLabels = { "全部", "男", "女" };
	String[] sourceLabels = { "全部", "应聘", "人才库" };
	public ArrayList<ApiResult> resumeList = null;
	public ArrayList<ApiResult> timeList = null;
	public ArrayList sexList = null;
	public ArrayList sourceList = null;
	
	/**
	 * Created with the instance, so it already exists when onCreate passes it to ApiClient.
	 */
	public Handler handler = new SearchResultHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yingpin_sousuo);
		
		// Ids are not row indexes (row 8 carries "9"), so a picked row must be mapped through this
		// list to get its value.
		resumeList = new ArrayList();
		resumeList.add(new ApiResult("-1", "全部"));
		resumeList.add(new ApiResult("0", "新简历"));
		resumeList.add(new ApiResult("1", "已通过筛选"));
		resumeList.add(new ApiResult("2", "已安排面试"));
		resumeList.add(new ApiResult("3", "面试完成"));
		resumeList.add(new ApiResult("4", "录用"));
		resumeList.add(new ApiResult("5", "淘汰"));
		resumeList.add(new ApiResult("6", "待定"));
		resumeList.add(new ApiResult("9", "已删除简历"));
		
		// Ids here are not row indexes either: row 3 carries "7" and row 5 carries "31".
		timeList = new ArrayList();
		timeList.add(new ApiResult("-1", "全部"));
		timeList.add(new ApiResult("0", "今天"));
		timeList.add(new ApiResult("1", "昨天"));
		timeList.add(new ApiResult("7", "一周内"));
		timeList.add(new ApiResult("15", "半个月内"));
		timeList.add(new ApiResult("31", "一个月内"));
		
		// education options are loaded from the server when not cached yet
		if (app.educationList.size() == 0) {
			// The request is made only while the shared list is empty, so once it is filled, later
			// visits reuse it.
			ApiClient client = new ApiClient();
			client.execute(context, 603, null, handler);
		}
		
		initDisplayOptions();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.btn:
				startSearch();
				break;
			case R.id.lobtn_gangwei:
				openPositionPicker();
				break;
			case R.id.lobtn_jianli:// 简历
				showResumePicker();
					break;
			case R.id.lobtn_shijian:// 时间
				showTimePicker();
					break;
			case R.id.lobtn_biaoji:// 标记
				showMarkPicker();
					break;
			case R.id.lobtn_xueli:// 学历
				showEduPicker();
					break;
			case R.id.lobtn_laiyuan:// 来源
				showSourcePicker();
					break;
			case R.id.lobtn_xingbie:// 性别
				showSexPicker();
					break;
			default:
				break;
		}
	}

	/**
	 * Binds the title, back button, search button, the seven filter rows and their value labels,
	 * and makes this activity the click listener for the rows and buttons.
	 */
	private void initDisplayOptions() {
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText("搜索应聘");
		backLayout = (RelativeLayout) findViewById(R.id.btnBack);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		searchButton = (Button) findViewById(R.id.btn);
		searchButton.setOnClickListener(this);
		gangweiLayout = (LinearLayout) findViewById(R.id.lobtn_gangwei);
		gangweiLayout.setOnClickListener(this);
		jianliLayout = (LinearLayout) findViewById(R.id.lobtn_jianli);
		jianliLayout.setOnClickListener(this);
		shijianLayout = (LinearLayout) findViewById(R.id.lobtn_shijian);
		shijianLayout.setOnClickListener(this);
		biaojiLayout = (LinearLayout) findViewById(R.id.lobtn_biaoji);
		biaojiLayout.setOnClickListener(this);
		xueliLayout = (LinearLayout) findViewById(R.id.lobtn_xueli);
		xueliLayout.setOnClickListener(this);
		laiyuanLayout = (LinearLayout) findViewById(R.id.lobtn_laiyuan);
		laiyuanLayout.setOnClickListener(this);
		xingbieLayout = (LinearLayout) findViewById(R.id.lobtn_xingbie);
		xingbieLayout.setOnClickListener(this);
		gangweiText = (TextView) findViewById(R.id.tvGangwei);
		jianliText = (TextView) findViewById(R.id.tvJianli);
		shijianText = (TextView) findViewById(R.id.tvShijian);
		biaojiText = (TextView) findViewById(R.id.tvBiaoji);
		xueliText = (TextView) findViewById(R.id.tvXueli);
		laiyuanText = (TextView) findViewById(R.id.tvLaiyuan);
		xingbieText = (TextView) findViewById(R.id.tvXingbie);
	}

	/**
	 * Request code 41 ties the reply to onActivityResult; the fromWhere extra identifies this
	 * screen as the caller.
	 */
	private void openPositionPicker() {
		Intent gangwei = new Intent(context, Ying_Gangwei.class);
		gangwei.putExtra("fromWhere", "yingpinsousuo");
		startActivityForResult(gangwei, 41);
	}

	private void showResumePicker() {
		// The dialog lists names only; the cancel button has a null listener, so it just closes
		// the dialog.
		new AlertDialog.Builder(context).setTitle("选择简历").setItems(buildOptionNames(resumeList), new SearchFirstPickListener(this))
		        .setNeutralButton("取消", null).show();
	}

	private void showTimePicker() {
		new AlertDialog.Builder(context).setTitle("选择时间").setItems(buildOptionNames(timeList), new SearchSecondPickListener(this))
		        .setNeutralButton("取消", null).show();
	}

	private void showMarkPicker() {
		new AlertDialog.Builder(context).setTitle("选择标记").setItems(markLabels, new SearchIndexPickListener(this)).setNeutralButton("取消", null)
		        .show();
	}

	/**
	 * app.educationList may still be empty if the 603 response has not arrived yet. The dialog then
	 * shows no options.
	 */
	private void showEduPicker() {
		new AlertDialog.Builder(context).setTitle("选择学历").setItems(buildOptionNames(app.educationList), new SearchAreaPickListener(this))
		        .setNeutralButton("取消", null).show();
	}

	private void showSourcePicker() {
		new AlertDialog.Builder(context).setTitle("选择来源").setItems(sourceLabels, new SearchTypePickListener(this)).setNeutralButton("取消", null)
		        .show();
	}

	private void showSexPicker() {
		new AlertDialog.Builder(context).setTitle("选择性别").setItems(sexLabels, new SearchSortPickListener(this)).setNeutralButton("取消", null).show();
	}

	/**
	 * Copies each item's name in order, so dialog row i matches list item i; an empty list gives
	 * an empty array. Every element must be an ApiResult.
	 */
	@Override
	public String[] buildOptionNames(ArrayList items) {
		String[] newItems = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			ApiResult as = (ApiResult) items.get(i);
			newItems[i] = as.getName();
		}
		return newItems;
	}
	
	/**
	 * The form finishes after starting the list, so going back skips it. All filters are sent as
	 * string extras.
	 */
	private void startSearch() {
		Intent search = new Intent(this, Yingpin_Guanli.class);
		search.putExtra("isSearch", true);
		search.putExtra("sit", sitId);
		search.putExtra("status", statusValue);
		search.putExtra("expires", expiresValue);
		// The value is looked up in starValues, so starsIndex must stay within 0..5.
		search.putExtra("stars", starValues[starsIndex]);
		search.putExtra("edu", eduValue);
		// Int filters are sent as strings, e.g. sexValue -1 becomes "-1".
		search.putExtra("sex", String.valueOf(sexValue));
		search.putExtra("from", String.valueOf(fromValue));
		startActivity(search);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 41 with RESULT_OK and data is handled; the position name is shown and its
		// id is kept in sitId for the search.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				if (requestCode == 41) {
					String positionName = data.getStringExtra("sitName");
					sitId = data.getStringExtra("sitID");
					gangweiText.setText(positionName);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
