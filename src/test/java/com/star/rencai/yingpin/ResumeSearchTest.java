/*
 * Robolectric tests for resume database search, resume detail with its paid contact, the resume
 * folder, and the job-title and major pickers. The search activity holds the criteria tabs; its
 * button starts Ying_JianliGuanli, which the tests open with that intent and wait out on
 * isLoading. Action-sheet answers go through choose, and confirm dialogs are accepted with their
 * positive button. Folder changes are checked on a freshly opened Ying_Wenjian.
 */
package com.star.rencai.yingpin;

import static com.star.rencai.AppTestSupport.idleUntil;
import static com.star.rencai.yingpin.ApplicationDetailTest.tab;
import static com.star.rencai.yingpin.ApplicationsTest.choose;
import static com.star.rencai.yingpin.ApplicationsTest.open;
import static com.star.rencai.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.star.rencai.AppTestSupport;
import com.star.rencai.R;
import com.star.rencai.model.TalentInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Resume database search, resume detail, the folder, and the title/major pickers. */
@RunWith(RobolectricTestRunner.class)
public class ResumeSearchTest {

	@Before
	public void signIn() {
		AppTestSupport.signIn();
	}

	static Ying_JianliGuanli results(Intent intent) {
		final Ying_JianliGuanli g = open(Ying_JianliGuanli.class, intent);
		idleUntil(() -> !g.isLoading);
		return g;
	}

	/**
	 * Reads the latest AlertDialog's message; throws if no dialog has been shown.
	 */
	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void resumeDatabaseIsSearchedByKeywordAndByNumber() {
		Ying_JianliSousuo s = open(Ying_JianliSousuo.class, new Intent());
		final Ying_Guanjianci keyword = (Ying_Guanjianci) tab(s, 0);
		idleUntil(() -> !keyword.isLoading());
		((TextView) keyword.getView().findViewById(R.id.evKeyword)).setText("Java");
		// The search button belongs to the activity, not to the tab, and sends the current tab's
		// criteria.
		s.findViewById(R.id.btnOption).performClick();
		Ying_JianliGuanli g = results(shadowOf(s).getNextStartedActivity());
		assertEquals(1, g.resumeList.size());
		assertEquals("5001", g.resumeList.get(0).getPerDemandId());

		// 婚否 已婚
		((TextView) keyword.getView().findViewById(R.id.evKeyword)).setText("");
		keyword.getView().findViewById(R.id.lobtn_marry).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		s.findViewById(R.id.btnOption).performClick();
		g = results(shadowOf(s).getNextStartedActivity());
		assertEquals(2, g.resumeList.size());
		assertEquals("5003", g.resumeList.get(1).getPerDemandId());

		((TextView) tab(s, 1).getView().findViewById(R.id.evBianhao)).setText("5002");
		// currentTab is set directly so that the search uses the number tab; paging the pager
		// alone is not relied on here.
		s.currentTab = 1;
		s.findViewById(R.id.btnOption).performClick();
		g = results(shadowOf(s).getNextStartedActivity());
		assertEquals(1, g.resumeList.size());
		assertEquals("5002", g.resumeList.get(0).getPerDemandId());
	}

	@Test
	public void contactIsBoughtOnlyAfterTheConfirmAndResumeGoesToTheFolder() {
		// isIDSearch with an id opens the results for one resume number without going through the
		// search screen.
		Ying_JianliGuanli g = results(new Intent().putExtra("isIDSearch", true).putExtra("id", "5004"));
		g.listView.performItemClick(null, 1, 0);
		final Ying_JianliXiangxi d = open(Ying_JianliXiangxi.class, shadowOf(g).getNextStartedActivity());
		idleUntil(() -> ((TextView) d.findViewById(R.id.tvPersonName)).getText().toString().equals("陈静"));
		// Contact details stay hidden while they have not been bought.
		assertEquals(View.GONE, d.findViewById(R.id.lobtn_comperInfor).getVisibility());

		d.findViewById(R.id.ivOption1).performClick();
		// 800 first shows a confirm that names the cost of one resume download. The request goes
		// out only on the positive button, and the seeded account has none left, so a second
		// dialog says the downloads are used up.
		choose(d, 800);
		assertEquals("此操作将扣除您的简历数1份，是否继续？", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(() -> message().equals("您的简历下载数已用完，请购买服务后再获取简历"));

		d.findViewById(R.id.ivOption1).performClick();
		choose(d, 801);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast("当前简历已成功添加到暂存夹！");
		// Each row is ORed in, so a match anywhere in the folder is enough.
		boolean listed = false;
		for (TalentInfo t : folder().items)
			listed |= t.getPerDemandId().equals("5004");
		assertEquals(true, listed);
	}

	static Ying_Wenjian folder() {
		final Ying_Wenjian w = open(Ying_Wenjian.class, new Intent());
		idleUntil(() -> !w.initialized);
		return w;
	}

	static int index(Ying_Wenjian w, String myId) {
		for (int i = 0; i < w.items.size(); i++)
			if (w.items.get(i).getMyId().equals(myId))
				return i;
		return -1;
	}

	@Test
	public void folderEntryIsDeletedRestoredAndPurged() {
		Ying_Wenjian w = folder();
		int i = index(w, "71");
		w.listView.performItemClick(null, i + 1, 0);
		choose(w, 1002);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast("该简历已成功被删除！");
		// The soft delete keeps the entry at the same index, so i on a fresh folder still points
		// to it.
		assertEquals("1", folder().items.get(i).getIsDel());
		w.listView.performItemClick(null, i + 1, 0);
		choose(w, 1001);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast("该简历已成功被恢复！");
		w.listView.performItemClick(null, i + 1, 0);
		choose(w, 1003);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast("该简历已成功被彻底删除！");
		// After the purge, a fresh folder no longer has entry 71 at all.
		assertEquals(-1, index(folder(), "71"));
	}

	@Test
	public void titleAndMajorPickersReturnTheChosenEntry() {
		JobActivity job = open(JobActivity.class, new Intent());
		// Position 0 is clicked first, then the last of displayItems; that second click finishes
		// the pick with RESULT_OK and returns both the id and the label.
		job.listView.performItemClick(null, 0, 0);
		job.listView.performItemClick(null, job.displayItems.size() - 1, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(job).getResultCode());
		assertEquals("0104", shadowOf(job).getResultIntent().getStringExtra("jobID"));
		assertEquals("助教", shadowOf(job).getResultIntent().getStringExtra("jobStr"));

		MajorActivity major = open(MajorActivity.class, new Intent());
		major.listView.performItemClick(null, 4, 0);
		major.listView.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(major).getResultCode());
		// The returned label joins the group and entry names with two spaces.
		assertEquals("计算机类  计算机软件", shadowOf(major).getResultIntent().getStringExtra("majorStr"));
		assertEquals("0501", shadowOf(major).getResultIntent().getStringExtra("majorID"));
	}
}
