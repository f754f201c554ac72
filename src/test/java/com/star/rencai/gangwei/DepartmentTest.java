/*
 * Drives the department screens for a signed-in user. Gangwei_Tianjia adds a department when its
 * ID_DEPART is "0" and loads one for editing when given a real id. Gangwei_Buwen lists
 * departments; tapping a row starts ActionSheetActivity, whose answer picks, edits or deletes that
 * row. Loads are asynchronous, so the helpers wait through AppTestSupport.idleUntil before reading
 * items. The tests expect the stored data to hold a department named 销售部 with id 12.
 */
package com.star.rencai.gangwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.star.rencai.AppTestSupport;
import com.star.rencai.R;
import com.star.rencai.model.CompanyDepart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DepartmentTest {

	@Before
	public void signIn() {
		AppTestSupport.signIn();
	}

	static Gangwei_Tianjia tianjia(String id) {
		return Robolectric.buildActivity(Gangwei_Tianjia.class, new Intent().putExtra("ID_DEPART", id)).setup().get();
	}

	static Gangwei_Buwen buwen() {
		Gangwei_Buwen b = Robolectric.buildActivity(Gangwei_Buwen.class).setup().get();
		// The list loads asynchronously, and this helper returns only once at least one row has
		// arrived, so callers can index items straight away.
		AppTestSupport.idleUntil(() -> !b.items.isEmpty());
		return b;
	}

	/**
	 * Gives the index in items of the first department with that name, or -1 when none matches, so
	 * callers test presence by comparing with 0.
	 */
	static int row(Gangwei_Buwen b, String name) {
		for (int i = 0; i < b.items.size(); i++)
			if (((CompanyDepart) b.items.get(i)).getDepartName().equals(name))
				return i;
		return -1;
	}

	// taps the row, then answers its action sheet with the given action id
	static void act(Gangwei_Buwen b, int row, int action) {
		ListView list = b.pullListView.getRefreshableView();
		// The click position is row + 1, which treats list position 0 as a header before the first
		// item of items.
		list.performItemClick(null, row + 1, 0);
		ShadowActivity.IntentForResult sheet = shadowOf(b).getNextStartedActivityForResult();
		assertEquals(ActionSheetActivity.class.getName(), sheet.intent.getComponent().getClassName());
		// Feeds the sheet's reply back to the list as its result, with the chosen action id under
		// "selected", the same key ActionSheetActivity returns.
		shadowOf(b).receiveResult(sheet.intent, Activity.RESULT_OK, new Intent().putExtra("selected", action));
	}

	@Test
	public void addsEditsAndReadsBackADepartment() {
		// ID "0" opens the form for a new department.
		Gangwei_Tianjia add = tianjia("0");
		((EditText) add.findViewById(R.id.evName)).setText("质检部");
		((EditText) add.findViewById(R.id.evLianjieren)).setText("孙工");
		add.findViewById(R.id.btnSave).performClick();
		AppTestSupport.idleUntil(add::isFinishing);

		Gangwei_Buwen list = buwen();
		String id = ((CompanyDepart) list.items.get(row(list, "质检部"))).getDepartId();
		Gangwei_Tianjia edit = tianjia(id);
		EditText contact = (EditText) edit.findViewById(R.id.evLianjieren);
		// The edit waits until the stored contact has loaded into the form, so it starts from the
		// saved values.
		AppTestSupport.idleUntil(() -> contact.getText().toString().equals("孙工"));
		((EditText) edit.findViewById(R.id.evJianjie)).setText("出厂检验");
		edit.findViewById(R.id.btnSave).performClick();
		AppTestSupport.idleUntil(edit::isFinishing);

		// A fresh form for the same id shows the intro written in the edit.
		Gangwei_Tianjia again = tianjia(id);
		EditText intro = (EditText) again.findViewById(R.id.evJianjie);
		AppTestSupport.idleUntil(() -> intro.getText().toString().equals("出厂检验"));
	}

	@Test
	public void picksEditsAndDeletesDepartments() {
		Gangwei_Buwen b = buwen();
		int sales = row(b, "销售部");
		// Action 1000 hands the department back to the caller: RESULT_OK with its id in bufenId
		// and its name in bufenStr.
		act(b, sales, 1000);
		assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
		assertEquals("12", shadowOf(b).getResultIntent().getStringExtra("bufenId"));
		assertEquals("销售部", shadowOf(b).getResultIntent().getStringExtra("bufenStr"));

		b = buwen();
		// Action 1001 starts Gangwei_Tianjia with the department's id instead of returning a
		// result.
		act(b, row(b, "销售部"), 1001);
		Intent edit = shadowOf(b).getNextStartedActivity();
		assertEquals(Gangwei_Tianjia.class.getName(), edit.getComponent().getClassName());
		assertEquals("12", edit.getStringExtra("ID_DEPART"));

		// this list comes from the cache; a department added meanwhile still shows in it
		Gangwei_Buwen cached = buwen();
		Gangwei_Tianjia add = tianjia("0");
		((EditText) add.findViewById(R.id.evName)).setText("临时部");
		add.findViewById(R.id.btnSave).performClick();
		// The wait polls the list that was already open, not a new screen, so the new department
		// must reach it without a rebuild.
		AppTestSupport.idleUntil(() -> row(cached, "临时部") >= 0);

		// Action 1002 raises an AlertDialog, and only pressing its positive button removes the
		// row.
		act(cached, row(cached, "临时部"), 1002);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.idleUntil(() -> row(cached, "临时部") < 0);
		// A newly built list checks that the deletion reached the stored data, not only the rows
		// of the open list.
		assertTrue(row(buwen(), "临时部") < 0);
	}
}
