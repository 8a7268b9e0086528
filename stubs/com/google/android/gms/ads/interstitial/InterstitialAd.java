// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads; the ad service is not
// rebuilt): load needs no network and always yields an ad, handed to the callback on the main
// thread; show draws nothing, so the ad is over at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
    }
}
