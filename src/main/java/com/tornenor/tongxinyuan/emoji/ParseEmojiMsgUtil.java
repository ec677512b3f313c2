/*
 * A single static helper that returns the converted text inside a SpannableString with no spans.
 */
package com.tornenor.tongxinyuan.emoji;

import android.content.Context;
import android.text.SpannableString;

public class ParseEmojiMsgUtil {

	/** 文字里的表情代码 (格式见 EmojiParser) 换成表情后的可显示文字 */
	public static SpannableString getExpressionString(Context context, String text) {
		return new SpannableString(EmojiParser.getInstance(context).parseEmoji(text));
	}
}
