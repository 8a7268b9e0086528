// Stand-in for Google Mobile Ads' RewardedInterstitialAd (play-services-ads; the ad service is not
// rebuilt): the app names the type only.
package com.google.android.gms.ads.rewardedinterstitial;

public class RewardedInterstitialAd {
}
