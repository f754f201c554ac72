/*
 * Shows the full detail of one resume on an Android screen. onCreate reads the resume id, a
 * version value and a folder flag from the launching Intent and binds every view in initViews.
 * initDisplayOptions then sends request 618 through ApiClient with the shared handler and shows a
 * progress message while the content scroll view stays hidden. showResumeDetail fills each section
 * from the app-wide menuInfo object, hiding a section when its status is not "0" or its text is
 * empty. The option icon opens an action sheet whose choice comes back to onActivityResult under
 * request code 421 and is confirmed by a dialog; getContact and addToFolder send requests 619 and
 * 620 to the same handler.
 */
package com.star.rencai.yingpin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;
import com.star.rencai.gangwei.ActionSheetActivity;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.items.ActionItem;

/**
 * 单个简历详情页面
 * 
 * @see MyBaseActivity
 */
public class Ying_JianliXiangxi extends MyBaseActivity {

	/** 简历ID */
	String itemId = "";
	/**
	 * Sent as "vnum" with request 618; read from the "vnum" Intent extra, so it becomes null when
	 * that extra is absent.
	 */
	String version="";
	/**
	 * Set to true right after request 618 is handed to ApiClient in initDisplayOptions.
	 */
	boolean requesting = false;

	/**
	 * Read from the "fromWenjian" Intent extra, default false; when true the action sheet offers
	 * only the contact item (800) and leaves out the add-to-folder item (801).
	 */
	boolean fromFolder = false;
	/** 返回按钮 */
	private RelativeLayout backLayout;
	/** 标题View*/
	protected TextView titleView; 
	/**
	 * Text option button in the title bar; made INVISIBLE in onCreate, which keeps its space in
	 * the layout while the icon is used instead.
	 */
	private TextView optionView; 
	/**
	 * Option icon that opens the action sheet; showResumeDetail keeps it visible only when the
	 * resume status is "0".
	 */
	protected ImageView optionIcon;
	/**
	 * Registered with this activity as its click listener in onCreate.
	 */
	Button getContactButton;
	Button addFolderButton;
	/**
	 * Points text; it is filled only inside the base-info branch of showResumeDetail, so it stays
	 * unchanged when base info is hidden.
	 */
	TextView pointsView;
 
	/**
	 * Holds the whole detail content; initViews sets it to GONE before request 618 is sent.
	 */
	ScrollView scrollView;

	// 基本信息 -------------------------
	/** 简历last view */
	private TextView lastDateView; 
	/** 简历ID view */
	private TextView demandIdView; 
	/** 姓名 view*/
	private TextView nameView; 
	/** 性别 view*/
	private TextView sexView; 
	/** 出生日期 view*/
	private TextView birthView; 
	/** 政治面貌 view*/
	private TextView politView; 
	/**婚姻状况 view*/
	private TextView marriageView; 
	/** 体格view*/
	private TextView weightView; 
	/**身高 view*/
	private TextView heightView;
	/**学历 view*/
	private TextView educationView;
	/**工龄 view*/
	private TextView workAgeView;
	/** 工作领域 view*/
	private TextView professionView;
	/** 籍贯 view*/
	private TextView localAreaView;
	/** 现所在地 view*/
	private TextView curAreaView;
	/** 所学专业 view*/
	private TextView lastSpecView;
	/**毕业日期 view*/
	private TextView graduateDateView;
	/**毕业院校 view*/
	private TextView collegeView;
	/** 现状 view*/
	private TextView situationView;
	/** 照片View */
	private ImageView photoView;
	/** 联系方式 地址 */
	private TextView addressView;
	/** 联系方式 邮编 */
	private TextView zipView;
	/** 联系方式 工作单位*/
	private TextView companyView;
	/** 联系方式 固定电话*/
	private TextView telView;
	/** 联系方式 移动电话*/
	private TextView mobileView;
	/** 联系方式 E-mail*/
	private TextView emailView;
	/** 联系方式 QQ*/
	private TextView qqView;
	/** 联系方式 布局 */
	private LinearLayout companyLayout;
	// 求职意向----------------------------------------------------
	/**求职类型 view*/
	private TextView demandTypeView;
	/** 期望就职单位性质 view*/
	private TextView demandSitView;
	/** 期望工作区域 */
	private TextView demandAreaView;
	/** 期望月薪 */
	private TextView demandSalaryView;
	/** 补充说明 */
	private TextView remarkView;
	/** 期望到岗时间 */
	private TextView arriveDateView;
	/** 求职意愿 布局*/
	private LinearLayout willLayout;
	/** 读写能力 */
	private TextView englishLevelView;
	/** 口语能力 */
	private TextView speakLevelView;
	/** 其他语言 */
	private TextView languageView;
	/** 语言能力 布局*/
	private LinearLayout languageLayout;
	/** 自我描述 */
	private TextView introView;
	/** 自我描述 布局*/
	private LinearLayout introLayout;
	/** 教育背景 */
	private TextView eduView;
	/** 教育背景 布局*/
	private LinearLayout eduLayout;
	/** 工作经历 view*/
	private TextView workView;
	/** 工作经历 layout*/
	private LinearLayout workLayout;
	/** 进修培训 view*/
	private TextView trainView;
	/** 进修培训 layout*/
	private LinearLayout trainLayout;
	/** 担任职务 view*/
	private TextView pjxView;
	/** 担任职务 layout*/
	private LinearLayout pjxLayout;
	/** 参与实践 view*/
	private TextView practiceView;
	/** 参与实践 layout*/
	private LinearLayout practiceLayout;
	/** 学校荣誉 view*/
	private TextView awardView;
	/** 学校荣誉 layout*/
	private LinearLayout awardLayout;
	/** 证书资质 view*/
	private TextView cardView;
	/** 证书资质 layout*/
	private LinearLayout cardLayout;
	/** 职业技能 view*/
	private TextView skillView;
	/** 职业技能 layout*/
	private LinearLayout skillLayout;
	/** 附加信息 view*/
	private TextView additionView;
	/** 附加信息 layout*/
	private LinearLayout additionLayout;
	
