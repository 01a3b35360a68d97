// Stand-in for Google Mobile Ads' custom template native ad. Ads never load in this build, so no
// instance is ever created.
package com.google.android.gms.ads.formats;

import android.view.View;

import com.google.android.gms.ads.VideoController;

public abstract class NativeCustomTemplateAd {
    public abstract CharSequence getText(String assetName);

    public abstract NativeAd.Image getImage(String assetName);

    public abstract View getVideoMediaView();

    public abstract void performClick(String assetName);

    public abstract void destroy();

    public abstract VideoController getVideoController();

    // Called with each loaded custom template ad.
    public interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    // Called on a custom click on an asset.
    public interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
