/*
 * Screen where an employer creates or edits one on-site job post, collecting name, two categories,
 * headcount, requirements, two work areas, department, sex, education, job nature, salary, an age
 * range and a graduate flag. A demandId of "0" means a new post; any other id switches the title
 * and save button text and sends request 719 for the stored post, and fillForm copies
 * app.locationInfo into the views and the id fields. Department, categories and areas come back
 * from picker activities through onActivityResult, keyed by request codes 10 to 14, while sex,
 * education, nature and salary use list dialogs whose listeners receive this activity. save checks
 * the form, then sends it as request 720; every ApiClient call here passes mHandler.
 */
package com.star.rencai.zhaopin;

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
import com.star.rencai.R;
import com.star.rencai.gangwei.Gangwei_Buwen;
import com.star.rencai.gangwei.SitActivity;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

/**
 * 
 * 类说明：企业发布现场招聘中，发布现场岗位界面
 *
 */
public class Zhao_GangweiXiangxi extends MyBaseActivity{
	private EditText evGangweiName;		//岗位名称
	private TextView tvLeixin1,tvLeixin2;	//岗位类型
	private EditText evRenshu,evYaoqiu;		//招聘人数，要求
	TextView tvSex,tvXueli,tvXingzhi,tvYuexin;	//性别,学历,岗位性质,月薪
	private EditText evAge1,evAge2;	//年龄
	private TextView tvBuwen;	//部门
	private TextView tvDiqu1,tvDiqu2;	//工作地区
	private CheckBox cbBiyesheng;
	private Button btnBaocun;
	private TextView titleTextView;
	private RelativeLayout btnBack;
	private LinearLayout lobtnLeixin1,lobtnLeixin2,lobtnDiqu1,lobtnDiqu2,lobtnDept;
	private LinearLayout lobtnSex,lobtnEdu,lobtnNature,lobtnSalary;
	String qiushiText1="",qiushiText2="",qiuzhiText1="",qiuzhiText2="";
	boolean isGoChoiceRengtype=true,isCheck=false;	//isCheck: 毕业生选项状态
	
	/**
	 * Replaced in onCreate by the "COMPDMANDID" extra; "0" selects create mode, and save sends
	 * request 720 in both modes, passing this value as MARDEMANDID.
	 */
	String demandId="0";
	int myPage=1;
	
	/**
	 * These ids stay empty until picked or filled; save rejects an empty sit1Id or area1Id but
	 * sends departmentId, sit2Id and area2Id even when empty.
	 */
	String departmentId="";			//部门
	String sit1Id="";				//岗位类型
	String sit2Id="";				//岗位类型2
	String area1Id="";				//期望工作地区1
	String area2Id="";				//期望工作地区2
	
	/**
	 * Parallel to periodNums by index, so index 2 "一个月" pairs with "31"; curPeriod starts at "7",
	 * matching index 0.
	 */
	String[] itemsPeriod = {"一周","半个月","一个月","二个月"};			//期限
	String[] periodNums = {"7","15","31","62"};			//期限对应编码
	int curPeriodIndex=0;				//当前期限索引
	String curPeriod="7";				//当前期限类型
	
	/**
	 * Parallel to sexIds by index, so index 1 "男" pairs with "M"; curSex starts as "A" (index 0),
	 * and fillForm overwrites it with the stored code.
	 */
	String[] sexItems = {"不限","男","女"};	//性别
	String[] sexIds = {"A","M","F"};	//性别编码
	int curSexIndex=0;				//当前性别索引
	String curSex="A";				//当前性别编码
	
	/**
	 * Sent as-is by save, so an unpicked education or salary goes out as an empty string.
	 */
	String curEdu="";				//当前学历编号
	String curSalary="";			//当前月薪值
	
	/**
	 * Parallel to natureIds by index, so "兼职" at index 2 pairs with "2"; curType defaults to "0"
	 * for "不限".
	 */
	String[] natureItems = {"不限","全职","兼职","实习","短期"};			//岗位性质
	String[] natureIds = {"0","1","2","3","4"};			//岗位性质编码
	int curNatureIndex=0;				//当前岗位性质索引
	String curType="0";				//当前岗位性质编码
	
	boolean hasSelectSit=false;		//已经选择了岗位类型
	
	private Handler mHandler = new XianchangGangweiHandler(this);
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls return views from it.
		setContentView(R.layout.zhao_gangweixiangxi);
		
		Intent intent = getIntent();
		demandId = intent.getStringExtra("COMPDMANDID");
		
		// initViews must run before loadSitDetails, which changes btnBaocun's text.
		initViews();
		
