/*
 * Drives MainActivity through its tab radio buttons and, after each click, checks which of the
 * four content views is shown, the title text, the search bar and its hint. The clicks come in a
 * fixed order, and each check depends on the state the previous click left. The rb_niuniu step is
 * different: it opens WebViewActivity and shows the work grid.
 */
package com.tornenor.tongxinyuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minovan.txy.activity.WebViewActivity;
import com.tornenor.niuniu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five tabs of the main screen switch list, title and search bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

	@Test
	public void tabsSwitchListTitleAndSearchBar() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView title = a.findViewById(R.id.tv_title_name);
		View search = a.findViewById(R.id.ll_search);
		EditText et = a.findViewById(R.id.et_search);
		View chat = a.findViewById(R.id.lv_chat), work = a.findViewById(R.id.lv_work);
		View contacts = a.findViewById(R.id.lv_contact), me = a.findViewById(R.id.rr_persion_info);
		// At start the chat list is the visible page and the empty-list text tv_no_data is
		// visible.
		assertShown(chat, work, contacts, me);
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_data).getVisibility());

		a.findViewById(R.id.rb_work).performClick();
		assertEquals("应用区", title.getText().toString());
		assertShown(work, chat, contacts, me);
		assertEquals(View.GONE, search.getVisibility());

		a.findViewById(R.id.rb_contact).performClick();
		assertEquals("通讯录", title.getText().toString());
		assertShown(contacts, chat, work, me);
		assertEquals(View.VISIBLE, search.getVisibility());
		assertEquals("找人", et.getHint().toString());

		a.findViewById(R.id.rb_me).performClick();
		assertEquals("我", title.getText().toString());
		assertShown(me, chat, work, contacts);
		assertEquals(View.GONE, search.getVisibility());

		// rb_niuniu has no page of its own. It starts WebViewActivity and leaves the work grid
		// shown, even though the 我 page was shown before.
		a.findViewById(R.id.rb_niuniu).performClick();
		assertEquals(WebViewActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertShown(work, chat, contacts, me);

		a.findViewById(R.id.rb_chat).performClick();
		assertEquals("消息", title.getText().toString());
		assertShown(chat, work, contacts, me);
		// Back on the chat tab the hint changes from 找人 to 搜索, so the hint is set on every tab
		// switch.
		assertEquals("搜索", et.getHint().toString());
	}

	/**
	 * isShown also checks every ancestor, so a view inside a hidden page counts as hidden even
	 * when its own visibility is VISIBLE.
	 */
	private static void assertShown(View shown, View... hidden) {
		assertTrue(shown.isShown());
		for (View v : hidden) {
			assertFalse(v.isShown());
		}
	}
}
