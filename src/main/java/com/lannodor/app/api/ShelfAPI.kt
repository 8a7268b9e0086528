/*
 * Funnels the app's server, YouTube and FCM calls through the Fast Android Networking library from
 * one singleton object. Each method builds a GET, POST, PUT, DELETE or multipart upload request to
 * a fixed endpoint and attaches query parameters, plus an optional tag and priority. It hands the
 * asynchronous result to a listener, most of which wrap the caller's ApiResponse. Tags let
 * cancel() drop an earlier request before a new one with the same tag starts. Bulk shelf create
 * and delete split the list into pairs and send one pair per request, passing the shared batch
 * list on to their listeners. The print helpers write four-line log blocks under "AFN" for success
 * and error callbacks.
 */
package com.lannodor.app.api

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.OkHttpResponseListener
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.firebase.auth.FirebaseUser
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppScraperDetail
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.Comment
import com.lannodor.app.models.FileResponse
import com.lannodor.app.models.MonthlyResponse
import com.lannodor.app.models.NotificationResponse
import com.lannodor.app.models.Playlist
import com.lannodor.app.models.Popup
import com.lannodor.app.models.PromoItem
import com.lannodor.app.models.PromoResponse
import com.lannodor.app.models.Reply
import com.lannodor.app.models.ShelfItem
import com.lannodor.app.models.ShelfResponse
import com.lannodor.app.models.UserDetail
import com.lannodor.app.models.UserFollowResponse
import com.lannodor.app.models.UserFollowingResponse
import com.lannodor.app.models.UserResponse
import com.lannodor.app.models.Video
import com.lannodor.app.models.WinnerItem
import com.lannodor.app.models.WinnerResponse
import com.lannodor.app.util.MyPreference

import java.io.File

import kotlin.math.min

import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

/**
 * Stateless: no fields are kept, so every call builds a fresh request, and the only shared state
 * is the library's own registry of in-flight requests by tag.
 */
object ShelfAPI {

    /**
     * Cancels every queued or running request built with this tag. With forceCancel set, the
     * library's forceCancel is used instead of the plain cancel, and the early return keeps the
     * two calls from both running. Methods below call this just before issuing a request under the
     * same tag, so at most one such request stays live.
     */
    fun cancel(tag: String, forceCancel: Boolean = false) {
        if(forceCancel) {
            AndroidNetworking.forceCancel(tag)
            return
        }
        AndroidNetworking.cancel(tag)
    }

    // CheckUserName
    fun checkUsername(userName: String, apiResponse: ApiResponse) {
        // Forced cancel of any earlier "CUN" request, so when checks are fired one after another
        // only the latest can answer through CheckUsernameListener.
        cancel("CUN", true)
        // The username goes into the path, not a query parameter. getAsString hands the raw
        // response body to the listener without parsing.
        AndroidNetworking.get("https://app.example/shelf_app/api/check-username/$userName")
            .setTag("CUN")
            .build()
            .getAsString(CheckUsernameListener(apiResponse))
    }

    /**
     * Builds a UserDetail from the signed-in Firebase account plus the chosen user name, then
     * POSTs it. addQueryParameter(Object) spreads the object's fields into query parameters. The
     * parsed UserDetail reply goes to SignupUserListener.
     */
    fun signupUser(user: FirebaseUser, webUrl: String, userName: String, apiResponse: ApiResponse) {
        val userDetail = UserDetail().apply {
            userId = user.uid
            // Precondition: the Firebase account must have a display name, since !! throws a
            // NullPointerException when it is null.
            name = user.displayName!!
            username = userName
            // photoUrl is a nullable Uri. Kotlin's toString on null yields the text "null", so an
            // account without a photo sends that text.
            photoUrl = user.photoUrl.toString()
            // Email is only set when present and non-empty; otherwise the field keeps whatever
            // default UserDetail gives it.
            if (!user.email.isNullOrEmpty()) {
                email = user.email!!
            }
            // this. is needed because the webUrl parameter shadows the property of the same name
            // inside apply.
            this.webUrl = webUrl
        }
        AndroidNetworking.post("https://app.example/shelf_app/api/users")
            .addQueryParameter(userDetail)
            .build()
            .getAsObject(UserDetail::class.java, SignupUserListener(apiResponse))
    }

    /**
     * Same payload and endpoint as signupUser, but the user name is generated as "user_" followed
     * by the current millisecond count. Two calls in the same millisecond would produce the same
     * name.
     */
    fun addUser(user: FirebaseUser, webUrl: String, apiResponse: ApiResponse) {
        val userDetail = UserDetail().apply {
            userId = user.uid
            name = user.displayName!!
            username = "user_${System.currentTimeMillis()}"
            photoUrl = user.photoUrl.toString()
            if (!user.email.isNullOrEmpty()) {
                email = user.email!!
            }
            this.webUrl = webUrl
        }
        AndroidNetworking.post("https://app.example/shelf_app/api/users")
            .addQueryParameter(userDetail)
            .build()
            .getAsObject(UserDetail::class.java, AddUserListener(apiResponse))
    }

    /**
     * PUT to the user's own id in the path. Every field of the passed UserDetail is sent as a
     * query parameter, so the whole object is resent, not just the changed fields.
     */
    fun updateUser(user: UserDetail, apiResponse: ApiResponse) {
        AndroidNetworking.put("https://app.example/shelf_app/api/users/${user.id}")
            .addQueryParameter(user)
            .build()
            .getAsObject(UserDetail::class.java, UpdateUserListener(apiResponse))
    }