	/**
	 * Container for the work-history sections; shown, with studentInfoLayout hidden, for a resume
	 * whose person type is not "1" and whose work status is "0".
	 */
	private LinearLayout workInfoLayout;
	/** 参与社会实践 */
	private TextView schoolParcView;
	/**
	 * Wrapper of schoolParcView; like every section wrapper below, it is set to GONE when its text
	 * is empty.
	 */
	private LinearLayout schoolParcLayout;
	/** 社会荣誉 */
	private TextView schoolAwardView;
	private LinearLayout schoolAwardLayout;	
	/** 学校奖励 */
	private TextView studentAwardView;
	private LinearLayout studentAwardLayout;	
	/** 个人状况 */
	private TextView schoolSituationView;
	private LinearLayout schoolSituationLayout;	
	/** 班级职务 */	
	private TextView schoolActionView;
	private LinearLayout schoolActionLayout;	
	/** 课外活动 */
	private TextView schoolSocietyView;
	private LinearLayout schoolSocietyLayout;	
	/** 证书资质 */
	private TextView studentCardView;
	private LinearLayout studentCardLayout;	
	/** 职业技能 */
	private TextView studentSkillView;
	private LinearLayout studentSkillLayout;	
	/** 个人爱好 */
	private TextView personLoveView;
	private LinearLayout personLoveLayout;	
	/**
	 * Container for the student sections, shown instead of workInfoLayout when the person type is
	 * "1".
	 */
	private LinearLayout studentInfoLayout;
	/**
	 * Base information block; hidden when the base-info status is not "0".
	 */
	private LinearLayout baseInfoLayout;
	/** handler to handle response */
	public Handler handler = new ResultHandler(this);

