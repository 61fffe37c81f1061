/*
 * Joins bitmaps side by side with an optional centred crop, and writes a bitmap out as a JPEG that
 * the media scanner is then told about.
 */
package com.landalin.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class ImageHelper {

	/**
	 * b is put to the right of a.
	 */
	public static Bitmap combineTwoImages(Bitmap a, Bitmap b) {
		return combineImages(Arrays.asList(a, b), 0);
	}

	/**
	 * Joins the images left to right, then crops the result, centred, to width:height = ratio;
	 * a ratio of 0 keeps it whole.
	 */
	public static Bitmap combineImages(List<Bitmap> images, float ratio) {
		int width = 0, height = 0;
		for (Bitmap img : images) {
			width += img.getWidth();
			height = Math.max(height, img.getHeight());
		}
		// An empty list leaves width and height at 0, and createBitmap rejects a zero size with
		// IllegalArgumentException.
		Bitmap joined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(joined);
		int left = 0;
		for (Bitmap img : images) {
			// Every image is drawn from the top, so a shorter one leaves transparent pixels below
			// it.
			canvas.drawBitmap(img, left, 0, null);
			left += img.getWidth();
		}
		if (ratio <= 0)
			return joined;
		int cropWidth = Math.min(width, Math.round(height * ratio));
		// Only one side shrinks: joined 640x180 at ratio 4/3 gives cropWidth min(640, 240) = 240
		// and cropHeight min(180, 480) = 180, cut from x 200.
		int cropHeight = Math.min(height, Math.round(width / ratio));
		return Bitmap.createBitmap(joined, (width - cropWidth) / 2, (height - cropHeight) / 2,
				cropWidth, cropHeight);
	}

	/**
	 * Writes the picture as JPEG and tells the media scanner of the new file.
	 */
	public static void savePicture(Context context, Bitmap picture, File file) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			Log.e("ImageHelper", "savePicture: " + e);
			return;
		}
		// Reached only after a write that threw no IOException, since the catch returns first.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}
