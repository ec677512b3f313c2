package com.tornenor.tongxinyuan.emoji;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Emoji codes in chat text (ChatInfoAdapter): valid codes become emoji, others stay. */
public class EmojiParserTest {

	@Test
	public void validCodesBecomeEmojiAndInvalidOnesStay() {
		EmojiParser parser = EmojiParser.getInstance(null);
		assertEquals("hi \uD83D\uDE00 and \u263A!",
				parser.parseEmoji("hi [e]1f600[/e] and [e]263a[/e]!"));
		assertEquals("[e]ffffff[/e] $1", parser.parseEmoji("[e]ffffff[/e] $1"));
	}
}
