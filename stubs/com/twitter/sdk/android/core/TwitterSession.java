// Stand-in for Twitter Kit's TwitterSession (twitter-core is not served; the service is not
// rebuilt): a logged-in Twitter account.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken authToken;

    public TwitterSession(TwitterAuthToken authToken) {
        this.authToken = authToken;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
