/*
 * Maps a file name to a MIME type through a fixed table keyed by extension.
 */
package com.example.tongxinyuan.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StartIntentUtil {

	/**
	 * Keys are lower-case extensions without the dot. getFileType lower-cases before the lookup,
	 * so a new key must be lower-case or it can never match.
	 */
	private static final Map<String, String> TYPES = new HashMap<String, String>();
	static {
		TYPES.put("rar", "application/rar");
		TYPES.put("zip", "application/zip");
		TYPES.put("pdf", "application/pdf");
		TYPES.put("jpg", "image/jpeg");
		TYPES.put("jpeg", "image/jpeg");
		TYPES.put("png", "image/png");
		TYPES.put("xls", "application/vnd.ms-excel");
		TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		TYPES.put("doc", "application/msword");
		TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		TYPES.put("ppt", "application/vnd.ms-powerpoint");
		TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
		TYPES.put("txt", "text/plain");
		TYPES.put("wav", "audio/x-wav");
		TYPES.put("mp3", "audio/mpeg");
		TYPES.put("apk", "application/vnd.android.package-archive");
	}

	/** 由文件名的扩展名得到 MIME 类型; 未知的扩展名给任意类型 */
	public static String getFileType(String fileName) {
		int dot = fileName.lastIndexOf('.');
		// Only the text after the last dot counts, so "a.tar.ZIP" looks up "zip". Locale.US keeps
		// the lower-casing the same in every device locale.
		String type = dot < 0 ? null : TYPES.get(fileName.substring(dot + 1).toLowerCase(Locale.US));
		return type == null ? "*/*" : type;
	}
}
