/*
 * Seeds a saved contact list for one account, then drives the main screen's contact tab and search
 * bar and checks the intent that opens the search screen. It then types a name fragment there and
 * opens a chat from a match. The contact groups are written to a file named after the account
 * followed by "contact", so the account preference and the file name must agree. The search screen
 * receives the groups as the "contacts" extra and matches names across all of them.
 */
package com.minovan.txy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tongxinyuan.util.FileUtils;
import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.bean.ContactBean;
import com.minovan.txy.bean.ContactGroupBean;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.activity.ChatActivity;
import com.tornenor.tongxinyuan.activity.MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** 找人: the 通讯录 search bar opens the search with the saved contacts; a name match opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchContactsTest {

	/**
	 * Builds one group from "name:operator id:mobile" strings; each string is split on colons and
	 * indexed at 0, 1 and 2, so every entry needs at least two colons or the lookup throws. For
	 * example, "a:b:c" gives name a, operator id b and mobile c.
	 */
	private static ContactGroupBean group(String name, String... people) {
		ContactGroupBean group = new ContactGroupBean();
		group.setGROUPNAME(name);
		for (String person : people) {
			ContactBean bean = new ContactBean();
			bean.setNAME(person.split(":")[0]);
			bean.setOPERATOR_ID(person.split(":")[1]);
			bean.setMOBILE(person.split(":")[2]);
			group.getContactBeanList().add(bean);
		}
		return group;
	}

	@Test
	public void findsContactsByNameAndOpensChat() {
		Application app = RuntimeEnvironment.getApplication();
		PrefsUtils.writePrefs(app, "mAccounts", "13900000000");
		ArrayList<ContactGroupBean> groups = new ArrayList<ContactGroupBean>();
		groups.add(group("大一班", "王老师:wang:13800000001", "李老师:li:13800000002"));
		groups.add(group("家长", "王小明妈妈:wxm:13800000003"));
		// The file name is the account written above plus "contact"; with a different account the
		// main screen would find nothing to pass on.
		FileUtils.writeObject(app, "13900000000contact", groups);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_contact).performClick();
		main.findViewById(R.id.ll_search).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("找人", intent.getStringExtra("type"));
		// The extra holds two items, one per group, not three contacts, because it carries the
		// group list itself.
		assertEquals(2, ((ArrayList<?>) intent.getSerializableExtra("contacts")).size());

		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		((EditText) search.findViewById(R.id.etSearch)).setText("王");
		// Lets the filtering that the text change posts to the main looper run before the adapter
		// is read.
		ShadowLooper.idleMainLooper();
		ListView lv = (ListView) search.findViewById(R.id.lv_contacts);
		// The fragment matches the first contact of the first group and the only contact of the
		// second group, but not the second contact of the first group, so two rows result.
		// Position 1 is the match from the second group, shown with its group name as department.
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("王小明妈妈", ((TextView) row.findViewById(R.id.tv_contact_name)).getText().toString());
		assertEquals("家长", ((TextView) row.findViewById(R.id.tv_contact_department)).getText().toString());

		lv.performItemClick(null, 1, 0);
		Intent chat = shadowOf(search).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat ID is the operator id with "@localhost" appended, while the mobile number
		// travels separately as "toMobile".
		assertEquals("wxm@localhost", chat.getStringExtra("ID"));
		assertEquals("王小明妈妈", chat.getStringExtra("NAME"));
		assertEquals("13800000003", chat.getStringExtra("toMobile"));
		assertEquals("1", chat.getStringExtra("TYPE"));
	}
}
