/*
 * Edits a job post and submits it as request 503. The DEMANDID intent extra picks the mode: "0"
 * gives a blank create form, while any other id shows the share icon and sends request 502 for
 * that post. fillForm copies app.appConfig into both the id fields and the visible labels.
 * Department, two categories and two areas come from child activities started with request codes
 * 10 to 14. Expiry, sex, education, work type and salary come from dialogs whose listeners are
 * given this activity. A receiver finishes the screen, or clears the chosen department when a
 * "delBufen" broadcast names it.
 */
package com.star.rencai.gangwei;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.AreaActivity;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.share.gridShareActivity;

public class Gangwei_Fabu extends MyBaseActivity implements View.OnClickListener {
	
	private RelativeLayout backButton;
	private RelativeLayout optionLayout;
	private ImageView optionView;
	private TextView titleView;	
	private LinearLayout buwenLayout;
	private LinearLayout leixin1Layout;
	private LinearLayout leixin2Layout;
	private LinearLayout diqu1Layout;
	private LinearLayout diqu2Layout;
	private LinearLayout youxiaoqiLayout;
	private LinearLayout sexLayout;
	private LinearLayout xueliLayout;
	private LinearLayout xingzhiLayout;
	private LinearLayout yuexinLayout;
	private TextView buwenView;
	TextView youxiaoqiView;
	TextView xueliView;
	TextView sexView;
	TextView xingzhiView;
	TextView yuexinView;
	private TextView leixin1View;
	private TextView leixin2View;
	private TextView diqu1View;
	private TextView diqu2View;
	private EditText nameEdit;
	private EditText renshuEdit;
	private EditText yaoqiuEdit;
	private EditText age1Edit;
	private EditText age2Edit;
	private CheckBox biyeCheck;
	private Button saveButton;

	String bufenTitle = "";
	String sitTitle = "";
	String areaTitle = "";
	String salaryTitle = "";
	
	boolean isPublic = true;
	boolean biyesheng = false;
	
	String demandId = "0"; // 岗位ID(0:添加)
	int pageIndex = 1;
	
	/**
	 * Ids sent by submit, each starting empty. An empty sitId1 or areaId1 stops submit, while an
	 * empty bufenId, sitId2 or areaId2 is sent as it is.
	 */
	String bufenId = "";
	String sitId1 = "";
	String sitId2 = "";
	String areaId1 = "";
	String areaId2 = "";
	
	/**
	 * The two arrays pair by index, so label i belongs to value i; for example index 2 pairs "一个月"
	 * with "31", which is also the starting value of expires.
	 */
	String[] expireLabels = {"一周", "半个月", "一个月", "二个月"};
	String[] expireValues = {"7", "15", "31", "62"};
	int expireIndex = 0;
	String expires = "31";
	
	/**
	 * Same index pairing; the starting sex "A" is the value at index 0, matching sexIndex 0.
	 */
	String[] sexLabels = {"不限", "男", "女"};
	String[] sexValues = {"A", "M", "F"};
	int sexIndex = 0;
	String sex = "A";
	
	/**
	 * Both start empty and submit sends them as they are if nothing sets them.
	 */
	String edu = "";	
	String salary = "";
	
	/**
	 * Same index pairing for work type; demandType starts at "0", the value at index 0.
	 */
	String[] typeLabels = {"不限", "全职", "兼职", "实习", "短期"};
	String[] typeValues = {"0", "1", "2", "3", "4"};
	int typeIndex = 0;
	String demandType = "0";
	
	boolean hasExtra = false;
	
	/**
	 * Receives the replies to requests 502, 503 and 603, all sent from this class with this
	 * handler.
	 */
	private Handler handler = new FabuHandler(this);
	
