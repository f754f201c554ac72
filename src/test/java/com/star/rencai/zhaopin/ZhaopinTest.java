/*
 * Robolectric tests for the recruitment-fair screens: the hub, fair lists and detail, booth
 * booking and its history, on-site posts, posters and poster templates. Each test sets up
 * AppTestSupport's server and then signs in. Screens are opened with string extras and driven
 * through their action sheets with pick, which also checks that the sheet offered the chosen id.
 * After an action, server state is read back with call, which sends one request through the app's
 * ApiClient. Checks then read the parsed reply from fields of the MyGlobal application returned by
 * app().
 */
package com.star.rencai.zhaopin;

import static com.star.rencai.AppTestSupport.confirm;
import static com.star.rencai.AppTestSupport.text;
import static com.star.rencai.AppTestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import com.loopj.android.http.RequestParams;
import com.star.rencai.AppTestSupport;
import com.star.rencai.R;
import com.star.rencai.model.JobPosting;
import com.star.rencai.model.PosterOrder;
import com.star.rencai.model.PosterTemplate;
import com.star.rencai.model.RecruitPlan;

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
import org.selrivo.base.MyGlobal;
import org.selrivo.items.ActionItem;
import org.json.simple.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class ZhaopinTest {

	@Before
	public void signIn() throws Exception {
		AppTestSupport.server();
		AppTestSupport.signIn();
	}

	/**
	 * Extras come as name, value pairs, so extras[k] is a name and extras[k + 1] its value. An odd
	 * count throws ArrayIndexOutOfBoundsException on the last name.
	 */
	static <T extends Activity> T open(Class<T> c, String... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Answers the action sheet the screen opened last with one of the items it offers. */
	static void pick(Activity a, int selected) {
		ShadowActivity s = shadowOf(a);
		Intent sheet = s.getNextStartedActivityForResult().intent;
		boolean offered = false;
		for (ActionItem i : sheet.<ActionItem>getParcelableArrayListExtra("actionList"))
			offered |= i.id == selected;
		assertTrue("offers " + selected, offered);
		s.receiveResult(sheet, Activity.RESULT_OK, new Intent().putExtra("selected", selected));
	}

	/** Picks an action on the seeded processed booking 92 in the booking history; returns the screen it opens. */
	static <T extends Activity> T fromHistory(int action, Class<T> c) {
		Zhao_YudingLishi h = open(Zhao_YudingLishi.class);
		idleUntil(() -> !h.isLoading);
		int i = 0;
		while (!((PosterOrder) h.orders.get(i)).getOrderId().equals("92"))
			i++;
		h.listView.performItemClick(null, i + 1, 0);
		pick(h, action);
		Intent next = shadowOf(h).getNextStartedActivity();
		assertEquals(c.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(c, next).setup().get();
	}

	/** Sends a request through the app's ApiClient as the signed-in company; returns the result code. */
	static String call(int type, String... kv) {
		RequestParams p = new RequestParams();
		p.put("userid", AppUtils.getUserId(RuntimeEnvironment.getApplication()));
		p.put("oauth_token", AppUtils.getOauthToken(RuntimeEnvironment.getApplication()));
		for (int k = 0; k < kv.length; k += 2)
			p.put(kv[k], kv[k + 1]);
		String[] out = {null};
		new ApiClient().execute(RuntimeEnvironment.getApplication(), type, p, new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message m) {
				out[0] = m.getData().getInt("state") + ":" + m.getData().getString("content");
			}
		});
		idleUntil(() -> out[0] != null);
		return out[0];
	}

	static MyGlobal app() {
		return (MyGlobal) RuntimeEnvironment.getApplication();
	}

	@Test
	public void hubOpensEachPart() {
		Zhaopin_Main a = open(Zhaopin_Main.class);
		// rows, to and type are parallel arrays: row k must open to[k] with callType type[k]. The
		// first three share Zhaopinhui and differ only by callType "0", "1", "2"; the rest carry
		// none, which reads as null.
		int[] rows = {R.id.lobtn_richang, R.id.lobtn_xiaoxing, R.id.lobtn_zhonggao, R.id.lobtn_yuding, R.id.lobtn_xianchang, R.id.lobtn_moban};
		Class<?>[] to = {Zhaopinhui.class, Zhaopinhui.class, Zhaopinhui.class, Zhao_YudingLishi.class, Zhao_XianchangGangwei.class, Zhao_MubanGuanli.class};
		String[] type = {"0", "1", "2", null, null, null};
		for (int k = 0; k < rows.length; k++) {
			a.findViewById(rows[k]).performClick();
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(to[k].getName(), i.getComponent().getClassName());
			assertEquals(type[k], i.getStringExtra("callType"));
		}
	}

	@Test
	public void fairsListByTypeAndOpen() {
		// counts[t] is the number of fairs expected for callType t.
		int[] counts = {2, 1, 1};
		// The extra entry in the shared menuList checks that loading the fair lists leaves it
		// alone: after three loads it still holds exactly that one entry.
		app().menuList.add("a resume row of another screen");
		for (int t = 0; t < 3; t++) {
			Zhaopinhui a = open(Zhaopinhui.class, "callType", String.valueOf(t));
			idleUntil(() -> !a.loaded);
			assertEquals(counts[t], a.items.size());
		}
		assertEquals(1, app().menuList.size());
		Zhaopinhui a = open(Zhaopinhui.class, "callType", "0");
		idleUntil(() -> !a.loaded);
		// Type 0 lists two fairs in no fixed order, so the row of plan 81 is found among the first
		// two.
		int i = ((RecruitPlan) a.items.get(0)).getPlanId().equals("81") ? 0 : 1;
		a.listView.performItemClick(null, i + 1, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(Zhao_Xiangxi.class.getName(), detail.getComponent().getClassName());
		assertEquals("81", detail.getStringExtra("planid"));
		// The row's own button books the fair, separately from the row click, which opens the
		// detail.
		a.adapter.getView(i, null, a.listView).findViewById(R.id.btn).performClick();
		Intent book = shadowOf(a).getNextStartedActivity();
		assertEquals(Zhao_ZaixianYuding.class.getName(), book.getComponent().getClassName());
		assertEquals("81", book.getStringExtra("planid"));
	}

	@Test
	public void fairDetailShowsThePlan() {
		Zhao_Xiangxi a = open(Zhao_Xiangxi.class, "planid", "81");
		idleUntil(() -> shadowOf((WebView) a.findViewById(R.id.wvStory)).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf((WebView) a.findViewById(R.id.wvStory)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("春季人才交流会") && html.contains("欢迎各单位参会"));
	}

	@Test
	public void boothBookedWithAFreeBooking() {
		// a fair after the free bookings' end date: they have expired there, the discount is offered
		Zhao_ZaixianYuding later = open(Zhao_ZaixianYuding.class, "planid", "83");
		idleUntil(() -> text(later, R.id.tvYuding).length() > 0);
		assertEquals("使用打折", text(later, R.id.tvcb));
		assertTrue(text(later, R.id.tvEndDate).startsWith("贵单位剩余的1次免费次数已于2030-03-31到期"));
		Zhao_ZaixianYuding a = open(Zhao_ZaixianYuding.class, "planid", "81");
		idleUntil(() -> text(a, R.id.tvYuding).length() > 0);
		assertEquals("春季人才交流会", text(a, R.id.tvYuding));
		assertEquals("示例科技有限公司", text(a, R.id.tvMingqing));
		// For plan 81 the free booking is still valid and is ticked by default.
		assertTrue(((CheckBox) a.findViewById(R.id.cbXinxi)).isChecked());
		assertEquals("(剩余1次免费次数)", text(a, R.id.tvXinxi));
		a.findViewById(R.id.btn).performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("预订成功，已使用一次免费次数", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		confirm();
		// Accepting the success dialog finishes the booking screen.
		idleUntil(a::isFinishing);
		// the free booking is used up: the plan info of another fair offers none
		assertEquals("0:0", call(703, "planid", "83", "compuserid", AppUtils.getCompanyUserId(app())));
		assertEquals("0", app().versionInfo.getCanUseFree());
	}

	@Test
	public void bookingHistoryViewedAndCancelled() {
		// A booking for plan 83 is made straight through the API (704) so the history has one to
		// cancel.
		assertEquals("0:0", call(704, "planid", "83", "linkman", "王经理", "isusefree", "0"));
		Zhao_YudingLishi a = open(Zhao_YudingLishi.class);
		idleUntil(() -> !a.isLoading);
		int i = 0;
		while (!((PosterOrder) a.orders.get(i)).getPlanTitle().equals("IT专场"))
			i++;
		String id = ((PosterOrder) a.orders.get(i)).getOrderId();
		int n = a.orders.size();
		a.listView.performItemClick(null, i + 1, 0);
		pick(a, 1000);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(Zhao_YudingXiangxi.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, detail.getStringExtra("itemID"));
		a.listView.performItemClick(null, i + 1, 0);
		pick(a, 1001);
		confirm();
		idleUntil(() -> a.orders.size() == n - 1);
		// Once the booking is cancelled, 707 for that order answers with content -1.
		assertEquals("0:-1", call(707, "orderid", id));
	}

	// a printed poster is offered for viewing, not editing
	@Test
	public void printedPosterIsOnlyViewed() {
		// Marks the second seeded order as printed. The finally block restores the flag even if
		// the assertion fails, so later use of the server sees the original value.
		JSONObject order = AppTestSupport.server().db.get("ord").get(1);
		order.put("POSTERISPRINT", "1");
		try {
			// Action 1005 opens the poster editor, which for a printed poster is started with
			// callType chakan.
			assertEquals("chakan", fromHistory(1005, Zhao_HaibaoBianji.class).getIntent().getStringExtra("callType"));
		} finally {
			order.put("POSTERISPRINT", "0");
		}
	}

	@Test
	public void bookingDetailShown() {
		Zhao_YudingXiangxi a = open(Zhao_YudingXiangxi.class, "itemID", "91");
		idleUntil(() -> text(a, R.id.tvPLANTITLE).length() > 0);
		assertEquals("冬季人才交流会", text(a, R.id.tvPLANTITLE));
		assertEquals("已付", text(a, R.id.tvPAYSTATE));
		assertEquals("已预订", text(a, R.id.tvDONEFLAG));
	}

	@Test
	public void bookingPostsPickedAndConfirmed() {
		Xianchang_ZhaoGangwei a = fromHistory(1002, Xianchang_ZhaoGangwei.class);
		idleUntil(() -> !a.isLoading);
		for (Object o : a.items)
			assertEquals(((JobPosting) o).getMarDemandId().equals("111"), ((JobPosting) o).isEnabledFlag());
		a.findViewById(R.id.ivOption1).performClick();
		pick(a, 901);
		a.findViewById(R.id.ivOption1).performClick();
		pick(a, 903);
		idleUntil(a::isFinishing);
		// Reading booking 92's posts back through 723 leaves a comma-separated list on lastError
		// with one entry per post shown.
		call(723, "orderid", "92", "page", "1");
		assertEquals(a.items.size(), app().lastError.split(",").length);
	}

	@Test
	public void onSitePostLibraryActions() {
		Zhao_XianchangGangwei a = open(Zhao_XianchangGangwei.class);
		idleUntil(() -> !a.requested);
		int n = a.items.size();
		a.findViewById(R.id.ivOption1).performClick();
		pick(a, 900);
		// Answers the post picker started by 900 with a post id and name, so a new on-site post is
		// added and the reload lists it first.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("sitID", "23").putExtra("sitName", "销售代表"));
		idleUntil(() -> !a.requested && a.items.size() == n + 1);
		JobPosting p = (JobPosting) a.items.get(0);
		assertEquals("销售代表", p.getSiteName());
		// steps and after are parallel: after each confirmed action on row 1, the same JobPosting
		// p must report putType after[k]. For example, 1001 gives 2 and 1002 gives 1, so the
		// screen has to update the row object in place.
		int[] steps = {1001, 1002, 1003, 1005};
		String[] after = {"2", "1", "8", "8"};
		for (int k = 0; k < steps.length; k++) {
			a.listView.performItemClick(null, 1, 0);
			pick(a, steps[k]);
			confirm();
			idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("当前岗位已成功"));
			// The reset lets the next wait see only the toast from the next step.
			ShadowToast.reset();
			assertEquals(after[k], p.getPutType());
		}
		assertEquals("0", p.getHits());
		// refresh and delete over the checked row
		a.adapter.getView(0, null, a.listView).findViewById(R.id.lo_cbCheck).performClick();
		a.findViewById(R.id.ivOption1).performClick();
		pick(a, 1004);
		confirm();
		idleUntil(() -> "当前岗位已成功刷新！".equals(ShadowToast.getTextOfLatestToast()) && !a.requested);
		a.listView.performItemClick(null, 1, 0);
		pick(a, 1006);
		confirm();
		idleUntil(() -> a.items.size() == n);
		// After the delete, 719 for that post's id answers with content -1.
		assertEquals("0:-1", call(719, "sitId", p.getMarDemandId()));
	}

	// the publish / refresh rules refuse before anything is sent
	@Test
	public void lockedExpiredAndOncePerDayRulesRefuse() {
		Zhao_XianchangGangwei a = open(Zhao_XianchangGangwei.class);
		idleUntil(() -> !a.requested);
		JobPosting p = (JobPosting) a.items.get(0);
		// Each case is isLock, putType, todayPost, action, expected toast. 1, 1, 0 with publish
		// 1001 is locked; 0, 8, 1 with publish has already been published today; 0, 3, 1 with
		// refresh 1004 has already been refreshed today.
		String[][] cases = {{"1", "1", "0", "1001", "该岗位已被锁定，不能发布！"}, {"0", "8", "1", "1001", "同一岗位一天只能发布一次！"},
				{"0", "3", "1", "1004", "同一岗位一天只能刷新一次！"}};
		for (String[] c : cases) {
			p.setIsLock(c[0]);
			p.setPutType(c[1]);
			p.setTodayPost(c[2]);
			a.listView.performItemClick(null, 1, 0);
			pick(a, Integer.parseInt(c[3]));
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// With the MarketExpired preference set and chanSt 0, both publish and refresh are refused
		// with their own toasts.
		AppUtils.setBooleanPref(a, "MarketExpired", true);
		p.setChanSt("0");
		a.listView.performItemClick(null, 1, 0);
		pick(a, 1001);
		assertEquals("当前帐号已过期，不能发布岗位！", ShadowToast.getTextOfLatestToast());
		a.listView.performItemClick(null, 1, 0);
		pick(a, 1004);
		assertEquals("当前帐号已过期，不能刷新时间！", ShadowToast.getTextOfLatestToast());
		// No confirm dialog was opened, which shows that every refusal came before the confirm
		// step.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// the graduate flag read back from the server
	@Test
	public void onSitePostEdited() {
		Zhao_GangweiXiangxi a = open(Zhao_GangweiXiangxi.class, "COMPDMANDID", "111");
		idleUntil(() -> text(a, R.id.evGangweiName).length() > 0);
		// The graduate checkbox is ticked from post 111 as loaded from the server.
		assertTrue(((CheckBox) a.findViewById(R.id.cbBiyesheng)).isChecked());
		((EditText) a.findViewById(R.id.evGangweiName)).setText("Java高级工程师");
		a.findViewById(R.id.btnBaocun).performClick();
		idleUntil(a::isFinishing);
		call(719, "sitId", "111");
		assertEquals("Java高级工程师", app().locationInfo.getName());
		// locationInfo holds post 111 as read back by 719; a spare of 1 shows the graduate flag
		// survived the save.
		assertEquals("1", app().locationInfo.getSpare());
	}

	@Test
	public void posterFilledFromTemplateAndSaved() {
		Zhao_HaibaoBianji a = fromHistory(1004, Zhao_HaibaoBianji.class);
		idleUntil(() -> text(a, R.id.evCONTACT).length() > 0);
		a.findViewById(R.id.lobtn_muban).performClick();
		ShadowActivity.IntentForResult pickTemplate = shadowOf(a).getNextStartedActivityForResult();
		// fromWhere haibaobianji opens the template list as a chooser, which returns the chosen
		// template's id as orderid.
		assertEquals("haibaobianji", pickTemplate.intent.getStringExtra("fromWhere"));
		shadowOf(a).receiveResult(pickTemplate.intent, Activity.RESULT_OK, new Intent().putExtra("orderid", "101"));
		idleUntil(() -> text(a, R.id.tvMuban).equals("常用模板"));
		a.findViewById(R.id.btn).performClick();
		idleUntil(a::isFinishing);
		call(725, "orderid", "92");
		// The address taken from template 101 is now stored on the poster of booking 92.
		assertEquals("北京市朝阳区示例路1号", app().cacheHelper.getCompAddr());
	}

	@Test
	public void templatesListedOpenedAndDeleted() {
		// Creates a template through 709 with mouldid 0 so that it lists first and can be deleted.
		call(709, "mouldid", "0", "mouldname", "待删模板", "linkman", "李", "contact", "13900000000", "compaddr", "上海");
		Zhao_MubanGuanli a = open(Zhao_MubanGuanli.class, "fromWhere", "zhaopin_main");
		idleUntil(() -> !a.loading);
		PosterTemplate t = (PosterTemplate) a.items.get(0);
		assertEquals("待删模板", t.getMouldName());
		int n = a.items.size();
		// Entries 1000 and 1001 open the template form with the template's MOULDID, in xiugai and
		// fuzhi mode respectively.
		String[] modes = {"xiugai", "fuzhi"};
		for (int k = 0; k < 2; k++) {
			a.listView.performItemClick(null, 1, 0);
			pick(a, 1000 + k);
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(t.getMouldId(), i.getStringExtra("MOULDID"));
			assertEquals(modes[k], i.getStringExtra("callType"));
		}
		a.listView.performItemClick(null, 1, 0);
		pick(a, 1002);
		confirm();
		idleUntil(() -> a.items.size() == n - 1);
		assertEquals("0:-1", call(730, "mouldid", t.getMouldId()));
		Zhao_MubanGuanli chooser = open(Zhao_MubanGuanli.class, "fromWhere", "haibaobianji");
		idleUntil(() -> !chooser.loading);
		chooser.listView.performItemClick(null, 1, 0);
		// In chooser mode, entry 900 returns the first template's id as orderid.
		pick(chooser, 900);
		assertEquals(((PosterTemplate) chooser.items.get(0)).getMouldId(), shadowOf(chooser).getResultIntent().getStringExtra("orderid"));
	}

	static void fill(Activity a, int id, String v) {
		((EditText) a.findViewById(id)).setText(v);
	}

	@Test
	public void templatesAddedCopiedAndEdited() {
		Zhao_MubanXiangxi a = open(Zhao_MubanXiangxi.class, "MOULDID", "0", "callType", "xinzeng");
		fill(a, R.id.evMOULDNAME, "新模板");
		fill(a, R.id.evLINKMAN, "李");
		fill(a, R.id.evCONTACT, "13900000000");
		fill(a, R.id.evCOMPADDR, "上海");
		a.findViewById(R.id.btn).performClick();
		idleUntil(a::isFinishing);
		// Copy mode loads template 101 but leaves the name empty for the new copy.
		Zhao_MubanXiangxi copy = open(Zhao_MubanXiangxi.class, "MOULDID", "101", "callType", "fuzhi");
		idleUntil(() -> text(copy, R.id.evLINKMAN).length() > 0);
		assertEquals("", text(copy, R.id.evMOULDNAME));
		fill(copy, R.id.evMOULDNAME, "副本模板");
		copy.findViewById(R.id.btn).performClick();
		idleUntil(copy::isFinishing);
		// 708 lists templates newest first into downloadList, so the copy comes before the new
		// template.
		call(708, "page", "1");
		PosterTemplate t = (PosterTemplate) app().downloadList.get(0);
		assertEquals("副本模板", t.getMouldName());
		assertEquals("新模板", ((PosterTemplate) app().downloadList.get(1)).getMouldName());
		Zhao_MubanXiangxi edit = open(Zhao_MubanXiangxi.class, "MOULDID", t.getMouldId(), "callType", "xiugai");
		idleUntil(() -> text(edit, R.id.evMOULDNAME).equals("副本模板"));
		fill(edit, R.id.evMOULDNAME, "改名模板");
		edit.findViewById(R.id.btn).performClick();
		idleUntil(edit::isFinishing);
		call(730, "mouldid", t.getMouldId());
		// Renaming the copy keeps the linkman it took from template 101.
		assertEquals("改名模板", app().syncTask.getMouldName());
		assertEquals("王经理", app().syncTask.getLinkman());
	}

	// the pull-up asks for the next page, not page 1 again (page number in one slot)
	@Test
	public void templatesPageOnPullUp() {
		// Eleven new templates are more than the page size of ten that the first load shows.
		for (int k = 0; k < 11; k++)
			call(709, "mouldid", "0", "mouldname", "模板" + k);
		Zhao_MubanGuanli a = open(Zhao_MubanGuanli.class, "fromWhere", "zhaopin_main");
		idleUntil(() -> !a.loading);
		assertEquals(10, a.items.size());
		// Calls the pull-up handler directly. The set fails on any repeated id, which is what a
		// second request for page 1 would bring.
		new MubanRefreshListener(a).onPullUpToRefresh(a.pullListView);
		idleUntil(() -> !a.loading);
		java.util.HashSet<String> ids = new java.util.HashSet<>();
		for (Object o : a.items)
			assertTrue(ids.add(((PosterTemplate) o).getMouldId()));
		assertTrue(a.items.size() > 10);
	}
}
