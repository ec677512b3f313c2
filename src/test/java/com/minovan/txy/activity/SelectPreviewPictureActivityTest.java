/*
 * Runs the picture preview three times, once for each way out: the OK button, the title bar back
 * view and the hardware back key. Each run passes four pictures with the third unticked and checks
 * that the check box follows the pager's page. It then unticks the second picture and expects the
 * activity to finish with result code 111. The "piccheck" extra must hold only the pictures still
 * ticked, in their original order.
 */
package com.minovan.txy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.example.tongxinyuan.view.HackyViewPager;
import com.minovan.txy.bean.PictureBean;
import com.tornenor.niuniu.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Page through the chosen pictures, untick one, each way out returns the ticked ones. */
@RunWith(RobolectricTestRunner.class)
public class SelectPreviewPictureActivityTest {

	@Test
	public void pagesUntickAndReturnTickedPictures() {
		for (int exit = 0; exit < 3; exit++) {
			ArrayList<PictureBean> list = new ArrayList<PictureBean>();
			for (int i = 0; i < 4; i++) {
				PictureBean bean = new PictureBean();
				bean.setPicturePath("/sdcard/p" + i + ".jpg");
				// Ticks indices 0, 1 and 3; index 2 starts unticked so the page checks below see
				// both states.
				bean.setCheck(i != 2);
				list.add(bean);
			}
			Intent start = new Intent().putExtra("checklist", list);
			SelectPreviewPictureActivity activity = Robolectric
					.buildActivity(SelectPreviewPictureActivity.class, start).setup().get();
			HackyViewPager pager = (HackyViewPager) activity.findViewById(R.id.view_pager);
			CheckBox check = (CheckBox) activity.findViewById(R.id.cb_checkpic);
			assertEquals(4, pager.getAdapter().getCount());

			pager.setCurrentItem(2);
			// Page changes reach the check box through posted callbacks, so the looper runs before
			// the box is read.
			ShadowLooper.idleMainLooper();
			assertFalse(check.isChecked());
			pager.setCurrentItem(1);
			ShadowLooper.idleMainLooper();
			assertTrue(check.isChecked());
			// Unticks picture 1, leaving pictures 0 and 3, which is why exactly two paths come
			// back.
			check.performClick();

			if (exit == 0) {
				activity.findViewById(R.id.bt_ok).performClick();
			} else if (exit == 1) {
				activity.findViewById(R.id.tab_backx).performClick();
			} else {
				// Sends a full press, key down then key up, as a device would.
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			assertTrue(activity.isFinishing());
			assertEquals(111, shadowOf(activity).getResultCode());
			ArrayList<?> back = (ArrayList<?>) shadowOf(activity).getResultIntent()
					.getSerializableExtra("piccheck");
			assertEquals(2, back.size());
			assertEquals("/sdcard/p0.jpg", ((PictureBean) back.get(0)).getPicturePath());
			assertEquals("/sdcard/p3.jpg", ((PictureBean) back.get(1)).getPicturePath());
		}
	}
}
