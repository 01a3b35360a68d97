// Stand-in for Google Mobile Ads' load error under its short name (see LoadAdError).
package com.google.android.gms.ads;

public class n extends AdError {
    public n(int code, String message, String domain) {
        super(code, message, domain);
    }
}
