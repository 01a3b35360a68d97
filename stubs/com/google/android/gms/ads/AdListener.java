// Stand-in for Google Mobile Ads' ad listener: callbacks of an ad's lifecycle; in this build only
// the failure callback is ever called (no fill).
package com.google.android.gms.ads;

public abstract class AdListener {
    // Lifecycle callback (not called by this stand-in, ads never load).
    public void C() {
    }

    // Lifecycle callback (not called by this stand-in, ads never load).
    public void O() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    void reportNoFill() {
        onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
