/*
 * Exercises TeacherHonorActivity against the backend stub: ticking students in the honour grid,
 * the checks made before sending, sending stars, and the grid reloaded afterwards. open() seeds
 * class 大一班 into the GRADE database, writes the account and waits until the grid lists three
 * students. The backend keeps ratings between runs. unrated() therefore looks for students still
 * without a level, so each test picks students it can still rate.
 */
package com.tornenor.tongxinyuan.activity;

import static com.tornenor.tongxinyuan.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.example.tongxinyuan.util.PrefsUtils;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.entry.ClassEntry;
import com.tornenor.tongxinyuan.entry.StudentEntry;
import com.tornenor.tongxinyuan.sqlite.DBManager;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Ticking students of a class and giving them stars through the backend. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHonorActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		// Started once for the class, because loading and rating both go through the backend.
		Backend.start();
	}

	/** The honour board of the seeded class 大一班 (3 students), loaded. */
	private TeacherHonorActivity open() throws Exception {
		ClassEntry org = new ClassEntry();
		org.setORG_ID("2000111");
		org.setORG_NAME("大一班");
		org.setORG_TYPE("1012");
		// The class must be in the GRADE database before the activity is built, because the board
		// opens on it.
		DBManager.getDbInstance(RuntimeEnvironment.getApplication(), "GRADE").insertGrade(Arrays.asList(org));
		PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), "mAccounts", "13800000001");
		final TeacherHonorActivity activity = Robolectric.buildActivity(TeacherHonorActivity.class).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.gv_honor);
		// The wait goes on while the adapter is missing or holds a count other than 3.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		return activity;
	}

	/** Position below before of a student without stars today (the backend keeps what earlier runs gave). */
	private static int unrated(TeacherHonorActivity activity, int before) {
		List<StudentEntry> students = activity.fromJson.getSelectHonor();
		// Searches from before - 1 down to 0, and an empty JL_LEVEL marks a student without stars.
		// For example, with before 3 and only index 1 unrated it returns 1; a later call with
		// before 1 checks only index 0 and fails if that one is rated too.
		for (int i = before - 1; i >= 0; i--) {
			if ("".equals(students.get(i).getJL_LEVEL())) {
				return i;
			}
		}
		throw new AssertionError("all students rated");
	}

	private static String ok(TeacherHonorActivity activity, float stars) throws Exception {
		((RatingBar) activity.findViewById(R.id.roomRatingBar)).setRating(stars);
		ShadowToast.reset();
		activity.findViewById(R.id.bt_ok).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void tickRateAndReload() throws Exception {
		TeacherHonorActivity activity = open();
		GridView grid = (GridView) activity.findViewById(R.id.gv_honor);
		// pos2 is searched strictly below pos, so the two positions always differ.
		int pos = unrated(activity, 3), pos2 = unrated(activity, pos);
		// With nobody ticked, sending is refused with 没有选择学生! before the number of stars is
		// considered.
		assertEquals("没有选择学生!", ok(activity, 3));
		grid.performItemClick(null, pos, 0);
		assertTrue(activity.fromJson.getSelectHonor().get(pos).isCheck());
		// Each tap toggles isCheck on the student entry, so a second tap unticks it.
		grid.performItemClick(null, pos, 0);
		assertFalse(activity.fromJson.getSelectHonor().get(pos).isCheck());
		grid.performItemClick(null, pos, 0);
		grid.performItemClick(null, pos2, 0);
		assertTrue(activity.fromJson.getSelectHonor().get(pos).isCheck() && activity.fromJson.getSelectHonor().get(pos2).isCheck());
		// Zero stars is refused even with two students ticked.
		assertEquals("至少选择一朵小红花", ok(activity, 0));

		// The old adapter is kept to detect the reload: after a successful send a new adapter
		// object replaces it.
		final Object before = grid.getAdapter();
		assertEquals("添加成功 !", ok(activity, 3));
		waitFor(() -> grid.getAdapter() != before);
		for (int p : new int[] { pos, pos2 }) {
			View cell = grid.getAdapter().getView(p, null, grid);
			RatingBar stars = (RatingBar) cell.findViewById(R.id.roomRatingBar1);
			assertEquals(View.VISIBLE, stars.getVisibility());
			assertEquals(3f, stars.getRating(), 0f);
			// A rated student shows its stars and loses its tick box, so it cannot be chosen
			// again.
			assertEquals(View.GONE, cell.findViewById(R.id.cb_check).getVisibility());
		}
	}

	@Test
	public void refusedWhenAnotherTeacherWasFirst() throws Exception {
		TeacherHonorActivity first = open();
		// Both boards load before either sends, so both still offer pos as unrated.
		TeacherHonorActivity second = open();
		int pos = unrated(first, 3);
		((GridView) first.findViewById(R.id.gv_honor)).performItemClick(null, pos, 0);
		((GridView) second.findViewById(R.id.gv_honor)).performItemClick(null, pos, 0);
		assertEquals("添加成功 !", ok(second, 2));
		// The first board now fails for the same student, because the second board's rating
		// reached the backend first.
		assertEquals("添加失败 !", ok(first, 4));
	}
}
