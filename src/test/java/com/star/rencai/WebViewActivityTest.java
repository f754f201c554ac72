/*
 * Opens the terms page in WebViewActivity and drives its WebViewClient and WebChromeClient
 * directly. The test checks that tel: and mailto: links start the dial and send-to intents. After
 * an alipays link, a JavaScript confirm must return at once, and the screen must close only when
 * the main looper has run for two seconds of its clock.
 */
package com.star.rencai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	// the terms page opens as registration opens it; tel: and mailto: links go to other apps; after a link handed
	// to another app, the page's confirm closes the screen without holding the UI thread
	@Test
	public void opensPageAndHandsPhoneAndMailLinksOn() throws Exception {
		// The terms page is served by the stub server on its chosen port.
		String url = "http://127.0.0.1:" + AppTestSupport.server().port() + "/Api/TermHtml5";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("urlStr", url);
		// call_type 17 is the value that registration opens the page with.
		intent.putExtra("call_type", 17);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());

		WebViewClient client = shadowOf(web.webView).getWebViewClient();
		ShadowActivity screen = shadowOf(web);
		// Calling shouldOverrideUrlLoading directly stands in for the page following the link;
		// each started intent is consumed right away.
		client.shouldOverrideUrlLoading(web.webView, "tel:01000000000");
		Intent call = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:01000000000", call.getDataString());
		client.shouldOverrideUrlLoading(web.webView, "mailto:hr@example.com");
		Intent mail = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:hr@example.com", mail.getDataString());
		client.shouldOverrideUrlLoading(web.webView, "alipays://pay");
		// onJsConfirm must return within a second, so it must not block the calling thread.
		long start = System.currentTimeMillis();
		shadowOf(web.webView).getWebChromeClient().onJsConfirm(web.webView, url, "", new JsResult(r -> { }));
		assertTrue(System.currentTimeMillis() - start < 1000);
		// The close is not done during the confirm. It happens only after idling the main looper
		// for two seconds.
		assertFalse(web.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(web.isFinishing());
	}
}
