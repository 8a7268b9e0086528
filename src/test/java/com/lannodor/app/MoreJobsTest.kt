/*
 * Runs video, settings, admin and premium flows through real activities under Robolectric. Each
 * test calls Backend.fresh, signs in a user, and then checks both the screens and the backend
 * tables. Helpers advance the main looper by hand, pop intents a screen started, and scroll a list
 * to a row before reading it. One helper holds a single page request of the video feed in an
 * OkHttp interceptor until the test releases it. Tests that change process-wide state (the
 * networking client, the default night mode, the purchased product set) restore it in finally
 * blocks so later tests do not inherit it.
 */
package com.lannodor.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.anjlab.android.iab.v3.BillingProcessor
import com.lannodor.app.admin.AdminActivity
import com.lannodor.app.admin.NotificationActivity
import com.lannodor.app.dialogs.DialogAppFragment
import com.lannodor.app.fragments.SettingsFragment
import com.lannodor.app.main.AboutUsActivity
import com.lannodor.app.main.BaseActivity
import com.lannodor.app.main.DetailActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.main.PlaylistActivity
import com.lannodor.app.main.VideoPlayerActivity
import com.lannodor.app.start.Backend
import com.lannodor.app.start.Screens
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.ServerAddress
import com.yuyakaido.android.cardstackview.CardStackView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** J17 to J20: videos, the settings sheet, the admin screens and premium, through the app's screens. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read calls MyPreference.newInstance again.
     */
    private val preference get() = MyPreference.newInstance(app)

    /**
     * Backend.fresh runs first, then signIn with the uid and the numeric id that later backend
     * rows are checked against.
     */
    private fun signIn(uid: String, id: Int) = Backend.fresh().also { Backend.signIn(uid, id) }

    /** Lets the screens' delays and animations run. */
    private fun settle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The view type is taken from the call site, so a wrong type only fails where the result is
     * used as that type.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /**
     * Pops the next started intent, so two calls read two different intents. With none left, the
     * null is rejected by the non-null return type.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    private fun RecyclerView.row(position: Int): View {
        // Scrolling first gets the row bound, because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out; the !! fails on that null.
        scrollToPosition(position)
        settle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The first text of each row of a list, scrolled to in turn. */
    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { position ->
        list.scrollToPosition(position)
        settle(100)
        // A row still unbound after 100 ms gives null in the result, which then fails the
        // comparison.
        list.findViewHolderForAdapterPosition(position)?.itemView?.let { Screens.texts(it).firstOrNull() }
    }

    /** Runs [steps] with the app's request for the videos page [token] ("" the first) held back until they release it. */
    private fun holdingPage(token: String, steps: (release: () -> Unit) -> Unit) {
        val gate = CountDownLatch(1)
        // Swaps in a client whose interceptor makes the matching page request wait on the latch
        // for up to 10 s. After that the request goes on, whether or not it was released.
        AndroidNetworking.initialize(app, ServerAddress.client().newBuilder().addInterceptor {
            // Only a request whose pageToken query value equals token waits; every other request
            // passes straight through.
            if (it.request().url.queryParameter("pageToken") == token) gate.await(10, TimeUnit.SECONDS)
            it.proceed(it.request())
        }.build())
        try {
            // The release handed to steps counts the latch down, so the held request continues at
            // the point the test chooses.
            steps(gate::countDown)
        } finally {
            // A second countDown has no effect, so this is fine after release. It also unblocks a
            // request a failed step never released, and putting the plain client back removes the
            // interceptor for later tests.
            gate.countDown()
            AndroidNetworking.initialize(app, ServerAddress.client())
        }
    }

    @Test
    fun videosListFiltersSortsAndOpenDetailsCardsAndPlayer() {
        signIn("uid-omar-0013", 13)
        val playlist = Screens.open(Intent(app, PlaylistActivity::class.java))
        val list = playlist.view<RecyclerView>(R.id.recyclerView)
        fun shown() = titles(list)
        fun assertShows(vararg titles: String) = Screens.shows(titles.toList()) { shown() }
        // These titles are in the list's default order; sorting by oldest must give the same list
        // reversed.
        val latest = arrayOf("Which weather app warns first?", "Puzzles and clips: two quick picks",
            "Interval running with Stride Coach", "Pocket Budget in five minutes")
        assertShows(*latest)
        playlist.view<View>(R.id.cardTThree).performClick()
        // cardTThree narrows the list to the first two titles.
        assertShows(*latest.take(2).toTypedArray())
        playlist.view<View>(R.id.cardAll).performClick()
        assertShows(*latest)
        playlist.view<View>(R.id.cardFilterBy).performClick()
        playlist.view<View>(R.id.oldest).performClick()
        assertShows(*latest.reversedArray())

        list.row(2).findViewById<View>(R.id.thumb).performClick()
        // The third row (index 2) must open the video with VID vidTiles003, and that intent is
        // then opened as a screen.
        val video = Screens.open(next(playlist).also { assertEquals("vidTiles003", it.getStringExtra("VID")) })
        // The title fills in only after the details load, so the test waits for it.
        Screens.idle { video.view<android.widget.TextView>(R.id.title).text.isNotEmpty() }
        assertTrue(Screens.texts(video).containsAll(listOf("Puzzles and clips: two quick picks", "11m : 3s",
            "90.2k", "4.1k", "15 Jan, 2023", "Tile Merge and Frame Cut, tried side by side.\n\n")))

        val cards = video.view<CardStackView>(R.id.card_stack_view)
        // Both related app cards must be loaded before the feature panel is opened.
        Screens.idle { cards.adapter!!.itemCount == 2 }
        video.view<View>(R.id.feature).performClick()
        settle()
        assertEquals(View.VISIBLE, video.view<View>(R.id.included).visibility)
        assertEquals(listOf("Frame Cut", "Video Players & Editors"), Screens.texts(cards.row(0)))
        cards.row(0).findViewById<View>(R.id.cardLike).performClick()
        // Like rows are compared as text, with [13,6] meaning user 13 liking app 6.
        fun liked() = Backend.table("likes").any { it.toString() == "[13,6]" }
        Screens.idle { liked() }
        settle()
        // A second tap on the same card unlikes it, and the wait is for that row to disappear.
        cards.row(0).findViewById<View>(R.id.cardLike).performClick()
        Screens.idle { !liked() }
        cards.row(0).findViewById<View>(R.id.cardApp).performClick()
        assertEquals(DetailActivity::class.java.name, next(video).component!!.className)
        // After the top card is swiped away, position 1 holds the card in front, with Tile Merge
        // and its category.
        cards.swipe()
        settle()
        assertEquals(listOf("Tile Merge", "Puzzle"), Screens.texts(cards.row(1)))

        video.view<View>(R.id.play).performClick()
        val player = Screens.open(next(video))
        assertTrue(player is VideoPlayerActivity)
        settle()
        // The player shows the same video id that the list passed on.
        assertTrue(Screens.texts(player).contains("Playing YouTube video vidTiles003"))
    }

    @Test
    fun videosListKeepsBothPagesThroughAYearChosenEarlyALeaveAndAFailure() {
        signIn("uid-omar-0013", 13)
        val latest = listOf("Which weather app warns first?", "Puzzles and clips: two quick picks",
            "Interval running with Stride Coach", "Pocket Budget in five minutes")
        // A year chosen before the second page comes: only that year shows, and All shows both pages.
        holdingPage("P2") { release ->
            val playlist = Screens.open(Intent(app, PlaylistActivity::class.java))
            val list = playlist.view<RecyclerView>(R.id.recyclerView)
            Screens.shows(latest.take(2)) { titles(list) }
            playlist.view<View>(R.id.cardTOne).performClick()
            // With only page one in, cardTOne matches none of its videos. settle inside the lambda
            // lets pending work run on each retry.
            Screens.shows(emptyList()) { settle(); titles(list) }
            release()
            // Once P2 is released, its matching video shows under the year that is still chosen.
            Screens.shows(listOf(latest[2])) { titles(list) }
            playlist.view<View>(R.id.cardAll).performClick()
            // All then lists both pages together: four titles.
            Screens.shows(latest) { titles(list) }
        }
        // Left before the first page answers, then come back to: the videos are listed.
        holdingPage("") { release ->
            val screen = Robolectric.buildActivity(PlaylistActivity::class.java).setup().pause().stop()
            release()
            // After restart and resume all four titles show, so the answer that arrived while
            // stopped was not lost.
            screen.restart().resume()
            Screens.shows(latest) { titles(screen.get().view(R.id.recyclerView)) }
        }
        // The first page fails: the skeleton goes and an error shows.
        Backend.unreachable()
        val failed = Screens.open(Intent(app, PlaylistActivity::class.java))
        Screens.shows("Error!") { ShadowToast.getTextOfLatestToast() }
        settle()
        assertEquals(View.GONE, failed.view<View>(R.id.recyclerSkeleton).visibility)
        Backend.start()
    }

    @Test
    fun settingsThemeIsAppliedAndKeptAndTermsAndAboutOpenTheirLinks() {
        signIn("uid-maya-0012", 12)
        // The controller is kept because a theme change recreates the activity; main() reads the
        // current instance through it each time.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun main() = controller.get()
        // The sheet is looked up by its tag SF on every call, since a recreated activity holds a
        // new sheet.
        fun sheet() = main().supportFragmentManager.findFragmentByTag("SF") as SettingsFragment
        try {
            main().view<View>(R.id.profileLayout).performClick()
            settle()
            main().view<View>(R.id.settings).performClick()
            settle()
            // Each choice applies at once; a change recreates the screen, whose base reads it back.
            for ((card, mode) in listOf(R.id.light to AppCompatDelegate.MODE_NIGHT_NO,
                    R.id.auto to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.id.dark to AppCompatDelegate.MODE_NIGHT_YES)) {
                sheet().requireView().findViewById<View>(card).performClick()
                settle()
                assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            }
            // The recreated screen really runs in night mode, not just with the mode recorded.
            assertTrue(main().resources.configuration.isNightModeActive)

            sheet().requireView().findViewById<View>(R.id.aboutLayout).performClick()
            val about = Screens.open(next(main()))
            assertTrue(about is AboutUsActivity && about.resources.configuration.isNightModeActive)
            // Opening About leaves the chosen mode unchanged.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            for ((link, url) in listOf(R.id.ytSam to R.string.yt_sam, R.id.webLayout to R.string.web_url)) {
                about.view<View>(link).performClick()
                // Each link must start a VIEW intent whose data is that link's string resource.
                assertEquals(app.getString(url), next(about).also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString)
            }
            sheet().requireView().findViewById<View>(R.id.termLayout).performClick()
            assertEquals(app.getString(R.string.t_of_s), next(main()).dataString)

            // A card tapped just before the sheet is dismissed leaves no work for the detached sheet.
            main().view<View>(R.id.settings).performClick()
            settle()
            // The tap and the dismiss happen with no settle between them. The 200 ms afterwards
            // run whatever the tap posted against a detached sheet, and that must not throw.
            sheet().requireView().findViewById<View>(R.id.light).performClick()
            sheet().dismiss()
            settle(200)
        } finally {
            // Resets the process-wide night mode so later tests do not start in dark mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun adminListsSearchesAddsAppsSendsNotificationsCodesAndPushesAndDeletes() {
        signIn("uid-admin-0011", 11)
        fun rows(name: String) = Backend.table(name).map { it.asJsonObject }
        // The row counts taken here are the baseline for the later additions and deletion.
        val apps = rows("apps").size
        val pushes = rows("pushes").size
        val main = Screens.open(Intent(app, MainActivity::class.java))
        main.view<View>(R.id.profileLayout).performClick()
        settle()
        main.view<View>(R.id.admin).performClick()
        settle()
        val admin = Screens.open(next(main)) as AdminActivity
        val list = admin.view<RecyclerView>(R.id.recyclerView)
        // Waits until the admin list shows every row of the apps table.
        Screens.idle { list.adapter!!.itemCount == apps }
        admin.view<EditText>(R.id.search).setText("sk")
        settle()
        // The search text sk leaves a single row, Skycast.
        Screens.shows(1) { list.adapter!!.itemCount }
        assertEquals(listOf("Skycast"), (0 until list.adapter!!.itemCount).map { Screens.texts(list.row(it))[0] })

        admin.view<View>(R.id.add).performClick()
        val add = ShadowDialog.getLatestDialog()
        // A store link and a short video link are entered. The stored row must hold the package
        // name and video id taken from them.
        add.findViewById<EditText>(R.id.appId).setText("https://play.google.com/store/apps/details?id=com.example.chatterbox")
        add.findViewById<EditText>(R.id.videoId).setText("https://youtu.be/vidChat0001")
        add.findViewById<View>(R.id.submit).performClick()
        Screens.idle { list.adapter!!.itemCount == apps + 1 }
        val added = rows("apps").single { it["appId"].asString == "com.example.chatterbox" }
        assertEquals("Chatterbox" to "vidChat0001", added["appName"].asString to added["videoId"].asString)
        // The new app is listed first.
        assertEquals("Chatterbox", Screens.texts(list.row(0))[0])

        list.row(0).findViewById<View>(R.id.cardMain).performClick()
        val send = Screens.open(next(admin)) as NotificationActivity
        val id = added["id"].asInt
        // The notification screen opens with the new app's id already filled in.
        assertEquals("$id", send.view<EditText>(R.id.appId).text.toString())
        val codes = rows("promoCodes").size
        send.view<EditText>(R.id.appId).setText("abc") // no app id: an error, and nothing is sent
        send.view<EditText>(R.id.promoCode).setText("CHAT-ONE")
        send.view<View>(R.id.promo).performClick()
        assertEquals("Error!", ShadowToast.getTextOfLatestToast())
        // An idle with no condition lets pending work run, so any request the error path had sent
        // would show in the count.
        Screens.idle()
        assertEquals(codes, rows("promoCodes").size)
        send.view<EditText>(R.id.appId).setText("$id")
        send.view<EditText>(R.id.message).setText("Try Chatterbox")
        // The message send and the first code go out without waiting; the idle below waits only
        // for the code.
        send.view<View>(R.id.submit).performClick()
        send.view<EditText>(R.id.promoCode).setText("CHAT-ONE")
        send.view<View>(R.id.promo).performClick()
        Screens.idle { rows("promoCodes").any { it["admin_app_id"].asInt == id } }
        // A comma-separated entry adds two codes, making three for this app, kept in the order
        // typed.
        send.view<EditText>(R.id.promoCode).setText("CHAT-TWO, CHAT-THREE")
        send.view<View>(R.id.promo).performClick()
        send.view<View>(R.id.random).performClick()
        send.view<EditText>(R.id.messageP).setText("New colours")
        send.view<View>(R.id.palette).performClick()
        // Expects two new pushes, one for the message and one for the palette text, and three
        // codes for the app.
        Screens.idle { rows("pushes").size == pushes + 2 && rows("promoCodes").count { it["admin_app_id"].asInt == id } == 3 }
        assertEquals(listOf("CHAT-ONE", "CHAT-TWO", "CHAT-THREE"),
            rows("promoCodes").filter { it["admin_app_id"].asInt == id }.map { it["promoCode"].asString })
        assertTrue(rows("notifications").filter { it["message"].asString == "Try Chatterbox" && it["app_id"].asInt == id }
            .map { it["to"].asInt }.containsAll(listOf(12, 13, 14)))
        assertEquals(listOf("New colours", "Try Chatterbox"), // two sends at once: in either order
            rows("pushes").drop(pushes).map { it["notification"].asJsonObject["body"].asString }.sorted())

        list.row(0).findViewById<View>(R.id.deleteCard).performClick()
        // Deletion only goes through after the confirm dialog's yes button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesMessage).performClick()
        Screens.idle { list.adapter!!.itemCount == apps }
        // Both the list and the apps table lose the row.
        assertFalse(rows("apps").any { it["id"].asInt == id })
    }

    @Test
    fun premiumStaysShutWhileBillingAnswersUnpaidAndOpensWhenPaid() {
        signIn("uid-maya-0012", 12)
        val main = Screens.open(Intent(app, MainActivity::class.java)) as MainActivity
        // The latest dialog must be showing; returns the view with that id inside it.
        fun shown(id: Int): View = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }.findViewById(id)
        try {
            main.view<View>(R.id.premium).performClick()
            shown(R.id.upgrade).performClick()
            settle()
            // With no purchase recorded, the upgrade tap leaves the user unpaid.
            assertFalse(preference.isUpgraded)

            // Paid (set by the test in the billing stand-in): the suggestion adds the app and its review on the server.
            BillingProcessor.purchasedProductIds.add(BaseActivity.SUBSCRIPTION_ID)
            main.view<View>(R.id.premium).performClick()
            shown(R.id.upgrade).performClick()
            settle()
            assertTrue(preference.isUpgraded)
            assertEquals("Congratulations, You have been upgraded!", ShadowToast.getTextOfLatestToast())
            main.view<View>(R.id.addAppPlus).performClick()
            settle()
            val suggest = (main.supportFragmentManager.findFragmentByTag("A_APP") as DialogAppFragment).requireView()
            // The link carries an extra query parameter; the added row is still found by the bare
            // package name.
            suggest.findViewById<EditText>(R.id.appUrl).setText("https://play.google.com/store/apps/details?id=com.example.chatterbox&hl=en")
            val text = "Threads keep the group chats tidy and easy to follow."
            suggest.findViewById<EditText>(R.id.review).setText(text)
            suggest.findViewById<RatingBar>(R.id.simpleRatingBar).rating = 4f
            suggest.findViewById<View>(R.id.addApp).performClick()
            Screens.idle { Backend.table("comments").any { it.asJsonObject["comment"].asString == text } }
            val review = Backend.table("comments").map { it.asJsonObject }.single { it["comment"].asString == text }
            val added = Backend.table("apps").map { it.asJsonObject }.single { it["appId"].asString == "com.example.chatterbox" }
            // The review row must tie user 12, the new app's id, and the rating of 4 set on the
            // bar.
            assertEquals(listOf(12, added["id"].asInt, 4), listOf(review["user_id"].asInt, review["app_id"].asInt, review["ratingValue"].asInt))
            assertEquals("App Added successfully!", ShadowToast.getTextOfLatestToast())
        } finally {
            // Clears the recorded purchase even when an assertion above failed.
            BillingProcessor.purchasedProductIds.clear()
        }
    }
}
