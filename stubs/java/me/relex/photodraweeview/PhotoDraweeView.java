/*
 * Stand-in for the zoomable picture view of the me.relex photodraweeview library (not served by
 * any registry here). It keeps only what the app calls: it shows the whole picture fitted into the
 * view; there is no pinch zoom.
 */
package me.relex.photodraweeview;

import android.content.Context;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

	public PhotoDraweeView(Context context) {
		super(context);
		getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
	}

	/**
	 * Fits the view to the loaded picture's size (width / height).
	 */
	public void update(int imageInfoWidth, int imageInfoHeight) {
		if (imageInfoWidth > 0 && imageInfoHeight > 0) {
			setAspectRatio((float) imageInfoWidth / imageInfoHeight);
		}
		requestLayout();
	}
}
