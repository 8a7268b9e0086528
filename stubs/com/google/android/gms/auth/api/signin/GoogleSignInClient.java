// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth; the service is not rebuilt):
// its sign-in intent opens SignInHubActivity, which picks the device's one stand-in Google account
// (made once per process) and returns it as the result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

public class GoogleSignInClient {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static final String DEVICE_ACCOUNT_TOKEN = UUID.randomUUID().toString();

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** The ID token is there only when the options asked for it. */
    public Intent getSignInIntent() {
        String idToken = options.serverClientId == null ? null : DEVICE_ACCOUNT_TOKEN;
        return new Intent(activity, SignInHubActivity.class)
                .putExtra(EXTRA_ACCOUNT, new GoogleSignInAccount(idToken));
    }
}
