/*
 * Checks the groundwork without opening a screen: stored values across MyPreference instances,
 * AppItem.formatCount at unit boundaries, a UserResponse parcel round trip, and ShelfAPI's
 * success, 404 and offline paths against a local HttpServer.
 */
package com.lannodor.app

import android.os.Parcel
import com.google.gson.Gson
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.UserDetail
import com.lannodor.app.models.UserResponse
import com.lannodor.app.start.Backend
import com.lannodor.app.start.Screens
import com.lannodor.app.util.MyPreference
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/** The rules the screens rest on: the stored user and caches, and ShelfAPI's round trip. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {

    @Test
    fun myPreferenceKeepsUserAndCachedListsAcrossInstances() {
        val context = RuntimeEnvironment.getApplication()
        // With no stored user, the user is UserDetail's default with id 0.
        assertEquals(0, MyPreference(context).user.id)
        // Each write goes through a fresh MyPreference, so the values must be stored rather than
        // kept in the instance.
        MyPreference(context).user = UserDetail(id = 7, userId = "uid-7", name = "Ann")
        MyPreference(context).appList = mutableListOf(AppItem().copy(appId = "org.example.notes"))
        val later = MyPreference.newInstance(context)
        assertEquals("Ann", later.user.name)
        assertEquals(7, later.user.id)
        // appList returns a list that can be added to, and the change counts only once it is
        // assigned back.
        val apps = later.appList
        apps.add(AppItem().copy(appId = "org.example.maps"))
        later.appList = apps
        // The order is kept: notes first, then maps.
        assertEquals(listOf("org.example.notes", "org.example.maps"), MyPreference(context).appList.map { it.appId })
    }

    @Test
    fun countsAtAPowerOfTenTakeTheirOwnUnit() {
        // 1000000 already takes M rather than showing 1000.0k, and 10000 gives 10.0k.
        assertEquals("1.0M", AppItem.formatCount(1000000))
        assertEquals("10.0k", AppItem.formatCount(10000))
    }

    @Test
    fun aUserPageWithoutNextOrPreviousLinkSurvivesTheParcel() {
        // Null next and previous page URLs and an empty links list are the case under test.
        val page = Gson().fromJson("""{"per_page":10,"data":[],"last_page":1,"next_page_url":null,"prev_page_url":null,
            "first_page_url":"f","path":"p","total":0,"last_page_url":"l","from":0,"links":[],"to":0,"current_page":1}""",
            UserResponse::class.java)
        val parcel = Parcel.obtain()
        page.writeToParcel(parcel, 0)
        // Rewinds to the start, since reading begins at the current position, which is the end of
        // the written data.
        parcel.setDataPosition(0)
        assertEquals(page, UserResponse.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun shelfApiSendsParametersParsesTheAnswerAndReportsErrors() {
        val queries = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/shelf_app/api/user-by-userId/") { exchange ->
            queries.add(exchange.requestURI.rawQuery)
            // Only the path ending in /uid-7 is known and gets 200 with a user; any other id gets
            // 404.
            val known = exchange.requestURI.path.endsWith("/uid-7")
            val body = (if (known) """{"id":7,"userId":"uid-7","name":"Ann","follower_count":3,"isFollowing":true}"""
                else """{"message":"not found"}""").toByteArray()
            exchange.sendResponseHeaders(if (known) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // ServerAddress.map reads this property, and the test relies on ShelfAPI's calls reaching
        // this server through it.
        System.setProperty("shelf.server", "http://127.0.0.1:${server.address.port}")
        try {
            // An Answer is passed as the callback, and the test waits on its done flag.
            val found = Backend.Answer().also { ShelfAPI.getUserData("T1", "uid-7", "5", it) }
            Screens.idle { found.done }
            val user = found.success as UserDetail
            assertEquals("Ann", user.name)
            assertEquals(3, user.follower_count)
            assertEquals(true, user.isFollowing)
            // The third argument, "5", goes out as the user_id query.
            assertEquals("user_id=5", queries[0])

            val missing = Backend.Answer().also { ShelfAPI.getUserData("T2", "uid-9", "5", it) }
            Screens.idle { missing.done }
            // The 404 leaves success null and sets failed.
            assertNull(missing.success)
            assertEquals(true, missing.failed)

            Backend.unreachable() // no answer at all also reaches onError
            // Both a user lookup and getPromoCode must report failure.
            val offline = listOf(Backend.Answer().also { ShelfAPI.getUserData("T3", "uid-7", "5", it) },
                Backend.Answer().also { ShelfAPI.getPromoCode("T4", it) })
            Screens.idle { offline.all { it.done } }
            assertEquals(listOf(true, true), offline.map { it.failed })
        } finally {
            // Runs even when an assertion fails, so later tests keep the normal addresses and no
            // server is left running.
            System.clearProperty("shelf.server")
            server.stop(0)
        }
    }
}
