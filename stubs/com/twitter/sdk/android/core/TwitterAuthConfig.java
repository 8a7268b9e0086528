// Stand-in for Twitter Kit's TwitterAuthConfig (twitter-core is not served; the service is not
// rebuilt): the app's consumer key and secret, which the stand-in login, asking no server, does
// not use.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