	/**
	 * The Intent extras must be read before initDisplayOptions runs, because the request puts
	 * itemId and version into its parameters; initViews must run first so the views exist and the
	 * scroll view is hidden.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ying_jianlixiangxi);

		// prepare for BACK button
		backLayout = (RelativeLayout) findViewById(R.id.btnBack);
		// A tap on the back area reaches onClick, which finishes the activity.
		backLayout.setOnClickListener(this);

		// prepare for title
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("简历详细");
		titleView.setSelected(true);
		optionView = (TextView)findViewById(R.id.btnOption);
		// INVISIBLE rather than GONE, so the title bar keeps its layout.
		optionView.setVisibility(View.INVISIBLE);
	
		optionIcon = (ImageView)findViewById(R.id.ivOption1);
		// Shown here by default; showResumeDetail may hide it again once the detail has been read.
		optionIcon.setVisibility(View.VISIBLE);
		
		getContactButton=(Button)findViewById(R.id.btn_huoqu);
		getContactButton.setOnClickListener(this);
		addFolderButton=(Button)findViewById(R.id.btn_tianjia);
		addFolderButton.setOnClickListener(this);
		pointsView=(TextView)findViewById(R.id.tvJifen);
		
		// getStringExtra returns null when the extra is missing, replacing the "" default; itemId
		// is sent as "perdemandid" in requests 618, 619 and 620.
		itemId = getIntent().getStringExtra("itemID");
		version = getIntent().getStringExtra("vnum");
		fromFolder = getIntent().getBooleanExtra("fromWenjian", false);

		// Binding views first means initDisplayOptions starts with the content already hidden.
		initViews();	
		initDisplayOptions();

	}
	
	/**
	 * Click listeners
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Dispatches on the view id; any id without a case falls to default and does nothing.
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;			
		case R.id.ivOption1:			
			// Builds the option list for the action sheet activity each time the icon is tapped,
			// so it reflects the current fromFolder value.
			Intent intent = new Intent(context, com.star.rencai.gangwei.ActionSheetActivity.class);
			ArrayList<ActionItem> actionList = new ArrayList<ActionItem>();
			// The ids 800 and 801 are the values onActivityResult compares with the "selected"
			// extra to decide which confirmation dialog to show.
			actionList.add(new ActionItem(800, "获取联系方式", 0, 0));
			// With fromFolder true the sheet gets one item; with false it gets two, in the order
			// 800 then 801.
			if (!fromFolder)
				actionList.add(new ActionItem(801, "添加到暂存夹", 0, 0));
			intent.putParcelableArrayListExtra("actionList", actionList);
			intent.putExtra("actionList", actionList);
			// The request code 421 must match the case in onActivityResult, or the choice is
			// ignored.
			startActivityForResult(intent, 421);
			break;
		default:
			break;
		}
	}

	/**
	 * 请求简历详情
	 * 
	 */
	private void initDisplayOptions() {
		// Marks the screen busy before the request; parameters are the resume id, the user id and
		// OAuth token from AppUtils, and the version.
		setBusy(true);
		ApiClient apiclient = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("perdemandid", itemId);
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		params.put("vnum",version);
		// The handler passed here receives the response for request 618.
		apiclient.execute(context, 618, params, handler);
		showProgress("请稍等！");
		// Set after the request and the progress message, so it holds true from this point on.
		requesting = true;
	}

