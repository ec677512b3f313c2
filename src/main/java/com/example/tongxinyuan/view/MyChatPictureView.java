package com.example.tongxinyuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of an own chat message. While it is uploading it is drawn under a grey veil with
 * the word 上传中.
 */
public class MyChatPictureView extends ImageView {

	private boolean upload;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyChatPictureView(Context context) {
		super(context);
	}

	public MyChatPictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (upload) {
			paint.setColor(0x88000000);
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(getResources().getDisplayMetrics().density * 14);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("上传中", getWidth() / 2f, getHeight() / 2f, paint);
		}
	}
}
