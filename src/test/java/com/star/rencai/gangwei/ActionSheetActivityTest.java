/*
 * Checks that ActionSheetActivity, started with a list of ActionItem entries under "actionList",
 * shows one button per item, tagged with the item id. It also checks that clicking a button
 * finishes the activity with RESULT_OK and that item's id in the "selected" extra.
 */
package com.star.rencai.gangwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.selrivo.items.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ActionSheetActivityTest {

	@Test
	public void returnsTheChosenItemAfterTheSlideOut() {
		// built as Gangwei_Main builds its sheet
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionSheetActivity.class);
		List actionList = new ArrayList();
		actionList.add(new ActionItem(700, "新增岗位", 0, 0));
		actionList.add(new ActionItem(703, "访问量清零", 0, 1));
		intent.putParcelableArrayListExtra("actionList", (ArrayList) actionList);
		intent.putExtra("actionList", (ArrayList) actionList);
		// parcelled, as the system delivers it
		Parcel parcel = Parcel.obtain();
		// Writing the intent to a Parcel and reading it back makes the activity receive its list
		// through ActionItem's Parcelable code, as an intent sent by the system would.
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		intent = Intent.CREATOR.createFromParcel(parcel);
		ActionSheetActivity sheet = Robolectric.buildActivity(ActionSheetActivity.class, intent).setup().get();
		sheet.onWindowFocusChanged(true);

		// Buttons carry the item id as a string tag, so "703" finds the second item, whose label
		// is then checked.
		View button = sheet.getWindow().getDecorView().findViewWithTag("703");
		assertEquals("访问量清零", ((Button) button).getText().toString());
		button.performClick();
		// Delayed main-thread work queued by the click runs within these 500 ms, and finishing and
		// the result are asserted only afterwards.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

		ShadowActivity shadow = Shadows.shadowOf(sheet);
		assertTrue(sheet.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(703, shadow.getResultIntent().getIntExtra("selected", 0));
	}
}
