// Stand-in for Google Mobile Ads' native ad: only its Image, whose getDrawable() is the picture.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
