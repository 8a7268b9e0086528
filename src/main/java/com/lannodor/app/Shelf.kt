/*
 * Application subclass that, at process start, sets up Firebase, the networking library with the
 * HTTP client from ServerAddress, and the Twitter SDK. The ad SDK is not part of startup:
 * initAdmob has to be called separately, and it initializes MobileAds first and then applies a
 * request configuration listing test device ids.
 */
package com.lannodor.app

import android.app.Application
import com.androidnetworking.AndroidNetworking
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.lannodor.app.util.ServerAddress
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig

class Shelf: Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        AndroidNetworking.initialize(this, ServerAddress.client())

        // The Twitter key and secret are read from string resources, so changing them needs no
        // code change here.
        val twitterAuthConfig = TwitterAuthConfig(
            getString(R.string.twitter_consumer_key),
            getString(R.string.twitter_consumer_secret)
        )
        Twitter.initialize(
            TwitterConfig.Builder(this)
                .twitterAuthConfig(twitterAuthConfig)
                .build()
        )
    }

    fun initAdmob() {
        MobileAds.initialize(this)
        val testDeviceIds = listOf("YOUR_TEST_DEVICE_ID")
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)
    }
}
