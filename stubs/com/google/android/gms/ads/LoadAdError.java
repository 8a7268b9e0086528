// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads; the ad service is not rebuilt):
// the stand-in always loads, so nothing raises it.
package com.google.android.gms.ads;

public class LoadAdError {
}
