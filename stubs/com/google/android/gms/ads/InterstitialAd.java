// Stand-in for Google Mobile Ads' interstitial ad: loads never fill, so it is never loaded and
// show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(adUnitId, adListener);
    }

    // Whether an ad is loaded: never.
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
