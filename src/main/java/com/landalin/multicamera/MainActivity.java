/*
 * Runs a clone-photo camera screen: the user picks a number of shots, and each press of the
 * capture button takes a picture from which only one vertical strip is kept. Strip k comes from
 * the k-th of imgNumbers equal columns. While shooting, the strips taken so far are shown as a
 * translucent overlay so the next pose can be lined up. After the last shot the strips are joined
 * into resultPicture, and the save, share and delete buttons appear. takePicCounter, imgList,
 * prePict and resultPicture hold that session and returnToCamera resets them; the camera is opened
 * in onResume and released in onPause, and settings are reloaded from default shared preferences
 * on every resume.
 */
package com.landalin.multicamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.landalin.Constants;
import com.landalin.objects.Parametrs;
import com.landalin.utilities.Graphics;
import com.landalin.utilities.PlaySound;
import com.landalin.utils.ImageHelper;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity implements IUnityAdsListener{
	
	public static final String DEV_HASH = "YOUR_DEV_HASH";
	
	private Camera mCamera;
	private CameraPreview mPreview;
	private PictureCallback mPicture;
	String savedPicture;
	private ImageButton capture, save, delete, settings, numbers, share;
	private Context myContext;
	private RelativeLayout cameraPreview, picPreview, resultPreview, helpersPreview, shutterPreview;
	/**
	 * Shots taken in the current session, counted from 1 by the capture click before the picture
	 * arrives; returnToCamera sets it back to 0.
	 */
	int takePicCounter;
	/**
	 * Upper end of the count cycled by the numbers button, which wraps from here back to 2.
	 */
	final int maxImages = 4;
	/**
	 * Kept strips in shooting order, which is also their left-to-right order in the final picture.
	 */
	List<Bitmap> imgList;
	/**
	 * prePict is the growing overlay of strips shown while shooting; resultPicture is the joined
	 * final image used by save and share.
	 */
	Bitmap resultPicture, prePict;
	PreView preView;
	HelperView helpersView;
	Parametrs parametrs = new Parametrs();
	int imgNumbers, height, width, buttonsColor;
	private boolean cameraFront = false;
	String asRatio;
	SharedPreferences prefs;
	private static final String PREF_IS_FIRST_RUN = "firstRun";
	
	// Prefs switches
	boolean isShootSound = true, isHelpers = true, isShutters = true, isInit = false,
			isCameraOpen = false, storagePermision = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, so the window is configured first.
		super.onCreate(savedInstanceState);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
				
		Window window = getWindow(); // Get a handle to the Window containing
										// the Surface
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFormat(PixelFormat.RGBA_8888); // Set the format of the window
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Keep
																			// the
																			// screen
																			// turned
																			// on

		FullScreenCall(); //Fullscreen operate
		
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// getRealSize reports the full display size, including areas taken by system bars.
		display.getRealSize(size);
		width = size.x;
		height = size.y;

		setContentView(R.layout.activity_main);
		UnityAds.init(this, "YOUR_UNITY_GAME_ID", this);
		UnityAds.setDebugMode(false);
		UnityAds.setTestMode(false);
		myContext = this;

		takePicCounter = 0;
		imgList = new ArrayList<>();

		// initialize runs before loadPrefs here, so onResume repeats the shutter, helper and
		// count-button setup once the stored values are loaded.
		initialize();
		loadPrefs();
		// Shown on every onCreate, including when the activity is recreated.
		SorryDialog(this, "Download nwe app!!!", getResources().getString(R.string.sorry_dialog));
	}
	
	/**
	 * The positive button opens a store listing through a market URI and finishes the given
	 * activity. The negative button only closes the dialog, and the camera screen stays usable.
	 */
	public static void SorryDialog(final MainActivity act, String title, String message){
		AlertDialog.Builder adb=new AlertDialog.Builder(act);
		adb.setTitle(title);
		adb.setMessage(message);
		adb.setPositiveButton(R.string.download, new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				String link = "market://details?id=com.example.clonecamera";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(link));
				act.startActivity(intent);
				act.finish();
			}
		});
		adb.setNegativeButton(R.string.later, new AlertDialog.OnClickListener(){
			 public void onClick(DialogInterface dialog, int id) {
		             dialog.cancel();
		         }
		});
		adb.show();
	}
	
	public void FullScreenCall() {
		// API levels 12 to 18 get the bare visibility call. Level 19 and above hide the navigation
		// bar in sticky immersive mode, so a swipe shows the bars briefly and they hide again.
		// Below 12 nothing is changed.
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.GONE);
		} else if (Build.VERSION.SDK_INT >= 19) {
			//for new api versions.
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}
	
	public void loadPrefs(){
		isShootSound = prefs.getBoolean("shoot_sound_key", true); // getting a shoot sound
		isHelpers = prefs.getBoolean("helpers_key", true); // getting a helpers
		isShutters = prefs.getBoolean("shutters_key", true); // getting a shutters
		// The count is stored as a string preference, so a non-numeric value makes parseInt throw
		// NumberFormatException.
		imgNumbers = Integer.parseInt(prefs.getString("clones_num_key", "2")); // getting clones number
		asRatio = prefs.getString("aspect_ratio_key", "16:9"); // getting aspect ratio
		
	}
	
	/**
	 * Maps a ratio label to width over height, ignoring case: "16:9" gives about 1.778, "3:2"
	 * gives 1.5, "4:3" gives about 1.333, and any other label gives 0.0. The result is passed to
	 * ImageHelper.combineImages.
	 */
	float getAsRatio(String ratio) {
		float as_ratio = 0.0f;
		if (ratio.equalsIgnoreCase("16:9"))
			as_ratio = 16.0f/9.0f;
		else if(ratio.equalsIgnoreCase("3:2"))
			as_ratio = 3.0f/2.0f;
		if (ratio.equalsIgnoreCase("4:3"))
			as_ratio = 4.0f/3.0f;
		return as_ratio;
	}

	/**
	 * Returns the id of the first back-facing camera, or -1 when none is found.
	 */
	private int findBackFacingCamera() {
		int cameraId = -1;
		// Search for the back facing camera
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
				cameraFront = false;
				break;
			}
		}
		return cameraId;
	}
	
    @Override
    public void onResume() {
        super.onResume();
        
        // Any unfinished or shown session is discarded on each resume, so returning from settings
        // or the gallery starts a fresh set of shots.
        returnToCamera();
        
		loadPrefs();

		if (isShutters)
			helpersView.setShutter(imgNumbers);
		else
			helpersView.setShutter(0);

		numbers.setImageResource(getImageId(imgNumbers));
		helpersView.clearHelpers();
		if (isHelpers)
			helpersView.updateHelpers(imgNumbers-1);
		else
			helpersView.updateHelpers(0);
		
		helpersView.invalidate();
		
		UnityAds.changeActivity(this);
		
		if (!hasCamera(myContext)) {
			Toast toast = Toast.makeText(myContext,
					"Sorry, your phone does not have a camera!",
					Toast.LENGTH_LONG);
			toast.show();
			finish();
			return;
		}
		
		// onPause releases the camera and sets mCamera to null, so each resume after a pause opens
		// it again. A new picture callback is made, and the camera is handed to the existing
		// preview view.
		if (mCamera == null) {
			mCamera = Camera.open(findBackFacingCamera());

			mCamera.getParameters().getPreviewSize();
			mPicture = getPictureCallback();
    		mPreview.refreshCamera(mCamera);
		}

    }
    
    private boolean openCamera() {
    	return true;
    }

	public boolean initialize() {
	
		cameraPreview 	= (RelativeLayout) findViewById(R.id.camera_preview);
		picPreview 		= (RelativeLayout) findViewById(R.id.pic_preview);
		resultPreview 	= (RelativeLayout) findViewById(R.id.result_preview);
		helpersPreview 	= (RelativeLayout) findViewById(R.id.helper_layout);
		shutterPreview 	= (RelativeLayout) findViewById(R.id.shutter_preview);
		
		// mCamera is still null here because it is only opened in onResume; the preview view
		// receives the real camera later through refreshCamera.
		mPreview = new CameraPreview(myContext, mCamera);
		cameraPreview.addView(mPreview);
		helpersView = new HelperView(myContext);
		helpersPreview.addView(helpersView);

		capture = (ImageButton) findViewById(R.id.button_capture);
		capture.setOnClickListener(buttonListener);

		numbers = (ImageButton) findViewById(R.id.num_button);
		numbers.setOnClickListener(buttonListener);
		numbers.setImageResource(getImageId(imgNumbers));
		
		if (isHelpers)
			helpersView.setHelpNum(imgNumbers-1);
		else
			helpersView.setHelpNum(0);
		
		if (isShutters)
			helpersView.setShutter(imgNumbers);
		else
			helpersView.setShutter(0);

		save = (ImageButton) findViewById(R.id.save_button);
		save.setOnClickListener(buttonListener);
		save.setVisibility(View.GONE);

		delete = (ImageButton) findViewById(R.id.delete_button);
		delete.setOnClickListener(buttonListener);
		delete.setVisibility(View.GONE);
		
		share = (ImageButton) findViewById(R.id.share_button);
		share.setOnClickListener(buttonListener);
		share.setVisibility(View.GONE);
		
		settings = (ImageButton) findViewById(R.id.settings_button);
		settings.setOnClickListener(buttonListener);

		return true;
	}

	@Override
	public void onBackPressed() {
		
		// The ad is shown only when one is ready; the default back handling still runs afterwards
		// either way.
		if (UnityAds.canShow()) {
			UnityAds.show();
		}
		
		super.onBackPressed();
	}

	@Override
    protected void onPause() {
        super.onPause();
        // when on Pause, release camera in order to be used from other
        // applications
        releaseCamera();
    }
	
	/**
	 * Ad lifecycle callbacks required by IUnityAdsListener; none of them does anything.
	 */
	@Override
	public void onVideoStarted() {

	}

	@Override
	public void onFetchCompleted() {
       
	}

	@Override
	public void onFetchFailed() {

	}

	@Override
	public void onShow() {
       
	}

	@Override
	public void onHide() {

	}

	@Override
	public void onVideoCompleted(String s, boolean b) {
       
	}

	private boolean hasCamera(Context context) {
		// check if the device has camera
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	private PictureCallback getPictureCallback() {

		// preWidth belongs to this callback instance and keeps the overlay strip width from the
		// first shot, so later strips are scaled to line up with it.
		PictureCallback picture = new PictureCallback() {

			int preWidth = 0;
			
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
			
				Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
				Log.i("bmp.width, bmp.height= ", Integer.toString(bmp.getWidth()) + "," + Integer.toString(bmp.getHeight()));
		        
				// Each branch crops strip k at x = (width/imgNumbers)*(k-1). For a 1920-wide
				// picture with imgNumbers 3, the strips are 640 wide at x = 0, 640 and 1280. With
				// imgNumbers 2, the second shot goes straight to the final branch.
				if ((takePicCounter == 1)) {
					
 					numbers.setVisibility(View.GONE);
					
 					imgList.add(Bitmap.createBitmap(bmp, (bmp.getWidth()/imgNumbers)*(takePicCounter-1), 0, bmp.getWidth()/imgNumbers, bmp.getHeight()));
					
					// The overlay must match the on-screen preview. The photo is used as is when
					// its size already matches, stretched to the preview size when its height
					// differs, and otherwise scaled by width only. Its first 1/imgNumbers column
					// is then kept.
					if ((bmp.getWidth() == mPreview.getWidth()) && (bmp.getHeight() == mPreview.getHeight())) {
						
						prePict = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth()/imgNumbers, bmp.getHeight());
						
					}
					else if(bmp.getHeight() != mPreview.getHeight()) {
						
						prePict = Bitmap.createScaledBitmap(bmp, mPreview.getWidth(), mPreview.getHeight(), false);
						prePict = Bitmap.createBitmap(prePict, 0, 0, prePict.getWidth()/imgNumbers, prePict.getHeight());
						
					}
					else{
						prePict = Graphics.widthScaledBitmap(bmp, mPreview.getWidth());
						prePict = Bitmap.createBitmap(prePict, 0, 0, prePict.getWidth()/imgNumbers, prePict.getHeight());
					}
					preWidth = prePict.getWidth();
					Drawable d = new BitmapDrawable(getResources(), prePict);
					// Only the overlay is made translucent, so the live preview underneath stays
					// visible for lining up the next pose.
					d.setAlpha(parametrs.prePictAlpha);
					picPreview.setBackground(d); 
					
				}
				else if (((takePicCounter > 1) && (takePicCounter < imgNumbers))) {
					
 					numbers.setVisibility(View.GONE);
					
 					imgList.add(Bitmap.createBitmap(bmp, (bmp.getWidth()/imgNumbers)*(takePicCounter-1), 0, bmp.getWidth()/imgNumbers, bmp.getHeight()));

					// The new strip is fitted to the first strip's overlay width. It is forced to
					// the preview height as well when the photo height differs from the preview,
					// and then passed with the current overlay to ImageHelper.combineTwoImages.
					Bitmap part = Graphics.widthScaledBitmap(imgList.get((imgList.size()-1)), preWidth);
					
					if (bmp.getHeight() != mPreview.getHeight()){
						part = Bitmap.createScaledBitmap(imgList.get((imgList.size()-1)), preWidth, mPreview.getHeight(), false);
					}
					
					prePict = ImageHelper.combineTwoImages(prePict, part);
					
					Drawable d = new BitmapDrawable(getResources(), prePict);
					d.setAlpha(parametrs.prePictAlpha);
					picPreview.setBackground(d);
				}
				else
				{
					// Final shot: the overlay is dropped and the joined image becomes the result
					// background. Capture and settings are hidden until the session is reset.
					imgList.add(Bitmap.createBitmap(bmp, (bmp.getWidth()/imgNumbers)*(takePicCounter-1), 0, bmp.getWidth()/imgNumbers, bmp.getHeight()));
					Drawable resDrawable;
					resultPicture = ImageHelper.combineImages(imgList, getAsRatio(asRatio));
					
					resDrawable = new BitmapDrawable(getResources(), resultPicture);
					picPreview.setBackground(null);
					resultPreview.setBackground(resDrawable);

					setButtonsVisible(View.VISIBLE);
					
					settings.setVisibility(View.GONE);
					capture.setVisibility(View.GONE);
				}
	
				// takePicture stops the camera preview, so the camera is handed back to the
				// preview view before the capture button, disabled in the click handler, is
				// enabled again.
				mPreview.refreshCamera(mCamera);
				capture.setEnabled(true);
			}
		};
		return picture;
	}
	
	private void setButtonsVisible(int visible) {

		save.setVisibility(visible);
		delete.setVisibility(visible);
		share.setVisibility(visible);
	}
	
	/**
	 * Recycling frees the bitmap memory, so neither bitmap may be drawn afterwards. Both
	 * backgrounds that may show them are cleared here, and the references are set to null.
	 */
	private void returnToCamera() {
		
		if (resultPicture != null){
			resultPicture.recycle();
			resultPicture = null;
		}
		 
		if (prePict != null){
			prePict.recycle();
			prePict = null;
		}	
		 
		imgList.clear();	
		takePicCounter = 0;
		capture.setVisibility(View.VISIBLE);
		capture.setEnabled(true);
		numbers.setVisibility(View.VISIBLE);
		settings.setVisibility(View.VISIBLE);
		setButtonsVisible(View.GONE);
		resultPreview.setBackground(null);
		picPreview.setBackground(null);
			
		helpersView.setShutter(imgNumbers);
		helpersView.invalidate();
	}

	View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			ImageButton pressedBttn = (ImageButton) v;

			if (pressedBttn.getId() == capture.getId()) {
				
				// The counter is raised before the picture arrives, so the callback sees the
				// number of the shot in progress. The shutter helper is advanced for every shot
				// except the last.
				takePicCounter++;

				if (takePicCounter < imgNumbers) {
					helpersView.updateShutter(takePicCounter);
					helpersView.invalidate();
				}

				if (isShootSound)
					PlaySound.play(MainActivity.this, R.raw.shuttr_sound, false);
				// No second shot until this picture has come.
				capture.setEnabled(false);
				mCamera.takePicture(null, null, mPicture);

			} else if (pressedBttn.getId() == numbers.getId()) {

				// Cycles 2, 3, 4, 2. The new count is not written back to preferences, so the
				// loadPrefs call in the next onResume replaces it with the stored value.
				imgNumbers++;
				if (imgNumbers > maxImages)
					imgNumbers = 2;
				numbers.setImageResource(getImageId(imgNumbers));

				helpersView.clearHelpers();
				if (isHelpers)
					helpersView.updateHelpers(imgNumbers-1);
				else
					helpersView.updateHelpers(0);
				
				helpersView.setShutter(imgNumbers);
				helpersView.invalidate();

			} else if (pressedBttn.getId() == save.getId()) {

				File pictureFile = getOutputMediaFile();
				// getOutputMediaFile returns null only when the work folder is missing and cannot
				// be created; the save is then dropped and only logged.
				if (pictureFile == null) {
					Log.i("pictureFile = null", "");
					return;
				} else {
					ImageHelper.savePicture(getBaseContext(), resultPicture, pictureFile);
					final Intent i = new Intent(MainActivity.this, GalleryActivity.class);
					startActivity(i);
				}
			} else if (pressedBttn.getId() == delete.getId()) {

				returnToCamera();

			} else if (pressedBttn.getId() == share.getId()) {

				// shareImg writes the file before the chooser opens, so the result bitmap can be
				// recycled by returnToCamera right after.
				shareImg(resultPicture);
				returnToCamera();

			} else if (pressedBttn.getId() == settings.getId()) {

				final Intent i = new Intent(MainActivity.this, SettingsActivity.class);
				startActivity(i);

			}

		}
	};

	public void shareImg(Bitmap img) {

		// Each share overwrites the same file. A failed write is logged and shown, and nothing is
		// sent.
		String sdCard = Environment.getExternalStorageDirectory().getPath();
		Log.i("sdCard= ", sdCard);
		String fileName = "sharepict.jpg";

		try (FileOutputStream out = new FileOutputStream(new File(sdCard + "/" + fileName))) {
			img.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			Log.e("Error--------->", e.toString());
			Toast.makeText(this, "Sorry, the picture could not be shared!", Toast.LENGTH_LONG).show();
			return;
		}

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");

		// The receiving app gets a file URI pointing at the JPEG just written.
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + sdCard + "/"
				+ fileName));

		startActivity(Intent.createChooser(share, "Share Image"));

	}

	/**
	 * @param id number of images
	 * @return res id
	 */
	private int getImageId(int id) {
		// Count 3 maps to the three-button image and 4 to the four-button image; every other
		// value, 2 included, keeps the two-button image.
		int res = R.drawable.two_button;
		switch (id) {
		case 3:
			res = R.drawable.three_button;
			break;
		case 4:
			res = R.drawable.four_button;
			break;
		default:
			break;
		}
		return res;
	}

	@SuppressLint("SimpleDateFormat")
	private static File getOutputMediaFile() {
		String path = Environment.getExternalStorageDirectory().getPath();
		File mediaStorageDir = new File(path, Constants.WORK_FOLDER_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile;
		// The name carries the time only to the second, so file names are unique only to the
		// second.
		String mImageName = "IMG_" + timeStamp + ".jpg";
		mediaFile = new File(mediaStorageDir.getPath() + File.separator
				+ mImageName);
		return mediaFile;
	}

	/**
	 * release the camera for other applications
	 */
	private void releaseCamera() {
		if (mCamera != null) {
			mCamera.release();
			// Setting the field to null is what makes onResume open the camera again.
			mCamera = null;
		}
	}
	
	/**
	 * Reads the first-run flag, which defaults to true, and stores false the first time, so it
	 * returns true only once for the stored preferences.
	 */
	private boolean isFirstRun() {
	    boolean result = prefs.getBoolean(PREF_IS_FIRST_RUN, true);
	    if (result) {
	    	prefs.edit().putBoolean(PREF_IS_FIRST_RUN, false).apply();
	    }
    return result;
}
}
