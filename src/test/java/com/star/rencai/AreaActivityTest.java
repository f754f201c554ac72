/*
 * Checks that the area picker lists provinces first, opens a province's cities on a click, and
 * returns the chosen city's name and code as the activity result. The database is copied into
 * place first so the screen reads real rows.
 */
package com.star.rencai;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyGlobal;
import org.selrivo.crop.CropUtil;

@RunWith(RobolectricTestRunner.class)
public class AreaActivityTest {

	@Test
	public void returnsTheCityPickedUnderItsProvince() throws Exception {
		// the shipped database where SplashScreen copies it
		AppUtils.initCacheDirectories(RuntimeEnvironment.getApplication());
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open("rencai.db");
		// AreaActivity reads its list from this file under MyGlobal.imageDir, so the copy must be
		// finished and the stream closed before the activity is built.
		FileOutputStream out = new FileOutputStream(new File(MyGlobal.imageDir + "/database/", "rencaiDBase.db"));
		CropUtil.copyStream(in, out);
		out.close();
		in.close();

		AreaActivity area = Robolectric.buildActivity(AreaActivity.class, new Intent()).setup().get();
		ListView list = (ListView) area.findViewById(R.id.lvList);
		assertEquals("北京市", list.getAdapter().getItem(0));
		// The position comes from the adapter, so the click does not depend on where the province
		// sits in the list.
		int shandong = area.adapter.getPosition("山东省");
		list.performItemClick(null, shandong, shandong);
		// After the province click the list is refilled. Row 0 now holds the province itself, and
		// row 2 is the city whose name and code the result must carry.
		assertEquals("山东省", list.getAdapter().getItem(0));
		list.performItemClick(null, 2, 2);

		ShadowActivity shadow = Shadows.shadowOf(area);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("青岛市", shadow.getResultIntent().getStringExtra("areaStr"));
		assertEquals("370200", shadow.getResultIntent().getStringExtra("areaID"));
	}
}
