// Stand-in for Google Mobile Ads' native ad options under its short name; a_2 is the builder
// with f(videoOptions) and a() = build.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.v;

public final class d_2 {
    private final v videoOptions;

    private d_2(v videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static final class a_2 {
        private v videoOptions;

        public a_2 f(v videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public d_2 a() {
            return new d_2(videoOptions);
        }
    }
}
