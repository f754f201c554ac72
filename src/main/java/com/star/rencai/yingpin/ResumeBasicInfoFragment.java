/*
 * An editable resume form. Creating the view requests the resume (604) for the static applyId;
 * BasicInfoHandler then fills the form from app.tabInfo and may fetch the education list (603).
 * Save validates the input and sends every field as request 611. Choices made in dialogs and child
 * activities go into package-visible fields that the listener and handler classes read or write
 * directly. For education, status, site and areas, save sends these id fields, not the displayed
 * labels.
 */
package com.star.rencai.yingpin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.AreaActivity;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ResumeBasicInfoFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * applyId is static, so every instance uses the id passed to the latest newInstance call when
	 * loading and saving.
	 */
	public static ResumeBasicInfoFragment newInstance(int page,
			String applyId) {
		ResumeBasicInfoFragment fragment = new ResumeBasicInfoFragment();
		Bundle args = new Bundle();
		args.putInt("position", page);
		fragment.setArguments(args);
		ResumeBasicInfoFragment.applyId = applyId;
		return fragment;
	}
	
	static String applyId = "0";
	
	private LinearLayout llEducation;
	TextView tvEducation;
	private LinearLayout llBirth;
	TextView tvBirth;
	private LinearLayout llGraduateDate;
	TextView tvGraduateDate;
	private LinearLayout llResumeStatus;
	TextView tvResumeStatus;
	private LinearLayout llJobSite;
	private LinearLayout llMale;
	private LinearLayout llFemale;
	private LinearLayout llHukou;
	private LinearLayout llCurrentArea;
	
	private EditText etName;
	private EditText etSchool;
	private EditText etEmail;
	private EditText etMobile;
	private EditText etPhone;
	private EditText etNotes;
	private TextView tvResumeId;
	private TextView tvHukouArea;
	private TextView tvCurrentArea;
	private TextView tvJobSite;
	private ImageView imgMale;
	private ImageView imgFemale;
	
	private Button btnSave;
	
	/**
	 * One listener serves both date fields; dateMode tells it which TextView receives the picked
	 * date.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new BirthDateSetListener(this);
	private int minYear, minMonth, minDay;
	/**
	 * Filled in onCreate by initDates, as yyyy-MM-dd strings for today and for seven days earlier.
	 */
	String weekAgoDate;
	String todayDate;
	
	private boolean saving = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so the date strings exist before any view is built.
		initDates();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		FrameLayout fl = new FrameLayout(context);
		fl.setLayoutParams(params);

		View view = inflater.inflate(R.layout.ying_xiangxijiben, container, false);
		bindViews(view);
		
		// The load starts during view creation. The form stays blank until the 604 reply arrives
		// and BasicInfoHandler calls initImageOptions.
		loadResume();
		
		fl.addView(view);
		
		return fl;
	}
	
	/**
	 * Shared by the load, education-list and save requests; the handler tells the replies apart by
	 * their type.
	 */
	public Handler handler = new BasicInfoHandler(this);
	
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.lobtn_xueli: //学历
			showEducationDialog();
			break;
		case R.id.btnSave: //保存
			save();
			break;
		case R.id.lobtn_gangwei: //应聘岗位
			openJobSite();
			break;
		case R.id.lo_Man:
			// sex is 0 for the male option and 1 for female, matching the "0" check in
			// initImageOptions and the value sent on save.
			sex = 0;
			imgMale.setImageResource(R.drawable.checkbox_round_checked);
			imgFemale.setImageResource(R.drawable.checkbox_round);
			break;
		case R.id.lo_Woman:
			sex = 1;
			imgMale.setImageResource(R.drawable.checkbox_round);
			imgFemale.setImageResource(R.drawable.checkbox_round_checked);
			break;
		case R.id.lobtn_birth: //出生日期
			// dateMode is set before the picker opens so BirthDateSetListener writes into the
			// right field. The field's current text seeds the picker.
			dateMode = birthDateMode;
			showDatePicker(tvBirth.getText().toString());
			break;
		case R.id.lobtn_biyedate: //毕业日期
			dateMode = graduateDateMode;
			showDatePicker(tvGraduateDate.getText().toString());
			break;
		case R.id.lobtn_hukousuo: //户口所属地
			Intent intent0 = new Intent(context,AreaActivity.class);
			// Request codes 11 and 12 both open AreaActivity; onActivityResult uses the code to
			// decide whether the hukou area or the current area is updated.
			startActivityForResult(intent0, 11);
			break;
		case R.id.lobtn_dangqian: //当前居住地
			Intent intent1 = new Intent(context,AreaActivity.class);
			startActivityForResult(intent1, 12);
			break;
		case R.id.lobtn_state:
			showStatusDialog();
			break;
		}
	}
	
	private void bindViews(View view){
		llEducation = (LinearLayout)view.findViewById(R.id.lobtn_xueli);
		llEducation.setOnClickListener(this);
		llBirth = (LinearLayout)view.findViewById(R.id.lobtn_birth);
		llBirth.setOnClickListener(this);
		llGraduateDate = (LinearLayout)view.findViewById(R.id.lobtn_biyedate);
		llGraduateDate.setOnClickListener(this);
		llResumeStatus = (LinearLayout)view.findViewById(R.id.lobtn_state);
		llResumeStatus.setOnClickListener(this);
		llJobSite = (LinearLayout)view.findViewById(R.id.lobtn_gangwei);
		llJobSite.setOnClickListener(this);
		llMale = (LinearLayout)view.findViewById(R.id.lo_Man);
		llMale.setOnClickListener(this);
		llFemale = (LinearLayout)view.findViewById(R.id.lo_Woman);
		llFemale.setOnClickListener(this);
		llHukou = (LinearLayout)view.findViewById(R.id.lobtn_hukousuo);
		llHukou.setOnClickListener(this);
		llCurrentArea = (LinearLayout)view.findViewById(R.id.lobtn_dangqian);
		llCurrentArea.setOnClickListener(this);
		
		etName = (EditText)view.findViewById(R.id.evName);
		etSchool = (EditText)view.findViewById(R.id.evBiyeSchool);
		etEmail = (EditText)view.findViewById(R.id.evXinxiang);
		etMobile = (EditText)view.findViewById(R.id.evShouji);
		etPhone = (EditText)view.findViewById(R.id.evDianhua);
		etNotes = (EditText)view.findViewById(R.id.evNotes);
		tvResumeId = (TextView)view.findViewById(R.id.tvJianliID);
		tvEducation = (TextView)view.findViewById(R.id.tvXueli);
		tvBirth = (TextView)view.findViewById(R.id.tvBirth);
		tvGraduateDate = (TextView)view.findViewById(R.id.tvBiyeDate);
		tvHukouArea = (TextView)view.findViewById(R.id.tvHukousuo);
		tvCurrentArea = (TextView)view.findViewById(R.id.tvDangqian);
		tvResumeStatus = (TextView)view.findViewById(R.id.tvState);
		tvJobSite = (TextView)view.findViewById(R.id.tvGangwei);
		
		imgMale = (ImageView)view.findViewById(R.id.radioMan);
		imgFemale = (ImageView)view.findViewById(R.id.radioWoman);
		
		btnSave = (Button)view.findViewById(R.id.btnSave);
		btnSave.setOnClickListener(this);
	}
	
	/**
	 * Copies app.tabInfo into the form and into the ids sent on save. It does nothing while
	 * the detail is null. Any sex value other than "0" checks the female box.
	 */
	final void initImageOptions() {
		if(app.tabInfo != null){
			etName.setText(app.tabInfo.getPersonName());
			etSchool.setText(app.tabInfo.getCollege());
			etEmail.setText(app.tabInfo.getEmail());
			etMobile.setText(app.tabInfo.getMobile());
			etPhone.setText(app.tabInfo.getTel());
			etNotes.setText(app.tabInfo.getNotes());
			tvResumeId.setText(app.tabInfo.getResumeId());
			tvEducation.setText(app.tabInfo.getEduName());
			// The ids are copied along with the labels, so saving unchanged fields resends the
			// loaded values.
			educationId = app.tabInfo.getEduLevel();
			tvBirth.setText(app.tabInfo.getBirth());
			tvGraduateDate.setText(app.tabInfo.getGradDate());
			tvHukouArea.setText(app.tabInfo.getLcAreaName());
			hukouAreaId = app.tabInfo.getLcArea();
			tvCurrentArea.setText(app.tabInfo.getCurAreaName());
			currentAreaId = app.tabInfo.getCurArea();
			tvResumeStatus.setText(app.tabInfo.getResumeStatusText());
			statusCode = app.tabInfo.getResumeStatus();
			tvJobSite.setText(app.tabInfo.getPositionName());
			siteId = app.tabInfo.getSiteId();
			if(app.tabInfo.getSex().equals("0")){ //男
				imgMale.setImageResource(R.drawable.checkbox_round_checked);
				imgFemale.setImageResource(R.drawable.checkbox_round);
				sex = 0;
			}else{
				imgMale.setImageResource(R.drawable.checkbox_round);
				imgFemale.setImageResource(R.drawable.checkbox_round_checked);
				sex = 1;
			}
		}
	}
	
	private void loadResume(){
		setLoading(true);
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("id", applyId);
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		client.execute(context, 604, params, handler);
	}
	
	/**
	 * Fetches the education list (603) only when the list exists but is empty; a null or filled
	 * list sends no request and leaves loading as it is.
	 */
	final void loadEducationList(){
		if(app.educationList != null){
			if(app.educationList.size() == 0){
				setLoading(true);
				ApiClient client = new ApiClient();
				// Sent without params. The reply lands in BasicInfoHandler's 603 case, which only
				// toasts if the list is still null.
				client.execute(context, 603, null, handler);
			}
		}
	}
	
	/**
	 * Sent as "edu" on save. It stays empty until the loaded resume or a dialog choice sets it.
	 */
	String educationId = "";
	/**
	 * The dialog lists names from app.educationList in order, so a tap's index maps back to the
	 * same list entry in EducationSelectListener.
	 */
	private void showEducationDialog() {
		new AlertDialog.Builder(context)
		.setTitle("学历")
		.setItems(app.extractNames(app.educationList), new EducationSelectListener(this))
		.setNeutralButton("取消", null).show();
	}
	
	/**
	 * dateMode is compared with these two values: 0 means the birth field, 1 the graduation field.
	 */
	int birthDateMode = 0;
	int graduateDateMode = 1;
	int dateMode = 0;
	
	private void showDatePicker(String curDate){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		int y, m, d;
		Date date;
		Calendar cal = Calendar.getInstance();
		try {
			// Parses the shown yyyy-MM-dd text: "1990-07-15" gives y=1990, m=6 (zero-based, as
			// DatePickerDialog expects) and d=15.
			date = dateFormat.parse(curDate);
			y = date.getYear() + 1900;
			m = date.getMonth();
			d = date.getDate();
		} catch (ParseException e) {
			e.printStackTrace();
			y = cal.get(Calendar.YEAR);
			m = cal.get(Calendar.MONTH);
			d = cal.get(Calendar.DAY_OF_MONTH);
		}
		DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener, y,
				m, d);
		dialog.show();
	}
	
	/**
	 * statusNames and statusCodes are parallel arrays. The dialog shows the names and
	 * ResumeStatusSelectListener copies the code at the same index, so "录用" (index 5) sends "4".
	 */
	String[] statusNames = {"全部", "新简历", "已通过筛选", "已安排面试", "面试完成", "录用", "淘汰", "待定", "已删除简历"};
	String[] statusCodes = {"-1", "0", "1", "2", "3", "4", "5", "6", "9"};
	int statusIndex = 0;
	/**
	 * Sent as "resumeStatus". "-1" pairs with the first name until a loaded resume or a dialog
	 * choice changes it.
	 */
	String statusCode = "-1";
	private void showStatusDialog() {
		new AlertDialog.Builder(context)
		.setTitle("简历状态")
		.setItems(statusNames, new ResumeStatusSelectListener(this))
		.setNeutralButton("取消", null).show();
	}
	
	/**
	 * Sent as "sitId". It is replaced by the "sitID" extra when Ying_Gangwei returns RESULT_OK for
	 * request 41.
	 */
	String siteId = "0";
	private void openJobSite(){
		Intent intent = new Intent(context, Ying_Gangwei.class);
		startActivityForResult(intent, 41);
	}
	
	int sex = 0;
	private void save(){
		String email = etEmail.getText().toString();
		// Email and mobile are optional: an empty field skips validation. A non-empty invalid one
		// stops the save with a toast before any request is built.
		if(!email.equals("")){
			if(!AppUtils.isEmail(email)){
				showToast("请输入正确的电子邮箱！");
				return;
			}
		}
		String mobile = etMobile.getText().toString();
		if(!mobile.equals("")){
			if(!AppUtils.isPhoneNumber(mobile)){
				showToast("请输入正确的手机号码！");
				return;
			}
		}
		// The phone number is sent as typed, with no format check.
		String tel = etPhone.getText().toString();
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("page", app.extraText1);
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("applyid", applyId);
		params.put("name", etName.getText().toString());
		params.put("sex", String.valueOf(sex));
		params.put("edu", educationId);
		params.put("birth", tvBirth.getText().toString());
		params.put("graDate", tvGraduateDate.getText().toString());
		params.put("lcArea", String.valueOf(hukouAreaId));
		params.put("curArea", String.valueOf(currentAreaId));
		params.put("collage", etSchool.getText().toString());
		params.put("mail", email);
		params.put("mobile", mobile);
		params.put("tel", tel);
		params.put("resumeStatus", statusCode);
		params.put("sitId", String.valueOf(siteId));
		params.put("notes", etNotes.getText().toString());
		// Unlike loadResume, saving neither sets the loading flag nor shows progress;
		// BasicInfoHandler clears both anyway when the 611 reply arrives.
		client.execute(context, 611, params, handler);
		saving = true;
	}
	
	/**
	 * 初始化日期
	 */
	private void initDates() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date today = new Date();
		todayDate = sdf.format(today);
		
		Date weekAgoDateObj = new Date();
		// Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, computed as a long
		// because of the L suffix.
		weekAgoDateObj.setTime(today.getTime() - 7 * 24 * 60 * 60 * 1000L);
		weekAgoDate = sdf.format(weekAgoDateObj);
		
		Calendar cal = Calendar.getInstance();
		Date d ;
		try {
			// Parsing the string just formatted puts weekAgoDate's year, zero-based month and day
			// into minYear, minMonth and minDay. If parsing fails, the catch uses today's values.
			d = sdf.parse(weekAgoDate);
		
			minYear = d.getYear() + 1900;
			minMonth = d.getMonth();
			minDay = d.getDate();
		} catch (ParseException e) {
			e.printStackTrace();
			minYear = cal.get(Calendar.YEAR);
			minMonth = cal.get(Calendar.MONTH);
			minDay = cal.get(Calendar.DAY_OF_MONTH);
		}
	}
	
	/**
	 * Area ids sent as lcArea and curArea; each is replaced from the "areaID" extra that
	 * AreaActivity returns.
	 */
	String hukouAreaId = "0";
	String currentAreaId = "0";
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any result other than RESULT_OK, such as a cancelled screen, leaves the fields
    	// untouched.
    	if(resultCode == Activity.RESULT_OK) {
    		if (requestCode == 41) {
    			//返回应聘岗位
    			String sitName = data.getStringExtra("sitName");
    			siteId = data.getStringExtra("sitID");
    			tvJobSite.setText(sitName);
    		}else if (requestCode == 11) {
    			//返回户口所属地
    			String areaName = data.getStringExtra("areaStr");
    			hukouAreaId = data.getStringExtra("areaID");
    			tvHukouArea.setText(areaName);
    		}else if (requestCode == 12) {
    			//返回当前所在地
    			String areaName = data.getStringExtra("areaStr");
    			currentAreaId = data.getStringExtra("areaID");
    			tvCurrentArea.setText(areaName);
    		}
    	}
    }
}
