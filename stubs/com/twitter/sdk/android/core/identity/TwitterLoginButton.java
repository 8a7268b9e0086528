// Stand-in for Twitter Kit's TwitterLoginButton (twitter-core is not served; the service is not
// rebuilt): a click logs in the device's one stand-in Twitter account (made once per process) and
// hands its session to the callback on the main thread; before Twitter.initialize the login
// fails, as with the kit. The login answers through the callback, so no activity result is waited
// for.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

public class TwitterLoginButton extends Button {
    private static final TwitterAuthToken DEVICE_ACCOUNT_TOKEN =
            new TwitterAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (Twitter.isInitialized()) {
                callback.success(new Result<>(new TwitterSession(DEVICE_ACCOUNT_TOKEN)));
            } else {
                callback.failure(new TwitterException("Must initialize Twitter before logging in."));
            }
        }));
    }

    public Callback<TwitterSession> getCallback() {
        return callback;
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
