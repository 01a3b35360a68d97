// Stand-in for Google Mobile Ads' ad listener: callbacks of an ad's lifecycle; in this build only
// the failure callbacks are ever called (no fill).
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

    // The failure callback with the full load error; by default it forwards the error code.
    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    void reportNoFill() {
        onAdFailedToLoad(NoFill.error());
    }
}
