/*
 * Drives the home screen against the stub server. It waits for the banner images to load, checks
 * that a banner click opens its link in WebViewActivity, and checks that each of the six shortcut
 * buttons starts its own screen.
 */
package com.star.rencai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.star.rencai.gangwei.Gangwei_Fabu;
import com.star.rencai.qiyue.Qiyue_Xinxi;
import com.star.rencai.yingpin.Ying_JianliSousuo;
import com.star.rencai.yingpin.Yingpin_Sousuo;
import com.star.rencai.zhaopin.Zhao_YudingLishi;
import com.star.rencai.zhaopin.Zhaopinhui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DatingActivityTest {

	// the server's banners fill the pager with their images, a banner opens its link, the shortcuts open their screens
	@Test
	public void showsBannersAndOpensShortcuts() throws Exception {
		// Signs the seeded company in and saves its login info before the home screen starts.
		AppTestSupport.signIn();
		final DatingActivity home = Robolectric.buildActivity(DatingActivity.class).setup().get();
		// The tagged view exists only once the server's banners have filled the pager, so it is
		// polled for.
		AppTestSupport.idleUntil(() -> home.advertisePager.findViewWithTag("notice_img0") != null);
		assertEquals(2, home.advertisePager.getAdapter().getCount());
		ImageView image = (ImageView) home.advertisePager.findViewWithTag("notice_img0");
		// The image starts as the sp_img_bg placeholder; the wait ends when a drawable made from
		// another source has replaced it.
		AppTestSupport.idleUntil(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.sp_img_bg); // the server's image
		ShadowActivity screen = shadowOf(home);
		home.advertisePager.findViewWithTag("notice_img0").performClick();
		Intent banner = screen.getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("http://www.jobsite.example/", banner.getStringExtra("urlStr"));

		// The two arrays are paired by index, so button i must open screens[i]; each click's
		// intent is consumed before the next click.
		int[] buttons = { R.id.btnGangwei, R.id.btnYingpin, R.id.btnJianli, R.id.btnZaopin, R.id.btnYuding, R.id.btnQiye };
		Class<?>[] screens = { Gangwei_Fabu.class, Yingpin_Sousuo.class, Ying_JianliSousuo.class, Zhaopinhui.class, Zhao_YudingLishi.class, Qiyue_Xinxi.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), screen.getNextStartedActivity().getComponent().getClassName());
		}
	}
}
