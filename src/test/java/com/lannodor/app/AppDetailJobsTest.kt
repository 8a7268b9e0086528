/*
 * Drives the search tab, the app detail screen and its reviews and replies under Robolectric: each
 * test signs a user in through Backend, opens real activities with Screens, clicks views, then
 * checks both what the screen shows and the rows Backend's tables hold afterwards. The helpers
 * wrap the recurring waits. pass advances the main looper's clock, until polls on wall time, and
 * rows, sheet and searchTab read views once they exist. Steps inside a test build on one another,
 * since a later click reads the likes, reviews or replies an earlier one left. The fixed 411 by
 * 914 dp screen keeps the number of laid-out rows, which rows() reads, the same on every run.
 */
package com.lannodor.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lannodor.app.adapter.CommentAdapter
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.fragments.SearchFragment
import com.lannodor.app.main.AnotherDetailActivity
import com.lannodor.app.main.DetailActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.main.NotifyActivity
import com.lannodor.app.main.ScreenshotActivity
import com.lannodor.app.main.VideoActivity
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.start.Backend
import com.lannodor.app.start.Screens
import com.lannodor.app.util.MyPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Issue 8, jobs J8-J10: the search tab, an app's detail screen and its reviews, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class AppDetailJobsTest {
    /**
     * This is read on each use and gives the application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each one starts from the state Backend.fresh() sets up rather
     * than from rows an earlier test added or removed.
     */
    @Before
    fun sampleData() {
        Backend.fresh()
    }

    /**
     * Fetches app [id] through ShelfAPI.getAppsByAppId via Backend.call and takes the first entry
     * of appsList. An id with no app gives an empty list and throws IndexOutOfBoundsException, and
     * any answer other than AppsResponse fails the cast.
     */
    private fun app(id: Int) =
        (Backend.call { ShelfAPI.getAppsByAppId("T", "$id", "0", it) } as AppsResponse).appsList[0]

    /**
     * Opens DetailActivity with the AppItem under the extra "app"; tests pass edited copies to
     * reach the screen's other branches.
     */
    private fun detail(app: AppItem) = Screens.open(Intent(context, DetailActivity::class.java).putExtra("app", app))

    /** Lets the screen's timers and animations run for [ms] of its clock. */
    private fun pass(ms: Long = 1000) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Lets the screen take in answers from other threads until [done] holds on what it shows. */
    private fun until(done: () -> Boolean) {
        // The limit is ten seconds of wall time, not of the looper's clock, because answers from
        // other threads arrive in real time.
        val end = System.currentTimeMillis() + 10_000
        // done may itself advance the looper, as rows() does with its 100 ms pass, so each poll
        // also lets the screen handle what has arrived.
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(50)
        // Checked once more after the loop, so running out of time fails here on the last state
        // instead of passing unnoticed.
        assertTrue(done())
    }

    /**
     * Only the most recent toast is seen, so each check directly follows the click that raised it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun rows(list: RecyclerView): List<List<String>> {
        // Lets 100 ms of animation settle, then reads only the attached child views. childCount
        // counts rows that are laid out, so off-screen items are missing and indexes are screen
        // positions.
        pass(100)
        return (0 until list.childCount).map { Screens.texts(list.getChildAt(it)) }
    }

    /**
     * Each table row as a JSON object, for field checks such as user_id, app_id or appId.
     */
    private fun objects(name: String) = Backend.table(name).map { it.asJsonObject }

    /**
     * Each row as its JSON text; link tables hold pairs such as [12,2], the user id followed by
     * the app, comment or reply id.
     */
    private fun pairs(name: String) = Backend.table(name).map { it.toString() }

    /**
     * Pops the next started intent, so a second call gives a different intent or null.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    private fun sheet(activity: Activity, tag: String): View {
        // Waits until the fragment with [tag] has a view; the cast needs the activity to be an
        // AppCompatActivity.
        Screens.idle { (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    private fun searchTab(main: MainActivity): View {
        // Waits for an added SearchFragment that has its view, since first would throw without
        // one.
        Screens.idle { main.supportFragmentManager.fragments.any { it is SearchFragment && it.view != null } }
        return main.supportFragmentManager.fragments.first { it is SearchFragment }.requireView()
    }

    /** The search tab's skeleton, once its fades have run. */
    private fun skeleton(tab: View): Int {
        // Advances 100 ms so a running fade can end before visibility is read; inside
        // Screens.shows each reread moves the clock again.
        pass(100)
        return tab.findViewById<View>(R.id.recyclerSkeleton).visibility
    }

    /**
     * The filter buttons act on the list the earlier clicks left, so the order of clicks below
     * decides every expected list.
     */
    @Test
    fun searchTabFiltersSortsAndOpensAnApp() {
        Backend.signIn("uid-maya-0012", 12)
        val main = Screens.open(Intent(context, MainActivity::class.java)) as MainActivity
        // Clicking searchLayout switches MainActivity to the search tab.
        main.findViewById<View>(R.id.searchLayout).performClick()
        val tab = searchTab(main)
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        // All six apps must be in the adapter before any titles are read.
        Screens.idle { list.adapter!!.itemCount == 6 }
        // In these rows, text 0 is the app's title.
        fun names() = rows(list).map { it[0] }
        Screens.shows(listOf("Frame Cut", "Skycast", "Shell Kit", "Tile Merge", "Stride Coach", "Pocket Budget")) { names() }

        tab.findViewById<View>(R.id.cardFilterBy).performClick()
        // Only the first name is asserted, so the rest of the oldest order is left open.
        tab.findViewById<View>(R.id.oldest).performClick()
        Screens.shows("Pocket Budget") { names().firstOrNull() }
        // After popularity, only the top three places are fixed by the test.
        tab.findViewById<View>(R.id.popularity).performClick()
        Screens.shows(listOf("Skycast", "Tile Merge", "Pocket Budget")) { names().take(3) }
        // free leaves four apps; Frame Cut and Stride Coach drop out, and Stride Coach shows a
        // $2.99 price later in this file.
        tab.findViewById<View>(R.id.free).performClick()
        Screens.shows(listOf("Skycast", "Shell Kit", "Tile Merge", "Pocket Budget")) { names() }

        val search = tab.findViewById<EditText>(R.id.search)
        search.setText("zz")
        // "zz" matches no app, and the 300 ms lets the search apply before the empty view lLLottie
        // is checked.
        pass(300)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.lLLottie).visibility)
        search.setText("c")
        // "c" together with paid leaves two apps, and the empty view hides again.
        tab.findViewById<View>(R.id.paid).performClick()
        Screens.shows(listOf("Frame Cut", "Stride Coach")) { names() }
        assertEquals(View.GONE, tab.findViewById<View>(R.id.lLLottie).visibility)

        // Row 1 of [Frame Cut, Stride Coach] is Stride Coach, so the detail screen must show that
        // title.
        list.getChildAt(1).findViewById<View>(R.id.cardApp).performClick()
        val detail = Screens.follow(main)
        assertTrue(detail is DetailActivity)
        Screens.idle { Screens.texts(detail).contains("Stride Coach") }
    }

    @Test
    fun searchTabWithNoCachedListShowsItsFailureThenLoadsItOnce() {
        Backend.signIn("uid-maya-0012", 12)
        // The list fails to load, with none cached: the skeleton goes and the empty view shows.
        Backend.unreachable()
        // The "search" action opens MainActivity straight on the search tab, so no click is needed
        // here.
        val main = Screens.open(Intent(context, MainActivity::class.java).setAction("search")) as MainActivity
        val tab = searchTab(main)
        Screens.shows(View.GONE) { skeleton(tab) }
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.lLLottie).visibility)
        // From here on, calls reach Backend again.
        Backend.start()

        // Left and opened again, the tab loads the list; left and opened once more, it keeps it, with no skeleton.
        fun reopen() = listOf(R.id.favouriteLayout, R.id.searchLayout).forEach { main.findViewById<View>(it).performClick(); pass(300) }
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        reopen()
        // First reopen: the six apps arrive.
        Screens.idle { list.adapter!!.itemCount == 6 }
        reopen()
        // Second reopen: the skeleton stays gone and the list shows at full alpha, so no fade ran
        // over the kept list.
        Screens.shows(View.GONE) { skeleton(tab) }
        assertTrue(list.isShown && list.alpha == 1f)
    }

    @Test
    fun appDetailShowsTheAppAndItsActionsReachTheServer() {
        Backend.signIn("uid-maya-0012", 12)
        // app(2) is Stride Coach, as the texts below show.
        val screen = detail(app(2))
        pass()
        val texts = Screens.texts(screen)
        // Expected texts include the category and price joined by " | ", the rating, and counts
        // shortened with k such as 3.4k and 100.0k+.
        listOf("Stride Coach", "Health & Fitness | \$2.99", "Northpace", "4.6", "3.4k Reviews", "100.0k+")
            .forEach { assertTrue("$it in $texts", texts.contains(it)) }
        // Only the start of the description is fixed.
        assertTrue(texts.any { it.startsWith("Stride Coach plans interval runs") })
        // User 12 gets no delete card; the part signed in as 11 below does click it.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cardDelete).visibility)

        val shots = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Two screenshots; tapping the second opens the viewer.
        assertEquals(2, shots.adapter!!.itemCount)
        shots.getChildAt(1).findViewById<View>(R.id.cardApp).performClick()
        // started(screen) pops the intent the tap started, and Screens.open launches it.
        val viewer = Screens.open(started(screen))
        assertTrue(viewer is ScreenshotActivity)
        val pager = viewer.findViewById<ViewPager2>(R.id.viewPager2)
        assertEquals(2, pager.adapter!!.itemCount)
        // The pager opens on index 1, the shot that was tapped.
        assertEquals(1, pager.currentItem)

        // The first tap on cardLike adds the pair [12,2], user 12 and app 2, to likes, and the
        // second tap removes it again.
        screen.findViewById<View>(R.id.cardLike).performClick()
        assertEquals("App added to favourites.", toast())
        Screens.idle { "[12,2]" in pairs("likes") }
        screen.findViewById<View>(R.id.cardLike).performClick()
        Screens.idle { "[12,2]" !in pairs("likes") }

        screen.findViewById<View>(R.id.cardShelf).performClick()
        // Waits on the dialog's adapter count so both shelves are in before the rows are read.
        Screens.idle { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        val shelves = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Daily drivers", "Games night"), rows(shelves).map { it[0] })
        // edit on row 1, "Games night", files the app there, which adds a shelves row with its
        // package and that category name.
        shelves.getChildAt(1).findViewById<View>(R.id.edit).performClick()
        Screens.idle { objects("shelves").any { it["appId"].asString == "com.example.stridecoach" } }
        assertEquals("Games night", objects("shelves").last()["categoryName"].asString)

        // play starts VideoActivity with the app's video id under VID.
        screen.findViewById<View>(R.id.play).performClick()
        val video = started(screen)
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        assertEquals("vidStride02", video.getStringExtra("VID"))
        // openApp opens the market URI for the app's package.
        screen.findViewById<View>(R.id.openApp).performClick()
        assertEquals("market://details?id=com.example.stridecoach", started(screen).dataString)
        screen.findViewById<View>(R.id.share).performClick()
        // share starts a chooser, and the share intent itself sits in its EXTRA_INTENT.
        val share = started(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.example.stridecoach"))

        // Signs in as 11 and adds a new app, so its deletion leaves app 2 in place for the rest of
        // the test.
        Backend.signIn("uid-admin-0011", 11)
        Backend.call { ShelfAPI.addApp("11", "com.example.detailjobs", "0", it) }
        // The new app's id is read from the last apps row.
        val added = objects("apps").last()["id"].asInt
        val admin = detail(app(added))
        pass()
        admin.findViewById<View>(R.id.cardDelete).performClick()
        // Delete asks for confirmation first, and yesMessage confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesMessage).performClick()
        // The screen finishes after the delete, and only then are the toast and the missing row
        // checked.
        Screens.idle { admin.isFinishing }
        assertEquals("App deleted successfully", toast())
        assertTrue(objects("apps").none { it["id"].asInt == added })

        // A description holding a number with two zeros shows as written.
        val stride = app(2)
        // copy changes only the description, so everything else still comes from app 2.
        val counted = detail(stride.copy(description = "Counts laps for over 1000 runners."))
        pass()
        assertTrue("Counts laps for over 1000 runners." in Screens.texts(counted))
        // An app whose full record fails to load: the skeleton overlay goes and a toast tells of it.
        Backend.unreachable()
        // Opened with an empty description while Backend is unreachable.
        val failed = detail(stride.copy(description = ""))
        // Each reread advances 100 ms so the overlay's fade can end.
        Screens.shows(View.GONE) { pass(100); failed.findViewById<View>(R.id.relative).visibility }
        assertTrue(ShadowToast.showedToast("Error!"))
        Backend.start()
    }

    /** Replies to the review in [row] through its reply sheet, then likes and deletes that reply as its author. */
    private fun replyLikeAndDelete(screen: Activity, reviews: RecyclerView, row: Int, user: Int) {
        // Opens the reply sheet, tagged "R", for that review.
        reviews.getChildAt(row).findViewById<View>(R.id.replyLayout).performClick()
        val sheet = sheet(screen, "R")
        sheet.findViewById<EditText>(R.id.reply).setText("Thanks, that helps.")
        sheet.findViewById<View>(R.id.submit).performClick()
        // Waits for the replies row from [user] with this text before its id is taken.
        Screens.idle { objects("replies").any { it["user_id"].asInt == user && it["comment"].asString == "Thanks, that helps." } }
        // The newest reply is expected to be the last row of the table.
        val id = objects("replies").last()["id"].asInt
        // A lambda, so each use looks the nested list up again instead of holding a view that
        // rebinding could replace.
        val replies = { reviews.getChildAt(row).findViewById<RecyclerView>(R.id.recyclerView) }
        // The row must already show one reply: the new one makes two, and index 0 is the new
        // reply.
        Screens.idle { replies().adapter!!.itemCount == 2 }
        assertTrue(rows(replies())[0].contains("Thanks, that helps."))
        replies().getChildAt(0).findViewById<View>(R.id.like).performClick()
        // Waits for the pair [user,id] in replyLikes.
        Screens.idle { "[$user,$id]" in pairs("replyLikes") }
        pass()
        // After pass, the reply's count reads "1 Likes".
        assertTrue(rows(replies())[0].contains("1 Likes"))
        // A long press on the reply shows its menu, whose delete view is found on the activity
        // rather than inside the row.
        replies().getChildAt(0).findViewById<View>(R.id.cardComment).performLongClick()
        pass()
        screen.findViewById<View>(R.id.delete).performClick()
        Screens.idle { objects("replies").none { it["id"].asInt == id } }
        // Back to the single reply the row had before.
        assertEquals(1, replies().adapter!!.itemCount)
    }

    @Test
    fun reviewsAndRepliesOnTheDetailScreenAndFromANotification() {
        // omars is the review already on app 2; once signed in as 13 below, it is that user's own.
        val omars = "The voice coach keeps me honest on intervals, worth every cent."
        Backend.signIn("uid-maya-0012", 12)
        val screen = detail(app(2))
        screen.findViewById<View>(R.id.cardReviewView).performClick()
        val reviews = screen.findViewById<RecyclerView>(R.id.recyclerViewReview)
        // App 2 starts with one review.
        Screens.idle { reviews.adapter!!.itemCount == 1 }
        pass()
        assertTrue(rows(reviews)[0].contains(omars))

        // With the daily count at 10 adding is refused; at 0 the R_APP sheet opens.
        MyPreference(context).dailyCCount = 10
        screen.findViewById<View>(R.id.addReview).performClick()
        assertEquals("Please upgrade to unlock limit of adding reviews.", toast())
        MyPreference(context).dailyCCount = 0
        screen.findViewById<View>(R.id.addReview).performClick()
        var dialog = sheet(screen, "R_APP")
        dialog.findViewById<EditText>(R.id.review).setText("Too short.")
        dialog.findViewById<View>(R.id.submit).performClick()
        // "Too short." has 10 characters, under the 40 minimum.
        assertEquals("Review needs to be at least 40 characters long.", toast())
        // This text has 65 characters, so it passes the 40-character check.
        val review = "Clear voice cues and sensible plans for a first month of running."
        dialog.findViewById<EditText>(R.id.review).setText(review)
        dialog.findViewById<View>(R.id.submit).performClick()
        Screens.idle { objects("comments").any { it["user_id"].asInt == 12 && it["app_id"].asInt == 2 } }
        // The new review shows at row 0, above the existing one.
        assertTrue(rows(reviews)[0].contains(review))
        // Waits until row 0 carries a nonzero id before the long press acts on it.
        Screens.idle { (reviews.adapter as CommentAdapter).currentList()[0].id != 0 }

        // The long press and then the delete entry reopen R_APP filled with the review, where the
        // test edits it.
        reviews.getChildAt(0).findViewById<View>(R.id.cardComment).performLongClick()
        pass()
        screen.findViewById<View>(R.id.delete).performClick()
        dialog = sheet(screen, "R_APP")
        assertEquals(review, dialog.findViewById<EditText>(R.id.review).text.toString())
        dialog.findViewById<EditText>(R.id.review).setText("$review Still good.")
        dialog.findViewById<View>(R.id.submit).performClick()
        Screens.idle { objects("comments").any { it["comment"].asString == "$review Still good." } }
        // The edit keeps a single comments row for user 12 and app 2 instead of adding a second.
        assertEquals(1, objects("comments").count { it["user_id"].asInt == 12 && it["app_id"].asInt == 2 })

        // Row 1 is the older review, and user 12 already likes it as [12,4], so the first tap
        // removes the like and shows "0 Likes".
        reviews.getChildAt(1).findViewById<View>(R.id.like).performClick()
        Screens.idle { "[12,4]" !in pairs("commentLikes") }
        assertTrue(rows(reviews)[1].contains("0 Likes"))
        // A second tap restores [12,4].
        reviews.getChildAt(1).findViewById<View>(R.id.like).performClick()
        Screens.idle { "[12,4]" in pairs("commentLikes") }
        // commentLayout opens the row's replies, and the existing reply's text appears in it.
        reviews.getChildAt(1).findViewById<View>(R.id.commentLayout).performClick()
        Screens.idle { rows(reviews).getOrNull(1)?.contains("Trying it this week, thanks!") == true }
        // A reply that cannot be sent is told of.
        reviews.getChildAt(1).findViewById<View>(R.id.replyLayout).performClick()
        val failing = sheet(screen, "R")
        failing.findViewById<EditText>(R.id.reply).setText("Thanks, that helps.")
        // The sheet is filled before Backend goes unreachable, so only the submit fails.
        Backend.unreachable()
        failing.findViewById<View>(R.id.submit).performClick()
        Screens.shows("Error!") { toast() }
        Backend.start()
        // pass lets the error state settle before the helper reuses row 1.
        pass()
        // Row 1 now shows its one existing reply, as the helper needs.
        replyLikeAndDelete(screen, reviews, 1, 12)

        // Signs in as 13, the author of omars.
        Backend.signIn("uid-omar-0013", 13)
        // A snapshot of Backend.requests, compared once the pinned reviews have loaded.
        val before = Backend.requests.toSet()
        val notices = Screens.open(Intent(context, NotifyActivity::class.java))
        val list = notices.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until at least one notification row is laid out.
        Screens.idle { list.childCount > 0 }
        // indexOfFirst gives -1 when no row holds the text, and getChildAt(-1) is null, so the
        // click then throws.
        rows(list).indexOfFirst { "Maya Lind replied to your review." in it }
            .let { list.getChildAt(it).findViewById<View>(R.id.cardUser).performClick() }
        val another = Screens.follow(notices)
        // Following the notification opens AnotherDetailActivity.
        assertTrue(another is AnotherDetailActivity)
        val pinned = another.findViewById<RecyclerView>(R.id.recyclerViewReview)
        // Both reviews of app 2 are listed.
        Screens.idle { pinned.adapter!!.itemCount == 2 }
        pass(1500)
        // After 1500 ms of looper time, polls until row 0 holds omars.
        until { omars in rows(pinned)[0] }
        Screens.idle { (Backend.requests - before).isEmpty() } // both loads of the reviews are in before a reply is added
        another.findViewById<View>(R.id.addReview).performClick()
        // User 13 already has a review on app 2, so adding another is refused.
        assertEquals("You have already added a review.", toast())
        // Row 0, omars, must show one reply, so the helper's count can go from 1 to 2 and back to
        // 1.
        replyLikeAndDelete(another, pinned, 0, 13)
    }
}