	private MyBroadcastReceiver receiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gangwei_fabu);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.star.rencai.CloseGangweiFabuActivity");
		filter.addAction("delBufen"); // 删除部门
		receiver = new MyBroadcastReceiver();
		registerReceiver(receiver, filter);
		
		// initDisplayOptions must run first, because it binds every view and reads DEMANDID before
		// loadData runs.
		initDisplayOptions();
		loadData();
	}
	
	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();		
	}
	
	public class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if (intent == null) {
				return;
			}
			
			if (intent.getAction() == null) {
				return;
			}
			
			if (intent.getAction().equals("com.star.rencai.CloseGangweiFabuActivity")) {
				finish();				
			} else if (intent.getAction().equals("delBufen")) {
				
				String departs = intent.getStringExtra("ID_DEPART");
				// Clears the form's department only when the deleted id equals the chosen one, and
				// a broadcast without ID_DEPART is ignored. With "7" chosen, deleting "7" sets
				// bufenId to "" and blanks the label; deleting "8" changes nothing.
				if (departs != null && departs.equals(bufenId)) {
					bufenId = "";
					buwenView.setText("");
				}
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cbBiyesheng:
			// Flips the field, then forces the box to match it, so the CHAN_ST sent by submit
			// always follows biyesheng.
			biyesheng = !biyesheng;
			biyeCheck.setChecked(biyesheng);
			break;
		case R.id.lobtn_buwen:
			Intent intent1 = new Intent(context, Gangwei_Buwen.class);
			startActivityForResult(intent1, 10);
			break;
		case R.id.lobtn_leixin1:
			Intent intent2 = new Intent(context, SitActivity.class);
			startActivityForResult(intent2, 11);
			break;
		case R.id.lobtn_leixin2:
			Intent intent3 = new Intent(context, SitActivity.class);
			startActivityForResult(intent3, 12);
			break;
		case R.id.lobtn_diqu1:
			Intent intent4 = new Intent(context, AreaActivity.class);
			startActivityForResult(intent4, 13);
			break;
		case R.id.lobtn_diqu2:
			Intent intent5 = new Intent(context, AreaActivity.class);
			startActivityForResult(intent5, 14);
			break;
		case R.id.lobtn_youxiaoqi:
			showExpireDialog();
            break;
		case R.id.lobtn_sex:
			showSexDialog();
            break;
		case R.id.lobtn_xueli:
			showEducationDialog();
            break;
		case R.id.lobtn_yuexin:
			showSalaryDialog();
            break;				
		case R.id.lobtn_xingzhi:
			showTypeDialog();
			break;
		case R.id.btnBaocun:
			submit();
			break;
		case R.id.btnBack:
			finish();
			break;
		// Reached only in edit mode, since ivOption gets its listener only when demandId is not
		// "0". It shares the name field's current text, which may be unsaved, and builds the link
		// from demandId.
		case R.id.ivOption:
			// 分享
			Intent intent = new Intent(context, gridShareActivity.class);
			intent.putExtra("title", nameEdit.getText().toString());
			intent.putExtra("content", AppUtils.getStringPref(context, "COMPNAME") + " " + nameEdit.getText().toString());
			intent.putExtra("imageURL", "http://www.jobsite.example/images/icon.png");
			intent.putExtra("linkURL", "http://www.jobsite.example/Person/Fenxiang?sitid=" + demandId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	// 监听子Activity回传的值
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled pick keeps the previous choice. For RESULT_OK, data is read without a null
		// check, so each picker must return an Intent.
		if (resultCode != RESULT_OK) return;
			
		switch (requestCode) {
			case 10: {
				// 部门
				bufenId = data.getStringExtra("bufenId");
				buwenView.setText(data.getStringExtra("bufenStr"));
				break;
			}
			case 11: {
				// 类别一
				sitId1 = data.getStringExtra("sitId");
				leixin1View.setText(data.getStringExtra("sitStr"));
				break;
			}
			case 12: {
				// 类别二
				sitId2 = data.getStringExtra("sitId");
				leixin2View.setText(data.getStringExtra("sitStr"));
				break;
			}
			case 13: {
				// 地区
				areaId1 = data.getStringExtra("areaID");
				diqu1View.setText(data.getStringExtra("areaStr"));
				break;
			}
			case 14: {
				// 地区
				areaId2 = data.getStringExtra("areaID");
				diqu2View.setText(data.getStringExtra("areaStr"));
				break;
			}
			default:
				break;
		}
	}

	/**
     * 初始化事件, 显示区域
     */
	private void initDisplayOptions() {		

		titleView = (TextView) findViewById(R.id.tvTitle);	
		
		// Callers must supply DEMANDID; without it the extra is null and the equals below throws.
		demandId = getIntent().getStringExtra("DEMANDID"); // 接收传人的参数
		if (demandId.equals("0")) {
			titleView.setText("创建岗位");
		} else {
			titleView.setText("修改岗位");
			
			optionLayout = (RelativeLayout) findViewById(R.id.loOption);
			optionView = (ImageView) findViewById(R.id.ivOption);
			optionView.setVisibility(View.VISIBLE);
			optionView.setOnClickListener(this);
		}
		
		backButton = (RelativeLayout) findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		// 部门
		buwenLayout = (LinearLayout) findViewById(R.id.lobtn_buwen);
		buwenLayout.setOnClickListener(this);
		
		// 地区
		diqu1Layout = (LinearLayout) findViewById(R.id.lobtn_diqu1);
		diqu1Layout.setOnClickListener(this);
		
		diqu2Layout = (LinearLayout) findViewById(R.id.lobtn_diqu2);
		diqu2Layout.setOnClickListener(this);
		
		// 有效期
		youxiaoqiLayout = (LinearLayout) findViewById(R.id.lobtn_youxiaoqi);
		youxiaoqiLayout.setOnClickListener(this);
		
		// 性别
		sexLayout = (LinearLayout) findViewById(R.id.lobtn_sex);
		sexLayout.setOnClickListener(this);
		
		// 学历
		xueliLayout = (LinearLayout) findViewById(R.id.lobtn_xueli);
		xueliLayout.setOnClickListener(this);
		
		// 性质
		xingzhiLayout = (LinearLayout) findViewById(R.id.lobtn_xingzhi);
		xingzhiLayout.setOnClickListener(this);
		
		// 月薪
		yuexinLayout = (LinearLayout) findViewById(R.id.lobtn_yuexin);
		yuexinLayout.setOnClickListener(this);
		
		// 类别一
		leixin1Layout = (LinearLayout) findViewById(R.id.lobtn_leixin1);
		leixin1Layout.setOnClickListener(this);
		
		// 类别二
		leixin2Layout = (LinearLayout) findViewById(R.id.lobtn_leixin2);
		leixin2Layout.setOnClickListener(this);
        
		buwenView = (TextView) findViewById(R.id.tvBuwen);
		leixin1View = (TextView) findViewById(R.id.tvLeixin1);
		leixin2View = (TextView) findViewById(R.id.tvLeixin2);
		diqu1View = (TextView) findViewById(R.id.tvShuozaidi1);
		diqu2View = (TextView) findViewById(R.id.tvShuozaidi2);
		youxiaoqiView = (TextView) findViewById(R.id.tvYouxiaoqi);
		sexView = (TextView) findViewById(R.id.tvSex);
		xueliView = (TextView) findViewById(R.id.tvXueli);
		xingzhiView = (TextView) findViewById(R.id.tvXingzhi);
		yuexinView = (TextView) findViewById(R.id.tvYuexin);
		nameEdit = (EditText) findViewById(R.id.evGangweiName);
		renshuEdit = (EditText) findViewById(R.id.evRenshu);
		yaoqiuEdit = (EditText) findViewById(R.id.evYaoqiu);
		age1Edit = (EditText) findViewById(R.id.evAge1);
		age2Edit = (EditText) findViewById(R.id.evAge2);
		biyeCheck = (CheckBox) findViewById(R.id.cbBiyesheng);
		biyeCheck.setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.btnBaocun);
		saveButton.setOnClickListener(this);
		
		// Sent last, so every view is bound before any reply can be handled; the button label
		// switches to the save wording for editing.
		if (!demandId.equals("0")) {
			
			saveButton.setText("保 存");
			
			RequestParams params = new RequestParams();
			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token", AppUtils.getOauthToken(context));
			params.put("sitId", demandId);
			ApiClient client = new ApiClient();
			client.execute(context, 502, params, handler);
			showProgress("请稍等！");			
		}		
	}
	
	/**
	 * Copies app.appConfig into both the ids and the shown text, so a later submit sends what the
	 * user sees. The graduate flag is stored as the string "True", but it is sent back as "1" or
	 * "0".
	 */
	final void fillForm() {
		nameEdit.setText(app.appConfig.getSiteName());
		// Only the exact string "True" checks the box, and the else branch leaves biyesheng as it
		// was.
		if (app.appConfig.getChanSt().equals("True")) {
			biyesheng = true;
			biyeCheck.setChecked(true);
		} else {
			biyeCheck.setChecked(false);
		}
		bufenId = app.appConfig.getDepartId();
		buwenView.setText(app.appConfig.getDepartName());
		sitId1 = app.appConfig.getSiteId();
		leixin1View.setText(app.appConfig.getSiteNameCn());
		sitId2 = app.appConfig.getSiteId2();
		leixin2View.setText(app.appConfig.getSiteName2Cn());
		renshuEdit.setText(app.appConfig.getDemandNum());
		yaoqiuEdit.setText(app.appConfig.getDemandOther());
		areaId1 = app.appConfig.getDemandArea();
		diqu1View.setText(app.appConfig.getDemandAreaCn());
		areaId2 = app.appConfig.getDemandArea2();
		diqu2View.setText(app.appConfig.getDemandArea2Cn());
		youxiaoqiView.setText(app.appConfig.getExpiresCn());
		expires = app.appConfig.getExpires();
		sexView.setText(app.appConfig.getDemandSexCn());
		sex = app.appConfig.getDemandSex();
		xueliView.setText(app.appConfig.getDemandEduCn());
		edu = app.appConfig.getDemandEdu();
		age1Edit.setText(app.appConfig.getDemandLAge());
		age2Edit.setText(app.appConfig.getDemandHAge());
		demandType = app.appConfig.getDemandType();
		xingzhiView.setText(app.appConfig.getDemandTypeCn());
		salary = app.appConfig.getDemandSalary();
		yuexinView.setText(app.appConfig.getDemandSalaryCn());
	}
	
	private void showExpireDialog() {
		new AlertDialog.Builder(this)
				.setTitle("岗位有效期")
				.setItems(expireLabels, new FabuPAnswerListener(this))
				.setNeutralButton("取消", null).show();
	}
	
	private void showSexDialog() {
		new AlertDialog.Builder(this)
				.setTitle("性别")
				.setItems(sexLabels, new FabuTAnswerListener(this))
				.setNeutralButton("取消", null).show();
	}
	
	private void showEducationDialog() {
		// Option names are built from app.educationList, which loadData fetches through request
		// 603 when it exists but is empty.
		new AlertDialog.Builder(this)
				.setTitle("学历")
				.setItems(buildOptionNames(app.educationList), new FabuItemPickListener(this))
				.setNeutralButton("取消", null).show();
	}
	
	private void showTypeDialog() {
		new AlertDialog.Builder(this)
				.setTitle("工作性质")
				.setItems(typeLabels, new FabuZAnswerListener(this))
				.setNeutralButton("取消", null).show();
	}
	
	private void showSalaryDialog() {
		new AlertDialog.Builder(context)
				.setTitle("月薪")
				.setItems(buildOptionNames(app.salaryList), new FabuSecondItemPickListener(this))
				.setNeutralButton("取消", null).show();
	}
	
	private void submit() {
		String name = nameEdit.getText().toString();
		String num = renshuEdit.getText().toString();
		String extra = yaoqiuEdit.getText().toString();
		String age1 = age1Edit.getText().toString();
		String age2 = age2Edit.getText().toString();
		// Checks run in this order; the first failure shows its toast and returns with nothing
		// sent.
		if (name.equals("")) {
			showToast("请输入岗位名称！");
			return;
		}
		if (sitId1.equals("")) {
			showToast("请选择所属类别！");
			return;
		}
		// Reached only with a non-empty sitId1, so an empty second category passes: "5" with "" is
		// accepted, while "5" with "5" is rejected.
		if (sitId1.equals(sitId2)) {
			showToast("两个所属类别不得重复！");
			return;
		}
		// "" short-circuits to bad before any parsing, "0" parses but is below 1, and "abc" or a
		// number past int range throws NumberFormatException. All three lead to the same toast.
		boolean badNum;
		try {
			badNum = num.equals("") || Integer.valueOf(num) < 1;
		} catch (NumberFormatException e) {
			badNum = true;
		}
		if (badNum) {
			showToast("请输入招聘人数！");
			return;
		}
		// String length counts UTF-16 units, so a character outside the Basic Multilingual Plane
		// counts twice toward the 4000 limit.
		if (extra.length() > 4000) {
			showToast("岗位要求不得超过4000个字！");
			return;
		}
		if (areaId1.equals("")) {
			showToast("请选择工作地区！");
			return;
		}
		// Same rule as for the categories: the second area may stay empty but must differ from the
		// first.
		if (areaId1.equals(areaId2)) {
			showToast("两个工作地区不得重复！");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		
		// A DEMANDID of "0" goes out in the same request 503 as an edit, so only this id tells
		// creating from updating. The ages are not checked and are sent as typed, possibly empty.
		params.put("DEMANDID", demandId);
		params.put("SITNAME", name);
		params.put("LANG", "0");
		params.put("ID_DEPART", bufenId);
		params.put("SITID", String.valueOf(sitId1));
		params.put("SITID2", String.valueOf(sitId2));
		params.put("DEMANDNUM", num);
		params.put("DEMANDOTHER", extra);
		params.put("DEMANDAREA", areaId1);
		params.put("DEMANDAREA2", areaId2);
		params.put("EXPIRES", expires);
		params.put("DEMANDSEX", sex);
		params.put("DEMANDEDU", edu);
		params.put("DEMANDLAGE", age1);
		params.put("DEMANDHAGE", age2);
		params.put("DEMANDTYPE", demandType);
		params.put("DEMANDSALARY", salary);
		if (biyesheng == true) {
			params.put("CHAN_ST", "1");
		} else {
			params.put("CHAN_ST", "0");
		}
		
		ApiClient client = new ApiClient();
		client.execute(context, 503, params, handler);	
		showProgress("请稍等！");
	}
	
	private void loadData() {
		
		// Runs after initDisplayOptions, so in edit mode requests 502 and 603 can both be sent,
		// and both report to the same handler.
		setBusy(true);

		// A null educationList sends nothing. Only an existing empty list triggers request 603, which is
		// sent without parameters.
		if (app.educationList != null && app.educationList.size() == 0) {
			// 加载数据
			ApiClient client = new ApiClient();
			client.execute(context, 603, null, handler);
		}
	}
}
