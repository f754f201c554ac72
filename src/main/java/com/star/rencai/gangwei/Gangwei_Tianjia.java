/*
 * Form for creating or editing a department. An ID_DEPART extra of "0" means create; any other id
 * loads the department with request 511, and save sends request 512. Replies go to TianjiaHandler,
 * and fillFields copies app.itemRecord into the fields. Four checkboxes, tracked in boolean flags,
 * are stored by prefixing "$" to their field's value, which fillFields strips again on reading.
 */
package com.star.rencai.gangwei;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Gangwei_Tianjia extends MyBaseActivity {

	private RelativeLayout backButton;
	private TextView titleText;
	private EditText nameEdit;
	private EditText addressEdit;
	private EditText zipEdit;
	private EditText contactEdit;
	private EditText faxEdit;
	private EditText emailEdit;
	private EditText introEdit;
	private EditText phoneEdit;
	private CheckBox addressBox;
	private CheckBox phoneBox;
	private CheckBox faxBox;
	private CheckBox emailBox;
	private Button saveButton;

	/**
	 * Mirror the four checkboxes: onClick flips one per tap, fillFields sets them from the stored
	 * "$" prefix, and save reads them to prefix the values.
	 */
	boolean addressChecked = false;
	boolean phoneChecked = false;
	boolean faxChecked = false;
	boolean emailChecked = false;
	
	/**
	 * Replaced in onCreate by the ID_DEPART extra; "0" selects create mode for the title, the
	 * button text and skipping the initial fetch.
	 */
	String departId = "0";

	/**
	 * Receives the replies to requests 511 and 512 sent from this activity.
	 */
	private Handler handler = new TianjiaHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gangwei_tianjia);
		this.departId = getIntent().getStringExtra("ID_DEPART");
		initDisplayOptions();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnSave:
			save();
			break;
		case R.id.cbDizhi:
			addressChecked = !addressChecked;
			break;
		case R.id.cbChuanzhen:
			faxChecked = !faxChecked;
			break;
		case R.id.cbYouxiang:
			emailChecked = !emailChecked;
			break;
		case R.id.cbDianhua:
			phoneChecked = !phoneChecked;
			break;
		}
	}

	private void initDisplayOptions() {
		titleText = (TextView) this.findViewById(R.id.tvTitle);
		saveButton = (Button) this.findViewById(R.id.btnSave);
		saveButton.setOnClickListener(this);
		if(departId.equals("0")){
			titleText.setText("创建部门");
			saveButton.setText("添 加");
		}else{
			titleText.setText("修改部门");
			saveButton.setText("保 存");
		}
		backButton = (RelativeLayout) this.findViewById(R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		nameEdit = (EditText) this.findViewById(R.id.evName);
		addressEdit = (EditText) this.findViewById(R.id.evDizhi);
		zipEdit = (EditText) this.findViewById(R.id.evBianma);
		contactEdit = (EditText) this.findViewById(R.id.evLianjieren);
		faxEdit = (EditText) this.findViewById(R.id.evChuanzhen);
		emailEdit = (EditText) this.findViewById(R.id.evYouxiang);
		introEdit = (EditText) this.findViewById(R.id.evJianjie);
		phoneEdit = (EditText) this.findViewById(R.id.evDianhua);

		addressBox = (CheckBox) this.findViewById(R.id.cbDizhi);
		addressBox.setOnClickListener(this);
		phoneBox = (CheckBox) this.findViewById(R.id.cbDianhua);
		phoneBox.setOnClickListener(this);
		faxBox = (CheckBox) this.findViewById(R.id.cbChuanzhen);
		faxBox.setOnClickListener(this);
		emailBox = (CheckBox) this.findViewById(R.id.cbYouxiang);
		emailBox.setOnClickListener(this);
		if(!departId.equals("0")){
			// Edit mode only: fetches the existing department with request 511 and shows a wait
			// message while it runs.
			ApiClient ac = new ApiClient();
			RequestParams params = new RequestParams();
			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token", AppUtils.getOauthToken(context));
			params.put("departid", departId);
			ac.execute(context, 511, params, handler);
			showProgress("请稍等!");
		}
	}

	// A leading "$" on a stored value marks its checkbox as checked
	final void fillFields() {

		// Reads app.itemRecord, so it only shows the department once that record holds it; the
		// contact field is filled from getCompZipAlt.
		nameEdit.setText(app.itemRecord.getDepartName());
		zipEdit.setText(app.itemRecord.getCompZip());
		contactEdit.setText(app.itemRecord.getCompZipAlt());
		introEdit.setText(app.itemRecord.getDepartContent());

		String address = app.itemRecord.getCompAddr();
		// An empty value leaves the text field and flag as they are, and the box still takes the
		// current flag. For "$010-1234" the field shows "010-1234" and the box is checked; for
		// "010-1234" it shows the same text unchecked.
		if (!address.equals("")) {
			if (address.substring(0, 1).equals("$")) {
				address = address.substring(1);
				addressEdit.setText(address);
				addressChecked = true;
			} else {
				addressEdit.setText(address);
				addressChecked = false;
			}
		}
		addressBox.setChecked(addressChecked);

		String fax = app.itemRecord.getCompFax();
		if (!fax.equals("")) {
			if (fax.substring(0, 1).equals("$")) {
				fax = fax.substring(1);
				faxEdit.setText(fax);
				faxChecked = true;
			} else {
				faxEdit.setText(fax);
				faxChecked = false;
			}
		}
		faxBox.setChecked(faxChecked);

		String phone = app.itemRecord.getCompTel();
		if (!phone.equals("")) {
			if (phone.substring(0, 1).equals("$")) {
				phone = phone.substring(1);
				phoneEdit.setText(phone);
				phoneChecked = true;
			} else {
				phoneEdit.setText(phone);
				phoneChecked = false;
			}
		}
		phoneBox.setChecked(phoneChecked);

		String email = app.itemRecord.getCompEmail();
		if (!email.equals("")) {
			if (email.substring(0, 1).equals("$")) {
				email = email.substring(1);
				emailEdit.setText(email);
				emailChecked = true;
			} else {
				emailEdit.setText(email);
				emailChecked = false;
			}
		}
		emailBox.setChecked(emailChecked);

	}

	private void save() {
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String zip = zipEdit.getText().toString();
		String contact = contactEdit.getText().toString();
		String fax = faxEdit.getText().toString();
		String email = emailEdit.getText().toString();
		String intro = introEdit.getText().toString();
		String phone = phoneEdit.getText().toString();

		// Checks run in order and stop at the first failure: a name is required, the introduction
		// may have at most 200 characters, and a non-empty email must pass AppUtils.isEmail.
		if (name.equals("")) {
			showToast("请输入部门名称！");
			return;
		}
		if (intro.length() > 200) {
			showToast("部门简介不得超过200个字！");
			return;
		}
		if (!email.equals("") && !AppUtils.isEmail(email)) {
			showToast("请输入正确的电子邮箱！");
			return;
		}
		// The "$" prefix is added after the email check, so it never affects validation. A checked
		// but empty field is sent as "$" alone, which fillFields reads back as empty and checked.
		if (addressChecked) {
			address = "$" + address;
		}
		if (phoneChecked) {
			phone = "$" + phone;
		}
		if (faxChecked) {
			fax = "$" + fax;
		}
		if (emailChecked) {
			email = "$" + email;
		}

		ApiClient ac = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		// Create and edit both use request 512, told apart by departid, which is "0" in create
		// mode.
		params.put("departid", departId);
		params.put("DEPARTNAME", name);
		params.put("DEPARTCONTENT", intro);
		params.put("COMPADDR", address);
		params.put("COMPZIP", zip);
		params.put("COMPER", contact);
		params.put("COMPTEL", phone);
		params.put("COMPFAX", fax);
		params.put("COMPEMAIL", email);
		ac.execute(context, 512, params, handler);
		showProgress("请稍等!");

	}
}
