/*
 * Shows a form for arranging a new interview or editing an existing one for a single application.
 * onCreate reads the interview ID, application ID and source from the Intent and sets the start
 * date fields to today before building the form. When the interview ID is not "0", it requests the
 * saved record with API code 608, whose reply goes to the shared handler, and fillForm copies
 * app.searchInfo into the views and the date and time fields. Clicks pass through onClick to a
 * position-picker activity (request 41), stage and status lists, and date and time pickers. submit
 * validates the form and posts every field with API code 610.
 */
package com.star.rencai.yingpin;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Ying_MianshiZhunfei extends MyBaseActivity {
	// 控件定义
	private RelativeLayout backLayout;
	/**
	 * These are package-private, so other classes in this package, such as the listeners built
	 * below with this activity, can reach them.
	 */
	TextView stageView, statusView, startDateView, startTimeView,
			endDateView, endTimeView;
	private TextView titleView, positionView;
	private LinearLayout positionLayout, stageLayout, statusLayout;
	private EditText nameEdit, peopleEdit, placeEdit, notesEdit;
	private Button submitButton;
	// 选项数据
	public String[] statusNames = { "未通知", "已通知", "已完成", "已取消" };
	/**
	 * These codes run parallel to statusNames: submit sends statusCodes[statusIndex], so picking
	 * "已完成" (index 2) sends "2".
	 */
	public String[] statusCodes = { "0", "1", "2", "3" };

	public String[] stageNames = { "初试", "笔试", "二次面试", "三次面试", "终试" };
	/**
	 * Each code equals its index, so submit sends the stage as String.valueOf(stageIndex) and gets
	 * the same value, for example "3" for index 3.
	 */
	public String[] stageCodes = { "0", "1", "2", "3", "4" };

	String type = "0";

	/**
	 * A value of -1 means nothing has been chosen yet, and submit refuses to post while either
	 * index is -1; fillForm sets both from the server record.
	 */
	int stageIndex = -1;
	int statusIndex = -1;				

	boolean loaded = false;
	/**
	 * A value of "0" marks a new interview; any other value is an existing record that is loaded
	 * with 608 and updated with 610.
	 */
	String interviewId = "";					// 面试ID
	String applyId = "";						// 应聘ID
	/**
	 * This is filled by the position picker's result or by fillForm, and sent as sitId.
	 */
	String siteId = "";						// 职位ID

	/**
	 * Months are zero-based, as with Calendar and Date.getMonth. An endYear of 0 means no end date
	 * has been chosen yet, and the end-date click checks for it.
	 */
	int startYear = 0, endYear = 0;
	int startHour = 0, startMinute = 0;
	int endHour = 0, endMinute = 0;
	int startMonth, endMonth, startDay, endDay;
	/**
	 * This is set to 0 for the start time or 1 for the end time just before showDialog opens a
	 * time picker.
	 */
	int pickerTarget = 0;
	String today, endDate;

	/**
	 * pickerMode is set to startMode or endMode before the date picker opens, to record which of
	 * the two dates the picker is editing.
	 */
	int startMode = 0, endMode = 1, pickerMode = 0;// 0-开始日期, 1-结束日期

	String source = "";// 数据来源
	


	// 消息处理
	private Handler handler = new ZhunfeiHandler(this);
	/**
	 * One listener of each kind is shared by the start and end pickers; pickerMode and
	 * pickerTarget are set before each picker opens.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new ZhunfeiDateSetListener(this);
	private TimePickerDialog.OnTimeSetListener timeSetListener = new ZhunfeiTimeSetListener(this);


	// 生命周期函数：初始化界面
	@Override
	public void onCreate(Bundle savedInstaceState) {
		super.onCreate(savedInstaceState);
		this.setContentView(R.layout.ying_mianshizhunfei);										// 设置页面

		Intent intent = this.getIntent();																// 获取intent
		// The extra must be present, because initDisplayOptions calls equals on this value.
		interviewId = intent.getStringExtra("mianshiID");												// 获取面试ID
		applyId = intent.getStringExtra("yingpinID");													// 获取应聘ID
		source = intent.getStringExtra("fromWhere");
		
		// Today's date is formatted and then parsed back to split it into parts. Date.getYear
		// counts from 1900, hence the +1900, and getMonth counts from 0. If parsing fails,
		// Calendar gives the same fields.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		today = format.format(new Date());
		Calendar cal = Calendar.getInstance();
		try {
			Date theDate = format.parse(today);
			startYear = theDate.getYear() + 1900;
			startMonth = theDate.getMonth();
			startDay = theDate.getDate();
		} catch (ParseException e) {
			e.printStackTrace();
			startYear = cal.get(Calendar.YEAR);
			startMonth = cal.get(Calendar.MONTH);
			startDay = cal.get(Calendar.DAY_OF_MONTH);
		}
		initDisplayOptions();																		// 界面的初始赋值
	}

	// 生命周期函数：选择响应事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.lobtn_gangwei:
				openPositionPicker();
				break;
			case R.id.lobtn_jieji:
				openStagePicker();
				break;
			case R.id.lobtn_zhuangtai:
				openStatusPicker();
				break;
			case R.id.tvStartDate:
				pickerMode = startMode;
				// The picker opens on the shown start date; if the text is empty or unparsable,
				// parseDate falls back to today.
				showDatePicker((startDateView.getText().toString()));
				break;
			case R.id.tvStartTime:
				pickerTarget = 0;
				// The first showDialog(0) builds the dialog in onCreateDialog; later calls reuse
				// it after onPrepareDialog has refreshed its time.
				showDialog(0); 													// 调用onCreateDialog，显示开始时间
				break;
			case R.id.tvEndDate:
				pickerMode = endMode;
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				// With no end date chosen yet, the picker opens on today; otherwise it opens on
				// endDate, which fillForm also sets.
				if (endYear == 0)
					endDate = today;
				Calendar cal = Calendar.getInstance();
				try {
					Date theDate = format.parse(endDate);
					endYear = theDate.getYear() + 1900;
					endMonth = theDate.getMonth();
					endDay = theDate.getDate();
				} catch (ParseException e) {
					e.printStackTrace();
					endYear = cal.get(Calendar.YEAR);
					endMonth = cal.get(Calendar.MONTH);
					endDay = cal.get(Calendar.DAY_OF_MONTH);
				}
				showDatePicker(endDate);
				break;
			case R.id.tvEndTime:
				pickerTarget = 1;
				showDialog(1);
				break;
			case R.id.btn:
				submit();
				break;
		}
	}

	// 接收Ying_Gangwei回传的数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a successful result with request code 41, sent by openPositionPicker, is handled;
		// any other result is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 41:
					String sitName = intent.getStringExtra("sitName");
					siteId = intent.getStringExtra("sitID");
					positionView.setText(sitName);
					break;
			}
		}

	}



	// 获取Dialog，SetListener设置按下OK后的更新事件
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both pickers run in 24-hour mode and share timeSetListener; any other id yields no
		// dialog.
		switch (id) {
			case 0:
				return new TimePickerDialog(this, timeSetListener, startHour, startMinute, true);

			case 1:
				return new TimePickerDialog(this, timeSetListener, endHour, endMinute, true);


		}
		return null;
	}

	// 更新Dialog
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Dialogs opened through showDialog are cached after the first build, so without
		// updateTime each picker would keep showing the time it was first created with.
		switch (id) {
			case 0:
				((TimePickerDialog) dialog).updateTime(startHour, startMinute);
				break;
			case 1:
				((TimePickerDialog) dialog).updateTime(endHour, endMinute);
				break;

		}
	}

	// 初始化界面参数设置
	private void initDisplayOptions() {
		titleView = (TextView) findViewById(R.id.tvTitle);
		if (interviewId.equals("0"))
			titleView.setText("安排面试");
		else
			titleView.setText("修改面试");
		backLayout = (RelativeLayout) findViewById(R.id.btnBack);
		backLayout.setVisibility(LinearLayout.VISIBLE);
		backLayout.setOnClickListener(this);

		positionLayout = (LinearLayout) findViewById(R.id.lobtn_gangwei);
		positionLayout.setOnClickListener(this);
		stageLayout = (LinearLayout) findViewById(R.id.lobtn_jieji);
		stageLayout.setOnClickListener(this);
		statusLayout = (LinearLayout) findViewById(R.id.lobtn_zhuangtai);
		statusLayout.setOnClickListener(this);
		startDateView = (TextView) findViewById(R.id.tvStartDate);
		startDateView.setOnClickListener(this);
		startTimeView = (TextView) findViewById(R.id.tvStartTime);
		startTimeView.setOnClickListener(this);
		// Both time views start hidden and become visible in fillForm when a saved record is
		// loaded.
		startTimeView.setVisibility(View.INVISIBLE);
		endDateView = (TextView) findViewById(R.id.tvEndDate);
		endDateView.setOnClickListener(this);
		endTimeView = (TextView) findViewById(R.id.tvEndTime);
		endTimeView.setOnClickListener(this);
		endTimeView.setVisibility(View.INVISIBLE);
		stageView = (TextView) findViewById(R.id.tvJieji);
		statusView = (TextView) findViewById(R.id.tvZhuangtai);
		positionView = (TextView) findViewById(R.id.tvGangwei);
		nameEdit = (EditText) findViewById(R.id.evName);
		peopleEdit = (EditText) findViewById(R.id.evRenshu);
		placeEdit = (EditText) findViewById(R.id.evDidian);
		notesEdit = (EditText) findViewById(R.id.evBeizhu);
		submitButton = (Button) findViewById(R.id.btn);
		submitButton.setOnClickListener(this);

		// In edit mode the existing interview is fetched with code 608, and the reply is delivered
		// to handler while a progress message is shown.
		if (!interviewId.equals("0")) {// 修改
			ApiClient apiClient = new ApiClient();
			RequestParams params = new RequestParams();
			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token", AppUtils.getOauthToken(context));
			params.put("applyid", applyId);
			params.put("id", interviewId);

			apiClient.execute(this, 608, params, handler);
			this.showProgress("请稍等!");
		}

	}

	// 将接口数据显示到表单
	final void fillForm() {
		// Reads app.searchInfo, which must already be filled by the 608 reply.
		nameEdit.setText(app.searchInfo.getPersonName());
		peopleEdit.setText(app.searchInfo.getFacePerson());
		positionView.setText(app.searchInfo.getSitName());
		siteId = app.searchInfo.getSitId();
		stageView.setText(app.searchInfo.getNoticesStatusName());
		// The stage and status codes from the server become the indices into the option arrays; a
		// value that is not numeric makes Integer.valueOf throw.
		stageIndex = Integer.valueOf(app.searchInfo.getNoticesStatus().toString());
		statusView.setText(app.searchInfo.getFaceStatusName());
		statusIndex = Integer.valueOf(app.searchInfo.getFaceStatus());
		startDateView.setText(app.searchInfo.getStartDate());
		int[] dates = parseDate(app.searchInfo.getStartDate());
		startYear = dates[0];
		startMonth = dates[1];
		startDay = dates[2];
		startTimeView.setText(app.searchInfo.getStartTime());
		startTimeView.setVisibility(View.VISIBLE);
		// The time text must look like "HH:mm": "09:30" gives hour 9 and minute 30, while text
		// without a colon makes times[1] throw.
		String[] times = startTimeView.getText().toString().split(":");
		startHour = Integer.valueOf(times[0]);
		startMinute = Integer.valueOf(times[1]);
		endDateView.setText(app.searchInfo.getEndDate());
		// endDate is kept as well, so a later end-date click opens its picker on this saved date
		// instead of today.
		endDate = app.searchInfo.getEndDate();
		dates = parseDate(app.searchInfo.getEndDate());
		endYear = dates[0];
		endMonth = dates[1];
		endDay = dates[2];
		endTimeView.setText(app.searchInfo.getEndTime());
		endTimeView.setVisibility(View.VISIBLE);
		times = endTimeView.getText().toString().split(":");
		endHour = Integer.valueOf(times[0]);
		endMinute = Integer.valueOf(times[1]);
		placeEdit.setText(app.searchInfo.getFacePlace());
		notesEdit.setText(app.searchInfo.getNotes());

	}

	// 弹窗-选择职位
	private void openPositionPicker() {
		Intent intent = new Intent(this.context, Ying_Gangwei.class);
		intent.putExtra("fromWhere", "mianshiZhunfei");
		// Request code 41 must match the case in onActivityResult that reads sitName and sitID.
		startActivityForResult(intent, 41);
	}

	// 弹窗-选择阶段
	private void openStagePicker() {
		// The chosen stage is handled by ZhunfeiTypeDialogListener, which is built with this
		// activity; "取消" simply closes the list.
		new AlertDialog.Builder(this)
				.setTitle("面试阶段")
				.setItems(stageNames, new ZhunfeiTypeDialogListener(this))
				.setNeutralButton("取消", null).show();
	}

	// 弹窗-钩选时间
	private void showDatePicker(String date) {
		// The zero-based month from parseDate matches what DatePickerDialog expects.
		int[] dates = parseDate(date);
		int year = dates[0];
		int month = dates[1];
		int day = dates[2];
		new DatePickerDialog(this.context, dateSetListener, year, month, day).show();
	}

	// 获取时间
	private int[] parseDate(String input) {
		// This returns {year, zero-based month, day}; for example, input with month 03 gives
		// dates[1] = 2. Empty or unparsable input returns today's parts.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		int[] dates = new int[3];
		Calendar cal = Calendar.getInstance();
		try {
			Date theDate = format.parse(input);
			dates[0] = theDate.getYear() + 1900;
			dates[1] = theDate.getMonth();
			dates[2] = theDate.getDate();
		} catch (ParseException e) {
			e.printStackTrace();
			dates[0] = cal.get(Calendar.YEAR);
			dates[1] = cal.get(Calendar.MONTH);
			dates[2] = cal.get(Calendar.DAY_OF_MONTH);
		}
		return dates;
	}

	// 弹窗-选择状态
	private void openStatusPicker() {
		// The chosen status is handled by ZhunfeiDialogListener, which is built with this
		// activity.
		new AlertDialog.Builder(this).setTitle("状态")
				.setItems(statusNames, new ZhunfeiDialogListener(this))
				.setNeutralButton("取消", null).show();
	}


	// 提交修改 或 新增
	private void submit() {
		String name = nameEdit.getText().toString();
		String people = peopleEdit.getText().toString();
		String sDate = startDateView.getText().toString();
		String sTime = startTimeView.getText().toString();
		String eDate = endDateView.getText().toString();
		String eTime = endTimeView.getText().toString();
		String place = placeEdit.getText().toString();
		String note = notesEdit.getText().toString();
		// The checks run in order, and only the first one that fails shows a toast; the 500 limit
		// counts String.length units.
		if (name.equals("")) {
			this.showToast("请输入姓名！");
		} else if (stageIndex == -1){
			this.showToast("请选择面试阶段！");
		} else if (statusIndex == -1) {
			this.showToast("请选择状态！");
		} else if (sDate.equals("")) {
			this.showToast("请选择开始时间！");
		} else if(eDate.equals("")){
			this.showToast("请选择结束时间！");
		}else if (note.length() > 500) {
			this.showToast("备注不得超过500个字！");
		} else {
			// The start and end times are checked through AppUtils.isEarlierThan, using the stored
			// hour and minute fields; the form is posted only when it returns true.
			if (!AppUtils.isEarlierThan(sDate, startHour, startMinute, eDate, endHour, endMinute)) {
				this.showToast("必须填写日期数据.");
			} else {
				RequestParams params = new RequestParams();
				params.put("userid", AppUtils.getUserId(context));
				params.put("oauth_token", AppUtils.getOauthToken(context));
				params.put("applyid", applyId);
				// The same API, 610, handles both cases: id "0" creates the interview, and any
				// other id updates it.
				params.put("id", interviewId);

				params.put("personName", name);							// 姓名
				params.put("facePerson", people);						// 面试官人数
				params.put("sitId", String.valueOf(siteId));				// 职位id
				params.put("faceStatus", statusCodes[statusIndex]);			// 面试状态 0-未通知,1-已通知,2-已完成,3-已取消
				params.put("noticesStatus", String.valueOf(stageIndex));  // 面试阶段 0-初试,1-笔试,2-二次面试,3-三次面试,4-终试

				// Each date and time are joined with a single space, as in "yyyy-MM-dd HH:mm".
				params.put("sDate", sDate + " " + sTime);				// 开始时间
				params.put("eDate", eDate + " " + eTime);				// 结束时间
				params.put("facePlace", place);						// 面试地点
				params.put("notes", note);							// 备注

				new ApiClient().execute(context, 610, params, handler);
				this.showProgress("请稍等！");
			}
		}

	}
}
