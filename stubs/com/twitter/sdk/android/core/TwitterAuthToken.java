// Stand-in for Twitter Kit's TwitterAuthToken (twitter-core is not served; the service is not
// rebuilt): the OAuth token and secret that TwitterAuthProvider turns into a credential.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