		//请求岗位详情
		loadSitDetails();
		//请求招聘基础信息
		loadOptions();
	}
	
	//初始化界面
	private void initViews()
	{
		titleTextView = (TextView)this.findViewById(R.id.tvTitle);
		// The title depends on the extra already read into demandId, so create mode shows "创建现场岗位"
		// and edit mode "现场岗位编辑".
		if(demandId.equals("0"))
			titleTextView.setText("创建现场岗位");
		else
			titleTextView.setText("现场岗位编辑");
		
		btnBack = (RelativeLayout)this.findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		
		
		lobtnDept = (LinearLayout)this.findViewById(R.id.lobtn_buwen);
		lobtnDept.setOnClickListener(this);
		lobtnDiqu1 = (LinearLayout)this.findViewById(R.id.lobtn_diqu1);
		lobtnDiqu1.setOnClickListener(this);
		lobtnDiqu2 = (LinearLayout)this.findViewById(R.id.lobtn_diqu2);
		lobtnDiqu2.setOnClickListener(this);
		
		lobtnSex = (LinearLayout)this.findViewById(R.id.lobtn_sex);
		lobtnSex.setOnClickListener(this);
		
		lobtnEdu = (LinearLayout)this.findViewById(R.id.lobtn_xueli);
		lobtnEdu.setOnClickListener(this);
		lobtnNature = (LinearLayout)this.findViewById(R.id.lobtn_xingzhi);
		lobtnNature.setOnClickListener(this);
		lobtnSalary = (LinearLayout)this.findViewById(R.id.lobtn_yuexin);
		lobtnSalary.setOnClickListener(this);

		lobtnLeixin1 = (LinearLayout)this.findViewById(R.id.lobtn_leixin1);
		lobtnLeixin1.setOnClickListener(this);
		lobtnLeixin2 = (LinearLayout)this.findViewById(R.id.lobtn_leixin2);
		lobtnLeixin2.setOnClickListener(this);
		
		
		tvBuwen = (TextView)this.findViewById(R.id.tvBuwen);
		
		
		tvLeixin1 = (TextView)this.findViewById(R.id.tvLeixin1);
		
		tvLeixin2 = (TextView)this.findViewById(R.id.tvLeixin2);
		tvDiqu1 = (TextView)this.findViewById(R.id.tvShuozaidi1);
		tvDiqu2 = (TextView)this.findViewById(R.id.tvShuozaidi2);
		tvSex = (TextView)this.findViewById(R.id.tvSex);
		tvXueli = (TextView)this.findViewById(R.id.tvXueli);
		tvXingzhi = (TextView)this.findViewById(R.id.tvXingzhi);
		tvYuexin = (TextView)this.findViewById(R.id.tvYuexin);
		
		evGangweiName = (EditText)this.findViewById(R.id.evGangweiName);
		evRenshu = (EditText)this.findViewById(R.id.evRenshu);
		evYaoqiu = (EditText)this.findViewById(R.id.evYaoqiu);
		evAge1 = (EditText)this.findViewById(R.id.evAge1);
		evAge2 = (EditText)this.findViewById(R.id.evAge2);
		
		cbBiyesheng = (CheckBox)this.findViewById(R.id.cbBiyesheng);
		// The checkbox routes its clicks through onClick so that isCheck, the value save sends,
		// stays in step with the box.
		cbBiyesheng.setOnClickListener(this);
		btnBaocun = (Button)this.findViewById(R.id.btnBaocun);
		btnBaocun.setOnClickListener(this);
		
	}
	
	//请求岗位详情
	private void loadSitDetails(){
		// Only edit mode fetches anything; a new post keeps the layout's button text and sends no
		// request here.
		if(!demandId.equals("0"))		//请求岗位详情
		{
			btnBaocun.setText("保 存");
			
			RequestParams params = new RequestParams();
			params.put("userid", AppUtils.getUserId(context));
			params.put("oauth_token", AppUtils.getOauthToken(context));
			params.put("sitId", demandId);
			
			ApiClient client1 = new ApiClient();
			// Request 719 carries the post id as "sitId"; the progress dialog is shown right after
			// the request is started.
			client1.execute(context, 719, params, mHandler);
			showProgress("请稍等！");
		}
	}
	
	/**
	 * Reads app.locationInfo, so that object must already hold the loaded post when this runs.
	 */
	final void fillForm(){
		evGangweiName.setText(app.locationInfo.getName());
		// Only "1" checks the box; any other value, such as "0", leaves it unchecked, and isCheck
		// is set alongside because save reads the field, not the box.
		if(app.locationInfo.getSpare().equals("1"))
		{
			cbBiyesheng.setChecked(true);
			isCheck = true;
		}
		else
		{
			cbBiyesheng.setChecked(false);
			isCheck = false;
		}
		
		departmentId=app.locationInfo.getIdDepart();		//部门
		tvBuwen.setText(app.locationInfo.getIdDepartName());
		
		sit1Id = app.locationInfo.getSitId();
		tvLeixin1.setText(app.locationInfo.getSitIdCn());
		
		sit2Id = app.locationInfo.getSitId2();
		tvLeixin2.setText(app.locationInfo.getSitId2Cn());
		
		evRenshu.setText(app.locationInfo.getDemandNum());
		
		evYaoqiu.setText(app.locationInfo.getDemandOther());
		
		area1Id = app.locationInfo.getDemandArea();		//工作地点id
		tvDiqu1.setText(app.locationInfo.getDemandAreaCn());
		
		area2Id = app.locationInfo.getDemandArea2();
		tvDiqu2.setText(app.locationInfo.getDemandArea2Cn());
		
		tvSex.setText(app.locationInfo.getDemandSexCn());
		curSex=app.locationInfo.getDemandSex();
		
		tvXueli.setText(app.locationInfo.getDemandEduCn());		//学历
		curEdu = app.locationInfo.getDemandEdu();
		
		// A stored age of "0" is shown as an empty box; save sends the box text, so an untouched
		// blank age goes back as "" rather than "0".
		if(app.locationInfo.getDemandLage().equals("0"))
			evAge1.setText("");
		else
			evAge1.setText(app.locationInfo.getDemandLage());
		
		if(app.locationInfo.getDemandHage().equals("0"))
			evAge2.setText("");
		else
			evAge2.setText(app.locationInfo.getDemandHage());
		
		curType=app.locationInfo.getDemandType();
		tvXingzhi.setText(app.locationInfo.getDemandTypeCn());
		
		curSalary=app.locationInfo.getDemandSalary();
		// The salary label is written only when the display text is non-empty, with the currency
		// suffix appended; curSalary is taken either way.
		if(!app.locationInfo.getDemandSalaryCn().equals("")){
			tvYuexin.setText(app.locationInfo.getDemandSalaryCn()+" 元人民币");
		}
	}
	
	@Override
	public void onClick(View view){
		switch(view.getId()){
		case R.id.lobtn_xingzhi:
			showNatureDialog();
			break;
		case R.id.cbBiyesheng:
			// The flag is flipped and pushed back into the box, so box and flag agree; save looks
			// only at isCheck.
			isCheck = !isCheck;
			cbBiyesheng.setChecked(isCheck);
			break;
		case R.id.lobtn_buwen:
			// Request codes 10 to 14 tell onActivityResult which picker returned: 10 department,
			// 11 and 12 the two categories, 13 and 14 the two areas.
			startActivityForResult(new Intent(context, Gangwei_Buwen.class), 10);
			break;
		case R.id.lobtn_leixin1:
			startActivityForResult(new Intent(context, SitActivity.class), 11);
			break;
		case R.id.lobtn_leixin2:
			startActivityForResult(new Intent(context, SitActivity.class), 12);
			break;
		case R.id.lobtn_diqu1:
			startActivityForResult(new Intent(context, AreaActivity.class), 13);
			break;
		case R.id.lobtn_diqu2:
			startActivityForResult(new Intent(context, AreaActivity.class), 14);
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
		//保存
		case R.id.btnBaocun:
			save();
			break;
		case R.id.btnBack:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns a code other than RESULT_OK, so the current id and label stay
		// untouched.
		if(resultCode == Activity.RESULT_OK)
		{
			if(requestCode==10)		//部门
			{
				departmentId = data.getStringExtra("bufenId");
				String bufenStr = data.getStringExtra("bufenStr");
				tvBuwen.setText(bufenStr);
			}
			else if(requestCode==11)		//岗位类型返回
			{
				sit1Id = data.getStringExtra("sitId");
				String sitStr = data.getStringExtra("sitStr");
				tvLeixin1.setText(sitStr);
			}
			else if(requestCode==12)		//岗位类型返回
			{
				sit2Id = data.getStringExtra("sitId");
				String sitStr = data.getStringExtra("sitStr");
				tvLeixin2.setText(sitStr);
			}
			else if(requestCode==13)		//所在地
			{
				area1Id = data.getStringExtra("areaID");
				String areaStr = data.getStringExtra("areaStr");
				tvDiqu1.setText(areaStr);
			}
			else if(requestCode==14)		//所在地
			{
				area2Id = data.getStringExtra("areaID");
				String areaStr = data.getStringExtra("areaStr");
				tvDiqu2.setText(areaStr);
			}
		}
	}
	
	
	private void showSexDialog(){
		new AlertDialog.Builder(this)
			.setTitle("性别")
			.setItems(sexItems, new GangweiXiangxiChoiceListener(this))
			.setNeutralButton("取消", null)
			.show();
	}
	
	private void showEducationDialog(){
		new AlertDialog.Builder(this)
			.setTitle("学历")
			.setItems(app.extractNames(app.educationList), new GangweiXiangxiItemPickerListener(this))
			.setNeutralButton("取消", null)
			.show();
	}
	
	private void showNatureDialog(){
		new AlertDialog.Builder(this)
			.setTitle("工作性质")
			.setItems(natureItems, new GangweiXiangxiSecondChoiceListener(this))
			.setNeutralButton("取消", null)
			.show();
	}
	/**
	 * Displays a salary picker dialog.
	 */
	private void showSalaryDialog(){
		new AlertDialog.Builder(this)
			.setTitle("月薪")
			.setItems(app.extractNames(app.salaryList), new GangweiXiangxiSecondItemPickerListener(this))
			.setNeutralButton("取消", null)
			.show();
	}
	
	/**
	 * 保存
	 */
	private void save(){
		
		//检验数据
		String gangweiName = evGangweiName.getText().toString();
		
		String renshuStr = evRenshu.getText().toString();
		String yaoqiu = evYaoqiu.getText().toString();
		String age1 = evAge1.getText().toString();
		String age2 = evAge2.getText().toString();
		
		// Checks run in this order, and the first failure shows a toast and returns without
		// sending anything.
		if(gangweiName.equals(""))
		{
			showToast("请输入岗位名称！");
			return;
		}
		if(sit1Id.equals(""))
		{
			showToast("请选择所属类别！");
			return;
		}
		// sit1Id is already known to be non-empty here, so an empty second category passes (e.g.
		// "5" and ""), while "5" and "5" is rejected.
		if(sit1Id.equals(sit2Id))
		{
			showToast("两个所属类别不得重复！");
			return;
		}
		boolean badNum;
		try {
			// "" short-circuits to bad; "0" fails the < 1 test; "abc" or a number too large for an
			// int throws NumberFormatException and is also bad; "3" passes and is later sent as
			// the typed text.
			badNum = renshuStr.equals("") || Integer.valueOf(renshuStr)<1;
		} catch (NumberFormatException e) {
			badNum = true;
		}
		if(badNum)
		{
			showToast("请输入招聘人数！");
			return;
		}
		// length() counts Java chars, so 4000 characters pass and 4001 are rejected.
		if(yaoqiu.length()>4000)
		{
			showToast("岗位要求不得超过4000个字！");
			return;
		}
		if(area1Id.equals(""))
		{
			showToast("请选择工作地区！");
			return;
		}
		// Same rule as the categories: area1Id is non-empty here, so an empty second area passes
		// but a repeat of the first is rejected.
		if(area1Id.equals(area2Id))
		{
			showToast("两个工作地区不得重复！");
			return;
		}
		//提交服务器
			
		RequestParams params = new RequestParams();				//创建岗位参数信息
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		
		params.put("MARDEMANDID", demandId);//岗位id
		params.put("SITNAME", gangweiName);//岗位名称
		
		params.put("ID_DEPART", departmentId);	//部门
		params.put("SITID", String.valueOf(sit1Id));			//岗位类型
		params.put("SITID2", String.valueOf(sit2Id));			//岗位类型2
		
		params.put("DEMANDNUM", renshuStr);//需求数量
		params.put("DEMANDOTHER", yaoqiu);//要求
		params.put("DEMANDAREA", area1Id);		//工作地点
		params.put("DEMANDAREA2", area2Id);		//工作地点2
		
		params.put("DEMANDSEX", curSex);//性别
		params.put("DEMANDEDU", curEdu);//学历
		
		// Ages go out exactly as typed, with no range or order check between the low and high
		// values.
		params.put("DEMANDLAGE", age1);//低龄
		params.put("DEMANDHAGE", age2);//高龄
		
		params.put("DEMANDTYPE", curType);//工作性质
		params.put("DEMANDSALARY", curSalary);//月薪
		
		// The graduate flag is sent as "1" or "0", the same values fillForm reads from getSpare.
		if(isCheck)
			params.put("CHAN_ST", "1");
		else
			params.put("CHAN_ST", "0");
		
		
		ApiClient client = new ApiClient();
		// Request 720 is sent for both create and edit; MARDEMANDID tells the two apart.
		client.execute(context, 720, params, mHandler);
		showProgress("请稍等！");
	}
	
	/**
	 * 加载项
	 * 如果内存中没有，要调用服务器请求
	 */
	private void loadOptions(){
		// setBusy(true) runs before any request; education (request 603, no params) is fetched
		// only when the list exists but is empty, so a null list or an already filled one sends
		// nothing.
		setBusy(true);
		
		// Education
		if(app.educationList!=null && app.educationList.size()==0)
		{
			ApiClient client = new ApiClient();
			client.execute(context, 603, null, mHandler);
		}
	}
}
