// Stand-in for Google Mobile Ads' AdView (an ad SDK is not rebuilt here): an empty view that logs
// each ad request it gets and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		Log.i("Ads", "AdView.loadAd " + adUnitId);
	}
}
