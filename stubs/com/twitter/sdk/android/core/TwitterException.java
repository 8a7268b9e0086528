// Stand-in for Twitter Kit's TwitterException (twitter-core is not served; the service is not
// rebuilt).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
