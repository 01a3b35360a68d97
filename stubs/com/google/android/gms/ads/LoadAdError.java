// Stand-in for Google Mobile Ads' load error: the error an ad load reports (always no fill here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
