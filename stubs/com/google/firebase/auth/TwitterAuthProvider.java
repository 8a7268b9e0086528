// Stand-in for Firebase Authentication's TwitterAuthProvider (firebase-auth is not served): the
// Twitter token names the account.
package com.google.firebase.auth;

public class TwitterAuthProvider {
    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential("twitter.com", token, secret, "Twitter user");
    }
}
