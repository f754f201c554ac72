package org.selrivo.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.star.rencai.AppTestSupport;
import com.star.rencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class gridShareActivityTest {

	// J12: a post is shared to the picked platform, and the page closes on the share's report
	@Test
	public void sharesToThePickedPlatform() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), gridShareActivity.class);
		intent.putExtra("title", "Java工程师");
		intent.putExtra("content", "熟悉Java与数据库。");
		intent.putExtra("imageURL", "");
		intent.putExtra("linkURL", "http://www.jobsite.example/Person/Fenxiang?sitid=21");
		final gridShareActivity share = Robolectric.buildActivity(gridShareActivity.class, intent).setup().get();
		share.findViewById(R.id.btnSina).performClick();
		AppTestSupport.idleUntil(() -> share.confirmLayout.getVisibility() == View.VISIBLE);
		assertEquals(gridShareActivity.PLATFORM_SINA, share.selectedPlatform);

		share.findViewById(R.id.confirm_ok_btn).performClick();
		AppTestSupport.idleUntil(share::isFinishing);
	}
}
