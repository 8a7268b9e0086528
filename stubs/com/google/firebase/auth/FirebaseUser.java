// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served): an account of
// the FirebaseAuth stand-in, kept in memory. Its changes take effect at once (see FirebaseAuth for
// the verification rule); an email change by verifyBeforeUpdateEmail also moves the sign-in to the
// new address.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
    private final String uid = UUID.randomUUID().toString().replace("-", "");
    private String key;
    private String email;
    private String displayName;
    private Uri photoUrl;
    private boolean emailVerified;
    private String password;

    /** A provider account comes verified, with its provider's name and a photo it cannot have. */
    FirebaseUser(AuthCredential credential) {
        key = credential.key();
        if (credential.isEmail()) {
            email = credential.token;
            password = credential.secret;
        } else {
            displayName = credential.profileName;
            photoUrl = Uri.EMPTY;
            emailVerified = true;
        }
    }

    String getPassword() {
        return password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        emailVerified = true;
        return Tasks.forResult(null);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayName != null) {
            displayName = request.displayName;
        }
        if (request.photoUri != null) {
            photoUrl = request.photoUri;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        AuthCredential credential = EmailAuthProvider.getCredential(newEmail, null);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Exception invalid = FirebaseAuth.checkEmail(newEmail);
        FirebaseUser holder = auth.accounts.get(credential.key());
        if (invalid == null && holder != null && holder != this) {
            invalid = new FirebaseAuthException("The email address is already in use by another account.");
        }
        if (invalid != null) {
            return Tasks.forException(invalid);
        }
        if (key.startsWith(AuthCredential.EMAIL_PROVIDER + ":")) {
            auth.accounts.remove(key);
            key = credential.key();
            auth.accounts.put(key, this);
        }
        email = newEmail;
        emailVerified = true;
        return Tasks.forResult(null);
    }

    /** An email credential must give this account's email and password; another, its token. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (!credential.key().equals(key)) {
            return Tasks.forException(new FirebaseAuthException(
                    "The supplied credentials do not correspond to the previously signed in user."));
        }
        Exception refused = credential.isEmail() ? FirebaseAuth.refusal(this, credential) : null;
        return refused == null ? Tasks.forResult(null) : Tasks.forException(refused);
    }

    public Task<Void> updatePassword(String newPassword) {
        Exception weak = FirebaseAuth.checkPassword(newPassword);
        if (weak != null) {
            return Tasks.forException(weak);
        }
        password = newPassword;
        return Tasks.forResult(null);
    }
}
