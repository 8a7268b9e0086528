// Stand-in for Firebase Authentication's EmailAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(AuthCredential.EMAIL_PROVIDER, email, password, null);
    }
}
