/*
 * Robolectric tests that drive one application's detail screen through its pager tabs and the
 * forms those tabs start. Each test opens Yingpin_Xiangxi with an itemID extra, gets a tab's
 * fragment with tab, and acts on its views. It then waits with idleUntil until the fragment's
 * loading flag or item list shows the expected state. The date and time helpers answer whichever
 * picker was shown last, so each must follow the click that opened it. Saved values are checked by
 * opening a second screen for the same item and reading them back.
 */
package com.star.rencai.yingpin;

import static com.star.rencai.AppTestSupport.idleUntil;
import static com.star.rencai.yingpin.ApplicationsTest.choose;
import static com.star.rencai.yingpin.ApplicationsTest.open;
import static com.star.rencai.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.star.rencai.AppTestSupport;
import com.star.rencai.R;
import com.star.rencai.model.InterviewApply;
import com.star.rencai.model.NoticeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** One application's four tabs, the interview form and the evaluation form. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationDetailTest {

	/**
	 * Runs before each test, so every test starts from a session that AppTestSupport has signed
	 * in.
	 */
	@Before
	public void signIn() {
		AppTestSupport.signIn();
	}

	/**
	 * Pages the pager to position and returns that page's fragment, found by the tag a
	 * FragmentPagerAdapter gives its pages, "android:switcher:" + pager id + ":" + position. The
	 * wait covers the case where the fragment is not yet attached when setCurrentItem returns.
	 */
	static Fragment tab(FragmentActivity x, int position) {
		((ViewPager) x.findViewById(R.id.noticePager)).setCurrentItem(position);
		idleUntil(() -> x.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.noticePager + ":" + position) != null);
		return x.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.noticePager + ":" + position);
	}

	/**
	 * Throws NullPointerException if the fragment has no view yet, so callers wait for the view
	 * before reading.
	 */
	static String text(Fragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	/**
	 * Sets and confirms the latest DatePickerDialog. DatePicker months are zero-based, so
	 * pickDate(2020, 6, 1) means 1 July and the field later reads 2020-07-01. Idling the main
	 * looper lets the date callback run before the caller reads the field.
	 */
	static void pickDate(int y, int m, int d) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(y, m, d);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Same as pickDate but for the latest TimePickerDialog. h is on the 24-hour clock, so
	 * pickTime(10, 0) is later shown as 10:00.
	 */
	static void pickTime(int h, int m) {
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(h, m);
		picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void basicDataTabShowsAndSavesTheApplicant() {
		Yingpin_Xiangxi x = open(Yingpin_Xiangxi.class, new Intent().putExtra("itemID", "31"));
		Fragment basic = tab(x, 0);
		// The fragment fills its fields asynchronously, so no field is read until the applicant's
		// name has arrived.
		idleUntil(() -> text(basic, R.id.evName).equals("张伟"));
		assertEquals("大学本科", text(basic, R.id.tvXueli));

		((TextView) basic.getView().findViewById(R.id.evNotes)).setText("已电话沟通");
		basic.getView().findViewById(R.id.lobtn_biyedate).performClick();
		pickDate(2020, 6, 1);
		basic.getView().findViewById(R.id.btnSave).performClick();
		toast("资料已成功修改！");

		// A fresh activity for item 31 shows that the notes and the date were stored, not only
		// left in the first screen's views.
		Fragment again = tab(open(Yingpin_Xiangxi.class, new Intent().putExtra("itemID", "31")), 0);
		idleUntil(() -> text(again, R.id.evNotes).equals("已电话沟通"));
		assertEquals("2020-07-01", text(again, R.id.tvBiyeDate));
	}

	@Test
	public void fullResumeTabShowsTheResume() {
		Fragment resume = tab(open(Yingpin_Xiangxi.class, new Intent().putExtra("itemID", "31")), 1);
		// Waits on the menuInfo reached through the fragment's app field, and only then checks the
		// view.
		idleUntil(() -> ((Ying_Xiangxilishi) resume).app.menuInfo.getPersonName().equals("张伟"));
		assertEquals("张伟", text(resume, R.id.tvPersonName));
	}

	@Test
	public void interviewIsScheduledListedEditedAndDeleted() {
		Yingpin_Xiangxi x = open(Yingpin_Xiangxi.class, new Intent().putExtra("itemID", "32"));
		final Ying_MianshiJilu records = (Ying_MianshiJilu) tab(x, 2);
		// requested is the loading flag. Once it is clear and the one seeded record is present,
		// the first load has finished.
		idleUntil(() -> !records.requested && records.items.size() == 1);
		// its view is dropped and built again; the tab must still hear the form's broadcast
		View first = records.getView();
		// With the pager on page 0, page 2 lies outside the default offscreen limit of one page,
		// so its view is destroyed. Returning rebuilds the view and reloads, which is why the code
		// waits on requested again.
		tab(x, 0);
		tab(x, 2);
		idleUntil(() -> !records.requested);
		assertTrue(first != records.getView());

		// 增加面试记录: the form, filled and saved, makes the records tab reload
		records.getView().findViewById(R.id.btn).performClick();
		// A mianshiID of "0" opens the form empty, and the save later reports an addition.
		Intent add = shadowOf(x).getNextStartedActivity();
		assertEquals("0", add.getStringExtra("mianshiID"));
		Ying_MianshiZhunfei form = open(Ying_MianshiZhunfei.class, add);
		((TextView) form.findViewById(R.id.evName)).setText("李娜");
		form.findViewById(R.id.lobtn_jieji).performClick();
		// Each list dialog is answered by item position in the latest AlertDialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		form.findViewById(R.id.lobtn_zhuangtai).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		form.findViewById(R.id.tvStartDate).performClick();
		pickDate(2030, 2, 3);
		form.findViewById(R.id.tvStartTime).performClick();
		pickTime(9, 0);
		form.findViewById(R.id.tvEndDate).performClick();
		// Month 2 is March, so the end date 2030-03-04 together with pickTime(10, 0) gives the
		// 2030-03-04 10:00 asserted below.
		pickDate(2030, 2, 4);
		form.findViewById(R.id.tvEndTime).performClick();
		pickTime(10, 0);
		form.findViewById(R.id.btn).performClick();
		toast("增加成功！");
		// This passes only if the rebuilt records tab still reloads after the form saves. Two
		// items means the new record was fetched.
		idleUntil(() -> !records.requested && records.items.size() == 2);
		// The newly added record comes first in items.
		InterviewApply added = records.items.get(0);
		assertEquals("笔试", added.getFaceStatus());
		assertEquals("2030-03-04 10:00", added.getEDate());

		// row sheet: 修改 opens the form filled from the server (the end date is its own)
		records.innerList.performItemClick(null, 1, 0);
		// 1000 is the sheet's edit entry; choose answers the sheet that the row click started.
		choose(x, 1000);
		Intent edit = shadowOf(x).getNextStartedActivity();
		assertEquals(added.getId(), edit.getStringExtra("mianshiID"));
		final Ying_MianshiZhunfei editForm = open(Ying_MianshiZhunfei.class, edit);
		// The form fills its own end-date fields from the server record, so 2030-03-04 gives an
		// endDay of 4.
		idleUntil(() -> editForm.endDateView.getText().toString().equals("2030-03-04"));
		assertEquals(4, editForm.endDay);

		// row sheet: 删 除
		records.innerList.performItemClick(null, 1, 0);
		choose(x, 1001);
		// Delete asks for confirmation first, and only the positive button sends it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast("删除成功！");
		assertEquals(1, records.items.size());
	}

	@Test
	public void evaluationIsAddedListedAndDeleted() {
		Yingpin_Xiangxi x = open(Yingpin_Xiangxi.class, new Intent().putExtra("itemID", "31"));
		final Ying_PingjiaJilu notes = (Ying_PingjiaJilu) tab(x, 3);
		idleUntil(() -> !notes.isLoading() && notes.items.size() == 1);

		notes.getView().findViewById(R.id.btn).performClick();
		Ying_Pingjia form = open(Ying_Pingjia.class, shadowOf(x).getNextStartedActivity());
		((TextView) form.findViewById(R.id.evPingfen)).setText("90");
		((TextView) form.findViewById(R.id.evBeizhu)).setText("二面表现好");
		form.findViewById(R.id.btn).performClick();
		// No toast is checked here; two items in the list is the only sign that the save arrived.
		idleUntil(() -> notes.items.size() == 2);
		NoticeInfo added = notes.items.get(0);
		// The score entered as 90 is shown as the new note's title.
		assertEquals("90", added.getTitle());

		// Position 1 is the first row, which is the note just added.
		notes.listView.performItemClick(null, 1, 0);
		choose(x, 1001);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(() -> notes.items.size() == 1);
	}
}
