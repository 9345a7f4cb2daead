// Stand-in for Google Mobile Ads' InterstitialAd (an ad SDK is not rebuilt here): logs each ad
// request, never loads an ad and so never calls its listener or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void loadAd(AdRequest adRequest) {
		Log.i("Ads", "InterstitialAd.loadAd " + adUnitId);
	}

	public void show() {
	}
}
