// Stand-in for the servers the app talks to, on one loopback port: the app's own REST server
// (https://app.example: /shelf_app/api/..., /api/upload-media, /api/popup-shelf), the YouTube Data
// API (https://www.googleapis.com/youtube/v3/...), the legacy FCM send call
// (https://fcm.googleapis.com/fcm/send), the Play Store details page
// (https://play.google.com/store/apps/details) and the media host (https://cdn.example/media/...).
// The app reaches it when those origins are rewritten to baseUrl(). This class is the HTTP
// transport; Store holds the data and does the work, Google answers for the Google
// hosts. GET /standin/state shows everything the server holds, as JSON.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShelfServer {

    /** One HTTP answer. */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(int status, Object value) {
            return new Answer(status, "application/json; charset=utf-8",
                    Data.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Answer json(Object value) {
            return json(200, value);
        }

        static Answer text(String type, String text) {
            return new Answer(200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Answer error(int status, String message) {
            return json(status, Data.obj("error", message));
        }
    }

    /** A stored upload, served back under /media/. */
    static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store store;
    private final Google google;
    private final Map<String, Upload> uploads = new LinkedHashMap<>();

    private ShelfServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The base URL is plain http on the loopback address, while the Google hosts it answers
        // for serve https.
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = Store.load(baseUrl);
        google = new Google(store, baseUrl);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts on 127.0.0.1 at the port given (0 = a free port). */
    public static ShelfServer start(int port) {
        try {
            return new ShelfServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in server on port " + port, e);
        }
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ShelfServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Shelf stand-in server listening at " + server.baseUrl());
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = route(exchange);
        } catch (RuntimeException e) {
            answer = Answer.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = new LinkedHashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            readParams(new String(body, StandardCharsets.UTF_8), params);
        }
        synchronized (store) {
            // Routing goes by path alone, because every imitated host shares this one origin. The
            // real services each sit on their own host.
            if (path.startsWith("/shelf_app/api/")) {
                return store.handle(method, segments(path.substring("/shelf_app/api/".length())), params);
            }
            if (path.equals("/api/popup-shelf")) return store.popup();
            if (path.equals("/api/upload-media") && method.equals("POST")) return upload(contentType, body);
            if (path.startsWith("/media/")) return media(decode(path.substring("/media/".length())));
            if (path.equals("/youtube/v3/videos")) return google.videos(params);
            if (path.equals("/youtube/v3/playlistItems")) return google.playlistItems(params);
            if (path.equals("/fcm/send") && method.equals("POST")) {
                return google.fcmSend(exchange.getRequestHeaders().getFirst("Authorization"), body);
            }
            if (path.equals("/store/apps/details")) return google.playPage(params.get("id"));
            if (path.equals("/standin/state")) return Answer.json(store.state(uploads.keySet()));
            return Answer.error(404, "No route for " + method + " " + path);
        }
    }

    /** Multipart upload: part "media" is stored and served back at the URL answered. */
    private Answer upload(String contentType, byte[] body) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return Answer.error(422, "multipart body expected");
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersFrom = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            int next = indexOf(body, boundary, headersFrom);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.UTF_8);
            if (headers.contains("name=\"media\"")) {
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String extension = fileName.contains(".") && !fileName.equals(headers)
                        ? fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
                String name = "upload_" + (uploads.size() + 1) + extension;
                String partType = headers.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1");
                uploads.put(name, new Upload(partType.equals(headers) ? guessType(name) : partType.trim(), content));
                return Answer.json(Data.obj("success", baseUrl + "/media/" + name));
            }
            start = next;
        }
        return Answer.error(422, "part \"media\" missing");
    }

    private Answer media(String name) throws IOException {
        Upload upload = uploads.get(name);
        if (upload != null) return new Answer(200, upload.type, upload.bytes);
        if (name.contains("/") || name.contains("..")) return Answer.error(404, "No such media");
        try (InputStream in = ShelfServer.class.getResourceAsStream("media/" + name)) {
            if (in == null) return Answer.error(404, "No such media " + name);
            return new Answer(200, guessType(name), in.readAllBytes());
        }
    }

    private static String guessType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Repeated keys are joined with "," (YouTube's part=a&part=b). */
    private static void readParams(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.merge(key, value, (old, added) -> old + "," + added);
        }
    }

    /** Path segments, each percent-decoded ("Health%20&%20Fitness" -> "Health & Fitness"). */
    private static List<String> segments(String rawPath) {
        List<String> segments = new ArrayList<>();
        for (String segment : rawPath.split("/")) {
            if (!segment.isEmpty()) segments.add(decode(segment));
        }
        return segments;
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
