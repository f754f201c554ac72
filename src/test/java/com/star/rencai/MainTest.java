package com.star.rencai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.igexin.sdk.PushManager;
import com.star.rencai.gangwei.Gangwei_Main;
import com.star.rencai.gengduo.Gengduo_Main;
import com.star.rencai.yingpin.Yingpin_Main;
import com.star.rencai.yingpin.Yingpin_Xiangxi;
import com.star.rencai.zhaopin.Zhaopin_Main;

import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;


/** The main tab frame, its version check, push messages and log out. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTest {

	/** The server's record of the signed-in company (its state is read directly). */
	static JSONObject serverAccount(String userId) {
		// Scans the acct table for the row whose USERID matches; the comparison is on the string
		// value.
		for (JSONObject a : AppTestSupport.server().db.get("acct"))
			if (userId.equals(a.get("USERID")))
				return a;
		// Returns null when no row matches.
		return null;
	}

	@Before
	public void setUp() {
		// Each test starts from a fresh login so the stored user id and login info are in place.
		AppTestSupport.signIn();
	}

	@Test
	public void mainShowsFiveTabsAndSendsThePushClientId() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String[] tabs = { "大厅", "岗位", "应聘", "招聘会", "更多" };
		Class<?>[] screens = { DatingActivity.class, Gangwei_Main.class, Yingpin_Main.class, Zhaopin_Main.class, Gengduo_Main.class };
		// Each tab is found by its tag, and its content intent must name the paired activity
		// class.
		for (int i = 0; i < tabs.length; i++)
			assertEquals(screens[i].getName(), shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tabs[i])).getContentAsIntent().getComponent().getClassName());
		System.out.println("tabs: " + String.join(" ", tabs));
		// The push client id saved in preferences must be non-empty. The wait then lasts until the
		// server's record for the signed-in user holds the same CLIENTID, which shows that the
		// main screen sent it.
		String clientId = AppUtils.getStringPref(main, "clientid");
		assertTrue(clientId.length() > 0);
		AppTestSupport.idleUntil(() -> clientId.equals(serverAccount(AppUtils.getUserId(main)).get("CLIENTID")));
	}

	@Test
	public void newVersionShowsTheUpdateDialog() {
		// appVersion is static and shared by every test in the JVM. The finally block puts it back
		// to 1.1 so later tests don't see the update dialog.
		ApiClient.appVersion = "1.0"; // older than the server's 1.1
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			AppTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		} finally {
			ApiClient.appVersion = "1.1";
		}
	}

	@Test
	public void pushedApplicationOpensItsDetailThroughNotifyAction() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The pushed payload carries the record ID 31 that must end up as the detail screen's
		// itemID.
		PushManager.getInstance().push(RuntimeEnvironment.getApplication(),
				"{\"ID\":\"31\",\"USERID\":\"1\",\"COMPID\":\"1\",\"SITID\":\"5\"}");
		AppTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent notify = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NotifyActionActivity.class.getName(), notify.getComponent().getClassName());
		// The pushed ID is also recorded in AppUtils.searchHistory.
		assertTrue(AppUtils.searchHistory.contains("31"));
		// The notify intent is replayed into a new NotifyActionActivity, which must start
		// Yingpin_Xiangxi with the same ID.
		NotifyActionActivity action = Robolectric.buildActivity(NotifyActionActivity.class, notify).setup().get();
		AppTestSupport.idleUntil(() -> shadowOf(action).peekNextStartedActivity() != null);
		Intent detail = shadowOf(action).getNextStartedActivity();
		assertEquals(Yingpin_Xiangxi.class.getName(), detail.getComponent().getClassName());
		assertEquals("31", detail.getStringExtra("itemID"));
	}

	@Test
	public void logOutFromTheMoreTabReturnsToLogin() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent more = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("更多")).getContentAsIntent();
		Gengduo_Main gengduo = Robolectric.buildActivity(Gengduo_Main.class, more).setup().get();
		// The More tab's button logs out, which must close the main screen.
		gengduo.findViewById(R.id.btn).performClick();
		AppTestSupport.idleUntil(() -> main.isFinishing());
		// peek keeps the login intent for later use, while StartTest.next below consumes it and
		// prints the screen's name.
		Intent login = shadowOf(gengduo).peekNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), StartTest.next(gengduo));
		Robolectric.buildActivity(LoginActivity.class, login).setup();
		// The stored user id is empty once the login screen has been set up.
		assertEquals("", AppUtils.getUserId(main));
	}
}
