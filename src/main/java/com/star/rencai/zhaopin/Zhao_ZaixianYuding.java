/*
 * Lets the user book a booth for the plan named in the "planid" extra. onCreate binds the form
 * views and then loadPlanDetail sends request 703 to handler. bindPlanInfo copies app.versionInfo
 * and app.userInfo into the form. Two layouts switch posterStyle between 0 and 1 like a radio
 * pair. The submit button validates the contact fields and sends request 704 to the same handler.
 */
package com.star.rencai.zhaopin;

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
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Zhao_ZaixianYuding extends MyBaseActivity
{

	private RelativeLayout backLayout;
	protected TextView titleText;
	private TextView optionText;
	private EditText contactInput, mobileInput, phoneInput, faxInput, emailInput, costInput, quantityInput, remarkInput;		
	
	private TextView nameText, planTitleText, priceTypeText, infoText;
	private CheckBox freeUseCheckBox;
	private ImageView deferredCheckIcon, prepaidCheckIcon;
	private LinearLayout deferredLayout, prepaidLayout;
	
	private LinearLayout faxLayout, emailLayout;
	private LinearLayout endDateLayout, checkboxLayout;
	private Button submitButton;
	
	private TextView costLabel, quantityLabel, endDateText;
	
	private boolean loading = false;
	int counter = 0;
	/**
	 * 0 while the lo_Daizhi option is picked, which is the default, and 1 for lo_Zhidai. It is
	 * sent as the "posterstyle" string.
	 */
	int posterStyle = 0;
	String planId = "";
	String callType = "";
	/**
	 * Receives the responses to both the detail request (703) and the booking request (704).
	 */
	public Handler handler = new ZaixianYudingHandler(this);
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Views are looked up before the detail request goes out, so every field bindPlanInfo
		// writes to is already set.
		setContentView(R.layout.zhao_zaixianyuding);
		
		planId = getIntent().getStringExtra("planid");
		callType = getIntent().getStringExtra("callType");
		initDisplayOptions();
		loadPlanDetail();
	}
	
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnBack:
			{
				finish();
				break;
			}		
			// The two option layouts act as one choice: each click sets posterStyle and swaps
			// which round icon shows as checked.
			case R.id.lo_Daizhi:
			{
				posterStyle = 0;
				deferredCheckIcon.setImageResource(R.drawable.checkbox_round_checked);
				prepaidCheckIcon.setImageResource(R.drawable.checkbox_round);
				break;
			}		
			case R.id.lo_Zhidai:
			{
				posterStyle = 1;
				deferredCheckIcon.setImageResource(R.drawable.checkbox_round);
				prepaidCheckIcon.setImageResource(R.drawable.checkbox_round_checked);
				break;
			}		
			case R.id.btn:
			{
				submitReservation();
				break;
			}
		}
	}


	/**
	 * Only the back layout, the two option layouts and the submit button get click listeners. The
	 * other views are kept only to be filled or read later. The option button in the title bar is
	 * hidden.
	 */
	private void initDisplayOptions() 
	{
		backLayout = (RelativeLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText("展位预订");
		titleText.setSelected(true);
		optionText = (TextView) findViewById(R.id.btnOption);
		optionText.setVisibility(View.INVISIBLE);
		
		endDateLayout = (LinearLayout) findViewById(R.id.lo_tv);
		
		deferredLayout = (LinearLayout) findViewById(R.id.lo_Daizhi);
		deferredLayout.setOnClickListener(this);
		prepaidLayout = (LinearLayout) findViewById(R.id.lo_Zhidai);
		prepaidLayout.setOnClickListener(this);
		faxLayout = (LinearLayout) findViewById(R.id.lo_Chuanzhen);
		emailLayout = (LinearLayout) findViewById(R.id.lo_Youxiang);
		checkboxLayout = (LinearLayout) findViewById(R.id.lo_cb);
		
		quantityInput = (EditText) findViewById(R.id.evShuliang);
		
		costInput = (EditText) findViewById(R.id.evFeiyong);
		contactInput = (EditText) findViewById(R.id.evLianren);
		mobileInput = (EditText) findViewById(R.id.evShouji);
		phoneInput = (EditText) findViewById(R.id.evDianhua);
		mobileInput = (EditText) findViewById(R.id.evShouji);
		remarkInput = (EditText) findViewById(R.id.evNotes);
		
		faxInput = (EditText) findViewById(R.id.evChuanzhen);
		emailInput = (EditText) findViewById(R.id.evYouxiang);
		
		planTitleText = (TextView) findViewById(R.id.tvYuding);
		nameText = (TextView) findViewById(R.id.tvMingqing);
		priceTypeText = (TextView) findViewById(R.id.tvcb);
		infoText = (TextView) findViewById(R.id.tvXinxi);
		
		quantityLabel = (TextView) findViewById(R.id.tvShuliang);
		costLabel = (TextView) findViewById(R.id.tvFeiyong);
		endDateText = (TextView) findViewById(R.id.tvEndDate);
		
		deferredCheckIcon = (ImageView) findViewById(R.id.cbDaizhi);
		prepaidCheckIcon = (ImageView) findViewById(R.id.cbZhidai);
		
		freeUseCheckBox = (CheckBox) findViewById(R.id.cbXinxi);
		submitButton = (Button) findViewById(R.id.btn);
		submitButton.setOnClickListener(this);
		
	}
	
	/**
	 * Fills the form from app.versionInfo and does nothing while that is null. The free-use
	 * offer wins over the discount: when both flags are "1", only the free count is shown. A
	 * non-empty free expiry date shows the expiry notice; an empty one hides it.
	 */
	final void bindPlanInfo()
	{
		if (app.versionInfo != null)
		{
			planTitleText.setText(app.versionInfo.getPlanName());
			nameText.setText(app.userInfo.getCompanyName());	
			
			if (app.versionInfo.getCanUseFree().equals("1") == true)
			{
				freeUseCheckBox.setVisibility(View.VISIBLE);
				// This branch runs only when canUseFree is "1", so the box always starts checked
				// here.
				freeUseCheckBox.setChecked(app.versionInfo.getCanUseFree().equals("1") ? true : false);
				
				infoText.setVisibility(View.VISIBLE);
				priceTypeText.setText("使用免费次数");
				// For example, a freeNum of 3 shows "(剩余3次免费次数)".
				infoText.setText("(剩余"+app.versionInfo.getFreeNum()+"次免费次数)");
			}
			else if (app.versionInfo.getCanUseDiscount().equals("1") == true)
			{
				freeUseCheckBox.setVisibility(View.VISIBLE);
				// Reached only when canUseFree is not "1", so in the discount case the box starts
				// unchecked.
				freeUseCheckBox.setChecked(app.versionInfo.getCanUseFree().equals("1") ? true : false);	
				
				infoText.setVisibility(View.VISIBLE);
				priceTypeText.setText("使用打折");
				infoText.setText("(可享"+app.versionInfo.getSpareValue()+"折优惠)");
			}
			else
			{
				freeUseCheckBox.setVisibility(View.GONE);
				priceTypeText.setText("无");
				infoText.setVisibility(View.GONE);
			}
			
			if (app.versionInfo.getEndDate().equals("") == false)
			{
				endDateLayout.setVisibility(View.VISIBLE);
				endDateText.setText("贵单位剩余的" + app.versionInfo.getRemainFreeNum() + "次免费次数已于" + app.versionInfo.getEndDate()+"到期，如需继续使用免费次数，"+app.versionInfo.getContact());
			}
			else
				endDateLayout.setVisibility(View.GONE);
			
			quantityLabel.setText("如需多个摊位，" + app.versionInfo.getContact());
			// Cost and contact details are pre-filled from the server but stay editable.
			// submitReservation reads them back from these inputs, not from versionInfo.
			costInput.setText(app.versionInfo.getTotalCost());
			contactInput.setText(app.versionInfo.getComper());
			phoneInput.setText(app.versionInfo.getCompTel());
			mobileInput.setText(app.versionInfo.getMobile());
			
			faxInput.setText(app.versionInfo.getCompFax());
			emailInput.setText(app.versionInfo.getCompEmail());
		}
	}
	
	private void loadPlanDetail()
	{
		// Marks the activity busy and shows progress. The request sends the plan id together with
		// the company user id, user id and oauth token.
		setBusy(true);
			
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();
		
		params.put("planid", planId);					//招聘会编号
		params.put("compuserid", AppUtils.getCompanyUserId(context));
		params.put("userid", AppUtils.getUserId(context));		//用户编号
		params.put("oauth_token", AppUtils.getOauthToken(context));				//移动设备凭证
		api.execute(context, 703, params, handler);
		
		showProgress("请稍等！");	
		loading = true;
	}
	
	
	/**
	 * Checks run in order and stop at the first failure: contact, mobile present, mobile format,
	 * email present, email format. With an empty contact and a bad email, only the contact toast
	 * appears. Phone, fax, cost and remark may be left empty.
	 */
	private void submitReservation()
	{
		if (contactInput.getText().toString().equals(""))
		{
			showToast("请输入取系人！");
			return;
		}
		if (mobileInput.getText().toString().equals(""))
		{
			showToast("请输入电话号码！");
			return;
		}
		// The empty case has already returned, so only the format check decides here.
		if (mobileInput.getText().toString().equals("") == false && AppUtils.isPhoneNumber(mobileInput.getText().toString()) == false)
		{
			showToast("请输入正确的电话号码！");
			return;
		}
		if (emailInput.getText().toString().equals(""))
		{
			showToast("请输入电子邮箱！");
			return;
		}
		if (emailInput.getText().toString().equals("") == false && AppUtils.isEmail(emailInput.getText().toString()) == false)
		{
			showToast("请输入正确的电子邮箱！");
			return;
		}
		
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();
		
		params.put("planid", planId);										//招聘会编号
		params.put("userid", AppUtils.getUserId(context));						//用户编号
		params.put("oauth_token", AppUtils.getOauthToken(context));				//移动设备凭证
		// Sends the plan title as it is shown on screen.
		params.put("planTitle", planTitleText.getText().toString());		//展位名称
		params.put("linkman", contactInput.getText().toString());			//联系人
		params.put("tel", phoneInput.getText().toString());					//电话号码
		params.put("fax", faxInput.getText().toString());					//传真
		params.put("email", emailInput.getText().toString());				//电子邮箱
		params.put("mobile", mobileInput.getText().toString());				//移动电话
		params.put("totalcost", costInput.getText().toString());			//场地费用
		// Free use follows the checkbox, so the user can decline it. The discount flag is not
		// editable and is sent as the server gave it.
		params.put("isusefree", freeUseCheckBox.isChecked() ? "1" : "0");	//使用免费
		// This reads app.versionInfo directly, so the detail must already be loaded before
		// submitting.
		params.put("isusediscount", app.versionInfo.getCanUseDiscount());						//是否使用打折	
		params.put("posterstyle", String.valueOf(posterStyle));				//海报风格	
		params.put("remark", remarkInput.getText().toString());				//备注
		api.execute(context, 704, params, handler);
		
		showProgress("请稍等！");	
		loading = true;
	}	

}
