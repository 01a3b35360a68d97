// Stand-in for Google Mobile Ads' ad-manager (publisher) ad request under its short name;
// a_2 is its builder and a() builds it.
package com.google.android.gms.ads.x;

import com.google.android.gms.ads.AdRequest;

import java.util.Collections;

public class d_2 extends AdRequest {
    private d_2() {
        super(Collections.<String>emptyList(), null);
    }

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
