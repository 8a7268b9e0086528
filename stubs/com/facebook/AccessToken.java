// Stand-in for the Facebook SDK's AccessToken (facebook-login; the service is not rebuilt): the
// token that FacebookAuthProvider turns into a credential.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
