/*
 * Loads and shows an AppLovin MAX interstitial and reloads it by itself. initMediationProvider
 * sets up the SDK, and createInterstitialAd builds the ad, registers this object as its listener
 * and starts loading. showApplovinInterAd shows the ad only once it is ready. The listener
 * callbacks reload after the ad is hidden or fails to show, and retry failed loads with a growing
 * delay; the retry count resets on each successful load.
 */
package com.lannodor.app.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.lannodor.app.R
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class AdsUtil : MaxAdListener {
    private var retryAttempt = 0
    private var interstitialAd: MaxInterstitialAd? = null

    companion object {
        /**
         * Returns a new object on each call, so each caller holds its own ad and its own retry
         * count.
         */
        fun getInstance(): AdsUtil {
            return AdsUtil()
        }

        fun initMediationProvider(context: Context) {
            AppLovinSdk.getInstance(context).mediationProvider = "max"
            AppLovinSdk.initializeSdk(context) { }
        }
    }

    /**
     * Call this before showApplovinInterAd; until it runs, show does nothing. The ad unit id comes
     * from R.string.inter_ad.
     */
    fun createInterstitialAd(activity: Activity) {
        interstitialAd = MaxInterstitialAd(activity.resources.getString(R.string.inter_ad), activity)
        interstitialAd!!.setListener(this)
        interstitialAd!!.loadAd()
    }

    fun showApplovinInterAd() {
        if (interstitialAd != null) {
            if (interstitialAd!!.isReady) {
                interstitialAd!!.showAd()
            }
        }
    }

    override fun onAdLoaded(maxAd: MaxAd?) {
        retryAttempt = 0
    }

    override fun onAdHidden(maxAd: MaxAd?) {
        if (interstitialAd != null) {
            interstitialAd!!.loadAd()
        }
    }

    override fun onAdLoadFailed(id: String?, error: MaxError?) {
        // The delay is 2^min(retryAttempt, 6) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s,
        // and from attempt 6 on every retry waits 64 s.
        retryAttempt++
        val delay = TimeUnit.SECONDS.toMillis(2.0.pow((6.coerceAtMost(retryAttempt)).toDouble()).toLong())
        // Posted on the main looper; the ?. call skips the reload if no ad has been created.
        Handler(Looper.getMainLooper()).postDelayed({ interstitialAd?.loadAd() }, delay)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
        if (interstitialAd != null) {
            interstitialAd!!.loadAd()
        }
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {}
    override fun onAdClicked(maxAd: MaxAd?) {}
}
