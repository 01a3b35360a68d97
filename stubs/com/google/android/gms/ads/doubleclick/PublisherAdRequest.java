// Stand-in for Google Mobile Ads' ad-manager (publisher) ad request; its Builder builds it.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

import java.util.Collections;

public class PublisherAdRequest extends AdRequest {
    private PublisherAdRequest() {
        super(Collections.<String>emptyList(), null);
    }

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
