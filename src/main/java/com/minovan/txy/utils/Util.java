/*
 * Formats a byte count with binary units and one decimal place.
 */
package com.minovan.txy.utils;

import java.util.Locale;

public class Util {

	/** 字节数 → "512 B", "1.5 KB", "1.5 MB", "1.5 GB" */
	public static String convertStorage(long size) {
		long kb = 1024, mb = kb * 1024, gb = mb * 1024;
		if (size >= gb) {
			// The float division keeps the fraction: 1536 bytes is 1536 / 1024 = 1.5, printed "1.5
			// KB". Locale.US fixes the dot as the decimal separator.
			return String.format(Locale.US, "%.1f GB", (float) size / gb);
		} else if (size >= mb) {
			return String.format(Locale.US, "%.1f MB", (float) size / mb);
		} else if (size >= kb) {
			return String.format(Locale.US, "%.1f KB", (float) size / kb);
		}
		return size + " B";
	}
}
