// Stand-in for Google Mobile Ads' RequestConfiguration (play-services-ads; the ad service is not
// rebuilt): every stand-in ad is a test ad, so the test devices change nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
