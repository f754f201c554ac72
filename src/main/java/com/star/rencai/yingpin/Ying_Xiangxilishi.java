package com.star.rencai.yingpin;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.R;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.BaseFragment;
import org.selrivo.base.CustomDialog;

public class Ying_Xiangxilishi extends BaseFragment {
	public Handler responseHandler;
	private boolean dataLoaded = false;
	private ImageView photoView;
	private TextView lastDateView, perdemandIdView, nameView, sexView,
			birthView, politView, marriageView, weightView, heightView,
			personEduView, workAgeView, profView, lcAreaView, curAreaView,
			specView, graDateView, collegeView, sitView;
	private TextView addrView, zipView, comperView, telView, mobileView,
			emailView, qqView;
	private LinearLayout comperInfoLayout;
	private TextView demandTypeView, demandSitView, demandAreaView,
			demandSalaryView, remarkView, arriveSitDateView;
	private LinearLayout willInfoLayout;
	private TextView englishLevelView, speakLevelView, langView;
	private LinearLayout languageInfoLayout;
	private TextView introView;
	private LinearLayout introLayout;
	private TextView eduView;
	private LinearLayout eduLayout;
	private LinearLayout studentInfoLayout;
	private TextView workView;
	private LinearLayout workLayout;
	private TextView trainView;
	private LinearLayout trainLayout;
	private TextView pjxView;
	private LinearLayout pjxLayout;
	private TextView pracView;
	private LinearLayout pracLayout;
	private TextView awardView;
	private LinearLayout awardLayout;
	private TextView cardView;
	private LinearLayout cardLayout;
	private TextView skillView;
	private LinearLayout skillLayout;
	private TextView additionView;
	private LinearLayout additionLayout;
	private LinearLayout workInfoLayout;
	private TextView parcView;
	private LinearLayout parcLayout;
	private TextView schoolAwardView;
	private LinearLayout schoolAwardLayout;
	private TextView sAwardView;
	private LinearLayout sAwardLayout;
	private TextView schoolSitView;
	private LinearLayout schoolSitLayout;
	private TextView schoolActionView;
	private LinearLayout schoolActionLayout;
	private TextView schoolSocietyView;
	private LinearLayout schoolSocietyLayout;
	private TextView schoolCardView;
	private LinearLayout schoolCardLayout;
	private TextView schoolSkillView;
	private LinearLayout schoolSkillLayout;
	private TextView personLoveView;
	private LinearLayout personLoveLayout;
	
	/**
	 * Static, so it is shared by every instance: the id from the most recent newInstance call is
	 * the one any instance later sends in its request.
	 */
	static String resumeId = "";
	/**
	 * The index is kept in the fragment arguments under "position", but the id is only written to
	 * the static field and is not put in the arguments.
	 */
	public static Ying_Xiangxilishi newInstance(int index, String id) {
		Ying_Xiangxilishi f = new Ying_Xiangxilishi();
		Bundle args = new Bundle();
		args.putInt("position", index);
		f.setArguments(args);
		resumeId = id;
		return f;
	}

	public Ying_Xiangxilishi() {
		super();
		// The handler is created with the fragment itself, so it exists before onCreateView can
		// start a request that reports to it.
		this.responseHandler = new EducationHistoryHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated resume layout is wrapped in a FrameLayout that fills its parent, and that
		// wrapper is what the fragment returns.
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		FrameLayout v = new FrameLayout(context);
		v.setLayoutParams(param);
		
		View resumeView = inflater.inflate(R.layout.ying_xiangxilishi, container, false);
		// Views must be bound before onResume calls showResumeDetail, which writes to every one of
		// these fields. The fragment lifecycle runs onCreateView before onResume, so binding here
		// is in time.
		bindViews(resumeView);
		// The isLoading check stops a second request when the view is recreated while one is still
		// pending; initImageOptions sets the flag before sending.
		if (!isLoading()) {
			initImageOptions();
		}
		v.addView(resumeView);

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, whether or not the request has returned, and shows whatever
		// DictHolder.resumeDetail holds at that moment.
		showResumeDetail();
	}

