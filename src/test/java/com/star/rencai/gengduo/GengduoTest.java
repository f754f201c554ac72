/*
 * Drives three settings screens against the stub server. Gengxin_Yonghuming renames the account
 * and stores the new name in the ACCOUNT pref. Gengxin_Mima changes the password, keeps the
 * PASSWORD pref in step, and shows the server's message when it refuses the old password.
 * Geng_GuanyuWo shows the about text the server sends. Replies arrive asynchronously, so the tests
 * poll with AppTestSupport.idleUntil before asserting.
 */
package com.star.rencai.gengduo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.star.rencai.AppTestSupport;
import com.star.rencai.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.selrivo.base.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class GengduoTest {

	@Before
	public void signIn() throws Exception {
		AppTestSupport.server();
		AppTestSupport.signIn();
	}

	// the new user name is saved; it is then set back for the other tests' sign-in
	@Test
	public void changesUserName() {
		final Gengxin_Yonghuming screen = Robolectric.buildActivity(Gengxin_Yonghuming.class).setup().get();
		rename(screen, "demo2");
		assertEquals("demo2", AppUtils.getStringPref(screen, "ACCOUNT"));
		rename(screen, "demo");
	}

	private static void rename(final Gengxin_Yonghuming screen, final String name) {
		screen.nameEdit.setText(name);
		screen.confirmButton.performClick();
		// The rename counts as done only when accountText shows the new name, which happens after
		// the reply arrives.
		AppTestSupport.idleUntil(() -> name.equals(screen.accountText.getText().toString()));
	}

	// the password changes (and back); an old password the server does not take shows its message
	@Test
	public void changesPasswordAndShowsServerMessageForWrongOldOne() {
		final Gengxin_Mima screen = Robolectric.buildActivity(Gengxin_Mima.class).setup().get();
		// PASSWORD is seeded so the stored password matches the old one typed in; the second
		// change puts it back.
		AppUtils.setStringPref(screen, "PASSWORD", "demo123");
		changePassword(screen, "demo123", "demo456");
		AppTestSupport.idleUntil(() -> "demo456".equals(AppUtils.getStringPref(screen, "PASSWORD")));
		changePassword(screen, "demo456", "demo123");
		AppTestSupport.idleUntil(() -> "demo123".equals(AppUtils.getStringPref(screen, "PASSWORD")));

		// stale1 is stored locally as well, so the refusal can only come from the server, whose
		// message the screen shows in an AlertDialog.
		AppUtils.setStringPref(screen, "PASSWORD", "stale1");
		changePassword(screen, "stale1", "demo789");
		AppTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("原密码不正确", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private static void changePassword(Gengxin_Mima screen, String oldPass, String newPass) {
		screen.oldPassEdit.setText(oldPass);
		screen.newPassEdit.setText(newPass);
		// The confirmation field gets the same value as the new password, so the form's two
		// entries match.
		screen.confirmPassEdit.setText(newPass);
		screen.confirmButton.performClick();
	}

	// About shows the server's key/value lines
	@Test
	public void showsAbout() {
		final Geng_GuanyuWo screen = Robolectric.buildActivity(Geng_GuanyuWo.class).setup().get();
		final TextView content = (TextView) screen.findViewById(R.id.tvContent);
		AppTestSupport.idleUntil(() -> content.getText().length() > 0);
		assertEquals("客服电话： 0000-00000000\n网址： www.jobsite.example\n", content.getText().toString());
	}
}
