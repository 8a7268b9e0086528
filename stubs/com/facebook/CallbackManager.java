// Stand-in for the Facebook SDK's CallbackManager (facebook-login; the service is not rebuilt). The
// stand-in login answers through the LoginButton's callback, not through an activity result, so
// there is no result here to route.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
