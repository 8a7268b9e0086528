package com.lannodor.app.start

import com.androidnetworking.common.ANRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.models.UserDetail
import com.lannodor.app.util.MyPreference
import org.robolectric.RuntimeEnvironment
import standin.server.ShelfServer
import java.net.URL

/** The server stand-in for a test run, and the app's own calls to it made the way its screens make them. */
object Backend {
    private var server: ShelfServer? = null

    /** Starts the stand-in once and points the app's address setting at it; answers its address. */
    fun start(): String {
        val running = server ?: ShelfServer.start(0).also { server = it }
        System.setProperty("shelf.server", running.baseUrl())
        return running.baseUrl()
    }

    /** Starts a new stand-in holding only its sample data, so that a test does not see another's changes. */
    fun fresh(): String {
        server?.stop()
        server = null
        return start()
    }

    /** Points the app at a loopback port where nothing answers, as with no network; [start] points it back. */
    fun unreachable() {
        System.setProperty("shelf.server", "http://127.0.0.1:1")
    }

    /** Signs a sample user in as the app keeps it: the server's user stored in MyPreference. */
    fun signIn(uid: String, id: Int): UserDetail {
        val user = call { ShelfAPI.getUserData("T", uid, "$id", it) } as UserDetail
        MyPreference(RuntimeEnvironment.getApplication()).user = user
        return user
    }

    /** Everything the stand-in holds. */
    fun state(): JsonObject = JsonParser.parseString(URL(start() + "/standin/state").readText()).asJsonObject

    /** One table of what the stand-in holds. */
    fun table(name: String): JsonArray = state()["data"].asJsonObject[name].asJsonArray

    /** The app's requests whose answers the main thread has not handled yet. */
    val requests = ANRequest::class.java.getDeclaredField("RUNNING").apply { isAccessible = true }.get(null) as Set<*>

    /** Runs an ApiResponse call and answers what reached onSuccess (or fails on onError). */
    fun call(request: (ApiResponse) -> Unit): Any {
        val answer = Answer()
        request(answer)
        Screens.idle { answer.done }
        if (answer.failed) throw AssertionError("onError: ${answer.error}")
        return answer.success!!
    }

    class Answer : ApiResponse {
        var success: Any? = null
        var error: Any? = null
        var failed = false
        val done get() = success != null || failed
        override fun onSuccess(response: Any) { success = response }
        override fun onError(response: Any) { error = response; failed = true }
    }
}
