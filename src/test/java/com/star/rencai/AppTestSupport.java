package com.star.rencai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;

import stubs.server.StubServer;

/**
 * Shared test support: the stub server, a signed-in company, idling until a condition holds.
 */
public class AppTestSupport {
	public static final String ACCOUNT = "demo";
	public static final String PASSWORD = "demo123";
	private static StubServer server;

	/** Starts the StubServer once per JVM on a free port and points the app at it (rencai.server). */
	public static synchronized StubServer server() {
		if (server == null) {
			try {
				server = StubServer.start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("rencai.server", "http://127.0.0.1:" + server.port());
		}
		return server;
	}

	/** Logs the seeded company in through request 3 and AppUtils.saveLoginInfo, as a real login does. */
	public static void signIn() {
		server();
		final Bundle[] reply = new Bundle[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				reply[0] = msg.getData();
			}
		};
		RequestParams params = new RequestParams();
		params.put("login_user", ACCOUNT);
		params.put("login_pass", PASSWORD);
		new ApiClient().execute(RuntimeEnvironment.getApplication(), 3, params, handler);
		idleUntil(() -> reply[0] != null);
		if (reply[0].getInt("state") != 0 || !"0".equals(reply[0].getString("content")))
			fail("sign-in refused: " + reply[0]);
		AppUtils.saveLoginInfo(RuntimeEnvironment.getApplication());
	}

	/**
	 * Idles the main looper in short steps, its clock moving with the real time slept, until cond is
	 * true; fails after about 10 s.
	 */
	public static void idleUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("condition not met within 10 s");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits until the latest toast shows text. */
	public static void toast(String text) {
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Clicks the positive button of the latest alert dialog. */
	public static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
