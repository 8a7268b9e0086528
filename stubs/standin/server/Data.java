// Stand-in for the app REST server's database: everything the stand-in server holds, in memory,
// and how its rows read as JSON. It starts from sample.json (same shape), where "{base}" stands for
// the server's base URL and "ago" for a row's age in days. Users are stamped with the real time
// they are created here. Timestamps are epoch seconds, except a user's created_at/updated_at: the
// app reads those as "yyyy-MM-dd'T'...", so they are ISO instants.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

final class Data {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static class Row {
        int id;
        Integer ago; // sample.json only: days before the start
        long created_at;
        long updated_at;
    }

    static final class UserRow extends Row {
        String userId, name = "", username = "", photoUrl = "", email = "", webUrl = "";
    }

    static final class AppRow extends Row {
        String videoId = "0", userId = "0", category = "", appId = "", developer = "", appIcon = "",
                appUrl = "", appName = "", summary = "", description = "", rating = "0.0", price = "0";
        List<String> screenshots = new ArrayList<>();
        long installs, reviews;
        boolean isApproved = true, isFree = true;
    }

    static final class CommentRow extends Row {
        int user_id, app_id;
        float ratingValue;
        String comment = "";
    }

    static final class ReplyRow extends Row {
        int user_id, app_id, comment_id;
        String comment = "";
    }

    static final class NoticeRow extends Row {
        int to;
        Integer from, comment_id, comment_reply_id, app_id;
        String type = "", message = "";
        boolean is_seen;
    }

    static final class ShelfRow extends Row {
        String userId = "", categoryName = "", appId = "", appName = "", appThumb = "", colorCode = "";
        boolean isCustom;
    }

    static final class PromoRow extends Row {
        int admin_app_id;
        String promoCodeId = "", promoCode = "";
        boolean isUsed;
    }

    static final class WinnerRow extends Row {
        int user_id, total_comments, month, year;
        boolean isUsed;
    }

    static final class PopupRow extends Row {
        String title = "", message = "";
    }

    static final class Video {
        String id, title, description, publishedAt, duration, thumbnail;
        long viewCount, likeCount, commentCount;
    }

    static final class Playlist {
        String id, title;
        int pageSize;
        List<String> videos = new ArrayList<>();
    }

    List<UserRow> users = new ArrayList<>();
    List<AppRow> apps = new ArrayList<>();
    List<AppRow> store = new ArrayList<>(); // on the Play page only, until someone adds them
    List<CommentRow> comments = new ArrayList<>();
    List<ReplyRow> replies = new ArrayList<>();
    List<NoticeRow> notifications = new ArrayList<>();
    List<ShelfRow> shelves = new ArrayList<>();
    List<PromoRow> promoCodes = new ArrayList<>();
    List<WinnerRow> winners = new ArrayList<>();
    List<int[]> follows = new ArrayList<>();      // [follower, following]
    List<int[]> likes = new ArrayList<>();        // [user, app]
    List<int[]> commentLikes = new ArrayList<>(); // [user, comment]
    List<int[]> replyLikes = new ArrayList<>();   // [user, reply]
    PopupRow popup;
    String channelId = "", channelTitle = "";
    Playlist playlist = new Playlist();
    List<Video> videos = new ArrayList<>();
    List<JsonObject> pushes = new ArrayList<>();  // FCM messages received

