/*
 * Checks Gengduo_Main's settings rows. Each of the two check boxes flips a boolean pref keyed by
 * its name plus the user id. The cache row shows a toast, and the version row updates versionText
 * once the server replies. The name, password and about rows start their screens.
 */
package com.star.rencai.gengduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.star.rencai.AppTestSupport;
import com.star.rencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.selrivo.base.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class Gengduo_MainTest {

	// push and tips toggle their per-user prefs, the cache is cleared, the version is checked, sub-screens open
	@Test
	public void togglesClearsChecksVersionAndOpensScreens() throws Exception {
		AppTestSupport.signIn();
		final Gengduo_Main more = Robolectric.buildActivity(Gengduo_Main.class).setup().get();
		String uid = AppUtils.getUserId(more);
		// The prefs are read before the clicks, so the test holds whichever value they start with;
		// the key includes the user id, so each user keeps separate settings.
		boolean push = AppUtils.getBooleanPref(more, "isTuisong" + uid), tips = AppUtils.getBooleanPref(more, "isTishi" + uid);
		more.findViewById(R.id.cbTuisong).performClick();
		more.findViewById(R.id.cbTishi).performClick();
		assertNotEquals(push, AppUtils.getBooleanPref(more, "isTuisong" + uid));
		assertNotEquals(tips, AppUtils.getBooleanPref(more, "isTishi" + uid));

		more.findViewById(R.id.lobtn_huancun).performClick();
		assertEquals("清空缓存成功！", ShadowToast.getTextOfLatestToast());

		more.findViewById(R.id.lobtn_banben).performClick();
		AppTestSupport.idleUntil(() -> "当前是最新版本".equals(more.versionText.getText().toString()));

		ShadowActivity screen = shadowOf(more);
		int[] rows = { R.id.lobtn_name, R.id.lobtn_pass, R.id.lobtn_about };
		Class<?>[] screens = { Gengxin_Yonghuming.class, Gengxin_Mima.class, Geng_GuanyuWo.class };
		// rows and screens are parallel arrays: each click must start the screen at the same
		// index, read from the queue of started activities in order.
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), screen.getNextStartedActivity().getComponent().getClassName());
		}
	}
}
