// Stand-in for Fast Android Networking's ANError (not served): why a request failed, with the
// server's response when there was one.
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {
    private final String errorDetail;
    private final Response response;
    private final String errorBody;

    /** A cancelled request. */
    public ANError() {
        this("requestCancelledError", null, null, null);
    }

    /**
     * errorDetail, the message when there is no cause, is "responseFromServerError" (status 400 or
     * more), "parseError" or "connectionError"; response and errorBody are null when none came.
     */
    public ANError(String errorDetail, Response response, String errorBody, Throwable cause) {
        super(cause == null ? errorDetail : cause.toString(), cause);
        this.errorDetail = errorDetail;
        this.response = response;
        this.errorBody = errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public Response getResponse() {
        return response;
    }

    public int getErrorCode() {
        return response == null ? 0 : response.code();
    }

    public String getErrorBody() {
        return errorBody;
    }
}
