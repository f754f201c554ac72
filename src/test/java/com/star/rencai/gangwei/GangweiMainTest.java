/*
 * Exercises the job-post screens. Gangwei_Main's pager holds one GangweiListBase fragment per
 * page, kept in fragmentsByStatus under the page index as a string. A row tap or the title-bar
 * option starts ActionSheetActivity, and its reply moves posts between tabs or acts on them in
 * place. Posts created through ApiClient request 503 before the screens start show up in tab 1.
 * Gangwei_Fabu tests fill the post form through its pickers and choice dialogs, save it, and
 * reopen it to read the values back. Every load is asynchronous, so the helpers poll with
 * AppTestSupport.idleUntil.
 */
package com.star.rencai.gangwei;

import static com.star.rencai.AppTestSupport.confirm;
import static com.star.rencai.AppTestSupport.text;
import static com.star.rencai.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.AppTestSupport;
import com.star.rencai.AreaActivity;
import com.star.rencai.MainActivity;
import com.star.rencai.R;
import com.star.rencai.model.JobSite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.items.ActionItem;

import org.json.simple.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class GangweiMainTest {

	/**
	 * Set by start(); tab, answer, act and batch all read from it, so start() must run before
	 * them.
	 */
	Gangwei_Main main;

	@Before
	public void open() {
		AppTestSupport.signIn();
		// the cache directories the splash screen sets up before MainActivity
		AppUtils.initCacheDirectories(RuntimeEnvironment.getApplication());
	}

	// a new post (status 0) saved through request 503
	static void post(String name) {
		// A one-element array lets the anonymous handler set a flag that the wait below can read,
		// since captured locals must be effectively final.
		final boolean[] done = { false };
		RequestParams p = new RequestParams();
		p.put("userid", AppUtils.getUserId(RuntimeEnvironment.getApplication()));
		p.put("oauth_token", AppUtils.getOauthToken(RuntimeEnvironment.getApplication()));
		p.put("DEMANDID", "0");
		p.put("SITNAME", name);
		p.put("DEMANDNUM", "1");
		// The handler is bound to the main looper, and done[0] turns true once ApiClient delivers
		// its reply there, so screens start only after the post exists.
		new ApiClient().execute(RuntimeEnvironment.getApplication(), 503, p, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message m) {
				done[0] = true;
			}
		});
		AppTestSupport.idleUntil(() -> done[0]);
	}

	// Gangwei_Main as the 岗位 tab of MainActivity
	void start() {
		MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
		main = Robolectric.buildActivity(Gangwei_Main.class).setup().get();
		// Setting MainActivity as parent makes getParent() on Gangwei_Main return the host, as
		// when it runs inside the host's tab.
		shadowOf(main).setParent(host);
	}

	GangweiListBase tab(int i) {
		((ViewPager) main.findViewById(R.id.noticePager)).setCurrentItem(i);
		// Selecting a page makes the pager create its fragment. The helper then waits for the
		// fragment to be registered under its index, and for it to finish a load holding at least
		// one row.
		AppTestSupport.idleUntil(() -> main.fragmentsByStatus.get("" + i) != null);
		GangweiListBase f = (GangweiListBase) main.fragmentsByStatus.get("" + i);
		AppTestSupport.idleUntil(() -> !f.isLoading() && !f.items.isEmpty());
		return f;
	}

	// the tab's list comes to hold the named posts
	static void shows(GangweiListBase f, List<String> rows) {
		// Waits rather than asserts, since the list may still be reloading; containsAll ignores
		// order and any other rows.
		AppTestSupport.idleUntil(() -> names(f).containsAll(rows));
	}

	static List<String> names(GangweiListBase f) {
		List<String> l = new ArrayList<>();
		for (Object o : f.items)
			l.add(((JobSite) o).getSiteName());
		return l;
	}

	// the action sheet last started answers with the given action id; returns the ids it offered
	List<Integer> answer(int action) {
		ShadowActivity.IntentForResult sheet = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ActionSheetActivity.class.getName(), sheet.intent.getComponent().getClassName());
		List<Integer> offered = new ArrayList<>();
		for (Object o : sheet.intent.getParcelableArrayListExtra("actionList"))
			offered.add(((ActionItem) o).id);
		shadowOf(main).receiveResult(sheet.intent, Activity.RESULT_OK, new Intent().putExtra("selected", action));
		return offered;
	}

	// taps the row of the named post, picks the action in its sheet and confirms
	void act(GangweiListBase f, String name, int action) {
		// As in the list screens, the click position is the row index plus one.
		f.listView.performItemClick(null, names(f).indexOf(name) + 1, 0);
		answer(action);
		confirm();
	}

	// ticks the rows of the named posts as their check boxes do
	static void check(GangweiListBase f, String... rows) {
		for (String name : rows)
			f.adapter.getView(names(f).indexOf(name), null, f.listView).findViewById(R.id.lo_cbCheck).performClick();
	}

	// ticks the named posts, runs the action from the title-bar sheet and waits for the tab to reload
	void batch(GangweiListBase f, int action, String... rows) {
		check(f, rows);
		// The current first element is kept so the wait can tell that a reload happened: the list
		// is emptied, or its first element is a different object.
		Object first = f.items.get(0);
		// ivOption1 opens the title-bar sheet, which acts on every ticked row of the tab.
		main.findViewById(R.id.ivOption1).performClick();
		answer(action);
		confirm();
		AppTestSupport.idleUntil(() -> f.items.isEmpty() || f.items.get(0) != first);
	}

	@Test
	public void listsEachStatusAndPagesOnPullUp() {
		// Eleven new posts make tab 1 span two pages of ten, leaving 列表岗位1, the oldest, on page 2
		// until the list pages.
		for (int i = 1; i <= 11; i++)
			post("列表岗位" + i);
		start();
		shows(tab(0), List.of("销售代表"));
		shows(tab(2), List.of("市场专员"));
		shows(tab(3), List.of("前台"));

		GangweiListBase f = tab(1);
		assertEquals(10, f.items.size());
		assertFalse(names(f).contains("列表岗位1"));
		// Selecting past the last row scrolls to the bottom, which makes the list load its next
		// page.
		f.listView.setSelection(f.items.size());
		shows(f, List.of("列表岗位1"));
		// 正发布 keeps its own page while 未发布 is on page 2
		GangweiListBase published = tab(0);
		// Action 703 leaves its posts in their tab, so 销售代表 is still listed in tab 0 after the
		// reload.
		batch(published, 703, "销售代表");
		assertTrue(names(published).contains("销售代表"));

		// a pull-down (its refresh listener, at the top of the list) after paging starts again from page 1
		f.listView.setSelection(0);
		// The refresh listener is built around the fragment and called directly. The list must
		// then hold exactly page 1: ten rows, none repeated from page 2.
		new WeiFabuRefreshListener((Gang_WeiFabu) f).onRefresh(f.refreshView);
		AppTestSupport.idleUntil(() -> !f.isLoading());
		assertEquals(10, f.items.size());
		assertEquals(10, new HashSet<>(names(f)).size());
	}

	@Test
	public void movesCheckedPostsInBatch() {
		post("批量甲");
		post("批量乙");
		start();
		GangweiListBase f = tab(1);
		// With nothing ticked, action 705 only shows a toast asking for a selection, so no
		// confirmation is answered.
		main.findViewById(R.id.ivOption1).performClick();
		answer(705);
		toast("请先选中相应记录！");

		// Action 705 moves the ticked posts out of tab 1, and they are then found in tab 0.
		batch(f, 705, "批量甲", "批量乙");
		assertFalse(names(f).contains("批量甲") || names(f).contains("批量乙"));
		GangweiListBase published = tab(0);
		shows(published, List.of("批量甲", "批量乙"));
		batch(published, 703, "批量甲", "批量乙");
		assertEquals("该岗位已成功清零！", ShadowToast.getTextOfLatestToast());
		batch(published, 704, "批量甲", "批量乙");
		assertEquals("该岗位已成功刷新！", ShadowToast.getTextOfLatestToast());
		// Action 706 moves them from tab 0 to tab 2, and 707 then moves them from tab 2 to tab 3.
		batch(published, 706, "批量甲", "批量乙");
		assertFalse(names(published).contains("批量甲") || names(published).contains("批量乙"));
		GangweiListBase paused = tab(2);
		shows(paused, List.of("批量甲", "批量乙"));
		batch(paused, 707, "批量甲", "批量乙");
		shows(tab(3), List.of("批量甲", "批量乙"));
	}

	@Test
	public void actsOnOnePost() {
		post("单个岗位");
		start();
		GangweiListBase f = tab(1);
		f.listView.performItemClick(null, names(f).indexOf("单个岗位") + 1, 0);
		// A tab-1 row offers exactly 1000, 1003 and 1006, in that order. Answering 1000 starts
		// Gangwei_Fabu with the post's site id as DEMANDID.
		assertEquals(List.of(1000, 1003, 1006), answer(1000));
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(Gangwei_Fabu.class.getName(), edit.getComponent().getClassName());
		assertEquals(((JobSite) f.items.get(names(f).indexOf("单个岗位"))).getSiteId(), edit.getStringExtra("DEMANDID"));

		// Action 1003 moves the post from tab 1 to tab 0. There, 1001 and 1002 give the same
		// toasts as 703 and 704 in the batch test, and 1004 moves it on to tab 2.
		act(f, "单个岗位", 1003);
		AppTestSupport.idleUntil(() -> !names(f).contains("单个岗位"));
		GangweiListBase published = tab(0);
		shows(published, List.of("单个岗位"));
		act(published, "单个岗位", 1001);
		toast("该岗位已成功清零！");
		act(published, "单个岗位", 1002);
		toast("该岗位已成功刷新！");
		act(published, "单个岗位", 1004);
		AppTestSupport.idleUntil(() -> !names(published).contains("单个岗位"));

		GangweiListBase paused = tab(2);
		shows(paused, List.of("单个岗位"));
		// From tab 2, action 1003 sends the post back to tab 0, and 1005 there moves it to tab 3.
		act(paused, "单个岗位", 1003);
		AppTestSupport.idleUntil(() -> !names(paused).contains("单个岗位"));
		GangweiListBase again = tab(0);
		shows(again, List.of("单个岗位"));
		act(again, "单个岗位", 1005);
		AppTestSupport.idleUntil(() -> !names(again).contains("单个岗位"));

		GangweiListBase stopped = tab(3);
		shows(stopped, List.of("单个岗位"));
		// Action 1006 on tab 3 removes the post, and a newly started Gangwei_Main shows it is gone
		// from the stored data.
		act(stopped, "单个岗位", 1006);
		AppTestSupport.idleUntil(() -> !names(stopped).contains("单个岗位"));
		start();
		assertFalse(names(tab(3)).contains("单个岗位"));
	}

	// the picker started for the row answers as it does on a pick
	static void pick(Gangwei_Fabu f, int row, Class<?> picker, String... extras) {
		f.findViewById(row).performClick();
		ShadowActivity.IntentForResult started = shadowOf(f).getNextStartedActivityForResult();
		assertEquals(picker.getName(), started.intent.getComponent().getClassName());
		Intent data = new Intent();
		// extras holds key and value in turn, so it must have an even length.
		for (int i = 0; i < extras.length; i += 2)
			data.putExtra(extras[i], extras[i + 1]);
		shadowOf(f).receiveResult(started.intent, Activity.RESULT_OK, data);
	}

	static void choose(Gangwei_Fabu f, int row, int item) {
		f.findViewById(row).performClick();
		// clickOnItem picks the entry at that index in the choice dialog the row opened.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	static Gangwei_Fabu fabu(String id) {
		Gangwei_Fabu f = Robolectric.buildActivity(Gangwei_Fabu.class, new Intent().putExtra("DEMANDID", id)).setup().get();
		// Waits for the form's startup requests to end and for the app-wide education list to fill
		// before any choice is made.
		AppTestSupport.idleUntil(() -> !f.isBusy() && !f.app.educationList.isEmpty());
		return f;
	}

	static void save(Gangwei_Fabu f, String toast) {
		f.findViewById(R.id.btnBaocun).performClick();
		toast(toast);
	}

	@Test
	public void createsAPostWithEveryChoicePicked() {
		start();
		tab(2);
		Gangwei_Fabu f = fabu("0");
		// Saving the empty form stops at the first check, the missing post name.
		save(f, "请输入岗位名称！");
		((EditText) f.findViewById(R.id.evGangweiName)).setText("新建岗位");
		((EditText) f.findViewById(R.id.evRenshu)).setText("2");
		pick(f, R.id.lobtn_leixin1, SitActivity.class, "sitId", "030101", "sitStr", "招聘专员");
		pick(f, R.id.lobtn_leixin2, SitActivity.class, "sitId", "020102", "sitStr", "销售经理");
		((EditText) f.findViewById(R.id.evRenshu)).setText("99999999999");
		save(f, "请输入招聘人数！");
		((EditText) f.findViewById(R.id.evRenshu)).setText("2");
		pick(f, R.id.lobtn_diqu1, AreaActivity.class, "areaID", "110000", "areaStr", "北京市");
		pick(f, R.id.lobtn_buwen, Gangwei_Buwen.class, "bufenId", "11", "bufenStr", "技术部");
		// The indexes are checked against the text read back later: validity 1 gives 半个月, sex 1
		// gives 男, education 4 gives 大学本科, type 1 gives 全职 and salary 4 gives 3000-4999.
		choose(f, R.id.lobtn_youxiaoqi, 1);
		choose(f, R.id.lobtn_sex, 1);
		choose(f, R.id.lobtn_xueli, 4);
		choose(f, R.id.lobtn_xingzhi, 1);
		choose(f, R.id.lobtn_yuexin, 4);
		// One click ticks cbBiyesheng; the final check expects the tick to survive a later save
		// that leaves it alone.
		f.findViewById(R.id.cbBiyesheng).performClick();
		save(f, "创建成功！");
		assertTrue(f.isFinishing());

		// the pager rebuilt on 新增岗位 shows 正发布, and a batch action works on its ticked rows
		batch(tab(0), 703, "销售代表");
		shows(tab(1), List.of("新建岗位"));
		// After the save, demandId on the finished form holds the id of the new post, so it can be
		// reopened for editing.
		Gangwei_Fabu edit = fabu(f.demandId);
		AppTestSupport.idleUntil(() -> text(edit, R.id.evGangweiName).equals("新建岗位"));
		assertEquals(List.of("招聘专员", "销售经理", "北京市", "技术部", "半个月", "男", "大学本科", "全职", "3000-4999"),
				List.of(text(edit, R.id.tvLeixin1), text(edit, R.id.tvLeixin2), text(edit, R.id.tvShuozaidi1), text(edit, R.id.tvBuwen),
						text(edit, R.id.tvYouxiaoqi), text(edit, R.id.tvSex), text(edit, R.id.tvXueli), text(edit, R.id.tvXingzhi),
						text(edit, R.id.tvYuexin)));

		// saved again untouched, the post stays open to graduates
		save(edit, "保存成功！");
		Gangwei_Fabu again = fabu(f.demandId);
		AppTestSupport.idleUntil(() -> text(again, R.id.evGangweiName).equals("新建岗位"));
		assertTrue(((CheckBox) again.findViewById(R.id.cbBiyesheng)).isChecked());
	}

	@Test
	public void anUncertifiedCompanyIsToldSo() {
		// Edits the first account row in the stub server's data directly; the finally block sets
		// ISCHECKED back to "1" so the change does not outlast this test.
		JSONObject account = AppTestSupport.server().db.get("acct").get(0);
		account.put("ISCHECKED", "0");
		try {
			Gangwei_Fabu f = fabu("0");
			((EditText) f.findViewById(R.id.evGangweiName)).setText("未认证岗位");
			((EditText) f.findViewById(R.id.evRenshu)).setText("1");
			pick(f, R.id.lobtn_leixin1, SitActivity.class, "sitId", "010101", "sitStr", "Java工程师");
			pick(f, R.id.lobtn_diqu1, AreaActivity.class, "areaID", "110000", "areaStr", "北京市");
			save(f, "您不是认证的用户！");
			// The refused save keeps the form open.
			assertFalse(f.isFinishing());
		} finally {
			account.put("ISCHECKED", "1");
		}
	}
}
