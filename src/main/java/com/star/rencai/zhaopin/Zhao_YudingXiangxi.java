/*
 * Shows the details of one booking whose id arrives in the "itemID" extra. onCreate binds the
 * views in initDisplayOptions and then sends the detail request, whose reply goes to the handler.
 * fillDetails copies the fields of app.orderInfo into the views, so it must run after the views
 * are bound. A contact value that starts with "$" is shown without the "$" and with "(公开)" added.
 */
package com.star.rencai.zhaopin;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Zhao_YudingXiangxi extends MyBaseActivity {

	private RelativeLayout backButton;

	private TextView optionButton;
	protected TextView title;
	
	private TextView companyName;
	private TextView date;
	private TextView planTitle;
	private TextView stallNum;
	private TextView totalCost;
	private TextView linkman;
	private TextView tel;
	private TextView fax;
	private TextView mobile;
	private TextView email;
	private TextView useFree;
	private TextView useDiscount;
	private TextView posterStyle;
	private TextView posterPrinted;
	private TextView payState;
	private TextView doneFlag;
	private TextView remark;
	
	

	/**
	 * Read from the launching intent and sent as "orderid". It is null when the extra is absent.
	 */
	String itemId = "";
	/**
	 * Receives the reply to requestDetail, which passes it to client.execute; it is built with
	 * this activity.
	 */
	public Handler handler = new YudingXiangxiHandler(this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhao_yudingxiangxi);
		itemId = getIntent().getStringExtra("itemID");
		// The views must be bound before the request goes out, because fillDetails writes into
		// them.
		initDisplayOptions();
		requestDetail();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * The option button is hidden with INVISIBLE, so it still takes up its space in the title bar.
	 */
	private void initDisplayOptions() {
		this.backButton = ((RelativeLayout) findViewById(R.id.btnBack));
		this.backButton.setOnClickListener(this);
		this.title = ((TextView) findViewById(R.id.tvTitle));
		this.title.setText("预定详细");
		this.title.setSelected(true);
		optionButton = (TextView) findViewById(R.id.btnOption);
		optionButton.setVisibility(View.INVISIBLE);
		
		
		companyName = (TextView) findViewById(R.id.tvCOMPNAME);
		date = (TextView) findViewById(R.id.tvZPDATE);
		planTitle = (TextView) findViewById(R.id.tvPLANTITLE);
		stallNum = (TextView) findViewById(R.id.tvSTALLNUM);
		totalCost = (TextView) findViewById(R.id.tvTOTALCOST);
		linkman = (TextView) findViewById(R.id.tvLINKMAN);
		tel = (TextView) findViewById(R.id.tvTEL);
		fax = (TextView) findViewById(R.id.tvFAX);
		mobile = (TextView) findViewById(R.id.tvMOBILE);
		email = (TextView) findViewById(R.id.tvEMAIL);
		useFree = (TextView) findViewById(R.id.tvISUSEFREE);
		useDiscount = (TextView) findViewById(R.id.tvISUSEDISCOUNT);
		posterStyle = (TextView) findViewById(R.id.tvPOSTERSTYLE);
		posterPrinted = (TextView) findViewById(R.id.tvPOSTERISPRINT);
		payState = (TextView) findViewById(R.id.tvPAYSTATE);
		doneFlag = (TextView) findViewById(R.id.tvDONEFLAG);
		remark = (TextView) findViewById(R.id.tvREMARK);
	}

	/**
	 * Does nothing when app.orderInfo is null. Otherwise it overwrites every field with the
	 * current values on the shared app object.
	 */
	final void fillDetails() {
		if (app.orderInfo != null) {
			this.companyName.setText(app.orderInfo.getCompName());
			date.setText(app.orderInfo.getZpDate());
			planTitle.setText(app.orderInfo.getPalnTitle());
			stallNum.setText(app.orderInfo.getStallNum());
			// A total cost of "80" is shown as "80元".
			totalCost.setText(app.orderInfo.getTotalCost()+"元");
			linkman.setText(app.orderInfo.getLinkman());
			// a leading "$" marks a public contact
			if(!app.orderInfo.getTel().equals("")){
				if(app.orderInfo.getTel().substring(0, 1).equals("$")){
					tel.setText(app.orderInfo.getTel().substring(1)+"(公开)");
				}else{
					tel.setText(app.orderInfo.getTel());
				}
			}else{
				tel.setText(app.orderInfo.getTel());
			}
			
			// The fax number follows the same "$" rule as the phone number.
			if(!app.orderInfo.getFax().equals("")){
				if(app.orderInfo.getFax().substring(0, 1).equals("$")){
					fax.setText(app.orderInfo.getFax().substring(1)+"(公开)");
				}else{
					fax.setText(app.orderInfo.getFax());
				}
			}else{
				fax.setText(app.orderInfo.getFax());
			}
			
			// The mobile number follows the same "$" rule.
			if(!app.orderInfo.getMobile().equals("")){
				if(app.orderInfo.getMobile().substring(0, 1).equals("$")){
					mobile.setText(app.orderInfo.getMobile().substring(1)+"(公开)");
				}else{
					mobile.setText(app.orderInfo.getMobile());
				}
			}else{
				mobile.setText(app.orderInfo.getMobile());
			}
			
			// The email address follows the same "$" rule.
			if(!app.orderInfo.getEmail().equals("")){
				if(app.orderInfo.getEmail().substring(0, 1).equals("$")){
					email.setText(app.orderInfo.getEmail().substring(1)+"(公开)");
				}else{
					email.setText(app.orderInfo.getEmail());
				}
			}else{
				email.setText(app.orderInfo.getEmail());
			}
			
			useFree.setText(app.orderInfo.getUseFreeLabel());
			useDiscount.setText(app.orderInfo.getUseDiscountLabel());
			posterStyle.setText(app.orderInfo.getPosterStyleLabel());
			posterPrinted.setText(app.orderInfo.getPosterPrintLabel());
			payState.setText(app.orderInfo.getPayStateLabel());
			doneFlag.setText(app.orderInfo.getDoneFlagLabel());
			remark.setText(app.orderInfo.getRemark());
		}
	}

	/**
	 * Marks the screen busy before sending the request with code 707. The progress dialog is shown
	 * after the request is sent.
	 */
	private void requestDetail() {
		setBusy(true);

		ApiClient client = new ApiClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("orderid", itemId);
		requestParams.put("userid", AppUtils.getUserId(context));
		requestParams.put("oauth_token", AppUtils.getOauthToken(context));
		client.execute(context, 707, requestParams,
				handler);
		showProgress("请稍等！");
	}
}
