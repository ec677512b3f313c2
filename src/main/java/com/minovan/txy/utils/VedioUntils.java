/*
 * Takes one frame of a video file as a thumbnail bitmap.
 */
package com.minovan.txy.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VedioUntils {

	/** 视频的一帧作为缩略图, 读不出时为 null */
	public static Bitmap createVideoThumbnail(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			// A negative time lets the retriever return any frame it considers representative.
			return retriever.getFrameAtTime(-1);
		} catch (RuntimeException e) {
			return null;
		} finally {
			// Release sits in finally, so it runs on every path, and its own errors are ignored.
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
	}
}
