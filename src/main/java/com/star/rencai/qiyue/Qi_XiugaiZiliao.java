/*
 * Loads the company profile, lets the user edit it, checks the form and posts it back to the
 * server. onCreate finds the views, then loadData sends a fetch request whose reply goes to the
 * shared handler. fillData copies app.settings into the form and turns a leading "$" on contact
 * items into the public checkboxes. Industry, company type and contact visibility are picked in
 * list dialogs; area and map location come back through onActivityResult. submit checks the fields
 * in a fixed order, stops at the first failure with an alert, and otherwise sends every field
 * through the same handler.
 */
package com.star.rencai.qiyue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.AreaActivity;
import com.star.rencai.model.CompanyInfo2;

import org.selrivo.baidumap.GetLocationActivity;
import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

public class Qi_XiugaiZiliao extends MyBaseActivity
{
	private TextView titleText;
	private RelativeLayout backButton;
	private LinearLayout industryLayout;
	private LinearLayout companyTypeLayout;
	private LinearLayout areaLayout;
	private LinearLayout contactLayout;
	private LinearLayout mapLayout;
	private TextView companyNameText;
	private EditText companyEnglishNameInput;
	TextView industryText;
	TextView companyTypeText;
	private TextView areaText;
	private EditText taxIdInput;
	private EditText netInput;
	TextView foreignNameText;
	private EditText addressInput;
	private CheckBox addressPublicCheck;
	private EditText englishAddressInput;
	private EditText zipInput;
	private EditText contactInput;
	private EditText englishContactInput;
	private EditText telInput;
	private CheckBox telPublicCheck;
	private EditText faxInput;
	private CheckBox faxPublicCheck;
	private EditText emailInput;
	private CheckBox emailPublicCheck;
	private EditText internalContactInput;
	private EditText internalTelInput;
	private EditText introInput;
	private EditText englishIntroInput;
	private Button submitButton;

	/**
	 * Each name array runs parallel to the code array after it, with the same length and order, so
	 * a position picked in a dialog maps to its code. The industry codes skip values ("09", "19",
	 * "25"), so a position is not its code: position 8, "五金矿产/金属制品", is code "10".
	 */
	public String[] industryNames = { "计算机互联网", "电子/通讯/电器", "机械/仪器/仪表", "房地产/建筑/安装/装璜", "金融/投资/保险/经济", "生产/制造", "造纸/印刷/包装",
			"动力/电力/能源", "五金矿产/金属制品", "运输/物流/快递", "广告/策划/设计", "新闻/媒体/出版", "信息咨询/事务所/人才交流", "教育/文化/科研/培训", "政府/公共事业", "医疗/卫生事业",
			"制药/生物工程", "旅游/酒店/餐饮服务", "纺织服装", "农林牧渔", "娱乐/运动/休闲", "日用生活服务/商业服务", "物资供销", "轻工", "其他" };
	public String[] industryCodes = { "01", "02", "03", "04", "05", "06", "07", "08", "10", "11", "12", "13", "14", "15", "16", "17", "18", "20", "21", "22", "23",
			"24", "26", "27", "99" };
	/**
	 * The ten company type names line up by position with the ten codes on the next line.
	 */
	public String[] companyTypeNames = { "外商独资企业", "中外合营/合资/合作", "跨国企业", "私营/民营企业", "国有企业", "股份制企业", "国内上市公司", "政府机关/非盈利机构", "事业单位", "其他" };
	public String[] companyTypeCodes = { "21", "23", "24", "25", "27", "28", "29", "30", "31", "99" };
	/**
	 * The three visibility options pair by position with codes "0" to "2".
	 */
	public String[] contactOptions = { "允许所有求职人员查看", "仅允许注册用户查看", "不公开，仅允许求职人员在线应聘" };
	public String[] contactOptionCodes = { "0", "1", "2" };
	/**
	 * These flags mirror the four "public" checkboxes. onClick flips a flag on each click of its
	 * box, and fillData sets box and flag together, so they only stay matched if both start out
	 * equal.
	 */
	boolean addressPublic = false;
	boolean telPublic = false;
	boolean faxPublic = false;
	boolean emailPublic = false;
	int typeIndex = 0;
	/**
	 * industry, companyType and areaId hold codes, not display text, and submit refuses to send
	 * while any of them is empty.
	 */
	String industry = "";
	int areaIndex = 0;
	String companyType = "";
	int contactIndex = 0;
	String areaId = "";
	int propertyIndex = 0;
	String foreignName = "";
	/**
	 * The coordinates stay 0.0 until fillData or the map screen sets them, and they are passed to
	 * the map screen as its starting point.
	 */
	double longitude = 0;
	double latitude = 0;

