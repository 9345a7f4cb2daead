// Stand-in for Google Mobile Ads' AdListener (an ad SDK is not rebuilt here): the callback an ad
// calls once it has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
