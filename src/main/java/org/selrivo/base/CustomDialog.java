/*
 * Builds one of several dialog layouts in onCreate, choosing it by the type string given to the
 * constructor. onCreate reads the text, option, list and listener fields once, on first show, so
 * they must be set before then. While the dialog is open, the wheel scroll listeners, text
 * watchers and radio listener in this package each hold this dialog. They write the user's choices
 * into the shared fields year, month, day, secondValue, inputText, inputText2 and selectedId. The
 * background touch listeners dismiss it.
 */
package org.selrivo.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.rencai.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.selrivo.outside.CalendarHelper;
import org.selrivo.outside.ListWheelAdapter;
import org.selrivo.outside.NumberWheelAdapter;
import org.selrivo.outside.WheelView;

public class CustomDialog extends Dialog {
	/**
	 * Kept for building wheel adapters here and in MonthWheelListener, which rebuilds the day
	 * wheel with it.
	 */
	Context context = null;
	Button okButton = null;
	Button cancelButton = null;
	LinearLayout okLayout = null;
	LinearLayout noLayout = null;
	/**
	 * Picks the layout branch in onCreate by equals, so it must not be null; a value such as this
	 * default, which matches no branch, leaves the dialog without any content view.
	 */
	String type = "question2";
	private String title = "";
	private String content = "";
	private String content1 = "";
	private String okText = "";
	private String cancelText = "";
	private String option0Text = "";
	private String option1Text = "";
	private String option2Text = "";
	private TextView option0View = null;
	private TextView option1View = null;
	private TextView option2View = null;
	/**
	 * Results stored as text. In the calendar dialog they hold the picked year, a month from 1 to
	 * 12 and a day, none zero-padded. The kind listeners reuse year and month for item text and
	 * index, and SecondKindListener reuses day for item text.
	 */
	public String year = "";
	public String month = "";
	public String day = "";
	/**
	 * Zero-based index, as text, of the second range wheel, written by SecondKindListener.
	 */
	public String secondValue = "";

	/**
	 * Labels for the selector radio buttons; onCreate needs at least two entries and shows at most
	 * four.
	 */
	public String[] options = null;
	/**
	 * Item list shared by the class picker wheel and both range wheels.
	 */
	private ArrayList kinds = null;
	/**
	 * In the calendar dialog these are the year, month and day wheels; firstWheel and secondWheel
	 * are reused as the two range wheels, and the listeners read them back through these package
	 * fields.
	 */
	WheelView firstWheel;
	WheelView secondWheel;
	WheelView thirdWheel;
	WheelView kindWheel;
	/**
	 * Scratch value holding the parsed month, then the day, to set the calendar wheels' starting
	 * items.
	 */
	private int pickedIndex;
	public String inputText = "";
	public String inputText2 = "";
	/**
	 * View id of the checked radio button, not its position in the group.
	 */
	public int selectedId;
	/**
	 * Lowest year on the year wheel; anything under 1950, the default 0 included, is raised to
	 * 1950 in onCreate.
	 */
	public int minYear;
	private RadioGroup radioGroup;
	private RadioButton radioButton0;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;

	/**
	 * Built with the field initialisers, before the constructor body runs; it only copies the
	 * checked id into selectedId.
	 */
	private RadioGroup.OnCheckedChangeListener radioListener = new SelectorCheckListener(this);

