/*
 * Drives the category screens and the shelf screens of a signed-in user in Robolectric against the
 * Backend test server. The tests open screens with Screens.open, tap views by id, and use settle
 * to run the main looper until a condition holds, so that server answers, fades and refetches land
 * before they assert. Rows are read by scrolling each adapter position into view, so lists longer
 * than the screen are read whole. Expected shelf contents come from the server's shelves table
 * through held.
 */
package com.lannodor.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.main.CategoryActivity
import com.lannodor.app.main.CategoryTypesActivity
import com.lannodor.app.main.DetailActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.main.AnotherUserActivity
import com.lannodor.app.main.ShareableActivity
import com.lannodor.app.main.ShelvesActivity
import com.lannodor.app.main.UserActivity
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.start.Backend
import com.lannodor.app.start.Screens
import com.lannodor.app.util.MyPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J11 categories and J12 shelves, from the screens a signed-in user reaches them by. */
@RunWith(RobolectricTestRunner::class)
class ShelfJobsTest {
    /**
     * The Robolectric application, used to build intents and to reach the cache.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main thread, its clock moving on, until [done] holds (animations and delayed posts end). */
    private fun settle(done: () -> Boolean = { true }) {
        // Four 300 ms rounds always pass before done is checked; as && short-circuits, done is
        // first called in the fourth round, so even a condition already true leaves time for fades
        // to end.
        var rounds = 0
        Screens.idle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); ++rounds > 3 && done() }
    }

    /**
     * Scrolls first so the position is bound; the !! fails if it still has no holder after the
     * short pause.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Scrolls through every position, so rows off screen are read too; count lets a caller read
     * just the first rows.
     */
    private fun names(list: RecyclerView, count: Int = list.adapter!!.itemCount) =
        (0 until count).map { row(list, it).findViewById<TextView>(R.id.appName).text.toString() }

    /**
     * Builds the screen the given one last started, then settles it.
     */
    private fun opened(from: Activity): Activity = Screens.open(shadowOf(from).nextStartedActivity).also { settle() }

    @Test
    fun categoriesListTheirAppsInEachSortAndOpenOne() {
        Backend.fresh()
        Backend.signIn("uid-maya-0012", 12)
        val main = Screens.open(Intent(app, MainActivity::class.java))
        // Waits until the main screen has cached the app list that categories are filtered from.
        settle { MyPreference.newInstance(app).appList.isNotEmpty() }
        main.findViewById<View>(R.id.seeAllCategory).performClick()
        val grid = opened(main) as CategoryTypesActivity
        val cats = grid.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(19, cats.adapter!!.itemCount)
        // The first two category names under the default sort.
        assertEquals(listOf("Secret", "Root/ADB"), names(cats, 2))
        // The oldest sort brings a different pair of categories first.
        grid.findViewById<View>(R.id.oldest).performClick()
        settle()
        assertEquals(listOf("Video Players & Editors", "Games"), names(cats, 2))

        // Reads every category name, scrolling, and taps the row at the given name's index; an
        // unknown name gives -1 and fails in row.
        fun category(name: String): CategoryActivity {
            row(cats, names(cats).indexOf(name)).findViewById<View>(R.id.cardApp).performClick()
            return opened(grid) as CategoryActivity
        }
        fun apps(screen: Activity) = names(screen.findViewById(R.id.recyclerView))
        // Null while the warning is hidden, otherwise its text.
        fun warning(screen: Activity) = screen.findViewById<TextView>(R.id.rootWarning).takeIf { it.isShown }?.text?.toString()

        assertEquals(listOf("Skycast"), apps(category("Weather")))
        assertEquals(listOf("Tile Merge"), apps(category("Games")))
        assertEquals(listOf("Trail Map", "Quiet Launcher", "Plain Notes"), apps(category("Secret")))
        // A cached app whose description says it needs no root is no Root/ADB app.
        val cache = MyPreference.newInstance(app)
        // apply changes the list read from the cache and the assignment stores it back, so the
        // category screen sees the added app.
        cache.appList = cache.appList.apply {
            add(first().copy(id = 99, appId = "com.example.rootless", appName = "Rootless Tools", category = "Tools",
                description = "Works without root; the root tools run over ADB."))
        }
        val root = category("Root/ADB")
        assertEquals(listOf("Shell Kit"), apps(root))
        // Root/ADB shows its warning, and so does Free & Open Source below.
        assertEquals(app.getString(R.string.root_warning), warning(root))

        val open = category("Free & Open Source")
        assertEquals(app.getString(R.string.fos_warning), warning(open))
        assertEquals(listOf("Trail Map", "Pocket Budget", "Plain Notes"), apps(open))
        // The oldest sort reverses the latest order of the same three apps.
        open.findViewById<View>(R.id.oldest).performClick()
        settle()
        assertEquals(listOf("Plain Notes", "Pocket Budget", "Trail Map"), apps(open))
        // By popularity, Pocket Budget comes first.
        open.findViewById<View>(R.id.popularity).performClick()
        settle()
        assertEquals("Pocket Budget", apps(open).first())
        open.findViewById<View>(R.id.latest).performClick()
        settle()
        val list = open.findViewById<RecyclerView>(R.id.recyclerView)
        // Back on the latest sort, position 1 is Pocket Budget, which the detail screen must show.
        row(list, 1).findViewById<View>(R.id.cardApp).performClick()
        val detail = opened(open)
        assertTrue(detail is DetailActivity)
        assertTrue("Pocket Budget" in Screens.texts(detail))

        // With no app list cached, Root/ADB shows its empty list, and a category that fails to load is told of.
        cache.appList = mutableListOf()
        // With nothing cached, Root/ADB needs no request, so its skeleton is gone at once.
        assertFalse(category("Root/ADB").findViewById<View>(R.id.recyclerSkeleton).isShown)
        Backend.unreachable()
        val failed = category("Weather")
        settle { ShadowToast.getTextOfLatestToast() == "Error!" }
        // After the failure the skeleton is gone as well.
        assertFalse(failed.findViewById<View>(R.id.recyclerSkeleton).isShown)
        Backend.start()
    }

    /**
     * One category:app:colour string per shelf row of that user, in table order.
     */
    private fun held(userId: String) = Backend.table("shelves")
        .map { it.asJsonObject }.filter { it["userId"].asString == userId }
        .map { "${it["categoryName"].asString}:${it["appName"].asString}:${it["colorCode"].asString}" }

    /**
     * The user's shelves screen, tagged as the viewer's own.
     */
    private fun shelvesOf(userId: String) = Screens.open(Intent(app, ShelvesActivity::class.java)
        .putExtra("U_ID", userId).putExtra("TAG", "Your")).also { settle() }

    @Test
    fun shelvesAreCreatedEditedDeletedAndOpenedFromALink() {
        Backend.fresh()
        // Maya's shelves, cached by her shelves screen, leave with her sign-out: Omar sees none of them.
        Backend.signIn("uid-maya-0012", 12)
        // Waits until opening the screen has cached the shelves of 12.
        shelvesOf("12").also { settle { MyPreference.newInstance(app).shelves.isNotEmpty() } }
        val mayas = Screens.open(Intent(app, MainActivity::class.java)).also { settle() }
        // The profile tab, then its settings.
        for (id in listOf(R.id.profileLayout, R.id.settings)) mayas.findViewById<View>(id).performClick().also { settle() }
        // Sign out, then confirm the logout, each inside the latest dialog.
        for (id in listOf(R.id.signOutLayout, R.id.logout)) ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        settle()
        Backend.signIn("uid-omar-0013", 13)
        // Omar's shelves fail to load: the create-a-shelf prompt shows in place of the skeleton.
        Backend.unreachable()
        val unloaded = shelvesOf("13")
        // The create-a-shelf prompt shows once the failed load has settled.
        settle { unloaded.findViewById<View>(R.id.linearLayoutEmpty).isShown }
        assertFalse(unloaded.findViewById<View>(R.id.relative).isShown)
        Backend.start()
        var shelves = shelvesOf("13")
        // With the server back the prompt still shows, since 13 has no shelves.
        assertTrue(shelves.findViewById<View>(R.id.linearLayoutEmpty).isShown)
        shelves.findViewById<View>(R.id.add).performClick()
        settle()
        val dialog = shelves.findViewById<View>(R.id.included)
        assertTrue(dialog.isShown)
        // The name is checked before the apps.
        dialog.findViewById<View>(R.id.create).performClick()
        assertEquals("Enter shelf name", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.category).setText("Commute")
        dialog.findViewById<View>(R.id.create).performClick()
        // With a name but no apps, the second check speaks.
        assertEquals("Add some apps to the shelf", ShadowToast.getTextOfLatestToast())
        // Picks the third colour swatch, whose code shows up in the held strings below.
        row(dialog.findViewById(R.id.recyclerViewColor), 2).findViewById<View>(R.id.cardApp).performClick()

        dialog.findViewById<View>(R.id.plusButton).performClick()
        // The app picker is started for a result, which is handed back below.
        val pick = shadowOf(shelves).nextStartedActivityForResult
        // No app list cached and no network: the picker's skeleton goes and its empty view shows.
        MyPreference.newInstance(app).appList = mutableListOf()
        Backend.unreachable()
        val unpicked = Screens.open(pick.intent)
        // The picker's skeleton goes once its load fails.
        settle { !unpicked.findViewById<View>(R.id.recyclerSkeleton).isShown }
        assertTrue(unpicked.findViewById<View>(R.id.lLLottie).isShown)
        Backend.start()
        // Opened again with the server back, for the real search.
        val search = Screens.open(pick.intent).also { settle() }
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)
        // A query keeps the chosen sort, oldest first.
        search.findViewById<View>(R.id.oldest).performClick()
        search.findViewById<EditText>(R.id.search).setText("s")
        settle()
        Screens.shows(listOf("Stride Coach", "Shell Kit", "Skycast")) { names(found) }
        search.findViewById<EditText>(R.id.search).setText("sky")
        settle()
        Screens.shows(listOf("Skycast")) { names(found) }
        // Selects the only match and confirms it, which sets the picker's result.
        row(found, 0).findViewById<View>(R.id.cardApp).performClick()
        search.findViewById<View>(R.id.addApp).performClick()
        // receiveResult delivers the picker's result to the shelves screen, as a finished picker's
        // would be.
        shadowOf(shelves).receiveResult(pick.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // A shelf the server does not take is told of; the form is filled again.
        Backend.unreachable()
        dialog.findViewById<View>(R.id.create).performClick()
        // The server gives no answer to the create, so only the error shows.
        settle { ShadowToast.getTextOfLatestToast() == "Error!" }
        Backend.start()
        shelves.findViewById<View>(R.id.add).performClick()
        settle()
        // The form is filled again: name, colour and the same picked app.
        dialog.findViewById<EditText>(R.id.category).setText("Commute")
        row(dialog.findViewById(R.id.recyclerViewColor), 2).findViewById<View>(R.id.cardApp).performClick()
        shadowOf(shelves).receiveResult(pick.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        dialog.findViewById<View>(R.id.customApp).performClick()
        val storeLink = dialog.findViewById<EditText>(R.id.appUrl)
        // A bare word is refused as a store link.
        storeLink.setText("framecut")
        dialog.findViewById<View>(R.id.addApp).performClick()
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.customApp).performClick()
        // A full store link with an extra query parameter is accepted and adds the second app.
        storeLink.setText("https://play.google.com/store/apps/details?id=com.example.framecut&hl=en")
        dialog.findViewById<View>(R.id.addApp).performClick()
        val added = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the form's list to show both apps.
        settle { added.adapter!!.itemCount == 2 }
        dialog.findViewById<View>(R.id.create).performClick()
        val list = shelves.findViewById<RecyclerView>(R.id.recyclerView)
        settle { held("13").size == 2 && list.adapter!!.itemCount == 1 } // the refetch is in
        // Both apps are kept in the order added, with the chosen colour.
        assertEquals(listOf("Commute:Skycast:#fff6a5", "Commute:Frame Cut:#fff6a5"), held("13"))
        assertEquals(listOf("Commute"), names(list))

        shelves.findViewById<View>(R.id.plusButton).performClick()
        settle()
        // With one shelf held, plus shows a dialog with an upgrade control rather than the form.
        assertTrue(ShadowDialog.getLatestDialog().run { isShowing && findViewById<View>(R.id.upgrade) != null })
        ShadowDialog.getLatestDialog().dismiss()

        // The first Puzzle app from the server, used as the detail screen's app.
        val tiles = (Backend.call { ShelfAPI.getAppsByCategory("T", "Puzzle", "13", it) } as AppsResponse).appsList[0]
        val detail = Screens.open(Intent(app, DetailActivity::class.java).putExtra("app", tiles)).also { settle() }
        detail.findViewById<View>(R.id.cardShelf).performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // Expanding the first shelf in the detail's sheet and tapping edit adds the app to that
        // shelf.
        row(sheet, 0).findViewById<View>(R.id.expand).performClick()
        row(sheet, 0).findViewById<View>(R.id.edit).performClick()
        settle { ShadowToast.getTextOfLatestToast() == "Added to Commute" }
        // The third row of 13 is the new app on that shelf.
        assertEquals("Commute:Tile Merge:#fff6a5", held("13")[2])

        shelves = shelvesOf("13")
        // Expands the first shelf and opens its edit form.
        fun editFirst() {
            val shelf = shelves.findViewById<RecyclerView>(R.id.recyclerView)
            row(shelf, 0).findViewById<View>(R.id.expand).performClick()
            row(shelf, 0).findViewById<View>(R.id.edit).performClick()
            settle()
        }
        editFirst()
        val form = shelves.findViewById<View>(R.id.included)
        assertEquals("Commute", form.findViewById<EditText>(R.id.category).text.toString())
        form.findViewById<EditText>(R.id.category).setText("Commute kit")
        // Removes the first app, so the renamed shelf keeps the other two.
        row(form.findViewById(R.id.recyclerView), 0).findViewById<View>(R.id.cardRemove).performClick()
        settle()
        form.findViewById<View>(R.id.edit).performClick()
        settle { held("13").size == 2 && names(shelves.findViewById(R.id.recyclerView)) == listOf("Commute kit") } // the refetch is in
        assertEquals(listOf("Commute kit:Frame Cut:#fff6a5", "Commute kit:Tile Merge:#fff6a5"), held("13"))
        editFirst()
        form.findViewById<View>(R.id.delete).performClick()
        // Deleting the shelf removes all its rows, and the prompt returns.
        settle { held("13").isEmpty() && shelves.findViewById<View>(R.id.linearLayoutEmpty).isShown } // the refetch is in
        assertTrue(shelves.findViewById<View>(R.id.linearLayoutEmpty).isShown)

        // The shelves of 12 before the link is followed, to show that viewing them changes
        // nothing.
        val maya = held("12")
        val link = "https://app.example/shelve/uid-maya-0012/games_night"
        // A shelf link on the main screen opens the owner's profile, which then opens the shelf.
        val main = Screens.open(Intent(app, MainActivity::class.java).setData(Uri.parse(link))).also { settle() }
        val profile = opened(main)
        assertTrue(profile is AnotherUserActivity)
        // Waits for the profile to start the shelves screen.
        settle { shadowOf(profile).peekNextStartedActivity() != null }
        val theirs = opened(profile)
        assertTrue(theirs is ShelvesActivity)
        val shelf = row(theirs.findViewById(R.id.recyclerView), 0)
        assertEquals("Games night", shelf.findViewById<TextView>(R.id.appName).text.toString())
        // Another user's shelf opens expanded, with no edit control and no plus.
        assertTrue(shelf.findViewById<View>(R.id.expandLayout).isShown)
        assertFalse(shelf.findViewById<View>(R.id.edit).isShown || theirs.findViewById<View>(R.id.plusButton).isShown)
        shelf.findViewById<View>(R.id.share).performClick()
        // Share starts a chooser whose EXTRA_INTENT holds the shared text.
        val shared = shadowOf(theirs).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text ends with the same shelf link.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
        assertEquals(maya, held("12"))

        // A shared user link opens the user's page, the last screen started: no main screen over it.
        val userLink = Screens.open(Intent(app, ShareableActivity::class.java).setData(Uri.parse("https://app.example/user/uid-omar-0013")))
        settle { userLink.isFinishing }
        assertEquals(UserActivity::class.java.name, shadowOf(userLink).nextStartedActivity.component!!.className)
    }
}
