// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth; the service is not
// rebuilt): the signed-in account's ID token, which GoogleAuthProvider turns into a credential.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
