/*
 * Robolectric tests for the interview list Ying_Mianshi with its batch title-sheet actions, the
 * interview form, the notice screen Ying_Tongzhi and the per-stage notice templates. Rows are
 * found by id with index and ticked by clicking the checkbox in a view the adapter builds; the
 * title sheet then acts on them. Results are checked on a freshly opened list, whose load is
 * waited out on the requested flag.
 */
package com.star.rencai.yingpin;

import static com.star.rencai.AppTestSupport.idleUntil;
import static com.star.rencai.yingpin.ApplicationsTest.choose;
import static com.star.rencai.yingpin.ApplicationsTest.open;
import static com.star.rencai.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.star.rencai.AppTestSupport;
import com.star.rencai.R;
import com.star.rencai.model.ApplyInfo;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** All interviews, their notices by e-mail and SMS, the notice templates. */
@RunWith(RobolectricTestRunner.class)
public class InterviewsTest {

	@Before
	public void signIn() {
		AppTestSupport.signIn();
	}

	static Ying_Mianshi interviews() {
		final Ying_Mianshi m = open(Ying_Mianshi.class, new Intent());
		idleUntil(() -> !m.requested);
		return m;
	}

	/**
	 * Returns -1 when no row has the id; the delete test relies on that value.
	 */
	static int index(Ying_Mianshi m, String id) {
		for (int i = 0; i < m.items.size(); i++)
			if (m.items.get(i).getId().equals(id))
				return i;
		return -1;
	}

	/**
	 * The row view is built but never attached to the list, so the tick only takes effect if the
	 * checkbox's click handler marks the item itself.
	 */
	static void check(Ying_Mianshi m, String id) {
		m.adapter.getView(index(m, id), null, m.innerList).findViewById(R.id.lo_cbCheck).performClick();
	}

	@Test
	public void interviewsAreListedRestagedRestatusedAndDeleted() {
		Ying_Mianshi m = interviews();
		check(m, "42");
		m.findViewById(R.id.ivOption1).performClick();
		choose(m, 703);
		// Item 3 of the stage list is the 三次面试 checked below; item 2 of the status list is the 已完成
		// checked below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		toast("已成功更改面试阶段！");
		m.findViewById(R.id.ivOption1).performClick();
		choose(m, 702);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		toast("已成功更改状态！");
		// interviews() runs twice, so two fresh screens load. The index found in one is used in
		// the other, which holds only while the server returns the same order.
		ApplyInfo again = interviews().items.get(index(interviews(), "42"));
		assertEquals("三次面试", again.getFaceStatusName());
		assertEquals("已完成", again.getNoticeStatusName());

		// a batch delete reloads the list without the deleted rows
		m = interviews();
		check(m, "41");
		m.findViewById(R.id.ivOption1).performClick();
		choose(m, 705);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast("删除成功！");
		final Ying_Mianshi list = m;
		// The delete reloads the list; waiting on requested keeps the absence check from seeing
		// the old rows.
		idleUntil(() -> !list.requested);
		assertEquals(-1, index(m, "41"));
		// The set catches a reload that appended rows instead of replacing them, because any
		// repeated id makes the set smaller than the list.
		Set<String> ids = new HashSet<String>();
		for (ApplyInfo a : m.items)
			ids.add(a.getId());
		assertEquals(m.items.size(), ids.size());
	}

	@Test
	public void interviewDetailFormIsFilledAndSaved() {
		Ying_Mianshi m = interviews();
		// List positions are one past the index in items.
		m.innerList.performItemClick(null, index(m, "42") + 1, 0);
		choose(m, 1001);
		final Ying_MianshiZhunfei form = open(Ying_MianshiZhunfei.class, shadowOf(m).getNextStartedActivity());
		idleUntil(() -> AppTestSupport.text(form, R.id.evDidian).equals("公司二楼"));
		form.findViewById(R.id.btn).performClick();
		toast("保存成功！");
	}

	@Test
	public void noticesGoByEmailAndSmsOnlyWhereGranted() {
		Ying_Mianshi m = interviews();
		check(m, "42");
		m.findViewById(R.id.ivOption1).performClick();
		choose(m, 704);
		Intent notice = shadowOf(m).getNextStartedActivity();
		// The notice screen gets the ticked interview's id as itemID.
		assertEquals("42", notice.getStringExtra("itemID"));
		final Ying_Tongzhi t = open(Ying_Tongzhi.class, notice);
		idleUntil(() -> t.items.size() == 1);

		t.findViewById(R.id.ivOption1).performClick();
		choose(t, 704);
		toast("通知成功！");
		assertEquals("通知成功", t.items.get(0).getNoticeStatusName());
		assertEquals("已通知", interviews().items.get(index(interviews(), "42")).getNoticeStatusName());

		t.findViewById(R.id.ivOption1).performClick();
		// 707 is refused with the no-SMS-permission toast, so the signed-in account lacks that
		// right while the first notice goes through.
		choose(t, 707);
		toast("你没有短信通知权限！");
	}

	@Test
	public void templatesAreSavedPerStage() {
		Ying_Moban moban = open(Ying_Moban.class, new Intent());
		// Reuses ApplicationDetailTest's pager helper, which works because Ying_Moban's pager also
		// has the noticePager id.
		final FaceStatusFragment first = (FaceStatusFragment) ApplicationDetailTest.tab(moban, 0);
		final TextView topic = (TextView) first.getView().findViewById(R.id.evTitle);
		idleUntil(() -> topic.getText().toString().equals("面试通知"));
		topic.setText("初试通知");
		first.getView().findViewById(R.id.btn).performClick();
		toast("邮件模板已成功保存！");

		// A new screen reading back the changed title shows the template was stored.
		FaceStatusFragment again = (FaceStatusFragment) ApplicationDetailTest.tab(open(Ying_Moban.class, new Intent()), 0);
		TextView saved = (TextView) again.getView().findViewById(R.id.evTitle);
		idleUntil(() -> saved.getText().toString().equals("初试通知"));
	}
}
