/*
 * Drives sharing across two activities. The intent that the post page starts is handed to
 * Robolectric to build the share activity. Each step waits with idleUntil because the post's name,
 * the confirm layout and the finish only appear after later looper work.
 */
package org.selrivo.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.Platform;

import com.star.rencai.AppTestSupport;
import com.star.rencai.R;
import com.star.rencai.gangwei.Gangwei_Fabu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selrivo.base.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class gridShareActivityTest {

	// 岗位信息's share icon → 微信 → 确定 hands the post to WeChat; the page closes on its answer, notified
	@Test
	public void sharesToThePickedPlatform() {
		AppTestSupport.signIn();
		AppUtils.initCacheDirectories(RuntimeEnvironment.getApplication());
		// 岗位信息 as the 岗位 list opens it for the seeded post 销售代表
		Gangwei_Fabu post = Robolectric.buildActivity(Gangwei_Fabu.class, new Intent().putExtra("DEMANDID", "23")).setup().get();
		AppTestSupport.idleUntil(() -> AppTestSupport.text(post, R.id.evGangweiName).equals("销售代表"));
		post.findViewById(R.id.ivOption).performClick();
		// getNextStartedActivity gives the intent that the ivOption click started, so the share
		// activity receives whatever extras the post page put in it.
		final gridShareActivity share = Robolectric.buildActivity(gridShareActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
		share.findViewById(R.id.btnWeixin).performClick();
		AppTestSupport.idleUntil(() -> share.confirmLayout.getVisibility() == View.VISIBLE);

		share.findViewById(R.id.confirm_ok_btn).performClick();
		AppTestSupport.idleUntil(share::isFinishing);
		// Platform.lastShare is read to see which post was handed to the platform; the title must
		// be the seeded post name.
		assertEquals("销售代表", Platform.lastShare.getTitle());
		NotificationManager nm = (NotificationManager) share.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("分享成功", shadowOf(nm).getNotification(165191050).tickerText);
	}
}
