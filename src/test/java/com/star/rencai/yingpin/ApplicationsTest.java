/*
 * Robolectric tests for the applications hub, the list screen Yingpin_Guanli with its row and
 * title action sheets, and the search form. Action sheets and pickers are started as activities.
 * answer and choose hand a result for the last started activity back to the screen that started
 * it. List dialogs are answered by item position in the latest AlertDialog. Changes are checked on
 * the open list's rows and again on a freshly loaded list. open and choose are also used
 * statically by the other test classes in this package.
 */
package com.star.rencai.yingpin;

import static com.star.rencai.AppTestSupport.toast;
import static com.star.rencai.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.star.rencai.AppTestSupport;
import com.star.rencai.R;
import com.star.rencai.model.Resume;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The applications hub, the list with its batch management, the search form. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest {

	@Before
	public void signIn() {
		AppTestSupport.signIn();
	}

	/**
	 * setup() runs the activity through create, start and resume with the given intent before
	 * returning it.
	 */
	static <T extends Activity> T open(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/**
	 * Opens the list and returns once requesting clears, that is, once the first load has
	 * finished.
	 */
	static Yingpin_Guanli list(Intent intent) {
		final Yingpin_Guanli g = open(Yingpin_Guanli.class, intent);
		idleUntil(() -> !g.requesting);
		return g;
	}

	/**
	 * Linear search of the loaded rows by id. It returns null when the id is absent, so a getter
	 * chained onto it then throws NullPointerException.
	 */
	static Resume row(Yingpin_Guanli g, String id) {
		for (Resume r : g.items)
			if (r.getId().equals(id))
				return r;
		return null;
	}

	/** The action sheet (or a picker) answers the last started activity. */
	static void answer(Activity a, Intent data) {
		ShadowActivity s = shadowOf(a);
		s.receiveResult(s.getNextStartedActivity(), Activity.RESULT_OK, data);
	}

	/**
	 * Puts the chosen entry's id in the selected extra; for example, 1003 is the row delete used
	 * below.
	 */
	static void choose(Activity a, int selected) {
		answer(a, new Intent().putExtra("selected", selected));
	}

	@Test
	public void hubOpensTheFullApplicationList() {
		Yingpin_Main main = open(Yingpin_Main.class, new Intent());
		main.findViewById(R.id.lobtn_guanli).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Yingpin_Guanli.class.getName(), intent.getComponent().getClassName());

		Yingpin_Guanli g = list(intent);
		assertEquals("张伟", row(g, "31").getPersonName());
		assertEquals("A", row(g, "31").getStars());
	}

	@Test
	public void applicationIsRelabelledRestatusedGivenAPostDeletedAndRestored() {
		Yingpin_Guanli g = list(new Intent().putExtra("isSearch", false));
		// i is the row's index in items. List clicks use i + 1 as the position.
		int i = g.items.indexOf(row(g, "32"));

		// row sheet: change label to B
		g.listView.performItemClick(null, i + 1, 0);
		choose(g, 1001);
		// Item 2 of the label list gives the B that the reload checks.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		toast("更改标签成功！");

		// check the row, title sheet: change status to 录用, then assign a post picked in Ying_Gangwei
		g.adapter.getView(i, null, g.listView).findViewById(R.id.lo_cbCheck).performClick();
		g.findViewById(R.id.ivOption1).performClick();
		choose(g, 702);
		// Item 4 of the status list is the 录用 status asserted just below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		toast("更改状态成功！");
		assertEquals("录用", row(g, "32").getStatus());
		g.findViewById(R.id.ivOption1).performClick();
		choose(g, 704);
		// peek leaves the picker's intent queued, so answer below can take it off and return the
		// picker's result for it.
		Intent pick = shadowOf(g).peekNextStartedActivity();
		final Ying_Gangwei picker = open(Ying_Gangwei.class, pick);
		idleUntil(() -> !picker.isRequesting && !picker.gangweiList.isEmpty());
		picker.listView.performItemClick(null, 1, 0);
		// Relays the picker's own result intent to the list, as would happen when the picker
		// finishes.
		answer(g, shadowOf(picker).getResultIntent());
		toast("安排岗位成功！");

		// row sheet: delete, then restore
		g.listView.performItemClick(null, i + 1, 0);
		choose(g, 1003);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast("删除成功！");
		// Delete is soft here: the row stays in the list with isDel 1 until it is restored.
		assertEquals("1", row(g, "32").getIsDel());
		g.listView.performItemClick(null, i + 1, 0);
		choose(g, 1002);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast("还原成功！");

		Resume r = row(list(new Intent()), "32");
		assertEquals("B", r.getStars());
		assertEquals("录用", r.getStatus());
		// The assigned post is the picker's first entry, the one clicked at position 1.
		assertEquals(picker.gangweiList.get(0).getSiteName(), r.getPositionName());
		assertEquals("0", r.getIsDel());
	}

	@Test
	public void purgingCheckedApplicationsRemovesTheirRows() {
		// the search form asks for the deleted ones (已删除简历)
		Yingpin_Sousuo form = open(Yingpin_Sousuo.class, new Intent());
		form.findViewById(R.id.lobtn_jianli).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
		form.findViewById(R.id.btn).performClick();
		Intent deleted = shadowOf(form).getNextStartedActivity();
		Yingpin_Guanli g = list(deleted);
		assertFalse(g.items.isEmpty());
		g.findViewById(R.id.ivOption1).performClick();
		// 700 and then 707 from the title sheet; the purge waits for its confirm dialog and
		// empties both the open list and a reload.
		choose(g, 700);
		g.findViewById(R.id.ivOption1).performClick();
		choose(g, 707);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast("彻底删除成功！");
		assertTrue(g.items.isEmpty());
		assertTrue(list(deleted).items.isEmpty());
	}

	@Test
	public void searchFormListsTheMatchingApplications() {
		Yingpin_Sousuo form = open(Yingpin_Sousuo.class, new Intent());
		form.findViewById(R.id.lobtn_biaoji).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		form.findViewById(R.id.btn).performClick();
		Intent intent = shadowOf(form).getNextStartedActivity();
		// The search form starts the list screen with isSearch true.
		assertTrue(intent.getBooleanExtra("isSearch", false));

		Yingpin_Guanli g = list(intent);
		assertEquals(1, g.items.size());
		assertEquals("张伟", g.items.get(0).getPersonName());

		// sex goes as its place in the list: 女
		form = open(Yingpin_Sousuo.class, new Intent());
		form.findViewById(R.id.lobtn_xingbie).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		form.findViewById(R.id.btn).performClick();
		g = list(shadowOf(form).getNextStartedActivity());
		assertEquals(1, g.items.size());
		assertEquals("李娜", g.items.get(0).getPersonName());

		// the post picker's 清空选择 lists every post; 时间 今天 none of the older applications
		form = open(Yingpin_Sousuo.class, new Intent());
		form.findViewById(R.id.lobtn_gangwei).performClick();
		Ying_Gangwei picker = open(Ying_Gangwei.class, shadowOf(form).peekNextStartedActivity());
		// btnOption returns a result that clears the post, so the search lists every post.
		picker.findViewById(R.id.btnOption).performClick();
		answer(form, shadowOf(picker).getResultIntent());
		form.findViewById(R.id.btn).performClick();
		assertEquals("张伟", row(list(shadowOf(form).getNextStartedActivity()), "31").getPersonName());
		form = open(Yingpin_Sousuo.class, new Intent());
		form.findViewById(R.id.lobtn_shijian).performClick();
		// Item 1 of the time list is today; none of the seeded applications is from today, so the
		// list comes back empty.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		form.findViewById(R.id.btn).performClick();
		assertTrue(list(shadowOf(form).getNextStartedActivity()).items.isEmpty());
	}
}
