/*
 * Fills the org tables from shared fixture data, opens the class picker and checks that it lists
 * two classes labelled as school name followed by the class in parentheses. Item clicks toggle a
 * tick, and OK returns only the ticked classes in the result extra "classbeanlist". A second
 * picker with nothing ticked returns a result without that extra at all, rather than an empty
 * list.
 */
package com.minovan.txy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.minovan.txy.bean.ClassBean;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.activity.TeacherHonorPickerTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The classes of GRADE labelled school(class); OK returns the ticked ones. */
@RunWith(RobolectricTestRunner.class)
public class SelectClassesActivityTest {

	@Test
	public void listsClassesAndReturnsTickedOnes() {
		TeacherHonorPickerTest.insertOrgs(RuntimeEnvironment.getApplication());
		Activity activity = Robolectric.buildActivity(SelectClassesActivity.class).setup().get();
		ListView lv = (ListView) activity.findViewById(R.id.lv_classes);
		// Runs posted work so the list has laid out its child rows before getChildAt is used.
		ShadowLooper.idleMainLooper();
		assertEquals(2, lv.getCount());
		assertEquals("阳光幼儿园(小一班)",
				((TextView) lv.getChildAt(1).findViewById(R.id.tv_classname)).getText().toString());

		// Row 1 is clicked once and row 0 twice; the second click on row 0 unticks it, so only the
		// class at row 1 remains, and its org id is checked below.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		activity.findViewById(R.id.tv_ok).performClick();
		ArrayList<ClassBean> back = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("classbeanlist");
		assertEquals(1, back.size());
		assertEquals("S1G1C1", back.get(0).orgId);

		activity = Robolectric.buildActivity(SelectClassesActivity.class).setup().get();
		activity.findViewById(R.id.tv_ok).performClick();
		assertFalse(shadowOf(activity).getResultIntent().hasExtra("classbeanlist"));
	}
}
