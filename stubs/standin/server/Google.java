// Stand-in for the Google hosts the app calls, answered from the stand-in's own data: the YouTube
// Data API v3 (videos, playlistItems with pageToken paging), the legacy FCM send call (messages
// are kept in the data's "pushes") and the Play Store app details page, in the markup that
// ScrapIt.fetchAppDetail's selectors read.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.ShelfServer.Answer;
import standin.server.Data.AppRow;
import standin.server.Data.Video;

import static standin.server.Data.obj;

final class Google {
    /** Classes of the two nested divs around the detail block: ScrapIt's WEB_DETAIL_WRAPPER_EN and _TR. */
    static final String DETAIL_WRAPPER_EN = "app-details";
    static final String DETAIL_WRAPPER_TR = "app-details-tr";
    static final String TITLE_SUFFIX = " - Apps on Google Play";

    private final Store store;
    private final String baseUrl;

    Google(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    // ---- YouTube Data API v3

    Answer videos(Map<String, String> q) {
        Answer refused = refuse(q);
        if (refused != null) return refused;
        List<String> parts = split(q.get("part"));
        List<Object> items = new ArrayList<>();
        for (String id : split(q.get("id"))) {
            Video video = video(id);
            if (video == null) continue;
            Map<String, Object> item = obj("kind", "youtube#video", "etag", etag(video.id), "id", video.id);
            if (parts.contains("snippet")) {
                // categoryId and defaultAudioLanguage are fixed here for every video, while the
                // YouTube Data API reports each video's own values.
                item.put("snippet", obj("publishedAt", video.publishedAt, "channelId", store.data.channelId,
                        "title", video.title, "description", video.description, "thumbnails", thumbnails(video),
                        "channelTitle", store.data.channelTitle, "categoryId", "28", "liveBroadcastContent", "none",
                        "defaultAudioLanguage", "en",
                        "localized", obj("title", video.title, "description", video.description)));
            }
            if (parts.contains("contentDetails")) {
                item.put("contentDetails", obj("duration", video.duration, "dimension", "2d", "definition", "hd",
                        "caption", "false", "licensedContent", true, "contentRating", obj(),
                        "projection", "rectangular"));
            }
            if (parts.contains("statistics")) {
                item.put("statistics", obj("viewCount", String.valueOf(video.viewCount),
                        "likeCount", String.valueOf(video.likeCount), "favoriteCount", "0",
                        "commentCount", String.valueOf(video.commentCount)));
            }
            items.add(item);
        }
        return Answer.json(obj("kind", "youtube#videoListResponse", "etag", etag("videos"), "items", items,
                "pageInfo", obj("totalResults", items.size(), "resultsPerPage", items.size())));
    }

    /** Pages of at most maxResults (and the playlist's own pageSize); the last page's nextPageToken is "". */
    Answer playlistItems(Map<String, String> q) {
        Answer refused = refuse(q);
        if (refused != null) return refused;
        Data.Playlist playlist = store.data.playlist;
        if (!playlist.id.equals(q.get("playlistId"))) {
            return youtubeError(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
        }
        int size = Math.min(Math.max(number(q.getOrDefault("maxResults", "5")), 0), 50);
        if (playlist.pageSize > 0) size = Math.min(size, playlist.pageSize);
        String token = q.getOrDefault("pageToken", "");
        // Page tokens here are readable: "P" plus the start offset, so P10 starts at the eleventh
        // video of the playlist. YouTube's tokens are opaque strings that a caller cannot build.
        int offset = token.isEmpty() ? 0 : token.matches("P\\d+") ? number(token.substring(1)) : -1;
        if (offset < 0 || offset > playlist.videos.size()) {
            return youtubeError(400, "invalidPageToken", "The request specifies an invalid page token.");
        }
        List<Object> items = new ArrayList<>();
        int end = Math.min(offset + size, playlist.videos.size());
        for (int position = offset; position < end; position++) {
            Video video = video(playlist.videos.get(position));
            if (video == null) continue;
            items.add(obj("kind", "youtube#playlistItem", "etag", etag(playlist.id + video.id),
                    "id", playlist.id + "." + video.id,
                    "snippet", obj("publishedAt", video.publishedAt, "channelId", store.data.channelId,
                            "title", video.title, "description", video.description, "thumbnails", thumbnails(video),
                            "channelTitle", store.data.channelTitle, "playlistId", playlist.id, "position", position,
                            "resourceId", obj("kind", "youtube#video", "videoId", video.id),
                            "videoOwnerChannelTitle", store.data.channelTitle,
                            "videoOwnerChannelId", store.data.channelId),
                    "contentDetails", obj("videoId", video.id, "videoPublishedAt", video.publishedAt)));
        }
        Map<String, Object> page = obj("kind", "youtube#playlistItemListResponse", "etag", etag(token),
                "nextPageToken", end < playlist.videos.size() ? "P" + end : "");
        if (offset > 0) page.put("prevPageToken", "P" + Math.max(0, offset - size));
        page.put("items", items);
        page.put("pageInfo", obj("totalResults", playlist.videos.size(), "resultsPerPage", size));
        return Answer.json(page);
    }

    private Answer refuse(Map<String, String> q) {
        // Any non-empty key passes this check, whereas the YouTube Data API also rejects a key
        // that is not valid.
        if (q.getOrDefault("key", "").isEmpty()) {
            return youtubeError(403, "forbidden", "The request is missing a valid API key.");
        }
        if (split(q.get("part")).isEmpty()) {
            return youtubeError(400, "required", "No filter selected. Expected one of: part");
        }
        return null;
    }

    private static Answer youtubeError(int code, String reason, String message) {
        return Answer.json(code, obj("error", obj("code", code, "message", message,
                "errors", List.of(obj("message", message, "domain", "youtube", "reason", reason)))));
    }

    private Video video(String id) {
        for (Video video : store.data.videos) if (video.id.equals(id)) return video;
        return null;
    }

    /**
     * All five sizes share the one thumbnail URL. In the YouTube Data API, each size has its own
     * image URL.
     */
    private static Map<String, Object> thumbnails(Video video) {
        return obj("default", size(video, 120, 90), "medium", size(video, 320, 180), "high", size(video, 480, 360),
                "standard", size(video, 640, 480), "maxres", size(video, 1280, 720));
    }

    private static Map<String, Object> size(Video video, int width, int height) {
        return obj("url", video.thumbnail, "width", width, "height", height);
    }

    private static String etag(String seed) {
        return "standin-" + Integer.toHexString(seed.hashCode());
    }

    private static List<String> split(String text) {
        return text == null || text.isEmpty() ? List.of() : Arrays.asList(text.split(","));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- FCM legacy HTTP send

    Answer fcmSend(String authorization, byte[] body) {
        // Any header starting with "key=" passes, while the FCM legacy endpoint also checks that
        // the server key is valid.
        if (authorization == null || !authorization.startsWith("key=")) {
            return Answer.error(401, "Missing or invalid Authorization key");
        }
        JsonElement message;
        try {
            message = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return Answer.error(400, "JSON_PARSING_ERROR");
        }
        if (!message.isJsonObject() || !message.getAsJsonObject().has("to")) {
            return Answer.error(400, "Missing \"to\" field");
        }
        store.data.pushes.add(message.getAsJsonObject());
        // The reply holds only a running message_id (1 for the first push kept). For a device
        // token, the FCM legacy send answers with multicast_id, success, failure and results
        // instead.
        return Answer.json(obj("message_id", store.data.pushes.size()));
    }

    // ---- Play Store details page

    /**
     * The page ScrapIt.fetchAppDetail reads: meta appstore:bundle_id, a script holding the
     * category before its /store/apps/category/ link, div.xwcR5d's link, and inside the wrapper
     * divs img.T75of.bzqKMd (icon), h1.Fd93Bb.F5UCq (name) and div.Vbfug.auoIOc's button, whose
     * first span says "Install" for a free app and the price for a paid one.
     */
    Answer playPage(String appId) {
        AppRow app = appId == null ? null : store.data.storeApp(appId);
        if (app == null) {
            return new Answer(404, "text/html; charset=utf-8",
                    "<!DOCTYPE html><html><head><title>Not Found</title></head><body>We're sorry, the requested URL was not found on this server.</body></html>"
                            .getBytes(StandardCharsets.UTF_8));
        }
        String pageUrl = baseUrl + "/store/apps/details?id=" + app.appId;
        String categoryLink = "/store/apps/category/" + (Store.GAME_CATEGORIES.contains(app.category) ? "GAME_" : "")
                + app.category.toUpperCase().replace("&", "AND").replaceAll("[^A-Z0-9]+", "_");
        StringBuilder shots = new StringBuilder();
        for (String shot : app.screenshots) shots.append("<img class=\"screenshot\" src=\"").append(esc(shot)).append("\" alt=\"Screenshot image\">");
        String html = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"utf-8\">"
                + "<title>" + esc(app.appName) + TITLE_SUFFIX + "</title>"
                + "<meta name=\"appstore:bundle_id\" content=\"" + esc(app.appId) + "\">"
                + "<link rel=\"canonical\" href=\"" + esc(pageUrl) + "\">"
                + "<script>AF_initDataCallback({key: 'ds:5', data:[[\"" + app.appId + "\"],"
                + "null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,"
                + "[\"" + app.category + "\",[\"" + categoryLink + "\"]]]});</script>"
                + "</head><body>"
                + "<div class=\"" + DETAIL_WRAPPER_EN + "\"><div class=\"" + DETAIL_WRAPPER_TR + "\">"
                + "<img class=\"T75of bzqKMd\" src=\"" + esc(app.appIcon) + "\" alt=\"Icon image\">"
                + "<h1 class=\"Fd93Bb F5UCq\"><span>" + esc(app.appName) + "</span></h1>"
                + "<div class=\"developer\">" + esc(app.developer) + "</div>"
                + "<div class=\"Vbfug auoIOc\"><button><span>" + (app.isFree ? "Install" : esc(app.price + " Buy"))
                + "</span></button></div>"
                + "</div></div>"
                + "<div class=\"rating\">" + esc(app.rating) + " star, " + app.reviews + " reviews, " + app.installs + "+ downloads</div>"
                + "<div class=\"screenshots\">" + shots + "</div>"
                + "<div class=\"summary\">" + esc(app.summary) + "</div>"
                + "<div class=\"description\">" + esc(app.description) + "</div>"
                + "<div class=\"xwcR5d\"><a href=\"" + esc(pageUrl) + "\">" + esc(app.appName) + "</a></div>"
                + "</body></html>";
        return Answer.text("text/html", html);
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
