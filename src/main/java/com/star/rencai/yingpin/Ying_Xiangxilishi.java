/*
 * Shows one person's detailed resume in a fragment. newInstance stores the resume id in the
 * arguments and in a static field. onCreateView inflates the layout, binds its views and, unless a
 * load is already flagged, sends a request whose reply goes to responseHandler while a progress
 * dialog is shown. On every resume, showResumeDetail copies the current values of app.menuInfo
 * into the views and shows or hides each section by its status flag or by whether its text is
 * empty. bindViews must have run before showResumeDetail, which Android's order of onCreateView
 * before onResume ensures.
 */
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
	/**
	 * Created once per instance in the constructor with a reference to this fragment, and passed
	 * to the API call so the reply for this fragment is delivered to it.
	 */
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
	 * Static, so it is shared by every instance: it holds the id from the most recent newInstance
	 * call and is sent only by an instance that has no arguments.
	 */
	static String resumeId = "";
	/**
	 * The index is kept in the fragment arguments under "position" and the id under "id"; the id
	 * is also written to the static field.
	 */
	public static Ying_Xiangxilishi newInstance(int index, String id) {
		Ying_Xiangxilishi f = new Ying_Xiangxilishi();
		Bundle args = new Bundle();
		args.putInt("position", index);
		args.putString("id", id);
		f.setArguments(args);
		resumeId = id;
		return f;
	}

	/**
	 * The handler is built here rather than in newInstance, so an instance that Android recreates
	 * through this no-argument constructor also has a handler before initImageOptions uses it.
	 */
	public Ying_Xiangxilishi() {
		super();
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
		
		// attachToRoot is false so the layout is not added to container here; it is added to the
		// wrapper FrameLayout further down instead.
		View resumeView = inflater.inflate(R.layout.ying_xiangxilishi, container, false);
		// The view fields must be set before onResume calls showResumeDetail, or the setText calls
		// there would hit null fields.
		bindViews(resumeView);
		// initImageOptions sets the loading flag to true, so a second onCreateView while that flag
		// is still true sends no new request and shows no second dialog.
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
		// app.menuInfo holds at that moment.
		showResumeDetail();
	}

	// Requests the resume detail and shows a progress dialog while it loads
	private void initImageOptions() {
		setLoading(true);
		ApiClient api = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("userid", AppUtils.getUserId(context));
		// The id saved in this instance's arguments takes priority over the shared static. For
		// example, after newInstance(0, "A") and then newInstance(1, "B"), the first fragment
		// still sends "A" even though resumeId now holds "B"; the static is read only when there
		// are no arguments.
		params.put("id", getArguments() != null ? getArguments().getString("id") : resumeId);
		params.put("oauth_token", AppUtils.getOauthToken(context));
		
		// The reply is handed to responseHandler rather than returned, so this method returns
		// before any data has arrived.
		api.execute(context, 607, params, responseHandler);
		// The dialog is kept in the progressDialog field so it can be closed later; it is created
		// and shown only after the request has been issued.
		progressDialog = new CustomDialog(context,
				R.style.Theme_Transparent, "dlgProgress", "请稍等！");
		progressDialog.show();
	}

	/**
	 * Looks up each field by its id in the inflated resume layout; every TextView holds one value
	 * and every LinearLayout is a section that showResumeDetail shows or hides as a whole.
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
		// These two containers hold the student sections and the work sections; showResumeDetail
		// shows at most one of them, depending on the person type.
		studentInfoLayout = (LinearLayout) view.findViewById(R.id.lo_studentInfo);
		workInfoLayout = (LinearLayout) view.findViewById(R.id.lo_workInfo);
		
	}
	
	/**
	 * Precondition: app.menuInfo and every getter used here must be non-null, because
	 * equals is called on the returned values. A section appears only when its flag is exactly
	 * "0". The basic info block has no else branch, so for any other flag those views keep their
	 * earlier text and are not hidden.
	 */
	final void showResumeDetail() {		
		if (app.menuInfo.getBaseInfoStatus().equals("0")) {
			lastDateView.setText(app.menuInfo.getLastDate());
			perdemandIdView.setText(app.menuInfo.getPerdemandId());
			nameView.setText(app.menuInfo.getPersonName());
			sexView.setText(app.menuInfo.getPersonSex());
			birthView.setText(app.menuInfo.getPersonBirth());
			politView.setText(app.menuInfo.getPersonPolit());
			marriageView.setText(app.menuInfo.getPersonMarriage());
			weightView.setText(app.menuInfo.getPersonWeight());
			heightView.setText(app.menuInfo.getPersonHeight());
			personEduView.setText(app.menuInfo.getPersonEdu());
			workAgeView.setText(app.menuInfo.getPersonWorkAge());
			profView.setText(app.menuInfo.getPersonProf());
			lcAreaView.setText(app.menuInfo.getPersonLocalArea());
			curAreaView.setText(app.menuInfo.getPersonCurArea());
			specView.setText(app.menuInfo.getPersonSpec());
			graDateView.setText(app.menuInfo.getGraduateDate());
			collegeView.setText(app.menuInfo.getCollege());
			sitView.setText(app.menuInfo.getPersonSituation());
			// The photo is loaded from its URL into photoView through the shared imageLoader,
			// using memberImageOptions.
			String uri = app.menuInfo.getPhotoUrl();
			imageLoader.displayImage(uri, photoView, memberImageOptions);
		}
		
		// Unlike the basic block, contact details are hidden as a whole unless their flag is "0".
		if (app.menuInfo.getContactStatus().equals("0")) {
			comperInfoLayout.setVisibility(View.VISIBLE);
			addrView.setText(app.menuInfo.getAddress());
			zipView.setText(app.menuInfo.getZip());
			comperView.setText(app.menuInfo.getCompany());
			telView.setText(app.menuInfo.getTel());
			mobileView.setText(app.menuInfo.getMobile());
			emailView.setText(app.menuInfo.getEmail());
			qqView.setText(app.menuInfo.getQq());
		} else {
			comperInfoLayout.setVisibility(View.GONE);
		}
		
		if (app.menuInfo.getWillStatus().equals("0")) {
			willInfoLayout.setVisibility(View.VISIBLE);
			demandTypeView.setText(app.menuInfo.getDemandType());
			// The first desired position is always used, even when empty. Each non-empty second or
			// third entry is added after a space and a newline. For example, "A", "" and "C" give
			// "A \nC", and "", "B" and "" give " \nB".
			String sid = app.menuInfo.getDemandSit1();
			if(!(app.menuInfo.getDemandSit2().equals(""))) {
				sid = sid +" "+"\n"+app.menuInfo.getDemandSit2();
			}
			if(!(app.menuInfo.getDemandSit3().equals(""))) {
				sid = sid + " "+"\n"+app.menuInfo.getDemandSit3();
			}
			demandSitView.setText(sid);
			// Areas are joined by the same rule as positions, so "X", "Y" and "" give "X \nY".
			String sar = app.menuInfo.getDemandArea1();
			if(!(app.menuInfo.getDemandArea2().equals(""))) {
				sar = sar + " "+"\n"+app.menuInfo.getDemandArea2();
			}
			if(!(app.menuInfo.getDemandArea3().equals(""))) {
				sar = sar + " "+"\n"+app.menuInfo.getDemandArea3();
			}
			demandAreaView.setText(sar);
			demandSalaryView.setText(app.menuInfo.getDemandSalary());
			remarkView.setText(app.menuInfo.getRemark());
			arriveSitDateView.setText(app.menuInfo.getArriveDate());
		} else {
			willInfoLayout.setVisibility(View.GONE);
		}
		
		if(app.menuInfo.getLanguageStatus().equals("0")) {
			languageInfoLayout.setVisibility(View.VISIBLE);
			englishLevelView.setText(app.menuInfo.getEnglishLevel());
			speakLevelView.setText(app.menuInfo.getSpeakLevel());
			// If any one of the three languages is non-empty, all three lines are built, including
			// the empty ones. For example, "English" at level "Good" with the other two empty
			// gives "English Good\n \n ". If all three are empty, langView keeps whatever text it
			// had before.
			if(!app.menuInfo.getLanguage1().equals("") || !app.menuInfo.getLanguage2().equals("") || !app.menuInfo.getLanguage3().equals("")) {
				String lan = app.menuInfo.getLanguage1()+" "+app.menuInfo.getLanguage1Level()+"\n"
						+app.menuInfo.getLanguage2()+" "+app.menuInfo.getLanguage2Level()+"\n"
						+app.menuInfo.getLanguage3()+" "+app.menuInfo.getLanguage3Level();
				langView.setText(lan);
			}
		} else {
			languageInfoLayout.setVisibility(View.GONE);
		}
		
		// The introduction and education sections have no status flag; each is shown only when its
		// text is non-empty, and Html.fromHtml renders the stored HTML markup as styled text.
		if(!(app.menuInfo.getIntro().equals(""))) {
			introLayout.setVisibility(View.VISIBLE);
			introView.setText(Html.fromHtml(app.menuInfo.getIntro()));
		} else {
			introLayout.setVisibility(View.GONE);
		}
		
		if(!(app.menuInfo.getEdu().equals(""))) {
			eduLayout.setVisibility(View.VISIBLE);
			eduView.setText(Html.fromHtml(app.menuInfo.getEdu()));
		} else {
			eduLayout.setVisibility(View.GONE);
		}
		
		// Person type "1" selects the student sections. If the student flag is not "0", neither
		// container's visibility is changed here. For any other type, the work sections are filled
		// only when the work flag is "0"; otherwise both containers keep their earlier visibility.
		if(app.menuInfo.getPersonType().equals("1")) {
			// Showing the student container also hides the work container, so the two are never
			// both made visible by the same call.
			if(app.menuInfo.getStudentInfoStatus().equals("0")) {
				studentInfoLayout.setVisibility(View.VISIBLE);
				workInfoLayout.setVisibility(View.GONE);
				if(!(app.menuInfo.getSchoolParc().equals(""))) {
					parcLayout.setVisibility(View.VISIBLE);
					parcView.setText(Html.fromHtml(app.menuInfo.getSchoolParc()));
				}else {
					parcLayout.setVisibility(View.GONE);
				}
				
				if(!(app.menuInfo.getSchoolAward().equals(""))) {
					schoolAwardLayout.setVisibility(View.VISIBLE);
					schoolAwardView.setText(Html.fromHtml(app.menuInfo.getSchoolAward()));//校级奖学信息类别
				}else {
					schoolAwardLayout.setVisibility(View.GONE);
				}
				
				// getAward, getCard and getSkill feed both the student sections and the work
				// sections, so the same text appears in whichever branch is taken.
				if(!(app.menuInfo.getAward().equals(""))) {
					sAwardLayout.setVisibility(View.VISIBLE);
					sAwardView.setText(Html.fromHtml(app.menuInfo.getAward()));
				} else {
					sAwardLayout.setVisibility(View.GONE);
				}
				
				if(!(app.menuInfo.getSchoolSituation().equals(""))) {
					schoolSitLayout.setVisibility(View.VISIBLE);
					schoolSitView.setText(Html.fromHtml(app.menuInfo.getSchoolSituation()));//校级任职信息
				} else {
					schoolSitLayout.setVisibility(View.GONE);
				}
			
				if(!(app.menuInfo.getSchoolAction().equals(""))) {
					schoolActionLayout.setVisibility(View.VISIBLE);
					schoolActionView.setText(Html.fromHtml(app.menuInfo.getSchoolAction()));//校级活动
				} else {
					schoolActionLayout.setVisibility(View.GONE);
				}
				
				if(!(app.menuInfo.getSchoolSociety().equals(""))) {
					schoolSocietyLayout.setVisibility(View.VISIBLE);
					schoolSocietyView.setText(Html.fromHtml(app.menuInfo.getSchoolSociety()));//社会工作信息
				} else {
					schoolSocietyLayout.setVisibility(View.GONE);
				}
				
				if(!(app.menuInfo.getCard().equals(""))) {
					schoolCardLayout.setVisibility(View.VISIBLE);
					schoolCardView.setText(Html.fromHtml(app.menuInfo.getCard()));//获得证书情况
				} else {
					schoolCardLayout.setVisibility(View.GONE);
				}
				
				if(!(app.menuInfo.getSkill().equals(""))) {
					schoolSkillLayout.setVisibility(View.VISIBLE);
					schoolSkillView.setText(Html.fromHtml(app.menuInfo.getSkill()));//特殊技能及水平
				} else {
					schoolSkillLayout.setVisibility(View.GONE);
				}
				
				if(!(app.menuInfo.getPersonLove().equals(""))) {
					personLoveLayout.setVisibility(View.VISIBLE);
					personLoveView.setText(Html.fromHtml(app.menuInfo.getPersonLove()));//个人爱好或特长
				} else {
					personLoveLayout.setVisibility(View.GONE);
				}				
			} 
		}
		else if(app.menuInfo.getWorkInfoStatus().equals("0")) {
			// The work branch hides the student container, mirroring the student branch.
			studentInfoLayout.setVisibility(View.GONE);
			workInfoLayout.setVisibility(View.VISIBLE);
			//工作经历
			if(!(app.menuInfo.getWork().equals(""))) {
				workLayout.setVisibility(View.VISIBLE);
				workView.setText(Html.fromHtml(app.menuInfo.getWork()));
			} else {				
				workLayout.setVisibility(View.GONE);
			}
			if(!(app.menuInfo.getTrain().equals(""))) {
				trainLayout.setVisibility(View.VISIBLE);
				trainView.setText(Html.fromHtml(app.menuInfo.getTrain()));
			} else {
				trainLayout.setVisibility(View.GONE);
			}
			if(!(app.menuInfo.getPjx().equals(""))) {
				pjxLayout.setVisibility(View.VISIBLE);
				pjxView.setText(Html.fromHtml(app.menuInfo.getPjx()));
			} else {				
				pjxLayout.setVisibility(View.GONE);
			}
			if(!(app.menuInfo.getPractice().equals(""))) {
				pracLayout.setVisibility(View.VISIBLE);
				pracView.setText(Html.fromHtml(app.menuInfo.getPractice()));
			} else {
				pracLayout.setVisibility(View.GONE);
			}
			
			if(!(app.menuInfo.getAward().equals(""))) {
				awardLayout.setVisibility(View.VISIBLE);
				awardView.setText(Html.fromHtml(app.menuInfo.getAward()));
			} else {
				awardLayout.setVisibility(View.GONE);
			}
			
			if(!(app.menuInfo.getCard().equals(""))) {
				cardLayout.setVisibility(View.VISIBLE);
				cardView.setText(Html.fromHtml(app.menuInfo.getCard()));
			}else {
				cardLayout.setVisibility(View.GONE);
			}
			
			if(!(app.menuInfo.getSkill().equals(""))) {
				skillLayout.setVisibility(View.VISIBLE);
				skillView.setText(Html.fromHtml(app.menuInfo.getSkill()));
			}else {
				skillLayout.setVisibility(View.GONE);
			}
			
			
			// The additional-information section is the last work section, and it follows the same
			// rule: it is hidden when its text is empty.
			if(!(app.menuInfo.getAddition().equals(""))) {
				additionLayout.setVisibility(View.VISIBLE);
				additionView.setText(Html.fromHtml(app.menuInfo.getAddition()));
			} else {
				additionLayout.setVisibility(View.GONE);
			} 	
		}	
	}
}
