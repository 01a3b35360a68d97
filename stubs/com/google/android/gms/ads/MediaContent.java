// Stand-in for Google Mobile Ads' native-ad media content: the main image, if any.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
