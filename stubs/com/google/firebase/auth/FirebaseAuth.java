// Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth is not served; the service is
// not rebuilt). It keeps its accounts in memory for the life of the process: an email account is
// made by createUserWithEmailAndPassword and signed in with the same email (any case) and password,
// a wrong password or an unknown email fails; a provider credential (Google, Facebook, Twitter)
// signs in the account kept for that provider's token, made on its first use. No mail is sent:
// sendEmailVerification marks the address verified at once, as if its link had been followed, so
// the next sign-in passes the app's check; an account whose mail was never sent stays unverified.
// The results are play-services-tasks Tasks, already complete; their listeners run on the main
// thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Accounts by AuthCredential.key(): "password:" + email, or provider + ":" + token. */
    final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        AuthCredential credential = EmailAuthProvider.getCredential(email, password);
        Exception invalid = checkEmail(email);
        if (invalid == null && accounts.containsKey(credential.key())) {
            invalid = new FirebaseAuthException("The email address is already in use by another account.");
        }
        if (invalid == null) {
            invalid = checkPassword(password);
        }
        if (invalid != null) {
            return Tasks.forException(invalid);
        }
        FirebaseUser user = new FirebaseUser(credential);
        accounts.put(credential.key(), user);
        return signIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = accounts.get(credential.key());
        if (credential.isEmail()) {
            Exception refused = refusal(user, credential);
            if (refused != null) {
                return Tasks.forException(refused);
            }
        } else if (user == null) {
            user = new FirebaseUser(credential);
            accounts.put(credential.key(), user);
        }
        return signIn(user);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(EmailAuthProvider.getCredential(email, null).key())) {
            return Tasks.forException(noUser());
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
        notifyListeners(new ArrayList<>(listeners));
    }

    /** The listener hears the present state at once, then each sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        List<AuthStateListener> one = new ArrayList<>();
        one.add(listener);
        notifyListeners(one);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners(new ArrayList<>(listeners));
        return Tasks.forResult(() -> user);
    }

    private void notifyListeners(List<AuthStateListener> toNotify) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AuthStateListener listener : toNotify) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    /** Why an email credential does not open this account, or null when it does. */
    static Exception refusal(FirebaseUser user, AuthCredential credential) {
        if (user == null) {
            return noUser();
        }
        if (!credential.secret.equals(user.getPassword())) {
            return new FirebaseAuthException("The password is invalid or the user does not have a password.");
        }
        return null;
    }

    static Exception checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new FirebaseAuthException("The email address is badly formatted.");
        }
        return null;
    }

    static Exception checkPassword(String password) {
        if (password.length() < 6) {
            return new FirebaseAuthException("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        return null;
    }

    private static Exception noUser() {
        return new FirebaseAuthException("There is no user record corresponding to this identifier. The user may have been deleted.");
    }
}