    /**
     * The three ids travel as query parameters. The reply is parsed as a plain JSONObject for
     * AddAppListener.
     */
    fun addApp(userId: String, appId: String, videoId: String, apiResponse: ApiResponse) {
        AndroidNetworking.post("https://app.example/shelf_app/api/admin-apps")
            .addQueryParameter("userId", userId)
            .addQueryParameter("appId", appId)
            .addQueryParameter("videoId", videoId)
            .build()
            .getAsJSONObject(AddAppListener(apiResponse))
    }

    /**
     * Whatever AppScraperDetail.getAppScraperData returns for the item becomes query parameters,
     * plus uid fixed at "0". getAsOkHttpResponseAndJSONObject gives the listener both the raw
     * OkHttp Response, with its status and headers, and the parsed JSON body. The listener also
     * receives appItem itself.
     */
    fun addAppFromScraper(appItem: AppItem, apiResponse: ApiResponse) {
        AndroidNetworking.post("https://app.example/shelf_app/api/admin-apps-manual")
            .addHeaders("Content-Type", "application/json")
            .addQueryParameter(AppScraperDetail.getAppScraperData(appItem))
            .addQueryParameter("uid", "0")
            .setPriority(Priority.HIGH)
            .build()
            .getAsOkHttpResponseAndJSONObject(AddAppFromScraperListener(appItem, apiResponse))
    }

    /**
     * Same parameters and listener style as addAppFromScraper, but a PUT addressed by appItem.id.
     */
    fun updateApp(appItem: AppItem, apiResponse: ApiResponse) {
        AndroidNetworking.put("https://app.example/shelf_app/api/admin-apps/${appItem.id}")
            .addHeaders("Content-Type", "application/json")
            .addQueryParameter(AppScraperDetail.getAppScraperData(appItem))
            .addQueryParameter("uid", "0")
            .setPriority(Priority.HIGH)
            .build()
            .getAsOkHttpResponseAndJSONObject(UpdateAppListener(appItem, apiResponse))
    }

    /**
     * Only the numeric id in the path selects the app to delete.
     */
    fun deleteApp(id: Int, apiResponse: ApiResponse) {
        AndroidNetworking.delete("https://app.example/shelf_app/api/admin-apps/$id")
            .build()
            .getAsJSONObject(DeleteAppListener(apiResponse))
    }

    /**
     * No caller callback: the outcome only reaches DeleteUserListener, so the caller cannot tell
     * success from failure through this call.
     */
    fun deleteUser(id: Int) {
        AndroidNetworking.delete("https://app.example/shelf_app/api/users/$id")
            .build()
            .getAsJSONObject(DeleteUserListener())
    }

    /**
     * userId in the path picks the profile. watcherIdKey goes as the user_id query parameter, the
     * pattern most lookups below share. The tag lets a screen cancel it.
     */
    fun getUserData(tag: String, userId: String, watcherIdKey: String, apiResponse: ApiResponse) {
        AndroidNetworking.get("https://app.example/shelf_app/api/user-by-userId/$userId")
            .setTag(tag)
            .addQueryParameter("user_id", watcherIdKey)
            .build()
            .getAsObject(UserDetail::class.java, GetUserDataListener(apiResponse))
    }

    /**
     * Untagged, so cancel() cannot reach this request.
     */
    fun getAllApps(watcherIdKey: String, apiResponse: ApiResponse) {
        AndroidNetworking.get("https://app.example/shelf_app/api/admin-apps")
            .addQueryParameter("user_id", watcherIdKey)
            .build()
            .getAsObject(AppsResponse::class.java, GetAllAppsListener(apiResponse))
    }

    fun getAppsByAppId(tag: String, appId: String, watcherIdKey: String, apiResponse: ApiResponse) {
        // Numeric ids are looked up by key, anything else by app id
        val path = try {
            // Only whether parsing succeeds matters; the parsed value is discarded. For example,
            // "42" and "-5" parse and pick admin-apps-by-key. "com.x.y" or "99999999999", which
            // exceeds Int range, throw and pick admin-apps-by-app.
            appId.toInt()
            "admin-apps-by-key/$appId"
        } catch (e: NumberFormatException) {
            "admin-apps-by-app/$appId"
        }
        // Both path forms share the same base URL and parse into AppsResponse.
        AndroidNetworking.get("https://app.example/shelf_app/api/${path}")
            .setTag(tag)
            .addQueryParameter("user_id", watcherIdKey)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(AppsResponse::class.java, GetAppsByAppIdListener(apiResponse))
    }

    /**
     * Issues the same status-1 listing as getAppsByStatus. The result goes to
     * GetAppsByUserIdSaveListener together with a MyPreference built from the context, instead of
     * to a caller callback.
     */
    fun getAppsByUserId(userId: String, watcherIdKey: String, context: Context) {
        // Forced cancel of "BApp" first, so only the newest of these fetches can reach the save
        // listener.
        cancel("BApp", true)
        val myPreference = MyPreference.newInstance(context)

        AndroidNetworking.get("https://app.example/shelf_app/api/admin-apps-by-status/1")
            .addQueryParameter("user_id", watcherIdKey)
            .setTag("BApp")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(AppsResponse::class.java, GetAppsByUserIdSaveListener(myPreference))
    }

