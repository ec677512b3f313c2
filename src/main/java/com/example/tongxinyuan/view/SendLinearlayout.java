package com.example.tongxinyuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.minovan.txy.bean.ChatEy;

/**
 * The bubble of an own chat message. Each init*Message binds the message the row now shows.
 */
public class SendLinearlayout extends LinearLayout {

	private ChatEy message;

	public SendLinearlayout(Context context) {
		super(context);
	}

	public SendLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatEy getMessage() {
		return message;
	}

	public void initTextMessage(ChatEy chatEy) {
		message = chatEy;
	}

	// desc2 "0" marks a picture that is still uploading.
	public void initPictureMessage2(ChatEy chatEy, MyChatPictureView pictureView) {
		message = chatEy;
		pictureView.setUpload("0".equals(chatEy.getDesc2()));
	}

	public void initAmrMessage(ChatEy chatEy) {
		message = chatEy;
	}

	public void initAnnxMessage(ChatEy chatEy) {
		message = chatEy;
	}

	public void initVedioMessage(ChatEy chatEy) {
		message = chatEy;
	}
}