    static Data load(String baseUrl) {
        try (InputStream in = Data.class.getResourceAsStream("sample.json")) {
            String text = new String(Objects.requireNonNull(in, "sample.json").readAllBytes(),
                    StandardCharsets.UTF_8);
            Data data = GSON.fromJson(text.replace("{base}", baseUrl), Data.class);
            long now = now();
            List<List<? extends Row>> tables = List.of(data.apps, data.store, data.comments, data.replies,
                    data.notifications, data.shelves, data.promoCodes, data.winners);
            for (List<? extends Row> table : tables) {
                for (Row row : table) stamp(row, now);
            }
            if (data.popup != null) stamp(data.popup, now);
            for (UserRow user : data.users) {
                user.created_at = now;
                user.updated_at = now;
            }
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void stamp(Row row, long now) {
        if (row.ago != null) row.created_at = now - row.ago * 86400L;
        else if (row.created_at == 0) row.created_at = now;
        row.updated_at = row.created_at;
        row.ago = null;
    }

    /** An app as the Play page shows it: one of the catalogue, else one only on the store. */
    AppRow storeApp(String appId) {
        for (AppRow app : apps) if (app.appId.equals(appId)) return app;
        for (AppRow app : store) if (app.appId.equals(appId)) return app;
        return null;
    }

    // ---- answer shapes

    Map<String, Object> brief(UserRow user) {
        return user == null ? null
                : obj("id", user.id, "userId", user.userId, "name", user.name, "photoUrl", user.photoUrl);
    }

    Map<String, Object> userJson(UserRow user, int watcher) {
        String key = String.valueOf(user.id);
        return obj("id", user.id, "userId", user.userId, "name", user.name, "username", user.username,
                "photoUrl", user.photoUrl, "email", user.email, "webUrl", user.webUrl,
                "isFollowing", has(follows, watcher, user.id),
                "follower_count", follows.stream().filter(p -> p[1] == user.id).count(),
                "following_count", follows.stream().filter(p -> p[0] == user.id).count(),
                "comments_count", comments.stream().filter(c -> c.user_id == user.id).count(),
                "likes_count", likes.stream().filter(p -> p[0] == user.id).count(),
                "category_count", shelves.stream().filter(s -> s.userId.equals(key))
                        .map(s -> s.categoryName).distinct().count(),
                "canAnimate", false,
                "created_at", Instant.ofEpochSecond(user.created_at).toString(),
                "updated_at", Instant.ofEpochSecond(user.updated_at).toString());
    }

    Map<String, Object> appJson(AppRow app, int watcher) {
        return obj("id", app.id, "videoId", app.videoId, "userId", app.userId, "category", app.category,
                "appId", app.appId, "developer", app.developer, "appIcon", app.appIcon, "appUrl", app.appUrl,
                "appName", app.appName, "summary", app.summary, "description", app.description,
                "screenshots", app.screenshots, "installs", app.installs, "rating", app.rating,
                "reviews", app.reviews, "isLike", has(likes, watcher, app.id), "isApproved", app.isApproved,
                "isFree", app.isFree, "price", app.price, "updated_at", app.updated_at, "created_at", app.created_at);
    }

    Map<String, Object> commentJson(CommentRow comment, int watcher) {
        return obj("id", comment.id, "user_id", comment.user_id, "app_id", comment.app_id,
                "ratingValue", comment.ratingValue, "comment", comment.comment,
                "created_at", comment.created_at, "updated_at", comment.updated_at,
                "isLike", has(commentLikes, watcher, comment.id),
                "comment_like_count", commentLikes.stream().filter(p -> p[1] == comment.id).count(),
                "replies_count", replies.stream().filter(r -> r.comment_id == comment.id).count(),
                "user", brief(byId(users, comment.user_id)), "replyList", List.of(),
                "canAnimate", false, "canExpand", false, "isExpand", false, "isInProgress", false);
    }

    Map<String, Object> replyJson(ReplyRow reply, int watcher) {
        return obj("id", reply.id, "user_id", reply.user_id, "app_id", reply.app_id,
                "comment_id", reply.comment_id, "comment", reply.comment,
                "created_at", reply.created_at, "updated_at", reply.updated_at,
                "isLike", has(replyLikes, watcher, reply.id),
                "reply_like_count", replyLikes.stream().filter(p -> p[1] == reply.id).count(),
                "user", brief(byId(users, reply.user_id)), "canAnimate", false);
    }

    Map<String, Object> noticeJson(NoticeRow notice) {
        return obj("id", notice.id, "to", notice.to,
                "from", notice.from == null ? null : brief(byId(users, notice.from)),
                "type", notice.type, "message", notice.message, "comment_id", notice.comment_id,
                "comment_reply_id", notice.comment_reply_id, "app_id", notice.app_id, "is_seen", notice.is_seen,
                "isFollowing", notice.from != null && has(follows, notice.to, notice.from),
                "created_at", notice.created_at, "updated_at", notice.updated_at, "tag", "", "canAnimate", false);
    }

    Map<String, Object> shelfJson(ShelfRow shelf) {
        return obj("id", shelf.id, "userId", shelf.userId, "categoryName", shelf.categoryName,
                "appId", shelf.appId, "appName", shelf.appName, "appThumb", shelf.appThumb,
                "isCustom", shelf.isCustom, "colorCode", shelf.colorCode,
                "updated_at", shelf.updated_at, "created_at", shelf.created_at);
    }

    Map<String, Object> promoJson(PromoRow promo) {
        return obj("id", promo.id, "admin_app_id", promo.admin_app_id, "promoCodeId", promo.promoCodeId,
                "promoCode", promo.promoCode, "isUsed", promo.isUsed,
                "app", appJson(byId(apps, promo.admin_app_id), 0),
                "updated_at", promo.updated_at, "created_at", promo.created_at);
    }

    Map<String, Object> winnerJson(WinnerRow winner) {
        return obj("id", winner.id, "user_id", winner.user_id, "total_comments", winner.total_comments,
                "month", winner.month, "year", winner.year, "isUsed", winner.isUsed,
                "user", brief(byId(users, winner.user_id)),
                "updated_at", winner.updated_at, "created_at", winner.created_at);
    }

    // ---- helpers

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static <T> List<T> filter(List<T> rows, Predicate<T> which) {
        List<T> kept = new ArrayList<>();
        for (T row : rows) if (which.test(row)) kept.add(row);
        return kept;
    }

    static <T> List<Object> map(List<T> rows, Function<T, Object> shape) {
        List<Object> shaped = new ArrayList<>();
        for (T row : rows) shaped.add(shape.apply(row));
        return shaped;
    }

    static <T extends Row> T byId(List<T> rows, int id) {
        for (T row : rows) if (row.id == id) return row;
        return null;
    }

    static int nextId(List<? extends Row> rows) {
        int max = 0;
        for (Row row : rows) max = Math.max(max, row.id);
        return max + 1;
    }

    static boolean has(List<int[]> pairs, int first, int second) {
        for (int[] pair : pairs) if (pair[0] == first && pair[1] == second) return true;
        return false;
    }

    /** Adds the pair unless it is there; true when added. */
    static boolean put(List<int[]> pairs, int first, int second) {
        if (has(pairs, first, second)) return false;
        return pairs.add(new int[]{first, second});
    }

    UserRow userByUid(String uid) {
        for (UserRow user : users) if (user.userId.equals(uid)) return user;
        return null;
    }

    UserRow userByName(String username) {
        for (UserRow user : users) if (user.username.equalsIgnoreCase(username)) return user;
        return null;
    }

    static JsonArray array(String text) {
        try {
            JsonElement parsed = JsonParser.parseString(text == null ? "" : text);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static YearMonth month(long epochSeconds) {
        return YearMonth.from(Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int num(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static float decimal(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /** "10,000+" -> 10000 */
    static long count(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    static boolean flag(String text) {
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }
}
