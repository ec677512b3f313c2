package com.tornenor.tongxinyuan.emoji;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Context;

/**
 * Emoji code format of message text: "[e]" + the emoji's Unicode code point in hex + "[/e]",
 * e.g. "[e]1f600[/e]" for 😀. parseEmoji turns each code into the emoji character; a code that
 * is not a valid code point stays as it is.
 */
public class EmojiParser {

	private static final Pattern CODE = Pattern.compile("\\[e\\]([0-9a-fA-F]{1,6})\\[/e\\]");
	private static EmojiParser instance;

	private EmojiParser() {
	}

	public static synchronized EmojiParser getInstance(Context context) {
		if (instance == null) {
			instance = new EmojiParser();
		}
		return instance;
	}

	public String parseEmoji(String text) {
		Matcher m = CODE.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			int cp = Integer.parseInt(m.group(1), 16);
			String emoji = Character.isValidCodePoint(cp) ? new String(Character.toChars(cp)) : m.group();
			m.appendReplacement(sb, Matcher.quoteReplacement(emoji));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
