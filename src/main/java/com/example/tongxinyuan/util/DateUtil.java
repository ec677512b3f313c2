/*
 * Formats times for display. getStringTimeForLong formats epoch milliseconds with a pattern.
 * formatDateTime parses a chat time string, compares its calendar day with the device clock
 * through sameDay, and chooses a short or a long form.
 */
package com.example.tongxinyuan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/** 毫秒时间按 pattern 格式化 */
	public static String getStringTimeForLong(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/**
	 * 聊天时间 (yyyy-MM-dd HH:mm:ss) 的显示: 今天 "HH:mm", 昨天 "昨天 HH:mm", 其余 "yyyy-MM-dd HH:mm";
	 * 不能解析时原样返回
	 */
	public static String formatDateTime(String time) {
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
		} catch (ParseException e) {
			// Text that does not fit the pattern, such as "09:30", is returned unchanged.
			return time;
		}
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		Calendar today = Calendar.getInstance();
		String hm = getStringTimeForLong(date.getTime(), "HH:mm");
		if (sameDay(day, today)) {
			return hm;
		}
		// Stepping today back one day makes the second sameDay test mean yesterday. add rolls the
		// year too, so 1 January is compared with 31 December of the year before.
		today.add(Calendar.DAY_OF_YEAR, -1);
		if (sameDay(day, today)) {
			return "昨天 " + hm;
		}
		return getStringTimeForLong(date.getTime(), "yyyy-MM-dd HH:mm");
	}

	/**
	 * The year must match as well, because DAY_OF_YEAR alone repeats every year.
	 */
	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