	// Requests the resume detail and shows a progress dialog while it loads
	private void initImageOptions() {
		// The flag is set before the request is sent, so a view rebuilt during the call sees it
		// and does not send another request.
		setLoading(true);
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		params.put("id", resumeId);
		params.put("oauth_token", AppUtils.getOauthToken(context));
		
		// The result is delivered to responseHandler; the progress dialog is kept in the inherited
		// progressDialog field.
		api.execute(context, 607, params, responseHandler);
		progressDialog = new CustomDialog(context,
				R.style.Theme_Transparent, "dlgProgress", "请稍等！");
		progressDialog.show();
	}

	/**
	 * Every view here must exist in R.layout.ying_xiangxilishi; a missing id leaves its field null
	 * and makes showResumeDetail throw.
	 */
	private void bindViews(View view) {
		lastDateView = (TextView) view.findViewById(R.id.tvLastDate);
		perdemandIdView = (TextView) view.findViewById(R.id.tvPerdemandID);
		nameView = (TextView) view.findViewById(R.id.tvPersonName);
		sexView = (TextView) view.findViewById(R.id.tvPersonSex);
		birthView = (TextView) view.findViewById(R.id.tvPersonBirth);
		politView = (TextView) view.findViewById(R.id.tvPersonPolit);
		marriageView = (TextView) view.findViewById(R.id.tvPersonMarray);
		weightView = (TextView) view.findViewById(R.id.tvPersonWeight);
		heightView = (TextView) view.findViewById(R.id.tvPersonHeight);
		personEduView = (TextView) view.findViewById(R.id.tvPersonEdu);
		workAgeView = (TextView) view.findViewById(R.id.tvPersonWAge);
		profView = (TextView) view.findViewById(R.id.tvPersonProf);
		lcAreaView = (TextView) view.findViewById(R.id.tvPersonLcArea);
		curAreaView = (TextView) view.findViewById(R.id.tvPersonCurArea);
		specView = (TextView) view.findViewById(R.id.tvPersonLSpec);
		graDateView = (TextView) view.findViewById(R.id.tvPersonGraDate);
		collegeView = (TextView) view.findViewById(R.id.tvPersonCollege);
		sitView = (TextView) view.findViewById(R.id.tvPerSit);
		photoView = (ImageView) view.findViewById(R.id.imgSrc);
		addrView = (TextView) view.findViewById(R.id.tvPersonAddr);
		zipView = (TextView) view.findViewById(R.id.tvPersonZip);
		comperView = (TextView) view.findViewById(R.id.tvPersonComper);
		telView = (TextView) view.findViewById(R.id.tvPersonTel);
		mobileView = (TextView) view.findViewById(R.id.tvPersonMobile);
		emailView = (TextView) view.findViewById(R.id.tvPersonEmail);
		qqView = (TextView) view.findViewById(R.id.tvPersonQQ);
		comperInfoLayout = (LinearLayout) view.findViewById(R.id.lobtn_comperInfor);
		demandTypeView = (TextView) view.findViewById(R.id.tvpdemandType);
		demandSitView = (TextView) view.findViewById(R.id.tvpdemandSit);
		demandAreaView = (TextView) view.findViewById(R.id.tvpdemandArea);
		demandSalaryView = (TextView) view.findViewById(R.id.tvpdemandSalary);
		remarkView = (TextView) view.findViewById(R.id.tvRemark);
		arriveSitDateView = (TextView) view.findViewById(R.id.tvArriveSitDate);
		willInfoLayout = (LinearLayout) view.findViewById(R.id.lobtn_willInfo);
		englishLevelView = (TextView) view.findViewById(R.id.tvEnglishLevel);
		speakLevelView = (TextView) view.findViewById(R.id.tvSpeakLevel);
		langView = (TextView) view.findViewById(R.id.tvPersonLang);
		languageInfoLayout = (LinearLayout) view.findViewById(R.id.lobtn_languageInfor);
		introView = (TextView) view.findViewById(R.id.tvIntro);
		introLayout = (LinearLayout) view.findViewById(R.id.lobtn_intro);
		eduView = (TextView) view.findViewById(R.id.tvEdu);
		eduLayout = (LinearLayout) view.findViewById(R.id.lobtn_edu);
		workView = (TextView) view.findViewById(R.id.tvWork);
		workLayout = (LinearLayout) view.findViewById(R.id.lobtn_work);
		trainView = (TextView) view.findViewById(R.id.tvTrain);
		trainLayout = (LinearLayout) view.findViewById(R.id.lobtn_train);
		pjxView = (TextView) view.findViewById(R.id.tvPjx);
		pjxLayout = (LinearLayout) view.findViewById(R.id.lobtn_pjx);
		pracView = (TextView) view.findViewById(R.id.tvPrac);
		pracLayout = (LinearLayout) view.findViewById(R.id.lobtn_prac);
		awardView = (TextView) view.findViewById(R.id.tvAward);
		awardLayout = (LinearLayout) view.findViewById(R.id.lobtn_award);
		cardView = (TextView) view.findViewById(R.id.tvCard);
		cardLayout = (LinearLayout) view.findViewById(R.id.lobtn_card);
		skillView = (TextView) view.findViewById(R.id.tvSkill);
		skillLayout = (LinearLayout) view.findViewById(R.id.lobtn_skill);
		additionView = (TextView) view.findViewById(R.id.tvAddtion);
		additionLayout = (LinearLayout) view.findViewById(R.id.lobtn_addtion);
		parcView = (TextView) view.findViewById(R.id.tvsParc);
		parcLayout = (LinearLayout) view.findViewById(R.id.lobtn_parc);
		schoolAwardView = (TextView) view.findViewById(R.id.tvsSchoolAward);
		schoolAwardLayout = (LinearLayout) view.findViewById(R.id.lobtn_schoolaward);
		sAwardView = (TextView) view.findViewById(R.id.tvsAward);
		sAwardLayout = (LinearLayout) view.findViewById(R.id.lobtn_saward);
		schoolSitView = (TextView) view.findViewById(R.id.tvsSchoolSit);
		schoolSitLayout = (LinearLayout) view.findViewById(R.id.lobtn_schoolsit);
		schoolActionView = (TextView) view.findViewById(R.id.tvsSchoolAction);
		schoolActionLayout = (LinearLayout) view.findViewById(R.id.lobtn_schoolaction);
		schoolSocietyView = (TextView) view.findViewById(R.id.tvsSchoolSociety);
		schoolSocietyLayout = (LinearLayout) view.findViewById(R.id.lobtn_schoolsociety);
		schoolCardView = (TextView) view.findViewById(R.id.tvsCard);
		schoolCardLayout = (LinearLayout) view.findViewById(R.id.lobtn_scard);
		schoolSkillView = (TextView) view.findViewById(R.id.tvsSkill);
		schoolSkillLayout = (LinearLayout) view.findViewById(R.id.lobtn_sskill);
		personLoveView = (TextView) view.findViewById(R.id.tvsPersonLove);
		personLoveLayout = (LinearLayout) view.findViewById(R.id.lobtn_personlove);
		studentInfoLayout = (LinearLayout) view.findViewById(R.id.lo_studentInfo);
		workInfoLayout = (LinearLayout) view.findViewById(R.id.lo_workInfo);
		
	}
	
