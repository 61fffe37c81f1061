// Stand-in for the Unity Ads SDK's listener, which no package registry serves: the callbacks
// that MainActivity implements.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
