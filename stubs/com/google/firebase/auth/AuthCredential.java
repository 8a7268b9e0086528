// Stand-in for Firebase Authentication's AuthCredential (firebase-auth is not served): what a
// provider hands over to sign in, here its token (an email credential: the email and password)
// and the name its stand-in profile carries.
package com.google.firebase.auth;

import java.util.Locale;

public class AuthCredential {
    static final String EMAIL_PROVIDER = "password";

    final String provider;
    final String token;
    final String secret;
    final String profileName;

    AuthCredential(String provider, String token, String secret, String profileName) {
        this.provider = provider;
        this.token = token;
        this.secret = secret;
        this.profileName = profileName;
    }

    boolean isEmail() {
        return provider.equals(EMAIL_PROVIDER);
    }

    /** The account this credential opens: emails match in any case. */
    String key() {
        return provider + ":" + (isEmail() ? token.toLowerCase(Locale.ROOT) : token);
    }
}
