// Stand-in for Fast Android Networking's AndroidNetworking (not served): the entry point that makes
// request builders and cancels requests by tag; the HTTP work is OkHttp's (see ANRequest).
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    public static void initialize(Context context) {
        initialize(context, new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build());
    }

    /** Every request goes through this client. */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        ANRequest.client = okHttpClient;
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }

    public static ANRequest.Builder put(String url) {
        return new ANRequest.Builder("PUT", url);
    }

    public static ANRequest.Builder delete(String url) {
        return new ANRequest.Builder("DELETE", url);
    }

    /** A multipart POST: addMultipartFile gives its parts. */
    public static ANRequest.Builder upload(String url) {
        return new ANRequest.Builder("POST", url);
    }

    public static void cancel(Object tag) {
        ANRequest.cancelAll(tag);
    }

    /** No cancelling threshold is set anywhere, so cancel stops a request at once too. */
    public static void forceCancel(Object tag) {
        ANRequest.cancelAll(tag);
    }
}
