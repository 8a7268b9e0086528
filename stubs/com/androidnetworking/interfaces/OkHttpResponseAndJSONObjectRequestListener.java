// Stand-in for Fast Android Networking's OkHttpResponseAndJSONObjectRequestListener (not served):
// the OkHttp response and its body as a JSONObject.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

import org.json.JSONObject;

public interface OkHttpResponseAndJSONObjectRequestListener {
    void onResponse(Response okHttpResponse, JSONObject response);

    void onError(ANError anError);
}
