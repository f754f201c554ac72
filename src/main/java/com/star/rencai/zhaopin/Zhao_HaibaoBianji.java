/*
 * Screen for editing the poster of one on-site recruitment order, named by the "orderid" extra.
 * onCreate requests the saved poster (725), and fillIntroForm copies app.cacheHelper into the text
 * boxes; picking a template through Zhao_MubanGuanli sends request 730, and fillMouldForm copies
 * template fields from app.syncTask and shows the template name. submit checks contact, email,
 * address and lengths, then sends request 726 with the POSTERID held in app.cacheHelper. A
 * callType of "chakan" greys out and disables the submit button.
 */
package com.star.rencai.zhaopin;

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

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

/**
 * 
 * 类说明：编辑现场招聘海报
 *
 */
public class Zhao_HaibaoBianji extends MyBaseActivity{
	private RelativeLayout btnBack;
	private Button btn;
	private TextView tvTitle;

	private LinearLayout lobtnMuban;
	private TextView tvMuban;		//海报模板
	private EditText evCOMPINTRO,evLINKMAN,evCONTACT,evCOMPADDR,evCOMPEMAIL,evCOMPNET,evOTHER;

	private Handler mHandler = new HaibaoEditHandler(this);
	/**
	 * Both are replaced in onCreate by the "orderid" and "callType" extras.
	 */
	String orderId="0";
	String callType = "";
	boolean isPreview=false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhao_haibaobianji);

		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderid");
		callType = intent.getStringExtra("callType");

		initDisplayOptions();
		
		loadDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lobtn_muban:
			Intent i = new Intent(context,Zhao_MubanGuanli.class);
			i.putExtra("fromWhere", "haibaobianji");
			// Request code 40 must match the case in onActivityResult that loads the chosen
			// template.
			startActivityForResult(i,40);
			break;
		case R.id.btn:
			submit();
			break;
		case R.id.btnBack:				//返回
			finish();
			break;
		default:
			break;
		}
	}

	private void initDisplayOptions() {
		tvTitle = (TextView)this.findViewById(R.id.tvTitle);
		tvTitle.setText("现场招聘海报编辑");

		btnBack = (RelativeLayout)this.findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		
		lobtnMuban = (LinearLayout)this.findViewById(R.id.lobtn_muban);
		lobtnMuban.setOnClickListener(this);
		
		tvMuban = (TextView)this.findViewById(R.id.tvMuban);

		evCOMPINTRO = (EditText)this.findViewById(R.id.evCOMPINTRO);		//单位简介
		evLINKMAN = (EditText)this.findViewById(R.id.evLINKMAN);
		evCONTACT = (EditText)this.findViewById(R.id.evCONTACT);
		evCOMPADDR = (EditText)this.findViewById(R.id.evCOMPADDR);
		evCOMPEMAIL = (EditText)this.findViewById(R.id.evCOMPEMAIL);
		evCOMPNET = (EditText)this.findViewById(R.id.evCOMPNET);
		evOTHER = (EditText)this.findViewById(R.id.evOTHER);

		btn = (Button)this.findViewById(R.id.btn);
		btn.setOnClickListener(this);
		
		// In "chakan" mode the button gets the gray background and is disabled, so submit cannot
		// be reached from it.
		if(callType.equals("chakan"))
		{
			btn.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.btn_gray));
			btn.setEnabled(false);
		}
		
	}
	
	/**
	 * The reply arrives on mHandler. submit later reads app.cacheHelper for POSTERID, so
	 * that detail must be loaded first.
	 */
	private void loadDetail(){
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("orderid", orderId);
		ApiClient client = new ApiClient();
		client.execute(context, 725, params, mHandler);
		showProgress("请稍等！");
	}
	
	final void fillIntroForm(){
		evCOMPINTRO.setText(app.cacheHelper.getCompIntro());
		evLINKMAN.setText(app.cacheHelper.getLinkman());
		evCONTACT.setText(app.cacheHelper.getContact());
		evCOMPADDR.setText(app.cacheHelper.getCompAddr());
		evCOMPEMAIL.setText(app.cacheHelper.getCompEmail());
		evCOMPNET.setText(app.cacheHelper.getCompNet());
		evOTHER.setText(app.cacheHelper.getRemark());
	}
	
	final void fillMouldForm(){
		// Unlike fillIntroForm, this also sets the template label, and the last box takes getOther
		// rather than getRemark.
		tvMuban.setText(app.syncTask.getMouldName());
		evCOMPINTRO.setText(app.syncTask.getCompIntro());
		evLINKMAN.setText(app.syncTask.getLinkman());
		evCONTACT.setText(app.syncTask.getContact());
		evCOMPADDR.setText(app.syncTask.getCompAddr());
		evCOMPEMAIL.setText(app.syncTask.getCompEmail());
		evCOMPNET.setText(app.syncTask.getCompNet());
		evOTHER.setText(app.syncTask.getOther());
	}
	
	private void submit(){
		String Muban = tvMuban.getText().toString();
		String COMPINTRO = evCOMPINTRO.getText().toString();
		String LINKMAN = evLINKMAN.getText().toString();
		String CONTACT = evCONTACT.getText().toString();
		String COMPADDR = evCOMPADDR.getText().toString();
		String COMPEMAIL = evCOMPEMAIL.getText().toString();
		String COMPNET = evCOMPNET.getText().toString();
		String OTHER = evOTHER.getText().toString();
		
		// The phone number is required and must pass AppUtils.isPhoneNumber, then the email must
		// be present and pass AppUtils.isEmail, then the address is required; LINKMAN and COMPNET
		// are never checked.
		if(CONTACT.equals(""))
		{
			showToast("请输入手机号码！");
			return;
		}
		
		if(!CONTACT.equals("") && !AppUtils.isPhoneNumber(CONTACT)){
			showToast("请输入正确的手机号码！");
			return;
		}
		
		if(COMPEMAIL.equals(""))
		{
			showToast("请输入电子邮箱！");
			return;
		}
		
		if(!COMPEMAIL.equals("") && !AppUtils.isEmail(COMPEMAIL)){
			showToast("请输入正确的电子邮箱！");
			return;
		}
		if(COMPADDR.equals(""))
		{
			showToast("请输入单位地址！");
			return;
		}
		
		// Length limits count Java chars: the introduction allows 4000 and the other text 200, so
		// 201 characters are rejected.
		if(!COMPINTRO.equals("") && COMPINTRO.length()>4000)
		{
			showToast("单位简介不得超过4000个字！");
			return;
		}
		if(!OTHER.equals("") && OTHER.length()>200)
		{
			showToast("其他内容不得超过200个字！");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("orderid", orderId);
		// POSTERID is taken from app.cacheHelper rather than from any field on this screen.
		params.put("POSTERID", app.cacheHelper.getPosterId());
		params.put("COMPINTRO", COMPINTRO);
		params.put("LINKMAN", LINKMAN);
		params.put("CONTACT", CONTACT);
		params.put("COMPADDR", COMPADDR);
		params.put("COMPEMAIL", COMPEMAIL);
		params.put("COMPNET", COMPNET);
		params.put("OTHER", OTHER);
		ApiClient client = new ApiClient();
		client.execute(context, 726, params, mHandler);
		showProgress("请稍等！");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The branch runs whenever data is non-null; resultCode is not checked.
		if(data!=null)
		{
			switch (requestCode) {
			case 40:
				//模板查询
				String muban = data.getStringExtra("orderid");
				
				ApiClient client = new ApiClient();
				
				RequestParams params = new RequestParams();
				params.put("userid", AppUtils.getUserId(context));
				params.put("oauth_token", AppUtils.getOauthToken(context));
				params.put("mouldid", muban);
				client.execute(context, 730, params, mHandler);
				
				showProgress("请稍等!");
				break;
			default:
				break;
			}
		}
	}
	
}
