/*
 * Starts TextActivity from an intent whose text extra holds an emoji code and a URL, then reads
 * tv_text back.
 */
package com.tornenor.tongxinyuan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.tornenor.niuniu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

	// Emoji codes become emoji, links become clickable.
	@Test
	public void showsTextWithEmojiAndLinks() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class)
				.putExtra("text", "好[e]1f600[/e] 见 http://www.example.com/a");
		TextActivity activity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
		TextView tv = (TextView) activity.findViewById(R.id.tv_text);
		// The code between [e] and [/e] is replaced by one character, written here as two UTF-16
		// surrogate units. The rest of the text stays unchanged.
		assertEquals("好\uD83D\uDE00 见 http://www.example.com/a", tv.getText().toString());
		// There is exactly one URL span, and it covers only the address.
		assertEquals(1, tv.getUrls().length);
		assertEquals("http://www.example.com/a", tv.getUrls()[0].getURL());
	}
}
