// Stand-in for Google Mobile Ads' MobileAds (play-services-ads; the ad service is not rebuilt): the
// stand-in ads need no start-up and serve no live ads, so there is nothing to set up or configure.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
