// Stand-in for Google Mobile Ads' AdRequest (an ad SDK is not rebuilt here): a request for one ad.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
