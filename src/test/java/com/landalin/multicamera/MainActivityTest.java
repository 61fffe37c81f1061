/*
 * Drives MainActivity under Robolectric with native graphics, so the pixels the activity draws and
 * joins can be read back. FramedCamera answers takePicture from a queue of JPEG frames the test
 * paints, each coloured only in the strip one shot is meant to fill, so the colour found in the
 * result shows which shot filled which slot. host resets all static state and registers one back
 * camera before each test; launch takes the activity to resumed and drains the main looper, and
 * click, tap and shoot each drain it again after acting.
 */
package com.landalin.multicamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

/** The camera screen, driven through MainActivity's own buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.FramedCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/** The device's stand-in: hands takePicture a frame the test made instead of an empty one. */
	@Implements(Camera.class)
	public static class FramedCamera extends ShadowCamera {
		/**
		 * Static because the test fills it before the activity opens its camera, and the shadow
		 * exists only from then on; remove throws if a capture comes with no frame queued.
		 */
		static final Deque<byte[]> frames = new ArrayDeque<>();
		/** While slow, a shot's picture waits in taking until the test hands it on. */
		static boolean slow;
		/**
		 * Holds the pending delivery and is non-null exactly while a picture is on its way.
		 */
		static Runnable taking;
		@RealObject Camera camera;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				final Camera.PictureCallback jpeg) {
			// As on a device, a second takePicture before the picture has come fails.
			if (taking != null)
				throw new RuntimeException("takePicture failed");
			final byte[] frame = frames.remove();
			taking = () -> {
				// Cleared before the callback, so a takePicture made from inside onPictureTaken
				// does not fail.
				taking = null;
				jpeg.onPictureTaken(frame, camera);
			};
			// When not slow, the JPEG callback runs inside takePicture itself, before the capture
			// click returns.
			if (!slow)
				taking.run();
		}
	}

	private Application app;
	/**
	 * Counts MediaPlayer creations; each shot is expected to play one sound.
	 */
	private int sounds;
	private ActivityController<MainActivity> controller;
	private MainActivity act;

	@Before
	public void host() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		// Gives every media source a 100 ms duration with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds++);
		// These fields are static and outlive a test, so each test starts with an empty queue and
		// no pending picture.
		FramedCamera.frames.clear();
		FramedCamera.slow = false;
		FramedCamera.taking = null;
	}

	private void launch() {
		// setup runs create, start, postCreate, resume and visible, so the camera and the dialog
		// exist on return.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		act = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ImageButton button(int id) {
		return (ImageButton) act.findViewById(id);
	}

	private void click(int id) {
		button(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger's tap on the button: down and up, handled as the screen hands them on. */
	private void tap(int id) {
		View view = button(id);
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		// Unlike click, this goes through touch dispatch; onTouchEvent posts the resulting click
		// on ACTION_UP, and idling the looper runs it.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Up comes 50 ms after down at the same central point, inside the bounds and short of a
		// long press.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertCameraButtons(int cameraVisibility, int resultVisibility) {
		assertEquals(cameraVisibility, button(R.id.button_capture).getVisibility());
		assertEquals(cameraVisibility, button(R.id.settings_button).getVisibility());
		assertEquals(resultVisibility, button(R.id.save_button).getVisibility());
		assertEquals(resultVisibility, button(R.id.delete_button).getVisibility());
		assertEquals(resultVisibility, button(R.id.share_button).getVisibility());
	}

	/** A black frame with only the strip of shot `index` of `count` in the colour. */
	private static byte[] frame(int color, int index, int count, int width, int height) {
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setColor(color);
		// Integer strips: width 480, count 3 and index 1 colour x 160 to 320.
		new Canvas(bmp).drawRect(width / count * index, 0, width / count * (index + 1), height, paint);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG shifts colours slightly, which channel's thresholds absorb.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/** Red, green or blue when a JPEG pixel is close to that pure colour, else the pixel itself. */
	private static int channel(int pixel) {
		int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
		// Returning the raw pixel otherwise makes a failing assertion show the colour actually
		// found.
		return r > 200 && g < 60 && b < 60 ? Color.RED
				: g > 200 && r < 60 && b < 60 ? Color.GREEN
				: b > 200 && r < 60 && g < 60 ? Color.BLUE : pixel;
	}

	private Bitmap drawn(View view) {
		// Needs a laid-out view, since a width or height of 0 makes createBitmap throw.
		Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bmp));
		return bmp;
	}

	private Bitmap result() {
		// The joined picture is read from the result view's background, which is null while no
		// result exists.
		return ((BitmapDrawable) act.findViewById(R.id.result_preview).getBackground()).getBitmap();
	}

	/** Takes one shot a colour, of `count` in all, each frame width x height. */
	private void shoot(int count, int first, int width, int height, int... colors) {
		for (int i = 0; i < colors.length; i++) {
			// Queues the frame before each click, since takePicture consumes one per shot; strip
			// indexes count up from first.
			FramedCamera.frames.add(frame(colors[i], first + i, count, width, height));
			click(R.id.button_capture);
		}
	}

	@Test
	public void start() {
		launch();
		assertCameraButtons(View.VISIBLE, View.GONE);
		assertEquals(View.VISIBLE, button(R.id.num_button).getVisibility());
		assertEquals(R.drawable.two_button,
				shadowOf(button(R.id.num_button).getDrawable()).getCreatedFromResId());

		// One guide line in the middle, the shutter over the second half.
		HelperView helpers = act.helpersView;
		Bitmap drawn = drawn(helpers);
		int w = helpers.getWidth(), y = helpers.getHeight() / 2;
		assertTrue(w > 0);
		// Alpha 0 means no overlay over the first slot, and 200 is the shutter's translucent
		// cover.
		assertEquals(0, Color.alpha(drawn.getPixel(w / 4, y)));
		assertEquals(Color.GREEN, channel(drawn.getPixel(w / 2, y)));
		assertEquals(200, Color.alpha(drawn.getPixel(3 * w / 4, y)));

		// The dialog is up as soon as the activity starts, with no user action.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Download nwe app!!!", shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.sorry_dialog), shadowOf(dialog).getMessage().toString());
		assertEquals(app.getString(R.string.download),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(app.getString(R.string.later),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void withoutBackCameraSaysSorryAndOpensNone() {
		// Without the camera feature and with only a front camera, launching should show a toast
		// and finish.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		ShadowCamera.clearCameraInfo();
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		launch();
		assertEquals("Sorry, your phone does not have a camera!", ShadowToast.getTextOfLatestToast());
		assertTrue(act.isFinishing());
		// The preview view is still added, but it holds no camera.
		assertNull(((CameraPreview) ((RelativeLayout) act.findViewById(R.id.camera_preview)).getChildAt(0)).mCamera);
	}

	@Test
	public void dialogDownloadOpensStoreAndLaterDismisses() {
		launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.clonecamera"), store.getData());
		assertTrue(act.isFinishing());

		// A fresh launch gives a new activity and dialog, which getLatestDialog now returns.
		launch();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(act.isFinishing());
		// getNextStartedActivity removes what it returns, so null here means Later started
		// nothing.
		assertNull(shadowOf(act).getNextStartedActivity());
	}

	@Test
	public void previewRunsAndCameraIsReleasedOnPause() {
		launch();
		CameraPreview preview = (CameraPreview) ((RelativeLayout) act.findViewById(R.id.camera_preview)).getChildAt(0);
		Camera first = preview.mCamera;
		assertTrue(shadowOf(first).isPreviewing());
		assertSame(preview.getHolder(), shadowOf(first).getPreviewDisplay());

		// Pausing must release the camera, and resuming must open a new one and hand it to the
		// same preview view.
		controller.pause();
		assertTrue(shadowOf(first).isReleased());
		controller.resume();
		Camera second = preview.mCamera;
		assertNotSame(first, second);
		assertTrue(shadowOf(second).isPreviewing());
		assertSame(preview.getHolder(), shadowOf(second).getPreviewDisplay());
	}

	@Test
	public void numberButtonCyclesClones() {
		launch();
		// From the default two, clicks step through three and four and back to two.
		int[] counts = {3, 4, 2};
		int[] icons = {R.drawable.three_button, R.drawable.four_button, R.drawable.two_button};
		for (int i = 0; i < counts.length; i++) {
			click(R.id.num_button);
			assertEquals(icons[i], shadowOf(button(R.id.num_button).getDrawable()).getCreatedFromResId());
			assertEquals(counts[i] - 1, act.helpersView.helpNumbers);
			assertEquals(counts[i], act.helpersView.shuttNumbers);
			// The shutter covers one slot, the width divided by the clone count and rounded down.
			assertEquals(act.helpersView.getWidth() / counts[i], act.helpersView.shuttWidth);
		}
	}

	@Test
	public void shotsJoinStripsInOrder() {
		launch();
		shoot(2, 0, 320, 180, Color.RED);
		BitmapDrawable overlay = (BitmapDrawable) act.findViewById(R.id.pic_preview).getBackground();
		// After the first shot the pic_preview overlay holds a bitmap drawn at alpha 150.
		assertEquals(150, overlay.getAlpha());
		assertEquals(1, sounds);
		// One shot of two keeps the camera buttons; the second swaps them for save, delete and
		// share.
		assertCameraButtons(View.VISIBLE, View.GONE);
		shoot(2, 1, 320, 180, Color.GREEN);
		assertEquals(2, sounds);
		assertCameraButtons(View.GONE, View.VISIBLE);
		Bitmap result = result();
		// Two 160-wide strips make a result as wide as one frame, and x 80 and 240 are the strip
		// centres.
		assertEquals(320, result.getWidth());
		assertEquals(Color.RED, channel(result.getPixel(80, 90)));
		assertEquals(Color.GREEN, channel(result.getPixel(240, 90)));
	}

	@Test
	public void tapWhileThePictureComesTakesNoSecondShot() {
		launch();
		FramedCamera.slow = true;
		// In slow mode the first picture stays pending in taking.
		shoot(2, 0, 320, 180, Color.RED);
		// A second takePicture now would throw in FramedCamera, and no frame is queued, so the tap
		// must not reach takePicture.
		tap(R.id.button_capture);
		FramedCamera.taking.run();
		// Only one of two shots has arrived, so no result exists yet.
		assertNull(act.findViewById(R.id.result_preview).getBackground());
		FramedCamera.slow = false;
		FramedCamera.frames.add(frame(Color.GREEN, 1, 2, 320, 180));
		// With the first picture delivered, a tap takes the second shot normally.
		tap(R.id.button_capture);
		Bitmap result = result();
		assertEquals(Color.RED, channel(result.getPixel(80, 90)));
		assertEquals(Color.GREEN, channel(result.getPixel(240, 90)));
	}

	@Test
	public void threeClonesMoveTheShutterAndKeepEachStrip() {
		launch();
		click(R.id.num_button);
		HelperView helpers = act.helpersView;
		// slot is the width of one of the three shutter positions.
		int slot = helpers.shuttWidth, y = helpers.getHeight() / 2;
		shoot(3, 0, 480, 270, Color.RED);
		// The shutter now leaves the first two slots open.
		Bitmap drawn = drawn(helpers);
		assertEquals(0, Color.alpha(drawn.getPixel(slot + slot / 2, y)));
		assertEquals(200, Color.alpha(drawn.getPixel(2 * slot + slot / 2, y)));
		// Green and blue fill strips 1 and 2 in two more shots, completing three.
		shoot(3, 1, 480, 270, Color.GREEN, Color.BLUE);
		Bitmap result = result();
		// Frames 480 wide in three strips of 160 have their centres at 80, 240 and 400.
		assertEquals(Color.RED, channel(result.getPixel(80, 135)));
		assertEquals(Color.GREEN, channel(result.getPixel(240, 135)));
		assertEquals(Color.BLUE, channel(result.getPixel(400, 135)));
	}

	@Test
	public void aspectRatioCropsTheResult() {
		// Written before launch so the activity reads it when it loads its preferences.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("aspect_ratio_key", "4:3").commit();
		launch();
		// Two 320x180 frames give a 16:9 result, so 4:3 can only come from cropping.
		shoot(2, 0, 320, 180, Color.RED, Color.GREEN);
		Bitmap result = result();
		assertEquals(4f / 3f, (float) result.getWidth() / result.getHeight(), 0.01f);
	}

	@Test
	public void saveWritesJpegAndGalleryShowsIt() {
		launch();
		shoot(2, 0, 320, 180, Color.RED, Color.GREEN);
		click(R.id.save_button);
		// Saving puts exactly one JPEG in the MultiCamera folder, named by date and time.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "MultiCamera").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		assertEquals(320, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

		// Saving also opens GalleryActivity, which is built here from the very intent the activity
		// sent.
		Intent gallery = shadowOf(act).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		GalleryActivity shown = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
		// setContentView made the grid the only child of the content frame.
		GridView grid = (GridView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(saved[0], grid.getAdapter().getItem(0));
		// With no view to recycle, getView builds an ImageView and loads the saved file into it.
		assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable());
	}

	@Test
	public void deleteAndShareGoBackToCamera() {
		launch();
		shoot(2, 0, 320, 180, Color.RED, Color.GREEN);
		click(R.id.delete_button);
		assertCameraButtons(View.VISIBLE, View.GONE);
		assertNull(act.findViewById(R.id.result_preview).getBackground());

		shoot(2, 0, 320, 180, Color.RED, Color.GREEN);
		click(R.id.share_button);
		assertCameraButtons(View.VISIBLE, View.GONE);
		// Share writes sharepict.jpg at the storage root and sends it through a chooser wrapping
		// an ACTION_SEND intent.
		File shared = new File(Environment.getExternalStorageDirectory(), "sharepict.jpg");
		assertEquals(320, BitmapFactory.decodeFile(shared.getPath()).getWidth());
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void settingsApplyOnResume() {
		launch();
		click(R.id.settings_button);
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		// Paused first, as when the settings screen covers the camera, so the change is picked up
		// on resume.
		controller.pause();
		// findPreference on PreferenceActivity is deprecated, hence the suppression on this test.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		((ListPreference) settings.findPreference("clones_num_key")).setValue("3");
		((CheckBoxPreference) settings.findPreference("helpers_key")).setChecked(false);
		controller.resume();
		assertEquals(R.drawable.three_button, shadowOf(button(R.id.num_button).getDrawable()).getCreatedFromResId());
		// Helpers off leaves no guide lines even with three clones.
		assertEquals(0, act.helpersView.helpNumbers);
		assertEquals(3, act.helpersView.shuttNumbers);
	}

	@Test
	public void backFinishesWithoutAd() {
		launch();
		// UnityAds.canShow always returns false, so back finishes with no ad.
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}
}
