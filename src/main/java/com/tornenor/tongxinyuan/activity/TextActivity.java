/*
 * Displays the string passed as the "text" extra in a single TextView, after running it through
 * ParseEmojiMsgUtil.getExpressionString and enabling every Linkify link type. The activity
 * registers itself in ProjectApplication.activitys on create and removes itself on destroy.
 */
package com.tornenor.tongxinyuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.application.ProjectApplication;
import com.tornenor.tongxinyuan.emoji.ParseEmojiMsgUtil;

public class TextActivity extends Activity {

	private TextView tv_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ProjectApplication.activitys.add(TextActivity.this);
		super.onCreate(savedInstanceState);
		View v = View.inflate(this,R.layout.activity_text, null);
	    setContentView(v);
		tv_text = (TextView) findViewById(R.id.tv_text);
		String text = getIntent().getStringExtra("text");
		// The mask must be set before setText, because links are detected when the text is set.
		tv_text.setAutoLinkMask(Linkify.ALL);
		 SpannableString info = ParseEmojiMsgUtil
	                .getExpressionString(this, text);
		tv_text.setText(info);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApplication.activitys.remove(TextActivity.this);
	}
}
