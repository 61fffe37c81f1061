/*
 * Scales bitmaps to a width while keeping their aspect ratio.
 */
package com.landalin.utilities;

import android.graphics.Bitmap;

public final class Graphics {

	/**
	 * The bitmap scaled to the given width, its height by the same factor.
	 */
	public static Bitmap widthScaledBitmap(Bitmap bmp, int width) {
		// The float cast keeps the fraction: 720 tall by 1280 wide at width 640 gives 360.
		int height = Math.round((float) bmp.getHeight() * width / bmp.getWidth());
		return Bitmap.createScaledBitmap(bmp, width, height, true);
	}
}
