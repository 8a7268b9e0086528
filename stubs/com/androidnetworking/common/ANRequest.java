// Stand-in for Fast Android Networking's ANRequest and its builders (not served): one HTTP request,
// sent through OkHttp on a background pool (waiting requests ordered by Priority), its result handed
// to the listener on the main thread. Status 400 or more, a failed connection, a body that does not
// parse, and cancelling all end in onError; getAsOkHttpResponse hands over any response, whatever its
// status. As the library does, an exception thrown by an onError callback is logged, not rethrown.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseAndJSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * A getAs method stores the parser and error callback, adds the request to RUNNING and queues it.
 * A pool thread then runs the OkHttp call, reads the whole body and posts one delivery to the main
 * thread. There, the delivered flag lets only the first post through, and the request leaves
 * RUNNING. Cancelling sets the flag that makes run skip a request still waiting, aborts a call in
 * flight and posts its own error, so a success posted earlier but not yet run is dropped. Requests
 * of equal priority run in the order they were built, since sequence is taken at construction.
 */
public class ANRequest implements Runnable, Comparable<ANRequest> {
    private static final String TAG = "ANRequest";
    private static final Gson GSON = new Gson();
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private static final Set<ANRequest> RUNNING = ConcurrentHashMap.newKeySet();
    // Daemon threads, so that a waiting pool never keeps the process alive.
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "ANRequest");
                thread.setDaemon(true);
                return thread;
            });

    /** Set by AndroidNetworking.initialize. */
    public static OkHttpClient client;

    private final String method;
    private final String url;
    private final long sequence = SEQUENCE.incrementAndGet();
    private final List<String[]> queryParameters = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<String, File> multipartFiles = new LinkedHashMap<>();
    private JSONObject jsonBody;
    private Object tag;
    private Priority priority = Priority.MEDIUM;

    private boolean anyStatus;
    private Parser parser;
    private Consumer<ANError> errorListener;
    private volatile boolean cancelled;
    private volatile Call call;
    private boolean delivered;

    /** Turns a response and its body into the call of the listener's onResponse. */
    private interface Parser {
        Runnable parse(Response response, String body) throws Exception;
    }

    private ANRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static class Builder {
        private final ANRequest request;

        public Builder(String method, String url) {
            request = new ANRequest(method, url);
        }

        public Builder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        public Builder addQueryParameter(String key, String value) {
            request.queryParameters.add(new String[]{key, value});
            return this;
        }

        /** Each field of the object that Gson writes becomes a query parameter. */
        public Builder addQueryParameter(Object object) {
            Map<String, String> fields = GSON.fromJson(GSON.toJsonTree(object),
                    new TypeToken<Map<String, String>>() {}.getType());
            for (Map.Entry<String, String> field : fields.entrySet()) {
                addQueryParameter(field.getKey(), field.getValue());
            }
            return this;
        }

        public Builder addHeaders(String key, String value) {
            request.headers.add(key, value);
            return this;
        }

        public Builder setPriority(Priority priority) {
            request.priority = priority;
            return this;
        }

        public Builder addJSONObjectBody(JSONObject jsonObject) {
            request.jsonBody = jsonObject;
            return this;
        }

        public Builder addMultipartFile(String key, File file) {
            request.multipartFiles.put(key, file);
            return this;
        }

        public ANRequest build() {
            return request;
        }
    }

    public void getAsString(StringRequestListener listener) {
        start(false, listener::onError, (response, body) -> () -> listener.onResponse(body));
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        start(false, listener::onError, (response, body) -> {
            JSONObject json = new JSONObject(body);
            return () -> listener.onResponse(json);
        });
    }

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        start(false, listener::onError, (response, body) -> {
            T object = GSON.fromJson(body, objectClass);
            if (object == null) {
                throw new JsonParseException("The response holds no " + objectClass.getSimpleName());
            }
            return () -> listener.onResponse(object);
        });
    }

    public void getAsOkHttpResponse(OkHttpResponseListener listener) {
        start(true, listener::onError, (response, body) -> () -> listener.onResponse(response));
    }

    public void getAsOkHttpResponseAndJSONObject(OkHttpResponseAndJSONObjectRequestListener listener) {
        start(false, listener::onError, (response, body) -> {
            JSONObject json = new JSONObject(body);
            return () -> listener.onResponse(response, json);
        });
    }

    /** Cancels every request with this tag that has not delivered its result yet. */
    public static void cancelAll(Object tag) {
        for (ANRequest request : RUNNING) {
            if (tag.equals(request.tag)) {
                request.cancel();
            }
        }
    }

    public void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        deliver(new ANError(), null);
    }

    private void start(boolean anyStatus, Consumer<ANError> errorListener, Parser parser) {
        this.anyStatus = anyStatus;
        this.errorListener = errorListener;
        this.parser = parser;
        RUNNING.add(this);
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        Response response = null;
        try {
            call = client.newCall(okHttpRequest());
            Response received = call.execute();
            // The body is read here, off the main thread; the listener gets a copy it can still read.
            ResponseBody receivedBody = received.body();
            byte[] bytes = receivedBody.bytes();
            response = received.newBuilder().body(ResponseBody.create(bytes, receivedBody.contentType())).build();
            String body = new String(bytes, StandardCharsets.UTF_8);
            if (response.code() >= 400 && !anyStatus) {
                deliver(new ANError("responseFromServerError", response, body, null), null);
                return;
            }
            Runnable onResponse;
            try {
                onResponse = parser.parse(response, body);
            } catch (Exception e) {
                deliver(new ANError("parseError", response, body, e), null);
                return;
            }
            deliver(null, onResponse);
        } catch (Exception e) {
            if (!cancelled) {
                deliver(new ANError("connectionError", response, null, e), null);
            }
        }
    }

    private Request okHttpRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (String[] parameter : queryParameters) {
            urlBuilder.addQueryParameter(parameter[0], parameter[1]);
        }
        RequestBody body = null;
        if (!multipartFiles.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, File> part : multipartFiles.entrySet()) {
                File file = part.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(part.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type)));
            }
            body = multipart.build();
        } else if (jsonBody != null) {
            body = RequestBody.create(jsonBody.toString(), MediaType.parse("application/json; charset=utf-8"));
        } else if (!method.equals("GET")) {
            body = new FormBody.Builder().build();
        }
        return new Request.Builder().url(urlBuilder.build()).headers(headers.build()).method(method, body).build();
    }

    /** Delivers on the main thread, once: the error when error is set, else onResponse. */
    private void deliver(ANError error, Runnable onResponse) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delivered || (cancelled && error == null)) {
                return;
            }
            delivered = true;
            RUNNING.remove(this);
            if (error == null) {
                onResponse.run();
                return;
            }
            try {
                errorListener.accept(error);
            } catch (RuntimeException e) {
                Log.w(TAG, "onError of " + url + " threw", e);
            }
        });
    }

    /** A higher priority first, then the order of sending. */
    @Override
    public int compareTo(ANRequest other) {
        int byPriority = other.priority.compareTo(priority);
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }
}
