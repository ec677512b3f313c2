package com.example.tongxinyuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.minovan.txy.bean.ChatEy;

/**
 * The bubble of an own chat message; initPictureMessage marks a picture that is still uploading.
 */
public class SendLinearlayout extends LinearLayout {

	public SendLinearlayout(Context context) {
		super(context);
	}

	public SendLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initTextMessage(ChatEy chatEy) {
	}

	// desc2 "0" marks a picture that is still uploading.
	public void initPictureMessage(ChatEy chatEy, MyChatPictureView pictureView) {
		pictureView.setUpload("0".equals(chatEy.getDesc2()));
	}

	public void initAmrMessage(ChatEy chatEy) {
	}

	public void initAnnxMessage(ChatEy chatEy) {
	}

	public void initVedioMessage(ChatEy chatEy) {
	}
}
