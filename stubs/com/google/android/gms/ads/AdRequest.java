// Stand-in for Google Mobile Ads' ad request: only records the builder's inputs, since no
// request is ever sent (every load reports no fill).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> testDevices;
    private final String contentUrl;

    protected AdRequest(List<String> testDevices, String contentUrl) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<>(testDevices));
        this.contentUrl = contentUrl;
    }

    @Override
    public String toString() {
        return "AdRequest{testDevices=" + testDevices + ", contentUrl=" + contentUrl + "}";
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private String contentUrl;

        // Adds a test device id.
        public Builder c(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        // Sets the content url.
        public Builder i(String url) {
            contentUrl = url;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices, contentUrl);
        }
    }
}
