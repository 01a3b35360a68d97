// Stand-in for Google Mobile Ads' native ad loader under its short name; a_2 is its builder.
// b(request) never fills: the ad listener's I(n) gets a no-fill error on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.i;
import com.google.android.gms.ads.formats.k;

public class d_2 {
    private final String adUnitId;
    private final AdListener listener;

    private d_2(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    // Loads ads for this loader's unit.
    public void b(AdRequest request) {
        NoFill.report(adUnitId, listener);
    }

    public static class a_2 {
        private final String adUnitId;
        private AdListener listener;

        public a_2(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        // Handler for unified native ads (never called here).
        public a_2 e(k.a_2 handler) {
            return this;
        }

        // Handlers for a custom template (never called here).
        public a_2 d(String templateId, i.b_2 loadedHandler, i.a_2 clickHandler) {
            return this;
        }

        // Native ad options.
        public a_2 g(com.google.android.gms.ads.formats.d_2 options) {
            return this;
        }

        public a_2 f(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public d_2 a() {
            return new d_2(adUnitId, listener);
        }
    }
}
