// Stand-in for Google Mobile Ads' initialization-complete listener under its short name.
package com.google.android.gms.ads.a0;

public interface c_2 {
    void a(b_2 status);
}
