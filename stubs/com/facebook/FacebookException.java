// Stand-in for the Facebook SDK's FacebookException (facebook-login; the service is not rebuilt):
// the stand-in login never fails, so nothing raises it.
package com.facebook;

public class FacebookException extends RuntimeException {
}
