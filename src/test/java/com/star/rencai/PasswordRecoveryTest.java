/*
 * Walks both password-recovery paths against the stub server without signing in. One path finds
 * the seeded user by name and then sends a reset mail to the e-mail entered. The other mails a
 * forgotten user name to an e-mail. Each screen signals success by finishing and showing a toast.
 */
package com.star.rencai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.selrivo.base.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

	@Before
	public void startServer() throws Exception {
		// Only the stub server is needed; these screens are used before any login.
		AppTestSupport.server();
	}

	// the seeded user name is known, then its e-mail gets the reset mail
	@Test
	public void resetsPasswordByNameThenEmail() {
		NameInputActivity name = Robolectric.buildActivity(NameInputActivity.class).setup().get();
		((EditText) name.findViewById(R.id.etName)).setText("demo");
		name.findViewById(R.id.btnNext).performClick();
		// The name screen finishes only after the server knows the name.
		AppTestSupport.idleUntil(name::isFinishing);
		Intent next = shadowOf(name).getNextStartedActivity();
		// The next screen's intent carries the name as COMPNAME, which the e-mail screen is
		// started with.
		assertEquals("demo", next.getStringExtra("COMPNAME"));

		EmailInputActivity email = Robolectric.buildActivity(EmailInputActivity.class, next).setup().get();
		((EditText) email.findViewById(R.id.etName)).setText("hr@example.com");
		email.findViewById(R.id.btnNext).performClick();
		AppTestSupport.idleUntil(email::isFinishing);
		// The toast text must match exactly.
		assertEquals("密码重置信已发送到了您的邮箱， 请注意查收", ShadowToast.getTextOfLatestToast());
		// the saved password is dropped, not replaced by the e-mail address
		assertEquals("", AppUtils.getStringPref(email, "PASSWORD"));
	}

	// a forgotten user name is mailed to the company's e-mail
	@Test
	public void mailsUserNameFoundByEmail() {
		NameInputActivity name = Robolectric.buildActivity(NameInputActivity.class).setup().get();
		// The click-here link starts the name search screen, which is built from that started
		// intent.
		name.findViewById(R.id.txtClickHere).performClick();
		NameSearchActivity search = Robolectric.buildActivity(NameSearchActivity.class, shadowOf(name).getNextStartedActivity()).setup().get();
		((EditText) search.findViewById(R.id.etName)).setText("hr@example.com");
		search.findViewById(R.id.btnNext).performClick();
		// Waiting for the finish makes sure the server's reply has arrived before the toast is
		// read.
		AppTestSupport.idleUntil(search::isFinishing);
		assertEquals("用户名已发送到您的邮箱，请注意查收！", ShadowToast.getTextOfLatestToast());
	}
}
