// Stand-in for the AppLovin SDK's MaxAd (applovin-sdk; the ad service is not rebuilt): an ad that
// MaxInterstitialAd loaded.
package com.applovin.mediation;

public interface MaxAd {
}
