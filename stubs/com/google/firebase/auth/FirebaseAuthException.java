// Stand-in for Firebase Authentication's FirebaseAuthException (firebase-auth is not served): why
// the stand-in refused, in the service's words.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    public FirebaseAuthException(String message) {
        super(message);
    }
}
