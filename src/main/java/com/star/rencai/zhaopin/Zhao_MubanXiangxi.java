package com.star.rencai.zhaopin;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Zhao_MubanXiangxi extends MyBaseActivity {
	
	private RelativeLayout backView;
	private TextView titleView; // 标题
	
	private EditText mouldNameEdit;
	private EditText compIntroEdit;
	private EditText linkmanEdit;
	private EditText contactEdit;
	private EditText compAddrEdit;
	private EditText compEmailEdit;
	private EditText compNetEdit;
	private EditText otherEdit;
	private Button submitBtn;
	
	/**
	 * getStringExtra gives null when an extra is absent, and initDisplayOptions, loadDetail and
	 * submit all call equals on these values, so callers must pass both extras.
	 */
	String mouldId = "0", callType = "";
	boolean initialized = false;
	
	/**
	 * Receives the replies to both the detail request (730) and the save request (709).
	 */
	private Handler handler = new MubanDetailHandler(this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.zhao_mubanxiangxi);
		
		mouldId = getIntent().getStringExtra("MOULDID");
		callType = getIntent().getStringExtra("callType");
		
		// Views must be bound before loadDetail, because the reply may fill them.
		initDisplayOptions();
		
		loadDetail();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btn:
			submit();
			break;
		}
	}
	/**
	 * 初始化参数
	 */
	private void initDisplayOptions() {
		// 标题
		titleView = (TextView) findViewById(R.id.tvTitle);
		// Only the "add" call passes "0"; edit and copy both pass a real id and get the second
		// title.
		if (mouldId.equals("0"))	// 新增
			titleView.setText("添加海报模板");
		else
			titleView.setText("修改海报模板");
		// 返回
		backView = (RelativeLayout) findViewById(R.id.btnBack);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		
		mouldNameEdit = (EditText) findViewById(R.id.evMOULDNAME);
		compIntroEdit = (EditText) findViewById(R.id.evCOMPINTRO);
		linkmanEdit = (EditText) findViewById(R.id.evLINKMAN);
		contactEdit = (EditText) findViewById(R.id.evCONTACT);
		compAddrEdit = (EditText) findViewById(R.id.evCOMPADDR);
		compEmailEdit = (EditText) findViewById(R.id.evCOMPEMAIL);
		compNetEdit = (EditText) findViewById(R.id.evCOMPNET);
		otherEdit = (EditText) findViewById(R.id.evOTHER);
		
		submitBtn = (Button) findViewById(R.id.btn);
		submitBtn.setOnClickListener(this);
	}
	
	/**
	 * 加载数据
	 */
	private void loadDetail() {
		// Both "xiugai" and "fuzhi" load the stored template; only "xinzeng" starts from empty
		// fields.
		if (!callType.equals("xinzeng")) {
			ApiClient client = new ApiClient();
			
			RequestParams params = new RequestParams();
			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token", AppUtils.getOauthToken(context));
			params.put("mouldid", mouldId);
			
			client.execute(context, 
					730,
					params,
					handler);
			
			showProgress("请稍等！");
		}
	}
	
	/**
	 * 填充数据
	 */
	final void fillFields() {
		
		// app.syncTask must already be filled before this runs. For a copy the name is
		// cleared, so the user enters a new one while the other fields carry over.
		if (callType.equals("xiugai"))
			mouldNameEdit.setText(app.syncTask.getMouldName());
		else
			mouldNameEdit.setText("");
		compIntroEdit.setText(app.syncTask.getCompIntro());
		linkmanEdit.setText(app.syncTask.getLinkman());
		contactEdit.setText(app.syncTask.getContact());
		compAddrEdit.setText(app.syncTask.getCompAddr());
		compEmailEdit.setText(app.syncTask.getCompEmail());
		compNetEdit.setText(app.syncTask.getCompNet());
		otherEdit.setText(app.syncTask.getOther());
	}
	
	/**
	 * 提交信息
	 */
	private void submit() {
		String name = mouldNameEdit.getText().toString();
		String introString = compIntroEdit.getText().toString();
		String manString = linkmanEdit.getText().toString();
		String contString = contactEdit.getText().toString();
		String addrString = compAddrEdit.getText().toString();
		String emailString = compEmailEdit.getText().toString();
		String netString = compNetEdit.getText().toString();
		String otherString = otherEdit.getText().toString();

		// Checks run top to bottom and stop at the first failure. For example, an empty name
		// together with a bad phone number shows only the name message and sends nothing.
		if (name.equals("")) {
			showToast("请输入模板名称！");
		} else if (!introString.equals("") && introString.length() > 4000) {
			showToast("单位简介不得超过4000个字！");
		} else if (manString.equals("")) {
			showToast("请输入取系人！");
		} else if (contString.equals("")) {
			showToast("请输入手机号码！");
		} else if (!contString.equals("") && !AppUtils.isPhoneNumber(contString)) {
			showToast("请输入正确的手机号码！");
		} else if (addrString.equals("")) {
			showToast("请输入单位地址！");
		} else if (!emailString.equals("") && !AppUtils.isEmail(emailString)) {
			showToast("请输入正确的电子邮箱！");
		} else if (!otherString.equals("") && otherString.length() > 200) {
			showToast("其他内容不得超过4000个字！");
		} else {
			// 提交
			ApiClient client = new ApiClient();
			
			RequestParams params = new RequestParams();
			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token", AppUtils.getOauthToken(context));
			// Only an edit sends the existing id. A copy sends "0" like a new template, so the
			// server gets the copied fields as a new template.
			if (callType.equals("xiugai"))
				params.put("mouldid", mouldId);
			else
				params.put("mouldid", "0");
			params.put("mouldname", name);
			params.put("compintro", introString);
			params.put("linkman", manString);
			params.put("contact", contString);
			params.put("compaddr", addrString);
			params.put("compemail", emailString);
			params.put("compnet", netString);
			params.put("remark", otherString);
			
			client.execute(context, 
					709,
					params,
					handler);
			
			// The form stays open with a progress dialog; what follows the save is left to the
			// handler.
			showProgress("请稍等！");
		}
		
	}

}
