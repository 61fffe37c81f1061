// Stand-in for the Unity Ads SDK, which no package registry serves: only the members that
// MainActivity calls. It never has an ad ready, so show() does nothing.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void setTestMode(boolean testMode) {
	}

	public static void changeActivity(Activity activity) {
	}

	public static boolean canShow() {
		// Fixed false here, unlike the SDK, which reports an ad ready.
		return false;
	}

	public static boolean show() {
		return false;
	}
}
