/*
 * Loads and shows one AdMob interstitial for a single activity. loadAdmobInterstitial records the
 * ad unit id and starts an asynchronous load, whose callback stores the ad in mInterstitialAd or
 * clears it on failure. showAdmobInterstitial shows a stored ad once and drops it. When no ad is
 * ready, it starts another load with the last recorded id instead, so an ad appears only on a
 * later call.
 */
package com.lannodor.app.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class AdsProvider {
    Activity activity;
    InterstitialAd mInterstitialAd = null;
    String adId = "";

    /**This Class hides the code of loading different types of ads from every other call.*/
    public AdsProvider(Activity activity) {
        this.activity = activity;
    }

    public interface AdCallback {
        void onLoaded(RewardedInterstitialAd rewardedInterstitialAd);
        void onFailed(LoadAdError loadAdError);
    }


    public void loadAdmobInterstitial(String adId) {

        // The id is kept so that showAdmobInterstitial can retry without being given it again.
        this.adId = adId;
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        InterstitialAd.load(activity, adId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("FAN", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.d("FAN", loadAdError.toString());
                mInterstitialAd = null;
            }
        });
    }

    public void showAdmobInterstitial(){

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            // The reference is cleared after showing, so the next call starts a fresh load rather
            // than reusing this ad.
            mInterstitialAd = null;
        }else{
            loadAdmobInterstitial(adId);
        }
    }


}
