/*
 * Loads and shapes bitmaps. It decodes local files at a reduced size, downloads images over HTTP,
 * and combines an image with a bubble background either as a mask or as a backing. The file decode
 * first reads only the bounds, so the real decode can pick a sample size.
 */
package com.minovan.txy.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class BitmapUtils {

	/**
	 * The limit for the longer side after sampling. Sampling goes by powers of two, so a result
	 * can be well under it.
	 */
	private static final int MAX_SIDE = 720;

	/** 解码图片文件, 缩小取样到长边不超过 720px; 读不出时为 null */
	public static Bitmap decodeSampledBitmapFromFd2(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles until the long side fits. For 3000x2000: 3000 and 1500 are too big, and 750 at
		// sample 4 is still over 720, so sample 8 gives about 375x250. An unreadable file leaves
		// the bounds at -1, so the loop does not run.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 图片裁成气泡 bg 的形状 (bg 拉伸到图片大小, 只留 bg 不透明处) */
	public static Bitmap getRoundCornerImage(Bitmap bg, Bitmap image) {
		// SRC_IN keeps image pixels only where bg drew, using bg's alpha as the mask.
		return drawOver(bg, image, new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	}

	/** 气泡 bg 垫在图片下面, 露出的边作为阴影 */
	public static Bitmap getShardImage(Bitmap bg, Bitmap image) {
		return drawOver(bg, image, null);
	}

	/** bg 拉伸到图片大小, 图片以 mode 画在它上面 */
	private static Bitmap drawOver(Bitmap bg, Bitmap image, PorterDuffXfermode mode) {
		Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// A null source rect draws all of bg, scaled into the image's full size.
		canvas.drawBitmap(bg, null, rect, paint);
		// A null mode gives normal drawing, so bg shows only where the image is transparent.
		paint.setXfermode(mode);
		canvas.drawBitmap(image, rect, rect, paint);
		return out;
	}

	/** 从网址读一张图片; 失败时为 null */
	public static Bitmap getImageBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// These run even when decoding throws. An HTTP error makes getInputStream throw,
				// and the method returns null.
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
