/*
 * Checks the 我 tab of MainActivity for a parent account: the credit count loaded from the backend,
 * the sign-in, and the screens its rows open. main() stores the login preferences before building
 * the activity. PTITLE decides whether the add-account row rr_add_number appears, which the two
 * tests compare. The long test depends on its step order: signing in raises the count from 50 to
 * 55, and that 55 is then expected in the TongDou extra and on ExchangedActivity.
 */
package com.tornenor.tongxinyuan.activity;

import static com.tornenor.tongxinyuan.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.activity.FamilyNumberListActivity;
import com.minovan.txy.activity.WebViewActivity;
import com.minovan.txy.alipay.MoneyBagActivity;
import com.minovan.txy.alipay.OrderListActivity;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.application.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Credits, daily sign-in and the rows of the 我 tab. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	/**
	 * Type is always 1012 here; only the account and PTITLE differ between tests.
	 */
	private MainActivity main(String account, String ptitle) {
		String[][] prefs = { { "mAccounts", account }, { "password", "123456" }, { "type", "1012" },
				{ "TENANT_ID", "10001" }, { "nikeName", "李妈妈" }, { "PTITLE", ptitle } };
		for (String[] pref : prefs) {
			PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), pref[0], pref[1]);
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Returns the next intent in the started-activity queue after the click, or null when the
	 * click started nothing. Reading it removes it, so each click is checked on its own.
	 */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void creditsSignInAndRows() throws Exception {
		final MainActivity main = main("13900000002", "140520102558150124");
		final TextView credit = (TextView) main.findViewById(R.id.tv_persion_creditnum);
		final TextView signed = (TextView) main.findViewById(R.id.tv_sign_in);
		((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
		waitFor(() -> "50".equals(credit.getText().toString()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.rr_add_number).getVisibility());

		// Toasts are reset before each sign-in, so the wait and the assertion see only the toast
		// of that click.
		ShadowToast.reset();
		main.findViewById(R.id.rr_sign).performClick();
		waitFor(() -> "55".equals(credit.getText().toString()));
		assertEquals("签到成功, 童豆 +5", ShadowToast.getTextOfLatestToast());
		assertEquals("已签到", signed.getText().toString());
		ShadowToast.reset();
		// A second sign-in is refused and shows 签到失败！, while 已签到 was already shown after the first
		// one.
		main.findViewById(R.id.rr_sign).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("签到失败！", ShadowToast.getTextOfLatestToast());

		Intent dou = click(main, R.id.rr_dou);
		assertEquals("55", dou.getStringExtra("TongDou"));
		// ExchangedActivity is built from the same intent the row started, so it receives the
		// TongDou extra of 55.
		final ExchangedActivity exchanged = Robolectric.buildActivity(ExchangedActivity.class, dou).setup().get();
		assertEquals("55", ((TextView) exchanged.findViewById(R.id.tv_tongdou)).getText().toString());
		final ListView rows = (ListView) exchanged.findViewById(R.id.lv_tddetail);
		// Two detail rows are expected, and the first is the +5 sign-in just made.
		waitFor(() -> rows.getAdapter().getCount() == 2);
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("+5", ((TextView) first.findViewById(R.id.tv_credit)).getText().toString());
		assertEquals("签到", ((TextView) first.findViewById(R.id.tv_description)).getText().toString());

		Intent mall = click(main, R.id.rr_money_mall);
		assertEquals(WebViewActivity.class.getName(), mall.getComponent().getClassName());
		// Only the start of the URL is checked: Constants.mallurl, then the account, then a colon.
		assertTrue(mall.getStringExtra("url").startsWith(Constants.mallurl + "13900000002:"));
		assertEquals(MoneyBagActivity.class.getName(), click(main, R.id.rr_money_bag).getComponent().getClassName());
		assertEquals(OrderListActivity.class.getName(), click(main, R.id.rr_orderlist).getComponent().getClassName());
		assertEquals(SetActivity.class.getName(), click(main, R.id.rr_main_set).getComponent().getClassName());
		assertEquals(PersonInformationAcivity.class.getName(), click(main, R.id.rr_persion_info).getComponent().getClassName());
		// The add-account row is VISIBLE for this PTITLE, so its click starts
		// FamilyNumberListActivity.
		assertEquals(FamilyNumberListActivity.class.getName(), click(main, R.id.rr_add_number).getComponent().getClassName());
	}

	@Test
	public void addAccountHiddenForOtherTitles() {
		// With this other PTITLE the add-account row is GONE.
		MainActivity main = main("13800000001", "140520102558150001");
		assertEquals(View.GONE, main.findViewById(R.id.rr_add_number).getVisibility());
	}
}
