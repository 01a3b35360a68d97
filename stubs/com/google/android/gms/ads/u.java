// Stand-in for Google Mobile Ads' video controller under its short name: a() tells whether there
// is video content (never, in this build); b(...) sets the video lifecycle callbacks.
package com.google.android.gms.ads;

public class u {
    private a_2 callbacks;

    public boolean a() {
        return false;
    }

    public void b(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    // Video lifecycle callbacks; a() is called when playback ends.
    public abstract static class a_2 {
        public void a() {
        }
    }
}
