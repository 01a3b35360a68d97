// Stand-in helper for Google Mobile Ads: every ad request in this build ends in "no fill",
// reported asynchronously on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class NoFill {
    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    public static void post(String adUnitId, Runnable report) {
        Log.i("Ads", "Ad request for " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(report);
    }

    static void report(String adUnitId, final AdListener listener) {
        post(adUnitId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.reportNoFill();
            }
        });
    }
}