	/**
	 * 初始化View控件
	 * 
	 */
	private void initViews() {
		// The ivOption1 icon gets its click listener only here, so onClick's option case depends
		// on initViews having run.
		optionIcon = (ImageView)findViewById(R.id.ivOption1);
		optionIcon.setOnClickListener(this);
		pointsView=(TextView)findViewById(R.id.tvJifen);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		// GONE removes the content from layout as well as from view while the request is pending.
		scrollView.setVisibility(View.GONE);
		// 基本信息 ----------------------------------------------------
		/** 基本信息*/
		baseInfoLayout = (LinearLayout)findViewById(R.id.lobtn_baseInfor);	
		/**简历更新 */
		lastDateView = (TextView)findViewById(R.id.tvLastDate);	
		/**简历编号 */
		demandIdView = (TextView)findViewById(R.id.tvPerdemandID);	
		/**姓名 */
		nameView = (TextView)findViewById(R.id.tvPersonName);	
		/**性别 */
		sexView = (TextView)findViewById(R.id.tvPersonSex);	
		/**出生日期 */
		birthView = (TextView)findViewById(R.id.tvPersonBirth);	
		/**政治面貌 */
		politView = (TextView)findViewById(R.id.tvPersonPolit);	
		/**婚姻状况 */
		marriageView = (TextView)findViewById(R.id.tvPersonMarray);	
		/**体格 */
		weightView = (TextView)findViewById(R.id.tvPersonWeight);	
		/**身高 */
		heightView = (TextView)findViewById(R.id.tvPersonHeight);	
		/**学历 */
		educationView = (TextView)findViewById(R.id.tvPersonEdu);	
		/**工龄 */
		workAgeView = (TextView)findViewById(R.id.tvPersonWAge);	
		/**工作领域 */
		professionView = (TextView)findViewById(R.id.tvPersonProf);	
		/**籍贯 */
		localAreaView = (TextView)findViewById(R.id.tvPersonLcArea);	
		/**现所在地 */
		curAreaView = (TextView)findViewById(R.id.tvPersonCurArea);	
		/**所学专业 */
		lastSpecView = (TextView)findViewById(R.id.tvPersonLSpec);	
		/** 毕业日期*/
		graduateDateView = (TextView)findViewById(R.id.tvPersonGraDate);	
		/**毕业院校 */
		collegeView = (TextView)findViewById(R.id.tvPersonCollege);	
		/**  现状*/
		situationView = (TextView)findViewById(R.id.tvPerSit);	
		/**  简历照片*/
		photoView=	(ImageView)findViewById(R.id.imgSrc);
		/**地址  */
		addressView = (TextView)findViewById(R.id.tvPersonAddr);
		/**邮编  */
		zipView = (TextView)findViewById(R.id.tvPersonZip);
		/**  公司*/
		companyView = (TextView)findViewById(R.id.tvPersonComper);
		/**  电话*/
		telView = (TextView)findViewById(R.id.tvPersonTel);
		/**  手机*/
		mobileView = (TextView)findViewById(R.id.tvPersonMobile);
		/**  电子邮箱*/
		emailView = (TextView)findViewById(R.id.tvPersonEmail);
		/**  QQ*/
		qqView = (TextView)findViewById(R.id.tvPersonQQ);
		// Contact block wrapper; shown only when the contact status is "0".
		companyLayout=(LinearLayout)findViewById(R.id.lobtn_comperInfor);	
		// 求职意向----------------------------------------------------
		/**求职类型  */
		demandTypeView = (TextView)findViewById(R.id.tvpdemandType);
		/**就职单位性质   */
		demandSitView = (TextView)findViewById(R.id.tvpdemandSit);
		/**求职城市   */
		demandAreaView = (TextView)findViewById(R.id.tvpdemandArea);
		/** 求职薪水 */
		demandSalaryView = (TextView)findViewById(R.id.tvpdemandSalary);
	//	 补充说明 
		remarkView = (TextView)findViewById(R.id.tvRemark);
//		 期望到岗时间 
		arriveDateView = (TextView)findViewById(R.id.tvArriveSitDate);
		// Job-intention block wrapper; shown only when the will status is "0".
		willLayout=(LinearLayout)findViewById(R.id.lobtn_willInfor);	
		
//		/** 英语能力*/
		englishLevelView=(TextView) findViewById(R.id.tvEnglishLevel);
//		/** 听说能力*/
		speakLevelView=(TextView) findViewById(R.id.tvSpeakLevel);
//		/** 其他语言 */
		languageView=(TextView) findViewById(R.id.tvPersonLang);
		// Language block wrapper; shown only when the language status is "0".
		languageLayout=(LinearLayout)findViewById(R.id.lobtn_languageInfor);	
//		/**自我描述 */
		introView=(TextView) findViewById(R.id.tvIntro);
		// Self-description wrapper, hidden when the intro text is empty.
		introLayout=(LinearLayout)findViewById(R.id.lobtn_intro);			
		eduView=(TextView) findViewById(R.id.tvEdu);
		// Education wrapper, hidden when the education text is empty.
		eduLayout=(LinearLayout)findViewById(R.id.lobtn_edu);			
		
		workView=(TextView) findViewById(R.id.tvWork);
		workLayout=(LinearLayout)findViewById(R.id.lobtn_work);	
		trainView=(TextView) findViewById(R.id.tvTrain);
		trainLayout=(LinearLayout)findViewById(R.id.lobtn_train);	
		
		pjxView=(TextView) findViewById(R.id.tvPjx);
		pjxLayout=(LinearLayout)findViewById(R.id.lobtn_pjx);	
		practiceView=(TextView) findViewById(R.id.tvPrac);
		practiceLayout=(LinearLayout)findViewById(R.id.lobtn_prac);	
		awardView=(TextView) findViewById(R.id.tvAward);
		awardLayout=(LinearLayout)findViewById(R.id.lobtn_award);	
		
		cardView=(TextView) findViewById(R.id.tvCard);
		cardLayout=(LinearLayout)findViewById(R.id.lobtn_card);	
		skillView=(TextView) findViewById(R.id.tvSkill);
		skillLayout=(LinearLayout)findViewById(R.id.lobtn_skill);	
		additionView=(TextView) findViewById(R.id.tvAddtion);
		additionLayout=(LinearLayout)findViewById(R.id.lobtn_addtion);	
	
		schoolParcView=(TextView) findViewById(R.id.tvsParc);
		schoolParcLayout=(LinearLayout)findViewById(R.id.lobtn_parc);	
		schoolAwardView=(TextView) findViewById(R.id.tvsSchoolAward);
		schoolAwardLayout=(LinearLayout)findViewById(R.id.lobtn_schoolaward);	
		studentAwardView=(TextView) findViewById(R.id.tvsAward);
		studentAwardLayout=(LinearLayout)findViewById(R.id.lobtn_saward);	
		schoolSituationView=(TextView) findViewById(R.id.tvsSchoolSit);
		schoolSituationLayout=(LinearLayout)findViewById(R.id.lobtn_schoolsit);	
		schoolActionView=(TextView) findViewById(R.id.tvsSchoolAction);
		schoolActionLayout=(LinearLayout)findViewById(R.id.lobtn_schoolaction);	
		schoolSocietyView=(TextView) findViewById(R.id.tvsSchoolSociety);
		schoolSocietyLayout=(LinearLayout)findViewById(R.id.lobtn_schoolsociety);	
		
		studentCardView=(TextView) findViewById(R.id.tvsCard);
		studentCardLayout=(LinearLayout)findViewById(R.id.lobtn_scard);	
		studentSkillView=(TextView) findViewById(R.id.tvsSkill);
		studentSkillLayout=(LinearLayout)findViewById(R.id.lobtn_sskill);	
		personLoveView=(TextView) findViewById(R.id.tvsPersonLove);
		personLoveLayout=(LinearLayout)findViewById(R.id.lobtn_personlove);		
		// The student and work containers are alternatives; showResumeDetail shows at most one of
		// them.
		studentInfoLayout=(LinearLayout)findViewById(R.id.lo_studentInfo);	
		workInfoLayout=(LinearLayout)findViewById(R.id.lo_workInfo);	
	}

