/*
 * Checks the org picker of TeacherHonorActivity, which needs only the local database: insertOrgs
 * stores a school, one grade and two classes in the GRADE table. The test then clicks through the
 * popup list, checking the button text and the listed names after each step. Below the school,
 * each level starts with a 返回上一级 row at position 0 that goes up one level, and choosing a class
 * closes the popup.
 */
package com.tornenor.tongxinyuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.entry.ClassEntry;
import com.tornenor.tongxinyuan.sqlite.DBManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The honour board's picker: the popup walks school → grade → class and back. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHonorPickerTest {

	/** A school with one grade of two classes (listed class 2 first), as login writes them. */
	public static void insertOrgs(Context context) {
		ArrayList<ClassEntry> orgs = new ArrayList<ClassEntry>();
		// Each row holds ORG_ID, ORG_NAME, ORG_TYPE and DESC1. DESC1 holds the ORG_ID of the level
		// above and is empty for the school.
		String[][] rows = { { "S1", "阳光幼儿园", "1010", "" }, { "S1G1", "小班", "1011", "S1" },
				{ "S1G1C2", "小二班", "1012", "S1G1" }, { "S1G1C1", "小一班", "1012", "S1G1" } };
		for (String[] row : rows) {
			ClassEntry entry = new ClassEntry();
			entry.setORG_ID(row[0]);
			entry.setORG_NAME(row[1]);
			entry.setORG_TYPE(row[2]);
			entry.setDESC1(row[3]);
			orgs.add(entry);
		}
		DBManager.getDbInstance(context, "GRADE").insertGrade(orgs);
	}

	private static String names(ListView lv) {
		String names = "";
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Every name is followed by a comma, so an empty adapter gives an empty string.
			names += ((ClassEntry) lv.getAdapter().getItem(i)).getORG_NAME() + ",";
		}
		return names;
	}

	@Test
	public void popupWalksDownAndBack() {
		insertOrgs(RuntimeEnvironment.getApplication());
		TeacherHonorActivity activity = Robolectric.buildActivity(TeacherHonorActivity.class).setup().get();
		Button spinner = (Button) activity.findViewById(R.id.bt_appellation);
		assertEquals("阳光幼儿园", spinner.getText().toString());

		spinner.performClick();
		// The popup is shown through the application, so it is found there rather than on the
		// activity.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lv = (ListView) window.getContentView().findViewById(R.id.lv_class);
		lv.performItemClick(null, 0, 0);
		assertEquals("小班", spinner.getText().toString());
		assertEquals("返回上一级,小班,", names(lv));
		lv.performItemClick(null, 1, 1);
		assertEquals("小二班", spinner.getText().toString());
		// The classes are listed in insertion order, 小二班 before 小一班.
		assertEquals("返回上一级,小二班,小一班,", names(lv));
		lv.performItemClick(null, 0, 0);
		assertEquals("小班", spinner.getText().toString());
		assertEquals("返回上一级,小班,", names(lv));
		// Position 0 at the grade level goes up to the school, where no back row exists.
		lv.performItemClick(null, 0, 0);
		assertEquals("阳光幼儿园", spinner.getText().toString());
		assertEquals("阳光幼儿园,", names(lv));

		// Walks down again: 0 chooses the school, 1 the grade, and 2 the second class, 小一班, which
		// ends the walk and closes the popup.
		lv.performItemClick(null, 0, 0);
		lv.performItemClick(null, 1, 1);
		lv.performItemClick(null, 2, 2);
		assertEquals("小一班", spinner.getText().toString());
		assertFalse(window.isShowing());
	}
}
