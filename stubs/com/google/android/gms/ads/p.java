// Stand-in for Google Mobile Ads' SDK entry point under its short name: a(...) is
// MobileAds.initialize.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.a0.c_2;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class p {
    p() {
    }

    public static void a(Context context, final c_2 listener) {
        MobileAds.initialize(context, listener == null ? null : new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                listener.a(status);
            }
        });
    }
}
