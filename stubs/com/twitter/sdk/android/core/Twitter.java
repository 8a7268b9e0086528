// Stand-in for Twitter Kit's Twitter (twitter-core is not served; the service is not rebuilt): it
// keeps the configuration; logging in needs it, as with the kit.
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
