// Stand-in for Google Mobile Ads' ad listener under its short name: adds I(n), the failure
// callback with a full load error; by default it forwards the error code to onAdFailedToLoad(int).
package com.google.android.gms.ads;

public abstract class c_2 extends AdListener {
    public void I(n error) {
        onAdFailedToLoad(error.a());
    }

    @Override
    void reportNoFill() {
        I(NoFill.error());
    }
}
