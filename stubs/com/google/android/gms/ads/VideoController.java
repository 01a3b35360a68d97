// Stand-in for Google Mobile Ads' video controller: hasVideoContent() tells whether there is video
// content (never, in this build); setVideoLifecycleCallbacks sets the video lifecycle callbacks.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    // Video lifecycle callbacks; onVideoEnd() is called when playback ends.
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
