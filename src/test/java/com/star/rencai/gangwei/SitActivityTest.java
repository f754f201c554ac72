/*
 * Checks that SitActivity walks a three-level code tree read from the bundled database file: each
 * tap lists the entries under the tapped one. A tap at the third level finishes with RESULT_OK,
 * the code in sitId and the label in sitStr.
 */
package com.star.rencai.gangwei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.star.rencai.R;
import com.star.rencai.model.CodeItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyGlobal;

@RunWith(RobolectricTestRunner.class)
public class SitActivityTest {

	@Test
	public void picksAPositionThroughItsThreeLevels() throws Exception {
		// the bundled database where SplashScreen copies it
		AppUtils.initCacheDirectories(RuntimeEnvironment.getApplication());
		// The file is copied to the path under MyGlobal.imageDir where the activity opens it.
		// mkdirs creates the folders, and REPLACE_EXISTING lets the copy overwrite a file left by
		// an earlier run.
		File db = new File(MyGlobal.imageDir + "/database/rencaiDBase.db");
		db.getParentFile().mkdirs();
		Files.copy(new File("src/main/assets/rencai.db").toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);

		SitActivity sit = Robolectric.buildActivity(SitActivity.class, new Intent()).setup().get();
		ListView list = (ListView) sit.findViewById(R.id.lvList);
		assertEquals("计算机/互联网", ((CodeItem) sit.items.get(0)).getValue());
		// The first level is tapped at position 0, and the lower levels at position 1, the row the
		// asserts read from items index 1. The third tap yields code 010101.
		list.performItemClick(null, 0, 0);
		assertEquals("软件开发", ((CodeItem) sit.items.get(1)).getValue());
		list.performItemClick(null, 1, 0);
		assertEquals("Java工程师", ((CodeItem) sit.items.get(1)).getValue());
		list.performItemClick(null, 1, 0);

		assertEquals(Activity.RESULT_OK, shadowOf(sit).getResultCode());
		assertEquals("010101", shadowOf(sit).getResultIntent().getStringExtra("sitId"));
		assertEquals("Java工程师", shadowOf(sit).getResultIntent().getStringExtra("sitStr"));
	}
}