    fun getAppsByStatus(tag: String, userId: String, watcherIdKey: String, apiResponse: ApiResponse) {
        // The status value 1 is fixed in the path; callers cannot ask for another status here.
        AndroidNetworking.get("https://app.example/shelf_app/api/admin-apps-by-status/1")
            .setTag(tag)
            .addQueryParameter("user_id", watcherIdKey)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(AppsResponse::class.java, GetAppsByStatusListener(apiResponse))
    }

    /**
     * Starts up to two requests under one tag, both answering the same apiResponse through
     * different listeners. One fetches the status-1 list and the other the user's own apps. They
     * run concurrently, so the two callbacks can arrive in either order, and cancelling the tag
     * stops both.
     */
    fun getAppsByUserId(tag: String, userId: String, watcherIdKey: String, apiResponse: ApiResponse) {
        getAppsByStatus(tag, userId, watcherIdKey, apiResponse)

        // A userId of "0" skips the per-user request, leaving only the status-1 callback.
        if(userId == "0") return
        AndroidNetworking.get("https://app.example/shelf_app/api/admin-apps-by-user/$userId")
            .setTag(tag)
            .addQueryParameter("user_id", watcherIdKey)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(AppsResponse::class.java, GetAppsByUserIdListener(apiResponse))

    }

    fun getAppsByCategory(
        tag: String,
        category: String,
        watcherIdKey: String,
        apiResponse: ApiResponse
    ) {
        // The category string is placed raw in the path segment.
        AndroidNetworking.get("https://app.example/shelf_app/api/admin-apps-by-category/$category")
            .setTag(tag)
            .addQueryParameter("user_id", watcherIdKey)
            .build()
            .getAsObject(AppsResponse::class.java, GetAppsByCategoryListener(apiResponse))
    }

    fun getLikedApps(
        tag: String,
        userKey: String,
        watcherIdKey: String,
        apiResponse: ApiResponse
    ) {
        // userKey in the path selects whose likes are listed. watcherIdKey is sent separately as
        // user_id.
        AndroidNetworking.get("https://app.example/shelf_app/api/like/$userKey")
            .setTag(tag)
            .addQueryParameter("user_id", watcherIdKey)
            .build()
            .getAsObject(AppsResponse::class.java, GetLikedAppsListener(apiResponse))
    }

    fun getCommentedApps(
        tag: String,
        userKey: String,
        watcherIdKey: String,
        apiResponse: ApiResponse
    ) {
        // Same shape as getLikedApps, for apps on which userKey has commented.
        AndroidNetworking.get("https://app.example/shelf_app/api/apps-had-comment/$userKey")
            .setTag(tag)
            .addQueryParameter("user_id", watcherIdKey)
            .build()
            .getAsObject(AppsResponse::class.java, GetCommentedAppsListener(apiResponse))
    }

    fun getFeaturedApps(tag: String, videoId: String, watcherIdKey: String, apiResponse: ApiResponse) {
        // Lists apps linked to one video id. The parsed AppsResponse goes to
        // GetFeaturedAppsListener.
        AndroidNetworking.get("https://app.example/shelf_app/api/admin-apps-by-video/$videoId")
            .addQueryParameter("user_id", watcherIdKey)
            .setTag(tag)
            .build()
            .getAsObject(AppsResponse::class.java, GetFeaturedAppsListener(apiResponse))
    }

    fun addCommentReview(
        userId: String,
        appId: String,
        rating: String,
        comment: String,
        apiResponse: ApiResponse
    ) {
        // Fixed tag "COMMENT", so cancel("COMMENT") stops any pending review post. The rating is
        // passed as a string, as given.
        AndroidNetworking.post("https://app.example/shelf_app/api/comment")
            .setTag("COMMENT")
            .addQueryParameter("user_id", userId)
            .addQueryParameter("app_id", appId)
            .addQueryParameter("ratingValue", rating)
            .addQueryParameter("comment", comment)
            .build()
            .getAsJSONObject(AddCommentReviewListener(apiResponse))
    }

    fun addCommentReply(
        userId: String,
        appId: String,
        commentId: String,
        comment: String,
        apiResponse: ApiResponse
    ) {
        // Fixed tag "REPLY". comment_id ties the reply to its parent comment, and app_id is sent
        // alongside.
        AndroidNetworking.post("https://app.example/shelf_app/api/comment-reply")
            .setTag("REPLY")
            .addQueryParameter("user_id", userId)
            .addQueryParameter("app_id", appId)
            .addQueryParameter("comment_id", commentId)
            .addQueryParameter("comment", comment)
            .build()
            .getAsJSONObject(AddCommentReplyListener(apiResponse))
    }

    fun updateReview(
        id: String,
        userId: String,
        appId: String,
        rating: String,
        comment: String,
        apiResponse: ApiResponse
    ) {
        // PUT addressed by the comment id in the path. Untagged, so it cannot be cancelled by tag.
        AndroidNetworking.put("https://app.example/shelf_app/api/comment/$id")
            .addQueryParameter("user_id", userId)
            .addQueryParameter("app_id", appId)
            .addQueryParameter("ratingValue", rating)
            .addQueryParameter("comment", comment)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // Logs first, then forwards the JSON, so the log entry precedes whatever the
                    // caller does with it.
                    printSuccess(response)
                    apiResponse.onSuccess(response)
                }

