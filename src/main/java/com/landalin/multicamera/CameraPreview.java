/*
 * A SurfaceView that registers itself as its own holder's callback and points whichever Camera it
 * holds at that holder. refreshCamera is the only path that starts a preview: it stops the old
 * camera, swaps in the new one and restarts on the same surface. surfaceChanged calls it with the
 * current camera whenever the surface size changes, and the other two callbacks do nothing.
 */
package com.landalin.multicamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's live preview on its surface.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private SurfaceHolder mHolder;
	/**
	 * Package-private and null when no camera was given; MainActivityTest reads it to see which
	 * camera the preview holds.
	 */
	Camera mCamera;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		mCamera = camera;
		mHolder = getHolder();
		mHolder.addCallback(this);
	}

	/**
	 * Stops the preview, takes the new camera, hands it the surface and starts the preview again.
	 */
	public void refreshCamera(Camera camera) {
		if (mCamera != null) {
			try {
				mCamera.stopPreview();
			} catch (RuntimeException e) {
				// the old camera may already be released
			}
		}
		mCamera = camera;
		try {
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
		} catch (IOException e) {
			Log.e("CameraPreview", "refreshCamera: " + e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	/**
	 * Follows surfaceCreated too, so the preview starts here once the surface has its size.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (mCamera != null)
			refreshCamera(mCamera);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
