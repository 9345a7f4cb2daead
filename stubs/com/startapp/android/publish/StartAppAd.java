// Stand-in for StartApp's StartAppAd (an ad SDK is not rebuilt here): logs what it is asked and
// never loads or shows an ad.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
		Log.i("Ads", "StartAppAd.init");
	}

	public void loadAd() {
		Log.i("Ads", "StartAppAd.loadAd");
	}

	public void onBackPressed() {
		Log.i("Ads", "StartAppAd.onBackPressed");
	}
}
