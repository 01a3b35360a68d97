// Stand-in for Google Mobile Ads' ad request: only records the builder's inputs, since no
// request is ever sent (every load reports no fill).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private final List<String> testDevices;
    private final String requestAgent;

    protected AdRequest(List<String> testDevices, String requestAgent) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<>(testDevices));
        this.requestAgent = requestAgent;
    }

    @Override
    public String toString() {
        return "AdRequest{testDevices=" + testDevices + ", requestAgent=" + requestAgent + "}";
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private String requestAgent;

        // Adds a test device id.
        public Builder addTestDevice(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        // Names the tool that made the request.
        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices, requestAgent);
        }
    }
}
