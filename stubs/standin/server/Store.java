// Stand-in for the app's REST server (https://app.example/shelf_app/api/... and
// /api/popup-shelf): the work behind every endpoint ShelfAPI calls, done on the Data it
// holds, answered in the shapes the app's models parse.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import standin.server.ShelfServer.Answer;

import static standin.server.Data.*;

final class Store {
    static final int ADMIN_ID = 11;
    private static final int PER_PAGE = 50;
    /** Asked for as "Games", these count as one category, as the app's category screen has it. */
    static final List<String> GAME_CATEGORIES = List.of("Action", "Adventure", "Arcade", "Board",
            "Card", "Casino", "Casual", "Educational", "Music", "Puzzle", "Racing", "Role Playing",
            "Simulation", "Sports", "Strategy", "Trivia", "Word");

    final Data data;
    private final String baseUrl;

    private Store(Data data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    static Store load(String baseUrl) {
        return new Store(Data.load(baseUrl), baseUrl);
    }

    Answer handle(String method, List<String> path, Map<String, String> q) {
        String arg = path.size() > 1 ? path.get(1) : "";
        int key = num(arg);
        int watcher = num(q.get("user_id"));
        switch (method + " " + (path.isEmpty() ? "" : path.get(0))) {
            case "GET check-username": return Answer.text("text/plain", String.valueOf(data.userByName(arg) != null));
            case "POST users": return upsertUser(q);
            case "PUT users": return updateUser(key, q);
            case "DELETE users": return deleteUser(key);
            case "GET users": return userPage(data.users, watcher, q.get("page"), "users");
            case "GET user-by": return userPage(filter(data.users, u -> (u.name + " " + u.username)
                    .toLowerCase().contains(arg.toLowerCase())), watcher, q.get("page"), "user-by/" + arg);
            case "GET user-by-userId": {
                UserRow user = data.userByUid(arg);
                return user == null ? Answer.error(404, "No such user") : Answer.json(data.userJson(user, watcher));
            }
            case "POST admin-apps": return addApp(q);
            case "POST admin-apps-manual": return saveApp(new AppRow(), q);
            case "PUT admin-apps": {
                AppRow app = byId(data.apps, key);
                return app == null ? Answer.error(404, "No such app") : saveApp(app, q);
            }
            case "DELETE admin-apps":
                if (byId(data.apps, key) == null) return Answer.error(404, "No such app");
                removeApp(key);
                return Answer.json(obj("success", "App deleted successfully"));
            case "GET admin-apps": return apps(a -> true, watcher);
            case "GET admin-apps-by-key": return apps(a -> a.id == key, watcher);
            case "GET admin-apps-by-app": return apps(a -> a.appId.equals(arg), watcher);
            case "GET admin-apps-by-status": return apps(a -> a.isApproved == arg.equals("1"), watcher);
            case "GET admin-apps-by-user": return apps(a -> a.userId.equals(arg), watcher);
            case "GET admin-apps-by-video": return apps(a -> a.videoId.equals(arg), watcher);
            case "GET admin-apps-by-category": return apps(a -> a.category.equals(arg)
                    || arg.equals("Games") && GAME_CATEGORIES.contains(a.category), watcher);
            case "GET apps-had-comment": return apps(a -> data.comments.stream()
                    .anyMatch(c -> c.user_id == key && c.app_id == a.id), watcher);
            case "GET like": return apps(a -> has(data.likes, key, a.id), watcher);
            case "POST like": {
                int user = num(q.get("user_id")), app = num(q.get("app_id"));
                if (byId(data.users, user) == null || byId(data.apps, app) == null) {
                    return Answer.error(404, "No such user or app");
                }
                put(data.likes, user, app);
                return Answer.json(obj("success", "Liked"));
            }
            case "PUT like":
                data.likes.removeIf(p -> p[0] == watcher && p[1] == num(q.get("app_id")));
                return Answer.json(obj("success", "Unliked"));
            case "POST comment": return addComment(q);
            case "PUT comment": {
                CommentRow comment = byId(data.comments, key);
                if (comment == null) return Answer.error(404, "No such review");
                if (q.containsKey("ratingValue")) comment.ratingValue = decimal(q.get("ratingValue"));
                if (q.containsKey("comment")) comment.comment = q.get("comment");
                comment.updated_at = now();
                return Answer.json(obj("success", data.commentJson(comment, comment.user_id)));
            }
            case "DELETE comment":
                if (byId(data.comments, key) == null) return Answer.error(404, "No such review");
                removeComment(key);
                return Answer.json(obj("success", "Review deleted"));
            case "GET comment-by-app":
                return Answer.json(obj("success", map(filter(data.comments, c -> c.app_id == key),
                        c -> data.commentJson(c, watcher))));
            case "GET monthly-comments": {
                YearMonth now = YearMonth.now();
                return Answer.json(obj("success", map(filter(data.comments, c -> month(c.created_at)
                        .equals(now)), c -> data.commentJson(c, 0))));
            }
            case "POST comment-reply": return addReply(q);
            case "DELETE comment-reply":
                if (byId(data.replies, key) == null) return Answer.error(404, "No such reply");
                removeReply(key);
                return Answer.json(obj("success", "Reply deleted"));
            case "GET replies-by-comment":
                return Answer.json(obj("success", map(filter(data.replies, r -> r.comment_id == key),
                        r -> data.replyJson(r, watcher))));
            case "POST comment_like": return likeComment(watcher, num(q.get("comment_id")));
            case "PUT comment_like":
                data.commentLikes.removeIf(p -> p[0] == watcher && p[1] == num(q.get("comment_id")));
                return Answer.json(obj("success", "Unliked"));
            case "POST reply-like": return likeReply(watcher, num(q.get("comment_reply_id")));
            case "PUT reply-like":
                data.replyLikes.removeIf(p -> p[0] == watcher && p[1] == num(q.get("comment_reply_id")));
                return Answer.json(obj("success", "Unliked"));
            case "POST shelves-bulk-create": return createShelves(q.get("data"));
            case "POST shelves-bulk-delete": {
                JsonArray items = array(q.get("data"));
                if (items == null) return Answer.error(422, "data must be a JSON array");
                Set<Integer> ids = new LinkedHashSet<>();
                for (JsonElement item : items) ids.add(item.getAsJsonObject().get("id").getAsInt());
                data.shelves.removeIf(s -> ids.contains(s.id));
                return Answer.json(obj("success", "Shelves deleted"));
            }
            case "GET app-shelves":
                return Answer.json(obj("success", map(filter(data.shelves, s -> s.userId.equals(arg)),
                        data::shelfJson)));
            case "POST follow": return follow(num(q.get("follower_id")), num(q.get("following_id")));
            case "POST unfollow": {
                int follower = num(q.get("follower_id")), following = num(q.get("following_id"));
                data.follows.removeIf(p -> p[0] == follower && p[1] == following);
                return Answer.json(obj("success", "Unfollowed"));
            }
            case "GET follower": {
                int seer = path.size() > 2 ? num(path.get(2)) : 0;
                return Answer.json(obj("success", obj("follower", map(filter(data.users,
                        u -> has(data.follows, u.id, key)), u -> data.userJson(u, seer)))));
            }
            case "GET following": {
                int seer = path.size() > 2 ? num(path.get(2)) : 0;
                return Answer.json(obj("success", obj("following", map(filter(data.users,
                        u -> has(data.follows, key, u.id)), u -> data.userJson(u, seer)))));
            }
            case "GET notification": {
                List<NoticeRow> mine = filter(data.notifications, n -> n.to == watcher);
                mine.sort((a, b) -> Long.compare(b.created_at, a.created_at));
                return Answer.json(obj("success", map(mine, data::noticeJson)));
            }
            case "PUT notification": {
                NoticeRow notice = byId(data.notifications, key);
                if (notice == null) return Answer.error(404, "No such notification");
                notice.is_seen = true;
                notice.updated_at = now();
                return Answer.json(obj("success", data.noticeJson(notice)));
            }
            case "DELETE notification":
                if (!data.notifications.removeIf(n -> n.id == key)) return Answer.error(404, "No such notification");
                return Answer.json(obj("success", "Notification deleted"));
            case "GET notification-count":
                return Answer.json(obj("success", filter(data.notifications, n -> n.to == key && !n.is_seen).size(),
                        "total", filter(data.notifications, n -> n.to == key).size()));
            case "POST notification": return createNotification(q);
            case "GET promo-code":
                return Answer.json(obj("success", map(filter(data.promoCodes,
                        p -> byId(data.apps, p.admin_app_id) != null), data::promoJson)));
            case "POST promo-code": return savePromo(new PromoRow(), q);
            case "PUT promo-code": {
                PromoRow promo = byId(data.promoCodes, key);
                return promo == null ? Answer.error(404, "No such promo code") : savePromo(promo, q);
            }
            case "GET winner":
                crownWinners();
                return Answer.json(obj("success", map(data.winners, data::winnerJson)));
            case "PUT winner": {
                WinnerRow winner = byId(data.winners, key);
                if (winner == null) return Answer.error(404, "No such winner");
                if (q.containsKey("isUsed")) winner.isUsed = flag(q.get("isUsed"));
                winner.updated_at = now();
                return Answer.json(obj("success", data.winnerJson(winner)));
            }
            default: return Answer.error(404, "No route for " + method + " " + String.join("/", path));
        }
    }

    Answer popup() {
        PopupRow popup = data.popup;
        if (popup == null) return Answer.error(404, "No popup");
        return Answer.json(obj("data", obj("id", popup.id, "title", popup.title, "message", popup.message,
                "created_at", popup.created_at, "updated_at", popup.updated_at)));
    }

    Map<String, Object> state(Collection<String> uploads) {
        return obj("data", data, "uploads", uploads);
    }

    // ---- users

    /** Signing in posts the same account again: an existing userId gets its stored row back. */
    private Answer upsertUser(Map<String, String> q) {
        String uid = q.getOrDefault("userId", "");
        if (uid.isEmpty()) return Answer.error(422, "userId is required");
        UserRow user = data.userByUid(uid);
        if (user == null) {
            if (q.containsKey("username") && data.userByName(q.get("username")) != null) return Answer.error(422, "username is already taken");
            user = new UserRow();
            user.id = nextId(data.users);
            user.userId = uid;
            user.created_at = user.updated_at = now();
            user.username = q.getOrDefault("username", "user_" + user.id);
            applyUser(user, q);
            data.users.add(user);
        }
        return Answer.json(data.userJson(user, 0));
    }

    private Answer updateUser(int id, Map<String, String> q) {
        UserRow user = byId(data.users, id);
        if (user == null) return Answer.error(404, "No such user");
        UserRow holder = data.userByName(q.getOrDefault("username", user.username));
        if (holder != null && holder != user) return Answer.error(422, "username is already taken");
        if (q.containsKey("username")) user.username = q.get("username");
        applyUser(user, q);
        user.updated_at = now();
        return Answer.json(data.userJson(user, 0));
    }

    private static void applyUser(UserRow user, Map<String, String> q) {
        user.name = q.getOrDefault("name", user.name);
        user.photoUrl = q.getOrDefault("photoUrl", user.photoUrl);
        user.email = q.getOrDefault("email", user.email);
        user.webUrl = q.getOrDefault("webUrl", user.webUrl);
    }

    private Answer deleteUser(int id) {
        UserRow user = byId(data.users, id);
        if (user == null) return Answer.error(404, "No such user");
        data.users.remove(user);
        for (CommentRow comment : filter(data.comments, c -> c.user_id == id)) removeComment(comment.id);
        for (ReplyRow reply : filter(data.replies, r -> r.user_id == id)) removeReply(reply.id);
        data.follows.removeIf(p -> p[0] == id || p[1] == id);
        data.likes.removeIf(p -> p[0] == id);
        data.commentLikes.removeIf(p -> p[0] == id);
        data.replyLikes.removeIf(p -> p[0] == id);
        data.notifications.removeIf(n -> n.to == id || Objects.equals(n.from, id));
        data.shelves.removeIf(s -> s.userId.equals(String.valueOf(id)));
        data.winners.removeIf(w -> w.user_id == id);
        return Answer.json(obj("success", "User deleted"));
    }

    private Answer userPage(List<UserRow> users, int watcher, String page, String path) {
        int total = users.size();
        int last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
        int current = Math.min(Math.max(num(page), 1), last);
        int from = (current - 1) * PER_PAGE, to = Math.min(from + PER_PAGE, total);
        String url = baseUrl + "/shelf_app/api/" + path;
        List<Object> links = new ArrayList<>();
        links.add(obj("url", current > 1 ? url + "?page=" + (current - 1) : null, "label", "&laquo; Previous", "active", false));
        for (int i = 1; i <= last; i++) links.add(obj("url", url + "?page=" + i, "label", String.valueOf(i), "active", i == current));
        links.add(obj("url", current < last ? url + "?page=" + (current + 1) : null, "label", "Next &raquo;", "active", false));
        return Answer.json(obj("current_page", current,
                "data", map(users.subList(from, to), u -> data.userJson(u, watcher)),
                "first_page_url", url + "?page=1", "from", total == 0 ? 0 : from + 1, "last_page", last,
                "last_page_url", url + "?page=" + last, "links", links,
                "next_page_url", current < last ? url + "?page=" + (current + 1) : "", "path", url,
                "per_page", PER_PAGE, "prev_page_url", current > 1 ? url + "?page=" + (current - 1) : "",
                "to", to, "total", total));
    }

    private Answer follow(int follower, int following) {
        UserRow who = byId(data.users, follower);
        if (who == null || byId(data.users, following) == null || follower == following) {
            return Answer.error(404, "No such users to follow");
        }
        if (put(data.follows, follower, following)) {
            notify(following, follower, "Follower", who.name + " started following you.", null, null, null);
        }
        return Answer.json(obj("success", "Followed"));
    }

    // ---- apps

    /** Only the package comes in: the rest is filled from the app's store entry, if it has one. */
    private Answer addApp(Map<String, String> q) {
        String appId = q.getOrDefault("appId", "").trim();
        if (appId.isEmpty()) return Answer.error(422, "appId is required");
        for (AppRow app : data.apps) if (app.appId.equals(appId)) return Answer.json(obj("success", app.id));
        AppRow known = data.storeApp(appId);
        AppRow app = known == null ? new AppRow() : GSON.fromJson(GSON.toJson(known), AppRow.class);
        app.id = nextId(data.apps);
        app.appId = appId;
        app.userId = q.getOrDefault("userId", "0");
        app.videoId = q.getOrDefault("videoId", "0");
        if (app.appName.isEmpty()) app.appName = appId;
        if (app.appIcon.isEmpty()) app.appIcon = baseUrl + "/media/blank.png";
        app.appUrl = baseUrl + "/store/apps/details?id=" + appId;
        app.created_at = app.updated_at = now();
        data.apps.add(app);
        UserRow adder = byId(data.users, num(app.userId));
        if (adder != null) {
            Set<Integer> told = new LinkedHashSet<>(List.of(ADMIN_ID));
            for (int[] pair : data.follows) if (pair[1] == adder.id) told.add(pair[0]);
            for (int to : told) notify(to, adder.id, "AddApp", adder.name + " added " + app.appName + ".", app.id, null, null);
        }
        return Answer.json(obj("success", app.id));
    }

    /** admin-apps-manual and PUT admin-apps/{id}: the fields of the app's upload form. */
    private Answer saveApp(AppRow app, Map<String, String> q) {
        String value;
        if ((value = q.get("videoId")) != null) app.videoId = value;
        if ((value = q.get("userId")) != null) app.userId = value;
        if ((value = q.get("category")) != null) app.category = value;
        if ((value = q.get("appId")) != null) app.appId = value;
        if ((value = q.get("developer")) != null) app.developer = value;
        if ((value = q.get("appIcon")) != null) app.appIcon = value;
        if ((value = q.get("appUrl")) != null) app.appUrl = value;
        if ((value = q.get("appName")) != null) app.appName = value;
        if ((value = q.get("summary")) != null) app.summary = value;
        if ((value = q.get("description")) != null) app.description = value;
        if ((value = q.get("rating")) != null) app.rating = value;
        if ((value = q.get("price")) != null) app.price = value;
        if ((value = q.get("installs")) != null) app.installs = count(value);
        if ((value = q.get("reviews")) != null) app.reviews = count(value);
        if ((value = q.get("isFree")) != null) app.isFree = flag(value);
        if ((value = q.get("isApproved")) != null) app.isApproved = flag(value);
        if ((value = q.get("screenshots")) != null) {
            JsonArray shots = array(value);
            if (shots == null) return Answer.error(422, "screenshots must be a JSON array");
            app.screenshots = new ArrayList<>();
            for (JsonElement shot : shots) app.screenshots.add(shot.getAsString());
        }
        if (app.appId.isEmpty()) return Answer.error(422, "appId is required");
        app.updated_at = now();
        if (app.id == 0) {
            app.id = nextId(data.apps);
            app.created_at = app.updated_at;
            data.apps.add(app);
        }
        return Answer.json(obj("success", app.id));
    }

    private void removeApp(int id) {
        data.apps.removeIf(a -> a.id == id);
        data.likes.removeIf(p -> p[1] == id);
        for (CommentRow comment : filter(data.comments, c -> c.app_id == id)) removeComment(comment.id);
        data.promoCodes.removeIf(p -> p.admin_app_id == id);
        data.notifications.removeIf(n -> Objects.equals(n.app_id, id));
    }

    /** Newest first, as the app's "Latest" shows them unsorted. */
    private Answer apps(Predicate<AppRow> which, int watcher) {
        List<AppRow> found = filter(data.apps, which);
        found.sort((a, b) -> a.created_at != b.created_at ? Long.compare(b.created_at, a.created_at) : b.id - a.id);
        return Answer.json(obj("success", map(found, a -> data.appJson(a, watcher))));
    }

    // ---- reviews, replies and their likes

    private Answer addComment(Map<String, String> q) {
        UserRow user = byId(data.users, num(q.get("user_id")));
        AppRow app = byId(data.apps, num(q.get("app_id")));
        if (user == null || app == null) return Answer.error(404, "No such user or app");
        CommentRow comment = new CommentRow();
        comment.id = nextId(data.comments);
        comment.user_id = user.id;
        comment.app_id = app.id;
        comment.ratingValue = decimal(q.get("ratingValue"));
        comment.comment = q.getOrDefault("comment", "");
        comment.created_at = comment.updated_at = now();
        data.comments.add(comment);
        for (int[] pair : data.follows) {
            if (pair[1] == user.id) {
                notify(pair[0], user.id, "Comment", user.name + " reviewed the " + app.appName + ".",
                        app.id, comment.id, null);
            }
        }
        return Answer.json(obj("success", data.commentJson(comment, user.id)));
    }

    private Answer addReply(Map<String, String> q) {
        UserRow user = byId(data.users, num(q.get("user_id")));
        CommentRow comment = byId(data.comments, num(q.get("comment_id")));
        if (user == null || comment == null) return Answer.error(404, "No such user or review");
        ReplyRow reply = new ReplyRow();
        reply.id = nextId(data.replies);
        reply.user_id = user.id;
        reply.comment_id = comment.id;
        reply.app_id = q.containsKey("app_id") ? num(q.get("app_id")) : comment.app_id;
        reply.comment = q.getOrDefault("comment", "");
        reply.created_at = reply.updated_at = now();
        data.replies.add(reply);
        notify(comment.user_id, user.id, "Reply", user.name + " replied to your review.", comment.app_id,
                comment.id, reply.id);
        return Answer.json(obj("success", data.replyJson(reply, user.id)));
    }

    private Answer likeComment(int userId, int commentId) {
        UserRow user = byId(data.users, userId);
        CommentRow comment = byId(data.comments, commentId);
        if (user == null || comment == null) return Answer.error(404, "No such user or review");
        if (put(data.commentLikes, userId, commentId)) {
            notify(comment.user_id, userId, "CommentLike", user.name + " liked your review.", comment.app_id,
                    comment.id, null);
        }
        return Answer.json(obj("success", "Liked"));
    }

    private Answer likeReply(int userId, int replyId) {
        UserRow user = byId(data.users, userId);
        ReplyRow reply = byId(data.replies, replyId);
        if (user == null || reply == null) return Answer.error(404, "No such user or reply");
        if (put(data.replyLikes, userId, replyId)) {
            notify(reply.user_id, userId, "ReplyLike", user.name + " liked your reply.", reply.app_id,
                    reply.comment_id, reply.id);
        }
        return Answer.json(obj("success", "Liked"));
    }

    private void removeComment(int id) {
        data.comments.removeIf(c -> c.id == id);
        for (ReplyRow reply : filter(data.replies, r -> r.comment_id == id)) removeReply(reply.id);
        data.commentLikes.removeIf(p -> p[1] == id);
        data.notifications.removeIf(n -> Objects.equals(n.comment_id, id));
    }

    private void removeReply(int id) {
        data.replies.removeIf(r -> r.id == id);
        data.replyLikes.removeIf(p -> p[1] == id);
        data.notifications.removeIf(n -> Objects.equals(n.comment_reply_id, id));
    }

    /** Each finished month's top reviewer (the earlier one on a tie) becomes that month's winner. */
    private void crownWinners() {
        YearMonth current = YearMonth.now();
        Map<YearMonth, Map<Integer, Integer>> counts = new TreeMap<>();
        for (CommentRow comment : data.comments) {
            YearMonth month = month(comment.created_at);
            if (month.isBefore(current)) {
                counts.computeIfAbsent(month, m -> new LinkedHashMap<>()).merge(comment.user_id, 1, Integer::sum);
            }
        }
        counts.forEach((month, perUser) -> {
            if (data.winners.stream().anyMatch(w -> w.year == month.getYear() && w.month == month.getMonthValue())) return;
            WinnerRow winner = new WinnerRow();
            perUser.forEach((user, total) -> {
                if (total > winner.total_comments) {
                    winner.user_id = user;
                    winner.total_comments = total;
                }
            });
            winner.id = nextId(data.winners);
            winner.month = month.getMonthValue();
            winner.year = month.getYear();
            winner.created_at = winner.updated_at = now();
            data.winners.add(winner);
        });
    }

    // ---- shelves, notifications, promo codes

    private Answer createShelves(String text) {
        JsonArray items = array(text);
        if (items == null) return Answer.error(422, "data must be a JSON array");
        List<Object> made = new ArrayList<>();
        for (JsonElement item : items) {
            JsonObject fields = item.getAsJsonObject();
            fields.remove("id");
            fields.remove("created_at");
            fields.remove("updated_at");
            ShelfRow shelf = GSON.fromJson(fields, ShelfRow.class);
            shelf.id = nextId(data.shelves);
            shelf.created_at = shelf.updated_at = now();
            data.shelves.add(shelf);
            made.add(data.shelfJson(shelf));
        }
        return Answer.json(obj("success", made));
    }

    /** An Admin notification goes to every user; the others to the one named in "to". */
    private Answer createNotification(Map<String, String> q) {
        String type = q.getOrDefault("type", "Admin");
        int from = num(q.getOrDefault("from", String.valueOf(ADMIN_ID)));
        String message = q.getOrDefault("message", "");
        Integer appId = q.containsKey("app_id") ? num(q.get("app_id")) : null;
        if (type.equals("Admin")) {
            for (UserRow user : data.users) notify(user.id, from, type, message, appId, null, null);
        } else {
            notify(num(q.get("to")), from, type, message, appId, null, null);
        }
        return Answer.json(obj("success", "Notification sent"));
    }

    private void notify(int to, int from, String type, String message, Integer appId, Integer commentId,
                        Integer replyId) {
        if (to == from && !type.equals("Admin") || byId(data.users, to) == null) return;
        NoticeRow notice = new NoticeRow();
        notice.id = nextId(data.notifications);
        notice.to = to;
        notice.from = from;
        notice.type = type;
        notice.message = message;
        notice.app_id = appId;
        notice.comment_id = commentId;
        notice.comment_reply_id = replyId;
        notice.created_at = notice.updated_at = now();
        data.notifications.add(notice);
    }

    private Answer savePromo(PromoRow promo, Map<String, String> q) {
        if (q.containsKey("admin_app_id")) promo.admin_app_id = num(q.get("admin_app_id"));
        if (byId(data.apps, promo.admin_app_id) == null) return Answer.error(404, "No such app");
        promo.promoCode = q.getOrDefault("promoCode", promo.promoCode);
        promo.promoCodeId = q.getOrDefault("promoCodeId", promo.promoCodeId);
        if (q.containsKey("isUsed")) promo.isUsed = flag(q.get("isUsed"));
        promo.updated_at = now();
        if (promo.id == 0) {
            promo.id = nextId(data.promoCodes);
            promo.created_at = promo.updated_at;
            data.promoCodes.add(promo);
        }
        return Answer.json(obj("success", data.promoJson(promo)));
    }
}
