/*
 * Checks DateUtil.formatDateTime on TIME strings: today shows HH:mm, yesterday is prefixed with
 * 昨天, and older times show the first 16 characters, yyyy-MM-dd HH:mm.
 */
package com.example.tongxinyuan.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Chat time headers: T_CHAT TIME (yyyy-MM-dd HH:mm:ss) shown by age. */
public class DateUtilTest {

	private static final long DAY = 24L * 3600 * 1000;

	/**
	 * Builds a TIME string for the calendar day of millis at a fixed clock time, so the expected
	 * text does not depend on the current hour.
	 */
	private static String at(long millis) {
		return DateUtil.getStringTimeForLong(millis, "yyyy-MM-dd") + " 08:05:09";
	}

	@Test
	public void showsTimeTodayYesterdayOrFullDate() {
		long now = System.currentTimeMillis();
		assertEquals("08:05", DateUtil.formatDateTime(at(now)));
		assertEquals("昨天 08:05", DateUtil.formatDateTime(at(now - DAY)));
		String old = at(now - 3 * DAY);
		assertEquals(old.substring(0, 16), DateUtil.formatDateTime(old));
	}
}