	/**
	 * Precondition: DictHolder.resumeDetail and every getter used here must be non-null, because
	 * equals is called on the returned values. A section appears only when its flag is exactly
	 * "0". The basic info block has no else branch, so for any other flag those views keep their
	 * earlier text and are not hidden.
	 */
	final void showResumeDetail() {		
		if (DictHolder.resumeDetail.getBasicInfoFlag().equals("0")) {
			lastDateView.setText(DictHolder.resumeDetail.getLastDate());
			perdemandIdView.setText(DictHolder.resumeDetail.getPerdemandId());
			nameView.setText(DictHolder.resumeDetail.getPersonName());
			sexView.setText(DictHolder.resumeDetail.getPersonSex());
			birthView.setText(DictHolder.resumeDetail.getPersonBirth());
			politView.setText(DictHolder.resumeDetail.getPersonPolit());
			marriageView.setText(DictHolder.resumeDetail.getPersonMarriage());
			weightView.setText(DictHolder.resumeDetail.getPersonHeight());
			heightView.setText(DictHolder.resumeDetail.getPersonHeight());
			personEduView.setText(DictHolder.resumeDetail.getPersonEdu());
			workAgeView.setText(DictHolder.resumeDetail.getWorkAge());
			profView.setText(DictHolder.resumeDetail.getPersonProf());
			lcAreaView.setText(DictHolder.resumeDetail.getLcArea());
			curAreaView.setText(DictHolder.resumeDetail.getCurArea());
			specView.setText(DictHolder.resumeDetail.getSpecialty());
			graDateView.setText(DictHolder.resumeDetail.getGraduateDate());
			collegeView.setText(DictHolder.resumeDetail.getCollege());
			sitView.setText(DictHolder.resumeDetail.getPersonSit());
			String uri = DictHolder.resumeDetail.getPhotoUrl();
			// The image loader and memberImageOptions come from BaseFragment; the photo URL is
			// passed to it unchanged.
			imageLoader.displayImage(uri, photoView, memberImageOptions);
		}
		
		if (DictHolder.resumeDetail.getContactInfoFlag().equals("0")) {
			comperInfoLayout.setVisibility(View.VISIBLE);
			addrView.setText(DictHolder.resumeDetail.getAddress());
			zipView.setText(DictHolder.resumeDetail.getZip());
			comperView.setText(DictHolder.resumeDetail.getComper());
			telView.setText(DictHolder.resumeDetail.getTel());
			mobileView.setText(DictHolder.resumeDetail.getMobile());
			emailView.setText(DictHolder.resumeDetail.getEmail());
			qqView.setText(DictHolder.resumeDetail.getQq());
		} else {
			comperInfoLayout.setVisibility(View.GONE);
		}
		
		if (DictHolder.resumeDetail.getWillInfoFlag().equals("0")) {
			willInfoLayout.setVisibility(View.VISIBLE);
			demandTypeView.setText(DictHolder.resumeDetail.getDemandType());
			// Only non-empty second and third choices are added, each after a space and a newline.
			// For example "A", "", "C" gives "A \nC". The first choice is always used, even when
			// it is empty.
			String sid = DictHolder.resumeDetail.getDemandSit1();
			if(!(DictHolder.resumeDetail.getDemandSit2().equals(""))) {
				sid = sid +" "+"\n"+DictHolder.resumeDetail.getDemandSit2();
			}
			if(!(DictHolder.resumeDetail.getDemandSit3().equals(""))) {
				sid = sid + " "+"\n"+DictHolder.resumeDetail.getDemandSit3();
			}
			demandSitView.setText(sid);
			String sar = DictHolder.resumeDetail.getDemandArea1();
			if(!(DictHolder.resumeDetail.getDemandArea2().equals(""))) {
				sar = sar + " "+"\n"+DictHolder.resumeDetail.getDemandArea2();
			}
			if(!(DictHolder.resumeDetail.getDemandArea3().equals(""))) {
				sar = sar + " "+"\n"+DictHolder.resumeDetail.getDemandArea3();
			}
			demandAreaView.setText(sar);
			demandSalaryView.setText(DictHolder.resumeDetail.getDemandSalary());
			remarkView.setText(DictHolder.resumeDetail.getRemark());
			arriveSitDateView.setText(DictHolder.resumeDetail.getArriveSitDate());
		} else {
			willInfoLayout.setVisibility(View.GONE);
		}
		
		if(DictHolder.resumeDetail.getLanguageInfoFlag().equals("0")) {
			languageInfoLayout.setVisibility(View.VISIBLE);
			englishLevelView.setText(DictHolder.resumeDetail.getEnglishLevel());
			speakLevelView.setText(DictHolder.resumeDetail.getSpeakLevel());
			// If any of the three languages is non-empty, all three lines are built, so an empty
			// slot still produces a line made of a space and its level. For example "English",
			// "good", "", "", "", "" gives "English good\n \n ". If all three are empty, langView
			// keeps whatever text it had before.
			if(!DictHolder.resumeDetail.getLanguage1().equals("") || !DictHolder.resumeDetail.getLanguage2().equals("") || !DictHolder.resumeDetail.getLanguage3().equals("")) {
				String lan = DictHolder.resumeDetail.getLanguage1()+" "+DictHolder.resumeDetail.getLanguageLevel1()+"\n"
						+DictHolder.resumeDetail.getLanguage2()+" "+DictHolder.resumeDetail.getLanguageLevel2()+"\n"
						+DictHolder.resumeDetail.getLanguage3()+" "+DictHolder.resumeDetail.getLanguageLevel3();
				langView.setText(lan);
			}
		} else {
			languageInfoLayout.setVisibility(View.GONE);
		}
		
		// Intro and education are shown for every resume type and are hidden when empty. Their
		// text is parsed as HTML, so markup in these fields is rendered rather than shown
		// literally.
		if(!(DictHolder.resumeDetail.getIntro().equals(""))) {
			introLayout.setVisibility(View.VISIBLE);
			introView.setText(Html.fromHtml(DictHolder.resumeDetail.getIntro()));
		} else {
			introLayout.setVisibility(View.GONE);
		}
		
		if(!(DictHolder.resumeDetail.getEducation().equals(""))) {
			eduLayout.setVisibility(View.VISIBLE);
			eduView.setText(Html.fromHtml(DictHolder.resumeDetail.getEducation()));
		} else {
			eduLayout.setVisibility(View.GONE);
		}
		
		// Resume type "1" uses the student sections; any other type goes to the work branch. If a
		// type-"1" resume has a student flag other than "0", or another type has a work flag other
		// than "0", neither the student nor the work layout is shown or hidden here, so both keep
		// their layout defaults.
		if(DictHolder.resumeDetail.getResumeType().equals("1")) {
			if(DictHolder.resumeDetail.getStudentInfoFlag().equals("0")) {
				studentInfoLayout.setVisibility(View.VISIBLE);
				workInfoLayout.setVisibility(View.GONE);
				if(!(DictHolder.resumeDetail.getParc().equals(""))) {
					parcLayout.setVisibility(View.VISIBLE);
					parcView.setText(Html.fromHtml(DictHolder.resumeDetail.getParc()));
				}else {
					parcLayout.setVisibility(View.GONE);
				}
				
				if(!(DictHolder.resumeDetail.getSchoolAward().equals(""))) {
					schoolAwardLayout.setVisibility(View.VISIBLE);
					schoolAwardView.setText(Html.fromHtml(DictHolder.resumeDetail.getSchoolAward()));//校级奖学信息类别
				}else {
					schoolAwardLayout.setVisibility(View.GONE);
				}
				
				// The student award, certificate and skill sections read the same getAward,
				// getCard and getSkill values as the work branch uses below.
				if(!(DictHolder.resumeDetail.getAward().equals(""))) {
					sAwardLayout.setVisibility(View.VISIBLE);
					sAwardView.setText(Html.fromHtml(DictHolder.resumeDetail.getAward()));
				} else {
					sAwardLayout.setVisibility(View.GONE);
				}
				
				if(!(DictHolder.resumeDetail.getSchoolSit().equals(""))) {
					schoolSitLayout.setVisibility(View.VISIBLE);
					schoolSitView.setText(Html.fromHtml(DictHolder.resumeDetail.getSchoolSit()));//校级任职信息
				} else {
					schoolSitLayout.setVisibility(View.GONE);
				}
			
				if(!(DictHolder.resumeDetail.getSchoolAction().equals(""))) {
					schoolActionLayout.setVisibility(View.VISIBLE);
					schoolActionView.setText(Html.fromHtml(DictHolder.resumeDetail.getSchoolAction()));//校级活动
				} else {
					schoolActionLayout.setVisibility(View.GONE);
				}
				
				if(!(DictHolder.resumeDetail.getSchoolSociety().equals(""))) {
					schoolSocietyLayout.setVisibility(View.VISIBLE);
					schoolSocietyView.setText(Html.fromHtml(DictHolder.resumeDetail.getSchoolSociety()));//社会工作信息
				} else {
					schoolSocietyLayout.setVisibility(View.GONE);
				}
				
				if(!(DictHolder.resumeDetail.getCard().equals(""))) {
					schoolCardLayout.setVisibility(View.VISIBLE);
					schoolCardView.setText(Html.fromHtml(DictHolder.resumeDetail.getCard()));//获得证书情况
				} else {
					schoolCardLayout.setVisibility(View.GONE);
				}
				
				if(!(DictHolder.resumeDetail.getSkill().equals(""))) {
					schoolSkillLayout.setVisibility(View.VISIBLE);
					schoolSkillView.setText(Html.fromHtml(DictHolder.resumeDetail.getSkill()));//特殊技能及水平
				} else {
					schoolSkillLayout.setVisibility(View.GONE);
				}
				
				if(!(DictHolder.resumeDetail.getPersonLove().equals(""))) {
					personLoveLayout.setVisibility(View.VISIBLE);
					personLoveView.setText(Html.fromHtml(DictHolder.resumeDetail.getPersonLove()));//个人爱好或特长
				} else {
					personLoveLayout.setVisibility(View.GONE);
				}				
			} 
		}
		else if(DictHolder.resumeDetail.getWorkInfoFlag().equals("0")) {
			studentInfoLayout.setVisibility(View.GONE);
			workInfoLayout.setVisibility(View.VISIBLE);
			//工作经历
			if(!(DictHolder.resumeDetail.getWork().equals(""))) {
				workLayout.setVisibility(View.VISIBLE);
				workView.setText(Html.fromHtml(DictHolder.resumeDetail.getWork()));
			} else {				
				workLayout.setVisibility(View.GONE);
			}
			if(!(DictHolder.resumeDetail.getTrain().equals(""))) {
				trainLayout.setVisibility(View.VISIBLE);
				trainView.setText(Html.fromHtml(DictHolder.resumeDetail.getTrain()));
			} else {
				trainLayout.setVisibility(View.GONE);
			}
			if(!(DictHolder.resumeDetail.getProject().equals(""))) {
				pjxLayout.setVisibility(View.VISIBLE);
				pjxView.setText(Html.fromHtml(DictHolder.resumeDetail.getProject()));
			} else {				
				pjxLayout.setVisibility(View.GONE);
			}
			if(!(DictHolder.resumeDetail.getPractice().equals(""))) {
				pracLayout.setVisibility(View.VISIBLE);
				pracView.setText(Html.fromHtml(DictHolder.resumeDetail.getPractice()));
			} else {
				pracLayout.setVisibility(View.GONE);
			}
			
			if(!(DictHolder.resumeDetail.getAward().equals(""))) {
				awardLayout.setVisibility(View.VISIBLE);
				awardView.setText(Html.fromHtml(DictHolder.resumeDetail.getAward()));
			} else {
				awardLayout.setVisibility(View.GONE);
			}
			
			if(!(DictHolder.resumeDetail.getCard().equals(""))) {
				cardLayout.setVisibility(View.VISIBLE);
				cardView.setText(Html.fromHtml(DictHolder.resumeDetail.getCard()));
			}else {
				cardLayout.setVisibility(View.GONE);
			}
			
			if(!(DictHolder.resumeDetail.getSkill().equals(""))) {
				skillLayout.setVisibility(View.VISIBLE);
				skillView.setText(Html.fromHtml(DictHolder.resumeDetail.getSkill()));
			}else {
				skillLayout.setVisibility(View.GONE);
			}
			
			
			if(!(DictHolder.resumeDetail.getAddition().equals(""))) {
				additionLayout.setVisibility(View.VISIBLE);
				additionView.setText(Html.fromHtml(DictHolder.resumeDetail.getAddition()));
			} else {
				additionLayout.setVisibility(View.GONE);
			} 	
		}	
	}
}
