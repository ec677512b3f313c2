/*
 * Drives RecipesActivity under Robolectric against a Backend started once for the class. Each call
 * to row writes the user type and school IDs to prefs, launches the activity, waits for three
 * recipes and builds one row. The test checks that rows are grouped by day. It also checks that
 * tapping the dine type opens EditFoodActivity for type 1010 with add set, but starts nothing for
 * type 1012 without add.
 */
package com.minovan.txy.activity;

import static com.tornenor.tongxinyuan.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.bean.RecipesBean;
import com.tornenor.niuniu.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The school's recipes grouped by day, dine type opens the editor except for parents. */
@RunWith(RobolectricTestRunner.class)
public class RecipesActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	private RecipesActivity activity;
	private ListView lv;

	/**
	 * Each call builds a new activity and replaces activity and lv. The prefs are written before
	 * the build so the activity reads them during setup.
	 */
	private View row(String type, boolean add, int position) throws Exception {
		PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), "type", type);
		PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), "SCHOOLID", "20001,20002");
		activity = Robolectric.buildActivity(RecipesActivity.class, new Intent().putExtra("add", add)).setup().get();
		lv = (ListView) activity.findViewById(R.id.lv_recipes);
		// Waits until the adapter reports all three recipes, because the list fills after setup
		// returns.
		waitFor(() -> lv.getAdapter().getCount() == 3);
		// A null convertView makes the adapter build a fresh row.
		return lv.getAdapter().getView(position, null, lv);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void recipesByDayAndEditor() throws Exception {
		View first = row("1010", true, 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_add).getVisibility());
		assertEquals("2016年03月07日 星期一", text(first, R.id.tv_time_day));
		assertEquals(View.VISIBLE, first.findViewById(R.id.ll_title).getVisibility());
		assertEquals("早餐", text(first, R.id.dine_type));
		assertEquals(2, ((GridView) first.findViewById(R.id.gv_img_recipe)).getAdapter().getCount());
		// The second row is on the same day as the first, so its day header and image grid are
		// hidden.
		View sameDay = lv.getAdapter().getView(1, null, lv);
		assertEquals(View.GONE, sameDay.findViewById(R.id.ll_title).getVisibility());
		assertEquals(View.GONE, sameDay.findViewById(R.id.gv_img_recipe).getVisibility());
		// The third row starts the next day, so its header shows again.
		View nextDay = lv.getAdapter().getView(2, null, lv);
		assertEquals(View.VISIBLE, nextDay.findViewById(R.id.ll_title).getVisibility());
		assertEquals("2016年03月08日 星期二", text(nextDay, R.id.tv_time_day));

		first.findViewById(R.id.dine_type).performClick();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditFoodActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("小米粥 鸡蛋", ((RecipesBean) edit.getSerializableExtra("recipesBean")).getFOOD_NAME());

		// The second launch uses type 1012 with add false: the add tab is hidden and tapping the
		// dine type starts no activity.
		View parentRow = row("1012", false, 0);
		assertEquals(View.GONE, activity.findViewById(R.id.tab_add).getVisibility());
		parentRow.findViewById(R.id.dine_type).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
