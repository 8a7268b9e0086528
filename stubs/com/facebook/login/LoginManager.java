// Stand-in for the Facebook SDK's LoginManager (facebook-login; the service is not rebuilt).
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in keeps no Facebook session (each login hands over its token), so none ends here. */
    public void logOut() {
    }
}
