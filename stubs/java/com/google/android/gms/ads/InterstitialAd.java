/*
 * Stand-in for Google Mobile Ads' InterstitialAd: there is no ad server here, so a requested ad
 * never loads and show() has nothing to show; the screen that asked goes on.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
