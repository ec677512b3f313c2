/*
 * Checks whether a string is absent or blank.
 */
package com.example.tongxinyuan.util;

public class StringUtilsTxy {

	/** null, 空串或 "null" */
	public static boolean isNull(String str) {
		// The "null" test uses the untrimmed string, so " null " does not match.
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}
}
