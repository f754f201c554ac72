/*
 * Covers the launch path: the splash sends a first run to the welcome guide, then to login, and to
 * the main screen when a remembered account can log in automatically. Preferences written between
 * launches choose the branch. The shared next helper waits for an activity to start another one,
 * consumes that intent, prints the class name and returns it; MainTest uses it as well.
 */
package com.star.rencai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyGlobal;

/** The program's start: splash, first-run guide, login. Each prints the screen it reached. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

	@Before
	public void setUp() {
		AppUtils.initCacheDirectories(RuntimeEnvironment.getApplication()); // this test's folders, not an earlier test's
		// Only the server is started here; these tests log in themselves or not at all.
		AppTestSupport.server();
	}

	/** Waits for the activity to start another one and returns that screen's class name. */
	static String next(Activity from) {
		// Waits with peek so the intent is still there to be consumed by the get below.
		AppTestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		String name = shadowOf(from).getNextStartedActivity().getComponent().getClassName();
		System.out.println("screen: " + name);
		return name;
	}

	static SplashScreen launch() {
		// Uses the package's launcher intent so the splash starts as it would from the home
		// screen.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
	}

	@Test
	public void splashGoesToWelcomeOnFirstRunThenLoginThenMainAfterAutoLogin() {
		// With no viewWelcome preference set, the splash goes to the welcome guide.
		assertEquals(WelcomeScreen.class.getName(), next(launch()));
		// the database the splash copied from the assets is the one the screens read
		Robolectric.buildActivity(WelcomeScreen.class).setup();
		// tb_sit is read through the application's loader and must hold the 22 rows that come with
		// the copied database.
		assertEquals(22, ((MyGlobal) RuntimeEnvironment.getApplication()).loader.query("select * from tb_sit").getCount());
		AppUtils.setBooleanPref(RuntimeEnvironment.getApplication(), "viewWelcome", true);
		// Once viewWelcome is true, the splash skips the guide and goes to login.
		assertEquals(LoginActivity.class.getName(), next(launch()));
		AppUtils.setBooleanPref(RuntimeEnvironment.getApplication(), "isCheckAccount", true);
		AppUtils.setBooleanPref(RuntimeEnvironment.getApplication(), "isCheckPassword", true);
		AppUtils.setStringPref(RuntimeEnvironment.getApplication(), "ACCOUNT", AppTestSupport.ACCOUNT);
		AppUtils.setStringPref(RuntimeEnvironment.getApplication(), "PASSWORD", AppTestSupport.PASSWORD);
		// With both remember flags on and the seeded account and password stored, the splash logs
		// in by itself and opens the main screen.
		assertEquals(MainActivity.class.getName(), next(launch()));
	}

	@Test
	public void welcomeLastPageGoesToLogin() {
		WelcomeScreen welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
		ViewGroup dots = welcome.findViewById(R.id.ll);
		// Clicking the last dot moves to the guide's last page. The loop then clicks toMain on
		// whichever pager child shows it, since the child order need not match the page order.
		dots.getChildAt(dots.getChildCount() - 1).performClick();
		ViewGroup pager = welcome.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(R.id.toMain).getVisibility() == View.VISIBLE)
				pager.getChildAt(i).findViewById(R.id.toMain).performClick();
		assertEquals(LoginActivity.class.getName(), next(welcome));
		// Leaving the guide records viewWelcome, so the next launch skips it.
		assertTrue(AppUtils.getBooleanPref(welcome, "viewWelcome"));
	}

	@Test
	public void loginWithWrongPasswordShowsMessageThenSeededAccountOpensMain() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText account = login.findViewById(R.id.etAccount);
		// The account field is given focus before typing, as a user would.
		shadowOf(login).setCurrentFocus(account);
		account.setText(AppTestSupport.ACCOUNT);
		((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
		login.findViewById(R.id.btnLogin).performClick();
		AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		// A wrong password must produce this exact toast and leave the screen open.
		assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.etPassword)).setText(AppTestSupport.PASSWORD);
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(MainActivity.class.getName(), next(login));
		// The seeded account's user id is 1.
		assertEquals("1", AppUtils.getUserId(login));
	}
}