	/**
	 * theme goes to Dialog. title is shown by the layouts that have tvTitle, and type decides
	 * which layout onCreate builds.
	 */
	public CustomDialog(Context context, int theme, String type, String title) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.type = type;
	}
	
	/**
	 * Bound once in onCreate. okListener and noListener serve the confirm and cancel buttons, and
	 * in the photo layout the camera and image buttons; a null value leaves that button without a
	 * handler.
	 */
	private View.OnClickListener okListener = null;
	private View.OnClickListener noListener = null;
	private View.OnClickListener option0Listener = null;
	private View.OnClickListener option1Listener = null;
	private View.OnClickListener option2Listener = null;
	private View.OnClickListener option3Listener = null;
	private View.OnClickListener option4Listener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置弹出的对话框背景变暗
		WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
		// dimAmount only takes effect while FLAG_DIM_BEHIND is set, and 0.5 darkens the content
		// behind by half.
		wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wl.dimAmount = 0.5f;
		getWindow().setAttributes(wl);
		// 软键盘弹出时调整窗口大小
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Each branch sets its layout first and only then looks up views, because findViewById
		// finds nothing before setContentView.
		if (type.equals("dlgAlert")) {
			setContentView(R.layout.dlg_alert);
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(title);
			TextView tvContent = (TextView) findViewById(R.id.tvContent);
			tvContent.setText(content);
		} else if (type.equals("dlgAlert_noTitle")) {
			setContentView(R.layout.dlg_alert_no_title);
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			TextView tvContent = (TextView) findViewById(R.id.tvContent);
			tvContent.setText(content);
		} else if (type.equals("dlgConfirm")) {
			setContentView(R.layout.dlg_confirm);
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			noLayout = (LinearLayout) findViewById(R.id.btn_confirm_no);
			noLayout.setOnClickListener(noListener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(title);
			TextView tvContent = (TextView) findViewById(R.id.tvContent);
			tvContent.setText(content);
			TextView tvOk = (TextView) findViewById(R.id.tvConfirm_ok);
			tvOk.setText(okText);
			TextView tvCancel = (TextView) findViewById(R.id.tvConfirm_cancel);
			tvCancel.setText(cancelText);
		} else if (type.equals("dlgDianhua")) {
			setContentView(R.layout.dlg_dianhua);
			// Touches that reach this background view dismiss the dialog; the other layouts with
			// rloDlgBack use the same pattern.
			RelativeLayout rloJoindate = (RelativeLayout) findViewById(R.id.rloDlgBack);
			rloJoindate.setOnTouchListener(new DianhuaTouchListener(this));
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(title);
			TextView tvContent = (TextView) findViewById(R.id.tvContent);
			tvContent.setText(content);
		} else if (type.equals("dlgFasongZhi")) {
			setContentView(R.layout.dlg_two_item);
			RelativeLayout rloJoindate = (RelativeLayout) findViewById(R.id.rloDlgBack);
			rloJoindate.setOnTouchListener(new FasongZhiTouchListener(this));
			// Two option rows, labelled by option0Text and option1Text, with taps handled by the
			// first two option listeners.
			LinearLayout btn0 = (LinearLayout) findViewById(R.id.lo_dlg_option0);
			LinearLayout btn1 = (LinearLayout) findViewById(R.id.lo_dlg_option1);
			btn0.setOnClickListener(option0Listener);
			btn1.setOnClickListener(option1Listener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			option0View = (TextView) findViewById(R.id.tv_dlg_option0);
			option1View = (TextView) findViewById(R.id.tv_dlg_option1);
			tvTitle.setText(title);
			option0View.setText(option0Text);
			option1View.setText(option1Text);
		} else if (type.equals("dlgFenxiang")) {
			setContentView(R.layout.dlg_fenxiang);
			RelativeLayout rloJoindate = (RelativeLayout) findViewById(R.id.rloDlgBack);
			rloJoindate.setOnTouchListener(new FenxiangTouchListener(this));
			// Five option rows keep the text from their layout; only their click handlers and the
			// title are set here.
			LinearLayout btn0 = (LinearLayout) findViewById(R.id.lo_dlg_option0);
			LinearLayout btn1 = (LinearLayout) findViewById(R.id.lo_dlg_option1);
			LinearLayout btn2 = (LinearLayout) findViewById(R.id.lo_dlg_option2);
			LinearLayout btn3 = (LinearLayout) findViewById(R.id.lo_dlg_option3);
			LinearLayout btn4 = (LinearLayout) findViewById(R.id.lo_dlg_option4);
			btn0.setOnClickListener(option0Listener);
			btn1.setOnClickListener(option1Listener);
			btn2.setOnClickListener(option2Listener);
			btn3.setOnClickListener(option3Listener);
			btn4.setOnClickListener(option4Listener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(title);
		}else if (type.equals("dlgSelector")) {
			setContentView(R.layout.dlg_selector);
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			noLayout = (LinearLayout) findViewById(R.id.btn_confirm_no);
			noLayout.setOnClickListener(noListener);
			// selectedId is set to match the initial check by hand, because check() runs before
			// the listener is attached and so is not reported.
			this.selectedId = R.id.btnRadio0;
			radioButton0 = (RadioButton) findViewById(R.id.btnRadio0);
			radioButton1 = (RadioButton) findViewById(R.id.btnRadio1);
			radioButton2 = (RadioButton) findViewById(R.id.btnRadio2);
			radioButton3 = (RadioButton) findViewById(R.id.btnRadio3);
			radioGroup = (RadioGroup) findViewById(R.id.dlgRadioGroup);
			radioGroup.check(R.id.btnRadio0);
			// options[0] and options[1] are read unconditionally, so fewer than two entries throws
			// ArrayIndexOutOfBoundsException; missing third or fourth entries hide their buttons,
			// e.g. three options hide only radioButton3.
			radioButton0.setText(options[0]);
			radioButton1.setText(options[1]);
			if(options.length<3){
				radioButton2.setVisibility(View.GONE);
			}
			else{
				radioButton2.setText(options[2]);
			}
			if(options.length<4){
				radioButton3.setVisibility(View.GONE);
			}
			else{
				radioButton3.setText(options[3]);
			}
			radioGroup.setOnCheckedChangeListener(radioListener);
		} else if (type.equals("dlgEditBox")) {
			setContentView(R.layout.dlg_prompt);
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			noLayout = (LinearLayout) findViewById(R.id.btn_confirm_no);
			noLayout.setOnClickListener(noListener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(title);
			TextView tvContent = (TextView) findViewById(R.id.tvContent);
			tvContent.setText(content);
			EditText etCont = (EditText) findViewById(R.id.etContent);
			// Seeds the box with inputText before the watcher is attached; after that, each edit
			// overwrites inputText.
			etCont.setText(inputText);
			etCont.addTextChangedListener(new EditBoxWatcher(this));
		} else if (type.equals("dlgEditTwoBox")) {
			setContentView(R.layout.dlg_edit_two);
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			noLayout = (LinearLayout) findViewById(R.id.btn_confirm_no);
			noLayout.setOnClickListener(noListener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(title);
			TextView tvContent = (TextView) findViewById(R.id.tvContent);
			tvContent.setText(content);
			TextView tvContent1 = (TextView) findViewById(R.id.tvContent1);
			tvContent1.setText(content1);
			EditText etCont = (EditText) findViewById(R.id.etContent);
			etCont.setText(inputText);
			// The first box writes inputText and the second writes inputText2, through separate
			// watchers.
			etCont.addTextChangedListener(new EditTwoBoxWatcher(this));
			EditText etCont1 = (EditText) findViewById(R.id.etContent1);
			etCont1.setText(inputText2);
			etCont1.addTextChangedListener(new SecondEditWatcher(this));
		
		} else if (type.equals("dlgPhotoBox")){
			setContentView(R.layout.dlg_photo);
			RelativeLayout rloJoindate = (RelativeLayout) findViewById(R.id.rloDlgBack);
			rloJoindate.setOnTouchListener(new PhotoTouchListener(this));
			// In this layout okLayout and noLayout are the camera and image buttons, driven by
			// okListener and noListener.
			okLayout = (LinearLayout) findViewById(R.id.lobtn_Camera);
			okLayout.setOnClickListener(okListener);
			noLayout = (LinearLayout) findViewById(R.id.lobtn_Image);
			noLayout.setOnClickListener(noListener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(title);
		} else if(type.equals("dlgCalender")) {
			setContentView(R.layout.dlg_datepicker);
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			noLayout = (LinearLayout) findViewById(R.id.btn_confirm_no);
			noLayout.setOnClickListener(noListener);
			// content must hold a date that AppUtils.parseDate accepts; it sets both the initial
			// title and the wheels' starting items.
			Date dateForShow = AppUtils.parseDate(content);
			
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateForShow);
			this.year = Integer.toString(calendar.get(Calendar.YEAR));
			// Calendar.MONTH counts from 0, so one is added to give 1 to 12; Integer.toString adds
			// no padding, so month 3, day 5 shows as year-3-5 before the weekday.
			this.month = Integer.toString(calendar.get(Calendar.MONTH)+1);
			this.day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
			tvTitle.setText(this.year + "-"+this.month + "-" + this.day+" "+CalendarHelper.getWeekday(this.year, this.month, this.day));
			
			// curYear is the year of the parsed date, not the current year.
			int curYear = calendar.get(Calendar.YEAR);
			
			if(minYear<1950){
				minYear = 1950;
			}
			
			firstWheel = ((WheelView) findViewById(R.id.wheel1));
			NumberWheelAdapter adapter1 = new NumberWheelAdapter(context, minYear, curYear-minYear+100);
			adapter1.setItemResource(R.layout.wheel_item_three);
			adapter1.setItemTextResource(R.id.tv_text);
			adapter1.setItemType(1);
			firstWheel.setViewAdapter(adapter1);
			// Selects the parsed year as an offset from minYear, e.g. curYear 2010 with minYear
			// 1950 gives index 60.
			firstWheel.setCurrentItem(curYear-minYear);
			firstWheel.addScrollingListener(new YearWheelListener(this));
			// set current month
			pickedIndex = AppUtils.parseIntSafe(this.month);
			secondWheel = ((WheelView) findViewById(R.id.wheel2));
			NumberWheelAdapter adapter2 = new NumberWheelAdapter(context, 1, 12);
			adapter2.setItemResource(R.layout.wheel_item_three);
			adapter2.setItemTextResource(R.id.tv_text);
			adapter2.setItemType(2);
			secondWheel.setViewAdapter(adapter2);
			// Months 1 to 12 map to indexes 0 to 11, so March (3) is index 2; the day wheel below
			// uses the same offset.
			secondWheel.setCurrentItem(pickedIndex -1);
			secondWheel.addScrollingListener(new MonthWheelListener(this));
			pickedIndex = AppUtils.parseIntSafe(this.day);
			thirdWheel = (WheelView) findViewById(R.id.wheel3);
			// The day wheel is sized with CalendarHelper.getDaysInMonth for the parsed year and
			// month; MonthWheelListener rebuilds it when the month changes.
			NumberWheelAdapter adapter3 = new NumberWheelAdapter(context, 1, CalendarHelper.getDaysInMonth(this.year, this.month));
			adapter3.setItemResource(R.layout.wheel_item_three);
			adapter3.setItemTextResource(R.id.tv_text);
			adapter3.setItemType(3);
			thirdWheel.setViewAdapter(adapter3);
			thirdWheel.setCurrentItem(pickedIndex-1);
			thirdWheel.addScrollingListener(new DayWheelListener(this));
		} else if(type.equals("dlgClasspicker")) {
			setContentView(R.layout.dlg_class_picker);
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			noLayout = (LinearLayout) findViewById(R.id.btn_confirm_no);
			noLayout.setOnClickListener(noListener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(title);
			kindWheel = ((WheelView) findViewById(R.id.wheel_kind));
			// The adapter is set on the wheel before its item layout and type are configured.
			ListWheelAdapter adapter1 = new ListWheelAdapter(context, kinds);
			kindWheel.setViewAdapter(adapter1);
			adapter1.setItemResource(R.layout.wheel_text_item);
			adapter1.setItemTextResource(R.id.text);
			adapter1.setItemType(7);
			kindWheel.setCurrentItem(0);
			// KindWheelListener stores the chosen item's text in year and its index in month.
			KindWheelListener classListener = new KindWheelListener(this);
			kindWheel.addScrollingListener(classListener);
		} else if(type.equals("dlgRangePicker")) {
			setContentView(R.layout.dlg_range_picker);
			okLayout = (LinearLayout) findViewById(R.id.btn_confirm_ok);
			okLayout.setOnClickListener(okListener);
			noLayout = (LinearLayout) findViewById(R.id.btn_confirm_no);
			noLayout.setOnClickListener(noListener);
			TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvTitle.setText(title);
			// Both range wheels show the same kinds list and start at index 0; whenever the first
			// stops, FirstKindListener moves the second to the same index.
			firstWheel = ((WheelView) findViewById(R.id.wheel_kind1));
			ListWheelAdapter adapter1 = new ListWheelAdapter(context, kinds);
			firstWheel.setViewAdapter(adapter1);
			adapter1.setItemResource(R.layout.wheel_text_item);
			adapter1.setItemTextResource(R.id.text);
			adapter1.setItemType(7);
			firstWheel.setCurrentItem(0);
			FirstKindListener classListener1 = new FirstKindListener(this);
			firstWheel.addScrollingListener(classListener1);
			
			secondWheel = ((WheelView) findViewById(R.id.wheel_kind2));
			ListWheelAdapter adapter2 = new ListWheelAdapter(context, kinds);
			secondWheel.setViewAdapter(adapter2);
			adapter2.setItemResource(R.layout.wheel_text_item);
			adapter2.setItemTextResource(R.id.text);
			adapter2.setItemType(7);
			secondWheel.setCurrentItem(0);
			SecondKindListener classListener2 = new SecondKindListener(this);
			secondWheel.addScrollingListener(classListener2);
		} else if(type.equals("dlgProgress")) {
			// Only the waiting layout is set; no title, buttons or listeners are bound.
			setContentView(R.layout.waiting_box);
		} 
		else if(type.equals("dlgThreeItem")){
			setContentView(R.layout.dlg_three_item);
			// Here the background is a FrameLayout rather than a RelativeLayout, and the cast must
			// match the view type in the layout.
			FrameLayout layout=(FrameLayout)findViewById(R.id.rloDlgBack);
			layout.setOnTouchListener(new ThreeItemTouchListener(this));
			option0View = (TextView) findViewById(R.id.tv_dlg_option0);
			option1View = (TextView) findViewById(R.id.tv_dlg_option1);
			option2View = (TextView) findViewById(R.id.tv_dlg_option2);
			// The option TextViews themselves take the clicks here, rather than surrounding rows.
			option0View.setOnClickListener(option0Listener);
			option1View.setOnClickListener(option1Listener);
			option2View.setOnClickListener(option2Listener);
			option0View.setText(option0Text);
			option1View.setText(option1Text);
			option2View.setText(option2Text);
		}
		else if(type.equals("dlgOneItem")){
			setContentView(R.layout.dlg_one_item);
			FrameLayout layout=(FrameLayout)findViewById(R.id.rloDlgBack);
			layout.setOnTouchListener(new OneItemTouchListener(this));
			// The single option has its own id, tv_dlg_optionOne, but is kept in option0View and
			// driven by option0Listener and option0Text.
			option0View = (TextView) findViewById(R.id.tv_dlg_optionOne);
			option0View.setOnClickListener(option0Listener);
			option0View.setText(option0Text);
		}
	}
	

}