                override fun onError(anError: ANError) {
                    // Logs anError.response, the raw OkHttp Response, which is null when no
                    // response came back; printError prints that as "null".
                    printError(anError.response)
                    apiResponse.onError(anError)
                }

            })
    }

    fun deleteReview(id: String) {
        // Fire-and-forget: the result only reaches DeleteReviewListener.
        AndroidNetworking.delete("https://app.example/shelf_app/api/comment/$id")
            .build()
            .getAsJSONObject(DeleteReviewListener())
    }

    fun deleteReply(id: String) {
        // Same as deleteReview, for a reply id.
        AndroidNetworking.delete("https://app.example/shelf_app/api/comment-reply/$id")
            .build()
            .getAsJSONObject(DeleteReplyListener())
    }

    /**
     * watcherIdKey defaults to "0" but comes before apiResponse. A caller who omits it must pass
     * apiResponse by name.
     */
    fun getAppComments(tag: String, appKey: String, watcherIdKey: String = "0", apiResponse: ApiResponse) {
        AndroidNetworking.get("https://app.example/shelf_app/api/comment-by-app/$appKey")
            .setTag(tag)
            .setPriority(Priority.HIGH)
            .addQueryParameter("user_id", watcherIdKey)
            .build()
            .getAsObject(Comment::class.java, GetAppCommentsListener(apiResponse))
    }

    /**
     * Same shape as getAppComments, keyed by comment, parsed into Reply.
     */
    fun getAppCommentsReply(tag: String, commentKey: String, watcherIdKey: String = "0", apiResponse: ApiResponse) {
        AndroidNetworking.get("https://app.example/shelf_app/api/replies-by-comment/$commentKey")
            .setTag(tag)
            .setPriority(Priority.HIGH)
            .addQueryParameter("user_id", watcherIdKey)
            .build()
            .getAsObject(Reply::class.java, GetAppCommentsReplyListener(apiResponse))
    }

    fun addCommentLike(userId: String, commentId: String) {
        // Adding a like is a POST with both ids. Removing one is a PUT to a fixed "/0" path with
        // the same two parameters.
        AndroidNetworking.post("https://app.example/shelf_app/api/comment_like")
            .addQueryParameter("user_id", userId)
            .addQueryParameter("comment_id", commentId)
            .build()
            .getAsJSONObject(AddCommentLikeListener())
    }

    fun removeCommentLike(userId: String, commentId: String) {
        // The path id is always 0; which like is removed rests only on user_id and comment_id.
        AndroidNetworking.put("https://app.example/shelf_app/api/comment_like/0")
            .addQueryParameter("user_id", userId)
            .addQueryParameter("comment_id", commentId)
            .build()
            .getAsJSONObject(RemoveCommentLikeListener())
    }

    fun addReplyLike(userId: String, replyId: String) {
        // Same pattern as comment likes, but the reply id goes under comment_reply_id.
        AndroidNetworking.post("https://app.example/shelf_app/api/reply-like")
            .addQueryParameter("user_id", userId)
            .addQueryParameter("comment_reply_id", replyId)
            .build()
            .getAsJSONObject(AddReplyLikeListener())
    }

    fun removeReplyLike(userId: String, replyId: String) {
        // Fixed "/0" path, mirroring removeCommentLike.
        AndroidNetworking.put("https://app.example/shelf_app/api/reply-like/0")
            .addQueryParameter("user_id", userId)
            .addQueryParameter("comment_reply_id", replyId)
            .build()
            .getAsJSONObject(RemoveReplyLikeListener())
    }

    fun addToFavourite(userId: String, appId: String) {
        // The tag is per app, for example "LIKE7" for app 7. Add and remove share it, so
        // cancel("LIKE7") stops either one that is pending.
        AndroidNetworking.post("https://app.example/shelf_app/api/like")
            .setTag("LIKE$appId")
            .addQueryParameter("user_id", userId)
            .addQueryParameter("app_id", appId)
            .build()
            .getAsJSONObject(AddToFavouriteListener())
    }

    fun removeFromFavourite(userId: String, appId: String) {
        // Removal is a PUT to "like/0" under the same per-app tag as addToFavourite.
        AndroidNetworking.put("https://app.example/shelf_app/api/like/0")
            .setTag("LIKE$appId")
            .addQueryParameter("user_id", userId)
            .addQueryParameter("app_id", appId)
            .build()
            .getAsJSONObject(RemoveFromFavouriteListener())
    }

    fun getAllUser(tag: String, watcherIdKey: String, apiResponse: ApiResponse) {
        // Returns every user as a UserResponse. watcherIdKey is sent as user_id, like the app
        // lookups.
        AndroidNetworking.get("https://app.example/shelf_app/api/users")
            .setTag(tag)
            .addQueryParameter("user_id", watcherIdKey)
            .build()
            .getAsObject(UserResponse::class.java, GetAllUserListener(apiResponse))
    }

    fun searchUser(tag: String, name: String, watcherIdKey: String, apiResponse: ApiResponse) {
        // The search text is placed raw in the path.
        AndroidNetworking.get("https://app.example/shelf_app/api/user-by/$name")
            .setTag(tag)
            .addQueryParameter("user_id", watcherIdKey)
            .build()
            .getAsObject(UserResponse::class.java, SearchUserListener(apiResponse))
    }

    /**
     * Worked example for 5 shelves: index goes 0, 2, 4, giving subLists [0,2), [2,4) and [4,5), so
     * batch sizes are 2, 2 and 1. An empty list yields no batches, and the chain reports success
     * at once. subList returns views, so shelfList must not be structurally changed until every
     * batch has been sent.
     */
    fun createShelves(shelfList: List<ShelfItem>, apiResponse: ApiResponse) {
        // Split into chunks of two and send them one request at a time
        val batches: MutableList<List<ShelfItem>> = mutableListOf()
        var index = 0
        while (index < shelfList.size) {
            batches.add(shelfList.subList(index, min(index + 2, shelfList.size)))
            index += 2
        }
        createShelvesInPartition(batches, apiResponse)
    }

    /**
     * Sends only batches[0]. The same mutable list goes to CreateShelvesInPartitionListener, so
     * moving on to later batches happens from that listener, one request at a time.
     */
    fun createShelvesInPartition(batches: MutableList<List<ShelfItem>>, apiResponse: ApiResponse) {
        if(batches.isEmpty()) {
            // End of the chain: with no batches left, apiResponse gets an empty JSONObject as its
            // success value.
            return apiResponse.onSuccess(JSONObject())
        }
        val batch = batches[0]
        val shelvesJson = JSONArray().apply {
            batch.forEach { shelf ->
                val jsonShelf = JSONObject()
                // Each shelf becomes one JSON object. id is not included because these rows are
                // being created.
                jsonShelf.put("userId", shelf.userId)
                jsonShelf.put("categoryName", shelf.categoryName)
                jsonShelf.put("appId", shelf.appId)
                jsonShelf.put("appName", shelf.appName)
                jsonShelf.put("appThumb", shelf.appThumb)
                jsonShelf.put("colorCode", shelf.colorCode)
                jsonShelf.put("isCustom", shelf.isCustom)
                // Timestamps are sent as empty strings, not omitted.
                jsonShelf.put("created_at", "")
                jsonShelf.put("updated_at", "")
                put(jsonShelf)
            }
        }
        // The whole batch travels as one JSON-array string in the "data" query parameter. Tag "AS"
        // is shared with bulk delete, so cancel("AS") stops either.
        AndroidNetworking.post("https://app.example/shelf_app/api/shelves-bulk-create")
            .addQueryParameter("data" , shelvesJson.toString())
            .setTag("AS")
            .build()
            .getAsOkHttpResponseAndJSONObject(CreateShelvesInPartitionListener(batches, apiResponse))
    }

    fun deleteShelves(shelfList: List<ShelfItem>, apiResponse: ApiResponse) {
        // Same pairing as createShelves: 5 shelves make batches of 2, 2 and 1.
        val batches: MutableList<List<ShelfItem>> = mutableListOf()
        var index = 0
        while (index < shelfList.size) {
            batches.add(shelfList.subList(index, min(index + 2, shelfList.size)))
            index += 2
        }
        deleteShelvesInPartition(batches, apiResponse)
    }

    /**
     * Mirrors createShelvesInPartition: sends the head batch and lets
     * DeleteShelvesInPartitionListener continue with the shared list. An empty list reports
     * success immediately.
     */
    fun deleteShelvesInPartition(batches: MutableList<List<ShelfItem>>, apiResponse: ApiResponse) {
        if(batches.isEmpty()) {
            return apiResponse.onSuccess(JSONObject())
        }
        val batch = batches[0]
        val shelvesJson = JSONArray().apply {
            batch.forEach { shelf ->
                val jsonShelf = JSONObject()
                // Unlike create, each item carries its id, alongside the same other fields.
                jsonShelf.put("id", shelf.id)
                jsonShelf.put("userId", shelf.userId)
                jsonShelf.put("categoryName", shelf.categoryName)
                jsonShelf.put("appId", shelf.appId)
                jsonShelf.put("appName", shelf.appName)
                jsonShelf.put("appThumb", shelf.appThumb)
                jsonShelf.put("isCustom", shelf.isCustom)
                jsonShelf.put("colorCode", shelf.colorCode)
                jsonShelf.put("created_at", "")
                jsonShelf.put("updated_at", "")
                put(jsonShelf)
            }
        }
        // Same "data" parameter and "AS" tag as bulk create, posted to the bulk-delete endpoint.
        AndroidNetworking.post("https://app.example/shelf_app/api/shelves-bulk-delete")
            .addQueryParameter("data" , shelvesJson.toString())
            .setTag("AS")
            .build()
            .getAsOkHttpResponseAndJSONObject(DeleteShelvesInPartitionListener(batches, apiResponse))
    }

    fun getUserShelves(userId: String, apiResponse: ApiResponse) {
        // Fixed tag "US"; the parsed ShelfResponse goes to GetUserShelvesListener.
        AndroidNetworking.get("https://app.example/shelf_app/api/app-shelves/$userId")
            .setTag("US")
            .build()
            .getAsObject(ShelfResponse::class.java, GetUserShelvesListener(apiResponse))
    }

    fun followUser(userId: String, followingId: String, apiResponse: ApiResponse) {
        // Forced cancel of the fixed "F_U" tag first, so repeated follow taps leave only the
        // newest request.
        cancel("F_U", true)
        AndroidNetworking.post("https://app.example/shelf_app/api/follow")
            .addQueryParameter("follower_id", userId)
            .addQueryParameter("following_id", followingId)
            .setTag("F_U")
            .build()
            .getAsJSONObject(FollowUserListener(apiResponse))
    }

    /**
     * Overload without a callback: the caller picks the tag, which is force-cancelled first. The
     * raw response and JSON go only to FollowUserOkHttpListener.
     */
    fun followUser(tag: String, userId: String, followingId: String) {
        cancel(tag, true)
        AndroidNetworking.post("https://app.example/shelf_app/api/follow")
            .addQueryParameter("follower_id", userId)
            .addQueryParameter("following_id", followingId)
            .setTag(tag)
            .build()
            .getAsOkHttpResponseAndJSONObject(FollowUserOkHttpListener())
    }

    fun unFollowUser(userId: String, followingId: String, apiResponse: ApiResponse) {
        // Unfollow is also a POST, to its own endpoint, under the fixed tag "U_F_U".
        cancel("U_F_U", true)
        AndroidNetworking.post("https://app.example/shelf_app/api/unfollow")
            .addQueryParameter("follower_id", userId)
            .addQueryParameter("following_id", followingId)
            .setTag("U_F_U")
            .build()
            .getAsJSONObject(UnFollowUserListener(apiResponse))
    }

    /**
     * Caller-tagged, callback-free unfollow, mirroring the second followUser overload.
     */
    fun unFollowUser(tag: String, userId: String, followingId: String) {
        cancel(tag, true)
        AndroidNetworking.post("https://app.example/shelf_app/api/unfollow")
            .addQueryParameter("follower_id", userId)
            .addQueryParameter("following_id", followingId)
            .setTag(tag)
            .build()
            .getAsOkHttpResponseAndJSONObject(UnFollowUserOkHttpListener())
    }

    fun getFollowers(
        tag: String,
        userIdKey: String,
        watcherIdKey: String,
        apiResponse: ApiResponse
    ) {
        // Forced cancel of the same tag before the new fetch, so a refresh replaces the pending
        // one. Both keys sit in the path, with no query parameters.
        cancel(tag, true)
        AndroidNetworking.get("https://app.example/shelf_app/api/follower/$userIdKey/$watcherIdKey")
            .setTag(tag)
            .build()
            .getAsObject(UserFollowResponse::class.java, GetFollowersListener(apiResponse))
    }

    fun getFollowing(
        tag: String,
        userIdKey: String,
        watcherIdKey: String,
        apiResponse: ApiResponse
    ) {
        // Same as getFollowers, but for the following list, parsed into UserFollowingResponse.
        cancel(tag, true)
        AndroidNetworking.get("https://app.example/shelf_app/api/following/$userIdKey/$watcherIdKey")
            .setTag(tag)
            .build()
            .getAsObject(UserFollowingResponse::class.java, GetFollowingListener(apiResponse))
    }

    fun getNotification(tag: String, userIdKey: String, apiResponse: ApiResponse) {
        // The user key goes as the user_id query parameter on a fixed path, not in the path.
        AndroidNetworking.get("https://app.example/shelf_app/api/notification")
            .addQueryParameter("user_id", userIdKey)
            .setTag(tag)
            .build()
            .getAsObject(NotificationResponse::class.java, GetNotificationListener(apiResponse))
    }

    fun updateNotification(id: String) {
        // PUT with no parameters; only the id in the path is sent. The result is only logged by
        // UpdateNotificationListener.
        AndroidNetworking.put("https://app.example/shelf_app/api/notification/$id")
            .build()
            .getAsJSONObject(UpdateNotificationListener())
    }

    fun deleteNotification(id: String) {
        // Fire-and-forget delete by id.
        AndroidNetworking.delete("https://app.example/shelf_app/api/notification/$id")
            .build()
            .getAsJSONObject(DeleteNotificationListener())
    }

    fun uploadFileRequestAysnc(tag: String, file: File, apiResponse: ApiResponse) {
        // Multipart upload under the form field "media" to a base path outside shelf_app. The
        // reply is parsed into FileResponse.
        AndroidNetworking.upload("https://app.example/api/upload-media")
            .addMultipartFile("media", file)
            .setTag(tag)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(FileResponse::class.java, UploadFileRequestListener(apiResponse))
    }

    fun getNotificationCount(tag: String, userKey: String, apiResponse: ApiResponse) {
        // The count arrives as a raw JSONObject for GetNotificationCountListener.
        AndroidNetworking.get("https://app.example/shelf_app/api/notification-count/$userKey")
            .setTag(tag)
            .build()
            .getAsJSONObject(GetNotificationCountListener(apiResponse))
    }

    /**
     * Only builds the request and returns it unstarted. The caller must run it with one of
     * ANRequest's get… or execute… methods and handles the result itself.
     */
    fun uploadFileRequest(tag: String, file: File): ANRequest {
        return AndroidNetworking.upload("https://app.example/api/upload-media")
            .addMultipartFile("media", file)
            .setTag(tag)
            .setPriority(Priority.HIGH)
            .build()
    }

    fun createPromoCode(promoItem: PromoItem, apiResponse: ApiResponse) {
        // Non-string fields are sent via toString, for example isUsed true becomes "true" and
        // adminAppId 5 becomes "5".
        AndroidNetworking.post("https://app.example/shelf_app/api/promo-code")
            .addHeaders("Content-Type", "application/json")
            .addQueryParameter("admin_app_id", promoItem.adminAppId.toString())
            .addQueryParameter("promoCode", promoItem.promoCode)
            .addQueryParameter("promoCodeId", promoItem.promoCodeId)
            .addQueryParameter("isUsed", promoItem.isUsed.toString())
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    printSuccess(response)
                    apiResponse.onSuccess(response)
                }

                override fun onError(anError: ANError) {
                    // Logs the whole ANError here, where some other inline listeners log only
                    // anError.response.
                    printError(anError)
                    apiResponse.onError(anError)
                }

            })
    }

    fun updatePromoCode(promoItem: PromoItem) {
        // Same parameters as createPromoCode, as a PUT to the promo's id. There is no caller
        // callback, so the outcome is only logged.
        AndroidNetworking.put("https://app.example/shelf_app/api/promo-code/${promoItem.id}")
            .addHeaders("Content-Type", "application/json")
            .addQueryParameter("admin_app_id", promoItem.adminAppId.toString())
            .addQueryParameter("promoCode", promoItem.promoCode)
            .addQueryParameter("promoCodeId", promoItem.promoCodeId)
            .addQueryParameter("isUsed", promoItem.isUsed.toString())
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    printSuccess(response)
                }

                override fun onError(anError: ANError) {
                    printError(anError)
                }

            })
    }


    // WINNER api

    fun getWinners(tag: String, apiResponse: ApiResponse) {
        // Fetches the whole winner list. The inline ParsedRequestListener logs it and forwards the
        // typed WinnerResponse.
        AndroidNetworking.get("https://app.example/shelf_app/api/winner")
            .addHeaders("Content-Type", "application/json")
            .setTag(tag)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(WinnerResponse::class.java, object : ParsedRequestListener<WinnerResponse> {
                override fun onResponse(response: WinnerResponse) {
                    printSuccess(response)
                    apiResponse.onSuccess(response)
                }

                override fun onError(anError: ANError) {
                    printError(anError)
                    apiResponse.onError(anError)
                }

            })
    }

    fun updateWinners(winnerItem: WinnerItem) {
        // Always sends isUsed "true"; this call cannot set it back to false. The result is only
        // logged.
        AndroidNetworking.put("https://app.example/shelf_app/api/winner/${winnerItem.id}")
            .addHeaders("Content-Type", "application/json")
            .addQueryParameter("isUsed", "true")
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    printSuccess(response)
                }

                override fun onError(anError: ANError) {
                    printError(anError)
                }

            })
    }

    fun getPromoCode(tag: String, apiResponse: ApiResponse) {
        // Same fetch pattern as getWinners, parsed into PromoResponse.
        AndroidNetworking.get("https://app.example/shelf_app/api/promo-code")
            .addHeaders("Content-Type", "application/json")
            .setTag(tag)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(PromoResponse::class.java, object : ParsedRequestListener<PromoResponse> {
                override fun onResponse(response: PromoResponse) {
                    printSuccess(response)
                    apiResponse.onSuccess(response)
                }

                override fun onError(anError: ANError) {
                    // Logs only the raw response from the error, which may be null.
                    printError(anError.response)
                    apiResponse.onError(anError)
                }

            })
    }

    fun getMonthlyComments(tag: String, apiResponse: ApiResponse) {
        // Same fetch-log-forward pattern, parsed into MonthlyResponse.
        AndroidNetworking.get("https://app.example/shelf_app/api/monthly-comments")
            .addHeaders("Content-Type", "application/json")
            .setTag(tag)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(MonthlyResponse::class.java, object : ParsedRequestListener<MonthlyResponse> {
                override fun onResponse(response: MonthlyResponse) {
                    printSuccess(response)
                    apiResponse.onSuccess(response)
                }

                override fun onError(anError: ANError) {
                    printError(anError)
                    apiResponse.onError(anError)
                }

            })
    }

    fun getPopup(context: Context, apiResponse: ApiResponse) {
        // Fixed tag "POPUP". The parsed Popup goes to GetPopupListener.
        AndroidNetworking.get("https://app.example/api/popup-shelf")
            .addHeaders("Content-Type", "application/json")
            .setTag("POPUP")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(Popup::class.java, GetPopupListener(apiResponse))
    }

    // Youtube api
    fun getAppVideo(tag: String, videoId: String, apiResponse: ApiResponse) {
        // YouTube Data API videos.list for one video id. The repeated part parameters ask for the
        // snippet, contentDetails and statistics sections in one call.
        AndroidNetworking.get("https://www.googleapis.com/youtube/v3/videos?part=snippet&id=$videoId&part=contentDetails&part=statistics&key=YOUR_YOUTUBE_API_KEY")
            .setTag(tag)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(Video::class.java, GetAppVideoListener(apiResponse))
    }

    fun getFeaturedVideos(tag: String, pageToken: String, apiResponse: ApiResponse) {
        // YouTube playlistItems.list for a fixed playlist, at most 50 items per page, which is the
        // API's page-size cap. For the next page, pass the nextPageToken from the previous
        // Playlist response.
        AndroidNetworking.get("https://www.googleapis.com/youtube/v3/playlistItems?playlistId=PLRpUhZJr8rJ0W8tejKGBhew6J2PxTW3p3&part=snippet,contentDetails&maxResults=50&pageToken=${pageToken}&key=YOUR_YOUTUBE_API_KEY")
            .setTag(tag)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(Playlist::class.java, GetFeaturedVideosListener(apiResponse))
    }

    // notification api
    fun createNotification(appId: String, message: String, apiResponse: ApiResponse) {
        // type is fixed to "Admin" and to/from are fixed values. Only message and app_id come from
        // the caller.
        AndroidNetworking.post("https://app.example/shelf_app/api/notification")
            .addQueryParameter("to", "11")
            .addQueryParameter("from", "11")
            .addQueryParameter("type", "Admin")
            .addQueryParameter("message", message)
            .addQueryParameter("app_id", appId)
            .build()
            .getAsJSONObject(CreateNotificationListener(apiResponse))
    }

    // FCM
    fun sendUpdateNotification(context: Context, txt: String) {
        // Builds a legacy FCM send payload aimed at the "RandomAdmin" topic: a notification block
        // with title, body and click_action, plus a data block.
        val jsonObject = JSONObject()
        val notiData = JSONObject()
        val data = JSONObject()
        jsonObject.put("to", "/topics/RandomAdmin")
        notiData.put("title", "Palette")
        notiData.put("body", txt)
        notiData.put("click_action", "OPEN_ACTIVITY_N") //YOUR ACTIVITY
        jsonObject.put("notification", notiData)
        data.put("setup", "")
        jsonObject.put("data", data)

        // The Authorization header uses the legacy "key=" server-key form that the fcm/send
        // endpoint expects.
        AndroidNetworking.post("https://fcm.googleapis.com/fcm/send")
            .addHeaders("Content-Type", "application/json")
            .addHeaders("Authorization", "key=YOUR_FCM_SERVER_KEY")
            .addJSONObjectBody(jsonObject) // posting json
            .build()
            .getAsOkHttpResponse(object : OkHttpResponseListener {
                override fun onResponse(response: Response) {
                    Log.i("FCM", "Response: $response")
                    // This library delivers callbacks on the main thread by default, which the
                    // Toast needs. The Toast is shown whenever onResponse runs.
                    Toast.makeText(context, "Notification Sent!", Toast.LENGTH_SHORT).show()
                }

                override fun onError(anError: ANError) {
                    // Errors are only logged; the caller gets no signal.
                    Log.i("FCM", "Error: $anError")
                }

            })
    }

    fun sendRandomNotification(txt: String, apiResponse: ApiResponse) {
        val jsonObject = JSONObject()
        val notiData = JSONObject()
        val data = JSONObject()
        // The data block carries id, type, userId, name and message.
        data.apply {
            put("id", "11")
            put("type", "RandomAdmin")
            put("userId", "xyz")
            put("name", "Admin")
            put("message", txt)
        }
        jsonObject.apply {
            // Same topic and click_action as sendUpdateNotification, but titled "Shelf", with the
            // data block and a nested android.notification.image entry.
            put("to", "/topics/RandomAdmin")
            notiData.put("click_action", "OPEN_ACTIVITY_N")
            notiData.put("title", "Shelf")
            notiData.put("body", txt)
            put("notification", notiData)
            put("data", data)
            put("android", JSONObject().apply {
                put("notification", JSONObject().apply {
                    put("image", "https://empty.com")
                })
            })
        }
        // The full payload is logged before sending.
        Log.i("FCM", "Payload: $jsonObject")
        // Unlike sendUpdateNotification, the raw OkHttp response goes to
        // SendRandomNotificationListener, which holds the caller's apiResponse.
        AndroidNetworking.post("https://fcm.googleapis.com/fcm/send")
            .addHeaders("Content-Type", "application/json")
            .addHeaders("Authorization", "key=YOUR_FCM_SERVER_KEY")
            .addJSONObjectBody(jsonObject) // posting json
            .build()
            .getAsOkHttpResponse(SendRandomNotificationListener(apiResponse))
    }

    /**
     * Writes a four-line block under the "AFN" log tag. The last line embeds the value's toString.
     */
    fun printMessage(response: Any) {
        Log.i("AFN", "------------------------")
        Log.i("AFN", "---------SHELF--------")
        Log.i("AFN", "------------------------")
        Log.i("AFN", "---------$response-------")
    }

    /**
     * Same block, but under a caller-chosen log tag.
     */
    fun printMessage(tag: String, response: Any) {
        Log.i(tag, "------------------------")
        Log.i(tag, "---------SHELF--------")
        Log.i(tag, "------------------------")
        Log.i(tag, "---------$response-------")
    }

    /**
     * Used by the inline listeners above for success logging. The banner reads SUCCESS.
     */
    fun printSuccess(response: Any) {
        Log.i("AFN", "------------------------")
        Log.i("AFN", "---------SUCCESS--------")
        Log.i("AFN", "------------------------")
        Log.i("AFN", "---------$response-------")
    }

    /** A cancelled request ends in onError too (its screen left, or asks anew): no failure to show. */
    fun isCancelled(error: Any) = (error as? ANError)?.errorDetail == "requestCancelledError"

    /**
     * Accepts null, since callers pass anError.response, which can be absent; null prints as
     * "null".
     */
    fun printError(response: Any?) {
        Log.i("AFN", "------------------------")
        Log.i("AFN", "----------ERROR---------")
        Log.i("AFN", "------------------------")
        Log.i("AFN", "---------$response-------")
    }

}