	/**
	 * Fills every section from app.menuInfo. It touches views, so it must run on the UI
	 * thread.
	 */
	final void showResumeDetail(){

		// Every status and text check calls equals on the getter's result, so each getter must
		// return a non-null string or a NullPointerException is thrown.
		if (app.menuInfo.getStatus().equals("0")){
			optionIcon.setVisibility(View.VISIBLE);
		} else {
			optionIcon.setVisibility(View.INVISIBLE);
		}
		// Base info: status "0" shows the block and fills every field; any other value hides it
		// and leaves the fields as they were.
		if (app.menuInfo.getBaseInfoStatus().equals("0")){
			this.baseInfoLayout.setVisibility(View.VISIBLE);
			this.pointsView.setText(app.menuInfo.getPoints());
			this.lastDateView.setText(app.menuInfo.getLastDate());
			this.demandIdView.setText(app.menuInfo.getPerdemandId());
			this.nameView.setText(app.menuInfo.getPersonName());
			this.sexView.setText(app.menuInfo.getPersonSex());
			this.birthView.setText(app.menuInfo.getPersonBirth());
			this.politView.setText(app.menuInfo.getPersonPolit());
			this.marriageView.setText(app.menuInfo.getPersonMarriage());
			this.weightView.setText(app.menuInfo.getPersonWeight());
			this.heightView.setText(app.menuInfo.getPersonHeight());
			this.educationView.setText(app.menuInfo.getPersonEdu());
			this.workAgeView.setText(app.menuInfo.getPersonWorkAge());
			this.professionView.setText(app.menuInfo.getPersonProf());
			this.localAreaView.setText(app.menuInfo.getPersonLocalArea());
			this.curAreaView.setText(app.menuInfo.getPersonCurArea());
			this.lastSpecView.setText(app.menuInfo.getPersonSpec());
			this.graduateDateView.setText(app.menuInfo.getGraduateDate());
			this.collegeView.setText(app.menuInfo.getCollege());
			this.situationView.setText(app.menuInfo.getPersonSituation());
			String photoUrl = app.menuInfo.getPhotoUrl();
			// The photo is loaded into photoView by imageLoader with defaultOptions, using the URL
			// from menuInfo.
			imageLoader.displayImage(photoUrl, this.photoView, defaultOptions);
		} else {
			this.baseInfoLayout.setVisibility(View.GONE);
		}	

		// Contact details are filled only when the contact status is "0"; otherwise the whole
		// contact block is removed from layout.
		if (app.menuInfo.getContactStatus().equals("0")){
			this.companyLayout.setVisibility(View.VISIBLE);
			this.addressView.setText(app.menuInfo.getAddress());
			this.telView.setText(app.menuInfo.getTel());
			this.mobileView.setText(app.menuInfo.getMobile());
			this.zipView.setText(app.menuInfo.getZip());
			this.emailView.setText(app.menuInfo.getEmail());
			this.companyView.setText(app.menuInfo.getCompany());
			this.qqView.setText(app.menuInfo.getQq());
		}else {
			this.companyLayout.setVisibility(View.GONE);
		}

		if (app.menuInfo.getWillStatus().equals("0")){
			this.willLayout.setVisibility(View.VISIBLE);
			this.demandTypeView.setText(app.menuInfo.getDemandType());	
			// Up to three unit types are joined with " \n", skipping empty second and third
			// values; for example "A", "", "C" gives "A \nC". An empty first value is still kept
			// as the start.
			String sit = app.menuInfo.getDemandSit1();
			if (!app.menuInfo.getDemandSit2().equals("")) sit= sit + " \n"+app.menuInfo.getDemandSit2();
			if (!app.menuInfo.getDemandSit3().equals("")) sit= sit + " \n"+app.menuInfo.getDemandSit3();
			this.demandSitView.setText(sit);
			// Areas are joined the same way as unit types, with empty second and third values
			// skipped.
			String area = app.menuInfo.getDemandArea1();
			if (!app.menuInfo.getDemandArea2().equals("")) area= area + " \n"+app.menuInfo.getDemandArea2();
			if (!app.menuInfo.getDemandArea3().equals("")) area= area + " \n"+app.menuInfo.getDemandArea3();
			this.demandAreaView.setText(area);
			this.demandSalaryView.setText(app.menuInfo.getDemandSalary());				
			this.remarkView.setText(app.menuInfo.getRemark());
			this.arriveDateView.setText(app.menuInfo.getArriveDate());	
		} else {
			this.willLayout.setVisibility(View.GONE);
		}		

		if (app.menuInfo.getLanguageStatus().equals("0")){
			this.languageLayout.setVisibility(View.VISIBLE);
			this.englishLevelView.setText(app.menuInfo.getEnglishLevel());	
			this.speakLevelView.setText(app.menuInfo.getSpeakLevel());	
			// If any of the three languages is non-empty, all three lines are written, empty ones
			// included; for example only language1 "英语" with level "良好" gives "英语 良好\n \n ". If
			// all are empty, languageView keeps its previous text.
			if (!app.menuInfo.getLanguage1().equals("") || !app.menuInfo.getLanguage2().equals("") || !app.menuInfo.getLanguage3().equals("")) {
				this.languageView.setText(app.menuInfo.getLanguage1()+" "+app.menuInfo.getLanguage1Level()+"\n"+app.menuInfo.getLanguage2()+" "+app.menuInfo.getLanguage2Level()+
					"\n"+app.menuInfo.getLanguage3()+" "+app.menuInfo.getLanguage3Level());		
			}
		} else {
			this.languageLayout.setVisibility(View.GONE);
		}

		// The intro is parsed with Html.fromHtml, so its markup is rendered as styled text; the
		// same applies to each text section below.
		if (!app.menuInfo.getIntro().equals("")){
			this.introLayout.setVisibility(View.VISIBLE);
			this.introView.setText(Html.fromHtml(app.menuInfo.getIntro()));		
		} else {
			this.introLayout.setVisibility(View.GONE);
		}

		if (!app.menuInfo.getEdu().equals("")){
			this.eduLayout.setVisibility(View.VISIBLE);
			this.eduView.setText(Html.fromHtml(app.menuInfo.getEdu()));		
		} else {
			this.eduLayout.setVisibility(View.GONE);
		}
		

		// Person type "1" selects the student sections; any other value goes to the work branch.
		if (app.menuInfo.getPersonType().equals("1")){
			this.studentInfoLayout.setVisibility(View.VISIBLE);
			this.workInfoLayout.setVisibility(View.GONE);
			// When the student info status is not "0", the student container is still shown but
			// its sections keep whatever visibility they had.
			if (app.menuInfo.getStudentInfoStatus().equals("0")) {		
				if (!app.menuInfo.getSchoolParc().equals("")){
					this.schoolParcLayout.setVisibility(View.VISIBLE);
					this.schoolParcView.setText(Html.fromHtml(app.menuInfo.getSchoolParc()));		
				} else {
					this.schoolParcLayout.setVisibility(View.GONE);
				}
				if (!app.menuInfo.getSchoolAward().equals("")){
					this.schoolAwardLayout.setVisibility(View.VISIBLE);
					this.schoolAwardView.setText(Html.fromHtml(app.menuInfo.getSchoolAward()));		
				} else {
					this.schoolAwardLayout.setVisibility(View.GONE);
				}
				// Uses the same getAward value that the work branch shows in awardView.
				if (!app.menuInfo.getAward().equals("")){
					this.studentAwardLayout.setVisibility(View.VISIBLE);
					this.studentAwardView.setText(Html.fromHtml(app.menuInfo.getAward()));		
				} else {
					this.studentAwardLayout.setVisibility(View.GONE);
				}					
				if (!app.menuInfo.getSchoolSituation().equals("")){
					this.schoolSituationLayout.setVisibility(View.VISIBLE);
					this.schoolSituationView.setText(Html.fromHtml(app.menuInfo.getSchoolSituation()));		
				} else {
					this.schoolSituationLayout.setVisibility(View.GONE);
				}					
				if (!app.menuInfo.getSchoolAction().equals("")){
					this.schoolActionLayout.setVisibility(View.VISIBLE);
					this.schoolActionView.setText(Html.fromHtml(app.menuInfo.getSchoolAction()));		
				} else {
					this.schoolActionLayout.setVisibility(View.GONE);
				}					
				if (!app.menuInfo.getSchoolSociety().equals("")){
					this.schoolSocietyLayout.setVisibility(View.VISIBLE);
					this.schoolSocietyView.setText(Html.fromHtml(app.menuInfo.getSchoolSociety()));		
				} else {
					this.schoolSocietyLayout.setVisibility(View.GONE);
				}				
				
				// Card and skill texts come from the same getters used by the work branch.
				if (!app.menuInfo.getCard().equals("")){
					this.studentCardLayout.setVisibility(View.VISIBLE);
					this.studentCardView.setText(Html.fromHtml(app.menuInfo.getCard()));		
				} else {
					this.studentCardLayout.setVisibility(View.GONE);
				}		
				
				if (!app.menuInfo.getSkill().equals("")){
					this.studentSkillLayout.setVisibility(View.VISIBLE);
					this.studentSkillView.setText(Html.fromHtml(app.menuInfo.getSkill()));		
				} else {
					this.studentSkillLayout.setVisibility(View.GONE);
				}					
				if (!app.menuInfo.getPersonLove().equals("")){
					this.personLoveLayout.setVisibility(View.VISIBLE);
					this.personLoveView.setText(Html.fromHtml(app.menuInfo.getPersonLove()));		
				} else {
					this.personLoveLayout.setVisibility(View.GONE);
				}					
			}
		}	else   if (app.menuInfo.getWorkInfoStatus().equals("0")) {
			this.studentInfoLayout.setVisibility(View.GONE);
			this.workInfoLayout.setVisibility(View.VISIBLE);
				if (!app.menuInfo.getWork().equals("")){
					this.workLayout.setVisibility(View.VISIBLE);
					this.workView.setText(Html.fromHtml(app.menuInfo.getWork()));		
				} else {
					this.workLayout.setVisibility(View.GONE);
				}
				
				if (!app.menuInfo.getTrain().equals("")){
					this.trainLayout.setVisibility(View.VISIBLE);
					this.trainView.setText(Html.fromHtml(app.menuInfo.getTrain()));		
				} else {
					this.trainLayout.setVisibility(View.GONE);
				}
				if (!app.menuInfo.getPjx().equals("")){
					this.pjxLayout.setVisibility(View.VISIBLE);
					this.pjxView.setText(Html.fromHtml(app.menuInfo.getPjx()));		
				} else {
					this.pjxLayout.setVisibility(View.GONE);
				}
				
				if (!app.menuInfo.getPractice().equals("")){
					this.practiceLayout.setVisibility(View.VISIBLE);
					this.practiceView.setText(Html.fromHtml(app.menuInfo.getPractice()));		
				} else {
					this.practiceLayout.setVisibility(View.GONE);
				}
				// Same award text the student branch shows, placed in the work section's view
				// instead.
				if (!app.menuInfo.getAward().equals("")){
					this.awardLayout.setVisibility(View.VISIBLE);
					this.awardView.setText(Html.fromHtml(app.menuInfo.getAward()));		
				} else {
					this.awardLayout.setVisibility(View.GONE);
				}	
				
				if (!app.menuInfo.getCard().equals("")){
					this.cardLayout.setVisibility(View.VISIBLE);
					this.cardView.setText(Html.fromHtml(app.menuInfo.getCard()));		
				} else {
					this.cardLayout.setVisibility(View.GONE);
				}
				
				if (!app.menuInfo.getSkill().equals("")){
					this.skillLayout.setVisibility(View.VISIBLE);
					this.skillView.setText(Html.fromHtml(app.menuInfo.getSkill()));		
				} else {
					this.skillLayout.setVisibility(View.GONE);
				}					
				if (!app.menuInfo.getAddition().equals("")){
					this.additionLayout.setVisibility(View.VISIBLE);
					this.additionView.setText(Html.fromHtml(app.menuInfo.getAddition()));		
				} else {
					this.additionLayout.setVisibility(View.GONE);
				}					
			}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// The base class handles the result first.
		super.onActivityResult(requestCode, resultCode, data);
		// Without result data nothing happens, whatever the request code.
		if (data != null) {
			switch (requestCode) {
			case 421:
				// The default 0 matches neither 800 nor 801, so a result with no "selected" extra
				// shows no dialog.
				int selected = data.getIntExtra("selected", 0);
				if (selected == 800) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					// setCancelable(false) means the dialog can only be closed with a button; the
					// message warns that one resume credit is deducted before the contact request.
					builder.setMessage("此操作将扣除您的简历数1份，是否继续？").setCancelable(false).setPositiveButton("确定", new ConfirmClickListener(this))
						.setNegativeButton("取消", new CancelDialogListener(this));
					builder.create().show();
				} else if (selected == 801) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					// Same non-cancelable pattern, here asking to confirm adding the resume to the
					// folder.
					builder.setMessage("确认要此简历添加到暂存夹吗？").setCancelable(false).setPositiveButton("确定", new ActionClickListener(this))
							.setNegativeButton("取消", new CloseDialogListener(this));
					builder.create().show();
				}
				break;
			}
		}
	}

	/**
	 * Sends request 619 with the resume id, user id and OAuth token to the shared handler; unlike
	 * initDisplayOptions it sends no version and does not call setBusy or set requesting.
	 */
	final void getContact() {
		RequestParams params = new RequestParams();
		ApiClient apiclient = new ApiClient();
		params.put("perdemandid", this.itemId);
		
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		// The response comes back to the same handler as request 618, so the handler must tell the
		// requests apart.
		apiclient.execute(context, 619, params, this.handler);
		this.showProgress("请稍等！");
	}
	
	/**
	 * Sends request 620 with the same three parameters as getContact and shows the same progress
	 * message.
	 */
	final void addToFolder() {
		RequestParams params = new RequestParams();
		ApiClient apiclient = new ApiClient();
		params.put("perdemandid", this.itemId);
		params.put("userid", AppUtils.getUserId(context));
		params.put("oauth_token", AppUtils.getOauthToken(context));
		// Also answered through the shared handler, like requests 618 and 619.
		apiclient.execute(context, 620, params, this.handler);
		this.showProgress("请稍等！");
	}
	
}
