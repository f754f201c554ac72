package com.star.rencai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	// the terms page opens as registration opens it; tel: and mailto: links go to other apps
	@Test
	public void opensPageAndHandsPhoneAndMailLinksOn() throws Exception {
		String url = "http://127.0.0.1:" + AppTestSupport.server().port() + "/Api/TermHtml5";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("urlStr", url);
		intent.putExtra("call_type", 17);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());

		WebViewClient client = shadowOf(web.webView).getWebViewClient();
		ShadowActivity screen = shadowOf(web);
		client.shouldOverrideUrlLoading(web.webView, "tel:01000000000");
		Intent call = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:01000000000", call.getDataString());
		client.shouldOverrideUrlLoading(web.webView, "mailto:hr@example.com");
		Intent mail = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:hr@example.com", mail.getDataString());
	}
}