	/**
	 * One handler receives the replies to both the load request and the save request.
	 */
	private Handler handler = new ZiliaoEditHandler(Qi_XiugaiZiliao.this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(com.star.rencai.R.layout.qi_xiugaiziliao);

		initViews();
		loadData();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case com.star.rencai.R.id.lobtn_hangye:
			showIndustryDialog();
			break;
		case com.star.rencai.R.id.lobtn_xingzhi:
			showCompanyTypeDialog();
			break;
		case com.star.rencai.R.id.lobtn_suozaidi:
		{
			Intent intent = new Intent(context, AreaActivity.class);
			// Request code 11 must match the area case in onActivityResult, which reads "areaStr"
			// and "areaID" from the result.
			startActivityForResult(intent, 11);
		}
			break;
		case com.star.rencai.R.id.lobtn_map:
		{
			Intent intent = new Intent(context, GetLocationActivity.class);
			intent.putExtra("lon", longitude);
			intent.putExtra("lat", latitude);
			// Request code 21 pairs with the map case in onActivityResult: the current coordinates
			// go out as "lon" and "lat" and come back as "longitude" and "latitude".
			startActivityForResult(intent, 21);
		}
			break;
		case com.star.rencai.R.id.btnBack:
			finish();
			break;
		case com.star.rencai.R.id.lobtn_lianshifangfa:
			showContactDialog();
			break;
		case com.star.rencai.R.id.cbCOMPADDR:
			// A CheckBox click has already toggled the box's own checked state, so flipping the
			// flag here keeps the two matched.
			addressPublic = !addressPublic;
			break;
		case com.star.rencai.R.id.cbCOMPTEL:
			telPublic = !telPublic;
			break;
		case com.star.rencai.R.id.cbCOMPFAX:
			faxPublic = !faxPublic;
			break;
		case com.star.rencai.R.id.cbCOMPEMAIL:
			emailPublic = !emailPublic;
			break;
		case com.star.rencai.R.id.btnXiugai:
			submit();
			break;
		}
	}

	private void initViews()
	{
		titleText = (TextView) findViewById(com.star.rencai.R.id.tvTitle);
		titleText.setText("修改单位资料");

		backButton = (RelativeLayout) findViewById(com.star.rencai.R.id.btnBack);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		industryLayout = (LinearLayout) findViewById(com.star.rencai.R.id.lobtn_hangye);
		industryLayout.setOnClickListener(this);
		companyTypeLayout = (LinearLayout) findViewById(com.star.rencai.R.id.lobtn_xingzhi);
		companyTypeLayout.setOnClickListener(this);
		areaLayout = (LinearLayout) findViewById(com.star.rencai.R.id.lobtn_suozaidi);
		areaLayout.setOnClickListener(this);
		contactLayout = (LinearLayout) findViewById(com.star.rencai.R.id.lobtn_lianshifangfa);
		contactLayout.setOnClickListener(this);
		mapLayout = (LinearLayout) findViewById(com.star.rencai.R.id.lobtn_map);
		mapLayout.setOnClickListener(this);

		companyNameText = (TextView) findViewById(com.star.rencai.R.id.tvCOMPNAME);
		companyEnglishNameInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPENAME);
		industryText = (TextView) findViewById(com.star.rencai.R.id.tvCOMPINDUSTRYNAME);
		companyTypeText = (TextView) findViewById(com.star.rencai.R.id.tvCOMPCTYPENAME);
		areaText = (TextView) findViewById(com.star.rencai.R.id.tvCOMPAREANAME);
		taxIdInput = (EditText) findViewById(com.star.rencai.R.id.tvTAXID);
		netInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPNET);
		foreignNameText = (TextView) findViewById(com.star.rencai.R.id.tvFOROUTNAME);
		addressInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPADDR);
		addressPublicCheck = (CheckBox) findViewById(com.star.rencai.R.id.cbCOMPADDR);
		addressPublicCheck.setOnClickListener(this);
		englishAddressInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPEADDR);
		zipInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPZIP);
		contactInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPER);
		englishContactInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPEER);
		telInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPTEL);
		telPublicCheck = (CheckBox) findViewById(com.star.rencai.R.id.cbCOMPTEL);
		telPublicCheck.setOnClickListener(this);
		faxInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPFAX);
		faxPublicCheck = (CheckBox) findViewById(com.star.rencai.R.id.cbCOMPFAX);
		faxPublicCheck.setOnClickListener(this);
		emailInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPEMAIL);
		emailPublicCheck = (CheckBox) findViewById(com.star.rencai.R.id.cbCOMPEMAIL);
		emailPublicCheck.setOnClickListener(this);
		internalContactInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPER_IN);
		internalTelInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPTEL_IN);
		introInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPTEXT);
		englishIntroInput = (EditText) findViewById(com.star.rencai.R.id.tvCOMPETEXT);
		submitButton = (Button) findViewById(com.star.rencai.R.id.btnXiugai);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled picker, or a result with no data, leaves the form untouched.
		if (resultCode == Activity.RESULT_OK && data != null)
		{
			switch (requestCode)
			{
			case 11:
			{
				String areaName = data.getStringExtra("areaStr");
				// The area id is what submit sends as "area"; the name is only shown.
				areaId = data.getStringExtra("areaID");
				areaText.setText(areaName);
			}
				break;
			case 21:
			{
				// A missing extra reads as 0.0, and the picked location text replaces any address
				// the user typed.
				longitude = data.getDoubleExtra("longitude", 0.0);
				latitude = data.getDoubleExtra("latitude", 0.0);
				String address = data.getStringExtra("location");
				addressInput.setText(address);
			}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void fillData()
	{
		// Copies whatever profile app.settings holds when this runs. Its getters' results are
		// compared with equals directly, so they are expected to be strings, empty when unset.
		CompanyInfo2 co = app.settings;

		companyNameText.setText(co.getCompanyName());
		// When the profile's checked value is "1", the name view is disabled.
		if (co.getChecked().equals("1"))
		{
			companyNameText.setEnabled(false);
		}
		companyEnglishNameInput.setText(co.getCompanyEnglishName());
		industryText.setText(co.getIndustryName());
		industry = co.getIndustry();
		companyTypeText.setText(co.getCompanyTypeName());
		companyType = co.getCompanyType();
		areaText.setText(co.getAreaName());
		areaId = co.getArea();
		taxIdInput.setText(co.getTaxId());
		netInput.setText(co.getWebsite());
		foreignNameText.setText(co.getOverseasName());
		foreignName = co.getOverseas();
		// a leading "$" marks a contact item as public
		if (!co.getAddress().equals(""))
		{
			// Empty values are skipped because substring(0, 1) would throw on them, so an empty
			// address leaves the field and its box as they were. For "$Room 5" the box is checked
			// and the field shows "Room 5"; for "Room 5" the box is cleared and the text is kept
			// whole.
			if (co.getAddress().substring(0, 1).equals("$"))
			{
				addressPublicCheck.setChecked(true);
				addressPublic = true;
				addressInput.setText(co.getAddress().substring(1));
			}
			else
			{
				addressPublicCheck.setChecked(false);
				addressPublic = false;
				addressInput.setText(co.getAddress());
			}
		}
		englishAddressInput.setText(co.getEnglishAddress());
		zipInput.setText(co.getZipCode());
		contactInput.setText(co.getContactPerson());
		englishContactInput.setText(co.getEnglishContactPerson());
		// Telephone, fax and email repeat the address decoding, each with its own checkbox and
		// flag.
		if (!co.getTelephone().equals(""))
		{
			if (co.getTelephone().substring(0, 1).equals("$"))
			{
				telPublicCheck.setChecked(true);
				telPublic = true;
				telInput.setText(co.getTelephone().substring(1));
			}
			else
			{
				telPublicCheck.setChecked(false);
				telPublic = false;
				telInput.setText(co.getTelephone());
			}
		}
		if (!co.getFax().equals(""))
		{
			if (co.getFax().substring(0, 1).equals("$"))
			{
				faxPublicCheck.setChecked(true);
				faxPublic = true;
				faxInput.setText(co.getFax().substring(1));
			}
			else
			{
				faxPublicCheck.setChecked(false);
				faxPublic = false;
				faxInput.setText(co.getFax());
			}
		}
		if (!co.getEmail().equals(""))
		{
			if (co.getEmail().substring(0, 1).equals("$"))
			{
				emailPublicCheck.setChecked(true);
				emailPublic = true;
				emailInput.setText(co.getEmail().substring(1));
			}
			else
			{
				emailPublicCheck.setChecked(false);
				emailPublic = false;
				emailInput.setText(co.getEmail());
			}
		}
		internalContactInput.setText(co.getInternalContact());
		internalTelInput.setText(co.getInternalTelephone());
		introInput.setText(co.getIntroduction());
		englishIntroInput.setText(co.getEnglishIntroduction());

		// A profile saved with no map spot has empty coordinates, which read as 0.0.
		longitude = co.getLongitude().equals("") ? 0 : Double.valueOf(co.getLongitude());
		latitude = co.getLatitude().equals("") ? 0 : Double.valueOf(co.getLatitude());
	}

	private void showIndustryDialog()
	{
		// Choosing an item calls the listener, which is built with this activity; "取消" has a null
		// listener, so it only closes the dialog.
		new AlertDialog.Builder(context).setTitle("所属行业")
				.setItems(industryNames, new ZiliaoOptionOneListener(Qi_XiugaiZiliao.this)).setNeutralButton("取消", null)
				.show();
	}

	private void showCompanyTypeDialog()
	{
		new AlertDialog.Builder(context).setTitle("单位性质")
				.setItems(companyTypeNames, new ZiliaoOptionTwoListener(Qi_XiugaiZiliao.this))
				.setNeutralButton("取消", null).show();
	}

	private void showContactDialog()
	{
		new AlertDialog.Builder(context).setTitle("联系方式")
				.setItems(contactOptions, new ZiliaoOptionThreeListener(Qi_XiugaiZiliao.this))
				.setNeutralButton("取消", null).show();
	}

	private void submit()
	{
		// Each check below shows an alert and returns at the first problem, so nothing is sent
		// until every check passes.
		String compName = companyNameText.getText().toString();
		if (compName.equals(""))
		{
			AppUtils.showAlert(context, "提示", "请输入单位名称！");
			return;
		}

		String compEnglishName = companyEnglishNameInput.getText().toString();
		if (industry.equals(""))
		{
			AppUtils.showAlert(context, "提示", "请选择所属行业！");
			return;
		}
		if (companyType.equals(""))
		{
			AppUtils.showAlert(context, "提示", "请选择单位性质！");
			return;
		}
		if (areaId.equals(""))
		{
			AppUtils.showAlert(context, "提示", "请选择所在地！");
			return;
		}

		String taxId = taxIdInput.getText().toString();
		String website = netInput.getText().toString();
		// foreignName is not read from an input on this form; if it is empty, saving stops here.
		if (foreignName.equals(""))
		{
			AppUtils.showAlert(context, "提示", "请输入联系方式！");
			return;
		}

		String address = addressInput.getText().toString();
		if (addressPublic && address.equals(""))
		{
			AppUtils.showAlert(context, "提示", "此项公开时，地址必须填写！");
			return;
		}
		// Only the address carries the "$" marker in its value; telephone, fax and email are sent
		// bare, with their public state carried only by the chk_ flags.
		if (addressPublic)
		{
			address = "$" + address;
		}

		String engAddress = englishAddressInput.getText().toString();
		String zipCode = zipInput.getText().toString();
		String linkman = contactInput.getText().toString();
		String engLinkman = englishContactInput.getText().toString();
		String telephone = telInput.getText().toString();
		if (telPublic && telephone.equals(""))
		{
			AppUtils.showAlert(context, "提示", "电话公开时，电话号码必须填写！");
			return;
		}

		String fax = faxInput.getText().toString();
		if (faxPublic && fax.equals(""))
		{
			AppUtils.showAlert(context, "提示", "此项公开时，传真必须填写！");
			return;
		}

		String email = emailInput.getText().toString();
		if (emailPublic && email.equals(""))
		{
			AppUtils.showAlert(context, "提示", "此项公开时，电子邮箱必须填写！");
			return;
		}
		// Email is required even when it is not public, and a non-empty value must also pass
		// AppUtils.isEmail.
		if (email.equals(""))
		{
			AppUtils.showAlert(context, "提示", "请输入电子邮箱！");
			return;
		}
		else if (!email.equals("") && !AppUtils.isEmail(email))
		{
			AppUtils.showAlert(context, "提示", "请输入正确的电子邮箱！");
			return;
		}

		// At least one of the four contact items must be public; with all four boxes cleared,
		// saving stops here.
		if (!addressPublic && !telPublic && !faxPublic && !emailPublic)
		{
			AppUtils.showAlert(context, "提示", "联系方式至少公开一项！");
			return;
		}

		String intraLin = internalContactInput.getText().toString();
		if (intraLin.equals(""))
		{
			AppUtils.showAlert(context, "提示", "请输入内部联系人！");
			return;
		}
		String intraLink = internalTelInput.getText().toString();
		if (intraLink.equals(""))
		{
			AppUtils.showAlert(context, "提示", "请输入内部联系电话！");
			return;
		}

		String intro = introInput.getText().toString();
		// length() counts UTF-16 units, so 4000 common Chinese characters pass and 4001 fail.
		if (intro.length() > 4000)
		{
			AppUtils.showAlert(context, "提示", "单位中文简介不得超过4000个字！");
			return;
		}

		String engIntro = englishIntroInput.getText().toString();
		if (engIntro.length() > 4000)
		{
			AppUtils.showAlert(context, "提示", "单位英文简介不得超过4000个字！");
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("name", compName);
		params.put("ename", compEnglishName);
		params.put("industry", industry);
		params.put("type", companyType);
		params.put("area", areaId);
		params.put("tax", taxId);
		params.put("net", website);
		params.put("text", intro);
		params.put("etext", engIntro);
		params.put("forout", foreignName);
		// Each public flag is sent as "1" or "0" next to its value.
		params.put("chk_addr", addressPublic ? "1" : "0");
		params.put("addr", address);
		params.put("eaddr", engAddress);
		params.put("zip", zipCode);
		params.put("er", linkman);
		params.put("eer", engLinkman);
		params.put("chk_tel", telPublic ? "1" : "0");
		params.put("tel", telephone);
		params.put("chk_fax", faxPublic ? "1" : "0");
		params.put("fax", fax);
		params.put("chk_email", emailPublic ? "1" : "0");
		params.put("email", email);
		params.put("iner", intraLin);
		params.put("intel", intraLink);
		// The coordinates are sent as decimal strings, so a location that was never set sends
		// "0.0".
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		// The progress indicator is shown after the request starts, and the reply arrives on the
		// handler.
		new ApiClient().execute(context, 30, params, handler);
		showProgress("请稍等!");
	}

	private void loadData()
	{
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		// Only sends the fetch request with the user id and token; the form is filled later, not
		// here.
		new ApiClient().execute(context, 29, params, handler);
		showProgress("请稍等！");
	}
}
