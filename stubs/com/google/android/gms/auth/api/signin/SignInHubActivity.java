// Stand-in for Google Sign-In's account picker (play-services-auth; the service is not rebuilt):
// it picks the account its intent offers and returns it at once. The app's manifest declares it,
// since library manifests are not merged here.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
