// Stand-in for Google Mobile Ads' video options under its short name; a_2 is the builder with
// b(startMuted) and a() = build.
package com.google.android.gms.ads;

public final class v {
    private final boolean startMuted;

    private v(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class a_2 {
        private boolean startMuted = true;

        public a_2 b(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public v a() {
            return new v(startMuted);
        }
    }
}
