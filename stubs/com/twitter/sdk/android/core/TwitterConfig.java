// Stand-in for Twitter Kit's TwitterConfig (twitter-core is not served; the service is not
// rebuilt): what Twitter.initialize is given; the stand-in login needs none of its settings.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig();
        }
    }
}
