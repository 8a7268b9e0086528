/*
 * Robolectric tests that drive the profile tab, the follow sheets, find-friends, other users'
 * profiles, a user's curation lists, the leaderboard with its promo codes, and the notifications
 * against the Backend test server. Each test starts from Backend.fresh() and a sign-in, opens
 * screens with open or Screens.open, and waits with Screens.idle, settle or pause so answers,
 * delayed posts and fades land before it asserts. Most expected values are recomputed from
 * Backend.table rows and users(), so the checks follow the seed data. The view helpers walk the
 * view tree or scroll a RecyclerView so that every row a check reads is bound.
 */
package com.lannodor.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.fragments.HomeFragment
import com.lannodor.app.fragments.LeaderFragment
import com.lannodor.app.fragments.ProfileFragment
import com.lannodor.app.fragments.SettingsFragment
import com.lannodor.app.login.EditActivity
import com.lannodor.app.main.AnotherDetailActivity
import com.lannodor.app.main.AnotherReviewActivity
import com.lannodor.app.main.AnotherUserActivity
import com.lannodor.app.main.DetailActivity
import com.lannodor.app.main.FavouriteActivity
import com.lannodor.app.main.FriendsActivity
import com.lannodor.app.main.LeaderActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.main.NotifyActivity
import com.lannodor.app.main.PromoCodeActivity
import com.lannodor.app.main.ReviewActivity
import com.lannodor.app.main.ShelvesActivity
import com.lannodor.app.main.UserActivity
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.PromoItem
import com.lannodor.app.models.UserDetail
import com.lannodor.app.models.UserResponse
import com.lannodor.app.start.Backend
import com.lannodor.app.start.Screens
import com.lannodor.app.util.MyPreference
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId

/** Issue 10, J13 to J16: profiles, a user's lists, the leaderboard and its promo codes, notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // tall enough that every row of these lists is laid out
class PeopleJobsTest {
    /**
     * Read on each use from the application Robolectric set up for the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Obtained on each access; the tests write through it to set what the app finds cached before
     * a screen opens.
     */
    private val preference get() = MyPreference.newInstance(context)

    /**
     * Advances the paused main looper's clock by ms and runs every task due in that span, so
     * delayed posts and fades run; each step defaults to 300 ms.
     */
    private fun pause(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Every pair becomes a string extra on the intent before Screens.open builds the screen.
     */
    private fun open(type: Class<out Activity>, vararg extras: Pair<String, String>): Activity {
        val intent = Intent(context, type)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // Clearing the recorded starts means a later nextStartedActivity sees only what the test's
        // own action started, not anything the screen started while opening.
        return Screens.open(intent).also { shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities() }
    }

    /** Runs [action] and answers the screen it starts. */
    private fun starts(action: () -> Unit): Intent {
        // The action's click usually posts its work, so the pause lets it run before the recorded
        // start is read.
        action()
        pause()
        // The !! fails the test when the action started no screen.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
    }

    /** Runs [action], then the main thread until every request it led to was answered and handled. */
    private fun settle(action: () -> Unit) {
        // A snapshot of the requests already known, so only those the action adds are waited on.
        val before = Backend.requests.toSet()
        action()
        // Waits until Backend.requests holds nothing beyond the snapshot.
        Screens.idle { (Backend.requests - before).isEmpty() }
    }

    /**
     * Clicks the view with that id under root and pauses so the click's posted work runs,
     * returning performClick's result.
     */
    private fun tap(root: View, id: Int) = root.findViewById<View>(id).performClick().also { pause() }

    /**
     * Depth first, each parent before its children; a view that is not a group yields only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The row of [list] that shows [text]. */
    private fun row(list: View, text: String): View =
        views(list).first { v -> v.parent === list && views(v).any { it is TextView && it.text.toString() == text } }

    /**
     * Only children with a real adapter position count, since a row being removed reports -1.
     * Sorting by position keeps the list's order even when the children are not in it. Rows
     * without the id, or where that text is hidden, are dropped, so header rows fall out of a name
     * list.
     */
    private fun texts(list: RecyclerView, id: Int = R.id.name): List<String> {
        // Lets pending adapter changes lay out before the children are read.
        pause()
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) >= 0 }
            .sortedBy { list.getChildAdapterPosition(it) }.mapNotNull { it.findViewById<TextView>(id) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    /** The curation cards' names and counts, one screen wide each: scrolled to one by one, as a user swipes. */
    private fun cards(list: RecyclerView): List<Pair<String, String>> = (0 until list.adapter!!.itemCount).map {
        // Each card fills the screen width, so only the scrolled-to card is sure to be bound.
        val card = scrollTo(list, it)
        // Pairs the card's name with its count label, for example Favourites to "3 App".
        card.findViewById<TextView>(R.id.name).text.toString() to card.findViewById<TextView>(R.id.count).text.toString()
    }

    /**
     * A position not laid out after the scroll and the pause makes the !! below fail.
     */
    private fun scrollTo(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        pause()
        // The holder's itemView is the whole row, so callers can look up any control inside it.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * A name absent from the cards gives index -1, and the lookup fails instead of tapping a wrong
     * card.
     */
    private fun card(list: RecyclerView, name: String): View =
        scrollTo(list, cards(list).indexOfFirst { it.first == name }).findViewById(R.id.cardApp)

    /**
     * Each row is a two-element array read as follower to followed, so 12 to 14 means user 12
     * follows user 14.
     */
    private fun follows() = Backend.table("follows").map { it.asJsonArray[0].asInt to it.asJsonArray[1].asInt }.toSet()

    /**
     * Fetched again on each call, so follower and review counts reflect the latest server state;
     * keyed by numeric id.
     */
    private fun users(): Map<Int, UserDetail> =
        (Backend.call { ShelfAPI.getAllUser("T", "0", it) } as UserResponse).data.associateBy { it.id }

    @Test
    fun j13ProfileTabFollowSheetsFriendsAndAnotherUsersProfile() {
        // Every test starts from the seed data, so counts taken here are the baseline.
        Backend.fresh()
        Backend.signIn("uid-maya-0012", 12)
        val main = open(MainActivity::class.java) as MainActivity
        // Opens the tab that hosts the ProfileFragment looked up below.
        tap(main.window.decorView, R.id.profileLayout)
        // single() fails if the tab added no profile fragment or more than one.
        val profile = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
        // The signed-in user's own record, the source of every count checked below.
        val me = users()[12]!!
        // Waits for the profile's load to fill the name before any other field is read.
        Screens.idle { profile.findViewById<TextView>(R.id.name).text == "Maya Lind" }
        assertEquals("@maya", profile.findViewById<TextView>(R.id.userName).text)
        // Followers, following and reviews must match the server record in that order.
        assertEquals(listOf(me.follower_count, me.following_count, me.comments_count).map { "$it" },
            listOf(R.id.followerCount, R.id.followingCount, R.id.reviewCount).map { profile.findViewById<TextView>(it).text })
        val curations = profile.findViewById<RecyclerView>(R.id.recyclerView)
        // The count label always reads App, whatever the number, for example "0 App"; only the
        // first two cards are compared here.
        assertEquals(listOf("Favourites" to "${me.likes_count} App", "Shelves" to "${me.category_count} App"), cards(curations).take(2))
        // The admin control stays hidden for this user.
        assertEquals(View.GONE, profile.findViewById<View>(R.id.admin).visibility)
        // The Favourites card opens the favourites list of the signed-in user.
        assertEquals(FavouriteActivity::class.java.name, starts { card(curations, "Favourites").performClick() }.component!!.className)
        assertEquals(EditActivity::class.java.name, starts { tap(profile, R.id.editProfile) }.component!!.className)
        // Settings appears as a SettingsFragment; single fails if none was added, and dismissing
        // it returns to the profile.
        tap(profile, R.id.settings)
        (main.supportFragmentManager.fragments.single { it is SettingsFragment } as SettingsFragment).dismiss()

        // Followers sheet: the server's followers, a name search, a follow from a row; closing it recounts.
        tap(profile, R.id.followerLayoutUser)
        // The followers sheet just shown; the test keeps using this dialog and its list after the
        // following tap, so that tap must show the same dialog again.
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // Followers of 12 are the users that appear first in a follows pair whose second element
        // is 12.
        val followers = users().values.filter { it.id to 12 in follows() }.map { it.name }
        Screens.idle { texts(list).toSet() == followers.toSet() }
        sheet.findViewById<EditText>(R.id.search).setText("len")
        // Advances the clock far enough for a delayed search to run before the list is read.
        pause(1600)
        Screens.idle { texts(list) == listOf("Lena Park") }
        // The row's relative view is its follow control, so this click sends a follow from 12 to
        // 14.
        row(list, "Lena Park").findViewById<View>(R.id.relative).performClick()
        Screens.idle { 12 to 14 in follows() }
        sheet.dismiss()
        // Closing the sheet refreshes the profile, which now shows following one higher than the
        // baseline, for example 3 becomes 4.
        Screens.idle { profile.findViewById<TextView>(R.id.followingCount).text == "${me.following_count + 1}" }
        tap(profile, R.id.followingLayoutUser)
        // The same dialog, now tagged for the following list.
        assertEquals("Following", sheet.findViewById<TextView>(R.id.tag).text)
        // Following are the users that appear second in a follows pair whose first element is 12.
        Screens.idle { texts(list).toSet() == users().values.filter { 12 to it.id in follows() }.map { it.name }.toSet() }
        sheet.dismiss()

        // Find friends: everyone else, sorted by followers or by reviews, searched by name; a row opens the profile.
        assertEquals(FriendsActivity::class.java.name, starts { tap(profile, R.id.findFriends) }.component!!.className)
        val friends = open(FriendsActivity::class.java)
        val everyone = users().values.filter { it.id != 12 }
        val people = friends.findViewById<RecyclerView>(R.id.recyclerView)
        // Maps each shown name back to its user and requires the counts to run in descending order
        // over everyone but 12, for example 5, 3, 1; tied users may come in either order, since
        // only counts are compared.
        fun sortedBy(count: (UserDetail) -> Int) = Screens.idle {
            texts(people).map { name -> count(everyone.first { it.name == name }) } == everyone.map(count).sortedDescending()
        }
        sortedBy { it.follower_count }
        // Switches the list's sort from follower counts to review counts.
        tap(friends.window.decorView, R.id.reviews)
        sortedBy { it.comments_count }
        friends.findViewById<EditText>(R.id.search).setText("om")
        Screens.idle { texts(people) == listOf("Omar Reyes") }
        // The full name must still find the user when a trailing space is typed.
        friends.findViewById<EditText>(R.id.search).setText("Omar Reyes ") // a full name, with a trailing space
        Screens.idle { texts(people) == listOf("Omar Reyes") }
        // The empty-result view stays hidden while a match shows.
        assertEquals(View.GONE, friends.findViewById<View>(R.id.lLLottie).visibility)
        val omar = starts { row(people, "Omar Reyes").findViewById<View>(R.id.cardUser).performClick() }
        // The row passes the user's uid string in U_ID, not the numeric id.
        assertEquals(UserActivity::class.java.name to "uid-omar-0013", omar.component!!.className to omar.getStringExtra("U_ID"))

        // Another user's profile, as a review opens it: unfollow and follow change the server and the count.
        val lena = open(UserActivity::class.java, "U_ID" to "uid-lena-0014")
        Screens.idle { lena.findViewById<TextView>(R.id.name).text == "Lena Park" }
        val count = users()[14]!!.follower_count
        // In the seed, 12 already follows 14, so the button starts as Following.
        assertEquals("Following", lena.findViewById<TextView>(R.id.follow).text)
        // The first pass unfollows, so the pair leaves the server and the count drops by one, for
        // example 4 to 3; the second pass follows again and the count returns to 4.
        for ((following, shown) in listOf(false to count - 1, true to count)) {
            // On this screen findFriends is the follow button; settle waits for the request the
            // tap sends.
            settle { tap(lena.window.decorView, R.id.findFriends) }
            assertEquals(following to "$shown", (12 to 14 in follows()) to lena.findViewById<TextView>(R.id.followerCount).text.toString())
        }
        // The other user's Favourites card starts the favourites list for that user.
        val favourites = starts { card(lena.findViewById(R.id.recyclerView), "Favourites").performClick() }
        // The card passes the numeric id 14 and a possessive tag, not the uid.
        assertEquals("14" to "Lena's", favourites.getStringExtra("U_ID") to favourites.getStringExtra("TAG"))

        // A shelf's link opens its owner's profile, then the shelf, once: a follow from the profile opens it no more.
        Backend.signIn("uid-lena-0014", 14)
        // SHELVE_NAME asks this profile to open the named shelf once the profile has loaded.
        val owner = open(AnotherUserActivity::class.java, "U_ID" to "uid-maya-0012", "SHELVE_NAME" to "games_night")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Pauses inside the wait so the profile's load can finish and start the shelves screen.
        Screens.idle { pause(); app.peekNextStartedActivity() != null }
        assertEquals(ShelvesActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // A follow from the same profile must not start the shelf a second time.
        settle { tap(owner.window.decorView, R.id.findFriends) }
        // Gives any late start time to be recorded before the check.
        pause(1000)
        assertEquals(null, app.nextStartedActivity)
    }

    /**
     * Taps the profile tab again and returns the curation card list of the only ProfileFragment.
     */
    private fun profileCards(main: MainActivity): RecyclerView {
        tap(main.window.decorView, R.id.profileLayout)
        return main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
            .findViewById(R.id.recyclerView)
    }

    /**
     * single fails when no app, or more than one, has that numeric id.
     */
    private fun appName(id: Int) = apps { it["id"].asInt == id }.single()

    /** The names of the apps that [which] picks, in the server's order: newest first. */
    private fun apps(which: (JsonObject) -> Boolean) =
        Backend.table("apps").map { it.asJsonObject }.filter(which).map { it["appName"].asString }.reversed()

    /**
     * Apps the user has at least one comment on, matching app_id to id as Gson elements; the
     * result is newest first, like apps.
     */
    private fun reviewed(user: Int) = apps { app -> Backend.table("comments").any { it.asJsonObject["user_id"].asInt == user && it.asJsonObject["app_id"] == app["id"] } }

    /**
     * Waits for the appName texts to equal apps in that exact order, then checks the heading.
     */
    private fun shows(screen: Activity, tag: String, apps: List<String>) {
        Screens.idle { texts(screen.findViewById(R.id.recyclerView), R.id.appName) == apps }
        assertEquals(tag, screen.findViewById<TextView>(R.id.tag).text.toString())
    }

    @Test
    fun j14FavouriteReviewedAndRecommendedAppsOfAUser() {
        Backend.fresh()
        Backend.signIn("uid-maya-0012", 12)
        // Adds a recommendation for 12 before the main screen loads; the success field holds the
        // new app's id, which the cached app list must then contain.
        val suggested = (Backend.call { ShelfAPI.addApp("12", "com.example.mealmap", "0", it) } as JSONObject).getInt("success")
        val main = open(MainActivity::class.java) as MainActivity
        // Waits until the main screen's refresh has cached the new app.
        Screens.idle { preference.appList.any { it.id == suggested } }
        val curations = profileCards(main)
        // Recommendations are the apps whose userId is 12, newest first.
        val recommendations = apps { it["userId"].asString == "12" }
        // Recommendations is the last card, and its count must include the app just added.
        Screens.idle { cards(curations).last().second == "${recommendations.size} App" }

        // Liked apps are those whose id is second in a likes row that has 12 first.
        val liked = apps { app -> Backend.table("likes").any { it.asJsonArray[0].asInt == 12 && it.asJsonArray[1] == app["id"] } }
        // starts records the intent and Screens.open builds that screen for real.
        val favourites = Screens.open(starts { card(curations, "Favourites").performClick() })
        // The heading has a line break, so it shows on two lines.
        shows(favourites, "Your Favourite\napplications", liked)
        // The first liked row must open the detail screen with that same app as a parcel extra.
        val detail = starts { row(favourites.findViewById(R.id.recyclerView), liked[0]).findViewById<View>(R.id.cardApp).performClick() }
        assertEquals(DetailActivity::class.java.name to liked[0], detail.component!!.className to
            detail.getParcelableExtra<AppItem>("app")!!.appName)

        // The tab's view stays alive and is reused to the end of the test.
        val profile = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
        val mine = Screens.open(starts { tap(profile, R.id.reviewLayout) })
        assertTrue(mine is AnotherReviewActivity)
        // Reversing the newest-first list gives the reviews in table order, oldest first.
        shows(mine, "Maya's Reviewed\napplications", reviewed(12).reversed())
        val recommended = Screens.open(starts { card(curations, "Recommendations").performClick() })
        shows(recommended, "Your Recommended\napplications", recommendations)

        // Another user's curation opens the apps they reviewed.
        val omar = open(UserActivity::class.java, "U_ID" to "uid-omar-0013")
        // Waits for the other user's three curation cards before one is tapped.
        Screens.idle { omar.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 }
        val theirs = Screens.open(starts { card(omar.findViewById(R.id.recyclerView), "Recommendations").performClick() })
        // Another user's Recommendations card opens the apps they reviewed, on ReviewActivity.
        assertTrue(theirs is ReviewActivity)
        shows(theirs, "Omar's Reviewed\napplications", reviewed(13).reversed())

        // Another sign-in while the tab's view stays: its review count opens the reviews of who is signed in now.
        Backend.signIn("uid-lena-0014", 14)
        val lenas = starts { tap(profile, R.id.reviewLayout) }
        assertEquals("14" to "Lena's", lenas.getStringExtra("U_ID") to lenas.getStringExtra("TAG"))
    }

    /** The arrow beside [name] on the leaderboard, on the podium or in the list: 0 is up, 180 down. */
    private fun arrow(screen: Activity, name: String): Float {
        // Takes the first TextView with exactly that text, then climbs its parents until one holds
        // an upDown view.
        var card = views(screen.window.decorView).first { it is TextView && it.text.toString() == name }
        while (card.findViewById<View>(R.id.upDown) == null) card = card.parent as View
        // The rotation gives the direction: 0 for up, 180 for down.
        return card.findViewById<View>(R.id.upDown).rotation
    }

    @Test
    fun j15LeaderboardWinnersAndPromoCodes() {
        Backend.fresh()
        Backend.signIn("uid-maya-0012", 12)
        preference.winSize = 0 // the last visit saw no winners yet
        val main = open(MainActivity::class.java) as MainActivity
        // Opens the tab that hosts the LeaderFragment looked up below.
        tap(main.window.decorView, R.id.favouriteLayout)
        val leader = main.supportFragmentManager.fragments.filterIsInstance<LeaderFragment>().single().requireView()
        val winners = leader.findViewById<RecyclerView>(R.id.recyclerView)
        Screens.idle { texts(winners).isNotEmpty() }
        // The table reversed, newest first, is the order the winners list must show.
        val wins = Backend.table("winners").map { it.asJsonObject }.reversed()
        val names = users()
        // Each winner row shows the user's name and that win's total_comments.
        assertEquals(wins.map { names[it["user_id"].asInt]!!.name }, texts(winners))
        assertEquals(wins.map { "${it["total_comments"].asInt}" }, texts(winners, R.id.count))

        // The new winner's popup leads to the winner's profile; the rules open and close.
        val popup = ShadowDialog.getLatestDialog()
        // The popup's winner control opens the profile of the newest winner, wins[0].
        val winner = Screens.open(starts { tap(popup.window!!.decorView, R.id.winner) })
        assertTrue(winner is AnotherUserActivity)
        Screens.idle { winner.findViewById<TextView>(R.id.name).text == names[wins[0]["user_id"].asInt]!!.name }
        // Opened without the shelves action, the profile is left by its back card and by the back key.
        tap(winner.window.decorView, R.id.cardBack)
        val second = Screens.open(starts { tap(popup.window!!.decorView, R.id.winner) })
        second.onBackPressed()
        assertTrue(winner.isFinishing && second.isFinishing)
        // The popup's close control must dismiss it, as okay dismisses the rules.
        tap(popup.window!!.decorView, R.id.close)
        tap(leader, R.id.rules)
        val rules = ShadowDialog.getLatestDialog()
        tap(rules.window!!.decorView, R.id.okay)
        assertTrue(!rules.isShowing && !popup.isShowing)

        // The month's reviewers counted; after someone overtakes the leader, the next visits show who went up or down.
        val board = Screens.open(starts { tap(leader, R.id.cardLeader) })
        // Counts each user's comments created in the current calendar month, reading created_at as
        // epoch seconds in the default zone.
        fun counts() = Backend.table("comments").map { it.asJsonObject }.filter {
            YearMonth.from(Instant.ofEpochSecond(it["created_at"].asLong).atZone(ZoneId.systemDefault())) == YearMonth.now()
        }.groupingBy { it["user_id"].asInt }.eachCount()
        // The current leader by this month's count; !! fails if nobody reviewed this month.
        val first = counts().maxByOrNull { it.value }!!.key
        val podium = board.findViewById<View>(R.id.include2)
        Screens.idle { podium.findViewById<TextView>(R.id.userName).text == names[first]!!.name }
        assertEquals("${counts()[first]}", podium.findViewById<TextView>(R.id.count).text)
        // The climber is 14, or 13 when 14 already leads.
        val climber = if (first == 14) 13 else 14
        // Adds leader minus climber plus one reviews, so the climber leads by one; for example 5 -
        // 2 + 1 = 3 new reviews take 2 to 5, ahead of 5 only once the leader's count stays at 5?
        // No: 2 + 3 = 5 ties, so see the worked case 5 and 1: 5 - 1 + 1 = 5 new reviews give 6
        // against 5.
        repeat(counts()[first]!! - counts().getOrDefault(climber, 0) + 1) {
            Backend.call { ShelfAPI.addCommentReview("$climber", "4", "4", "Written to climb this month's board of reviewers.", it) }
        }
        Screens.open(Intent(context, LeaderActivity::class.java)) // shows the last visit and recounts behind it
        // The recount is saved to the cache with the climber first, so the next visit can show the
        // change.
        Screens.idle { preference.monthlyCommentList.firstOrNull()?.userId == climber }
        val again = Screens.open(Intent(context, LeaderActivity::class.java))
        val top = again.findViewById<View>(R.id.include2)
        assertEquals(names[climber]!!.name to "${counts()[climber]}",
            top.findViewById<TextView>(R.id.userName).text to top.findViewById<TextView>(R.id.count).text)
        // The climber's arrow points up and the overtaken leader's points down.
        assertEquals(0f to 180f, arrow(again, names[climber]!!.name) to arrow(again, names[first]!!.name))

        // Offers: codes claimed per app; the winner's unused win claims the first free code once.
        val offers = Screens.open(starts { tap(leader, R.id.cardGift) })
        assertTrue(offers is PromoCodeActivity)
        val list = offers.findViewById<RecyclerView>(R.id.recyclerView)
        val codes = Backend.table("promoCodes").map { it.asJsonObject }
        // One row per app that has codes, in the order the app ids first appear.
        val apps = codes.map { it["admin_app_id"].asInt }.distinct()
        Screens.idle { texts(list, R.id.appName) == apps.map { appName(it) } }
        // Each label is used codes over all codes for that app, for example 1 used of 2 reads "1/2
        // Claimed".
        assertEquals(apps.map { app -> codes.filter { it["admin_app_id"].asInt == app }
            .let { c -> "${c.count { it["isUsed"].asBoolean }}/${c.size} Claimed" } }, texts(list, R.id.appCategory))
        // An app whose codes are all claimed has none to copy.
        row(list, appName(6)).findViewById<View>(R.id.cardApp).performClick()
        pause()
        // Copy in the code dialog is what reports that no code is left.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, R.id.copy)
        assertEquals("All codes are claimed.", ShadowToast.getTextOfLatestToast())
        // A code added since: the visit after the one that refreshed behind its list claims it.
        Backend.call { ShelfAPI.createPromoCode(PromoItem().copy(adminAppId = 6, promoCode = "FRAME-8H4J-19ZD", promoCodeId = "4"), it) }
        // settle waits for the refresh that the first visit starts, so the second visit reads a
        // list that includes the new code.
        settle { open(PromoCodeActivity::class.java) }
        val later = open(PromoCodeActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        Screens.idle { "1/2 Claimed" in texts(later, R.id.appCategory) }
        val code = Backend.table("promoCodes").map { it.asJsonObject }.single { it["promoCode"].asString == "FRAME-8H4J-19ZD" }
        // The unused win of 12 that the claim must consume; first fails if the seed holds none.
        val win = wins.first { it["user_id"].asInt == 12 && !it["isUsed"].asBoolean }
        row(later, appName(6)).findViewById<View>(R.id.cardApp).performClick()
        pause()
        val claim = ShadowDialog.getLatestDialog()
        // Copy in the claim dialog then goes to the main screen.
        assertEquals(MainActivity::class.java.name, starts { tap(claim.window!!.decorView, R.id.copy) }.component!!.className)
        // The clipboard must now hold the new code's text.
        assertEquals(code["promoCode"].asString,
            context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        fun byId(key: String, id: JsonElement) = Backend.table(key).map { it.asJsonObject }.single { it["id"] == id }
        // The server must mark both the win and the code as used.
        Screens.idle { byId("winners", win["id"])["isUsed"].asBoolean && byId("promoCodes", code["id"])["isUsed"].asBoolean }
        assertEquals(code["promoCodeId"], byId("promoCodes", code["id"])["promoCodeId"])
        // Exactly one code more is used than at the start of this test.
        assertEquals(codes.count { it["isUsed"].asBoolean } + 1, Backend.table("promoCodes").count { it.asJsonObject["isUsed"].asBoolean })

        // Anyone without an unused win opens the app instead.
        Backend.signIn("uid-lena-0014", 14)
        // The list of the earlier offers screen is reused; for 14 the row opens the app's detail
        // screen.
        val app = starts { row(list, "Stride Coach").findViewById<View>(R.id.cardApp).performClick() }
        assertEquals(DetailActivity::class.java.name, app.component!!.className)
    }

    @Test
    fun j16NotificationsOfOthersActionsAndTheAdminsMessage() {
        Backend.fresh()
        Backend.signIn("uid-lena-0014", 14)
        // The notifications addressed to 14.
        fun mine() = Backend.table("notifications").map { it.asJsonObject }.filter { it["to"].asInt == 14 }
        preference.notificationCount = mine().size // all seen at the last visit
        // Each call leaves one new kind of notice for 14: a follow, a review on app 4, a reply, a
        // like, a new app and the admin's message.
        Backend.call { ShelfAPI.followUser("13", "14", it) }
        Backend.call { ShelfAPI.addCommentReview("12", "4", "5", "Handy commands, and the terminal starts fast.", it) }
        Backend.call { ShelfAPI.addCommentReply("13", "5", "5", "Same here, the alerts are right on time.", it) }
        // The like is sent without Backend.call, so its notice is waited for below.
        ShelfAPI.addCommentLike("13", "5")
        Backend.call { ShelfAPI.addApp("12", "com.example.chatterbox", "0", it) }
        Backend.call { ShelfAPI.createNotification("3", "Tile Merge is this week's pick", it) }
        // The like's notice is the last to arrive, so once it is in, all the others are too.
        Screens.idle { mine().any { it["type"].asString == "CommentLike" } }

        // The home bell shows that something new came; it opens the list, grouped by age.
        val main = open(MainActivity::class.java) as MainActivity
        // The home fragment's notify binding is the bell.
        val bell = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.notify
        // The dot icon shows because notices came after the saved count.
        Screens.idle { shadowOf(bell.drawable).createdFromResId == R.drawable.notification_dot }
        val screen = Screens.open(starts { bell.performClick() })
        // Opening the list marks them seen, and the bell returns to its plain icon.
        assertTrue(screen is NotifyActivity && shadowOf(bell.drawable).createdFromResId == R.drawable.notification)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter also holds group headers, so its count is more than the notices alone.
        Screens.idle { list.adapter!!.itemCount > mine().size }
        // Headers in order, read from the tagText rows.
        assertEquals(listOf("Recent", "This Week"), texts(list, R.id.tagText))
        // Indexed below: 0 is the follow, 1 the review, 2 the reply, 5 the admin's message.
        val rows = listOf("Omar Reyes started following you.", "Maya Lind reviewed \"Shell Kit\".", "Omar Reyes replied to your review.",
            "Omar Reyes liked your review.", "Maya Lind added an app!", "Tile Merge is this week's pick")
        assertTrue(texts(list, R.id.userName).containsAll(rows))

        // A follower's row follows back and opens the profile; a review's row opens its app; each is marked seen.
        fun notice(type: String) = mine().last { it["type"].asString == type }
        // The relative view is the follow-back control, shown on a follower's row.
        val followBack = row(list, rows[0]).findViewById<View>(R.id.relative)
        assertEquals(View.VISIBLE, followBack.visibility)
        followBack.performClick()
        // The follow back leaves 14 following 13 on the server.
        Screens.idle { 14 to 13 in follows() }
        val profile = starts { row(list, rows[0]).findViewById<View>(R.id.cardUser).performClick() }
        assertEquals(UserActivity::class.java.name to "uid-omar-0013", profile.component!!.className to profile.getStringExtra("U_ID"))
        val detail = starts { row(list, rows[1]).findViewById<View>(R.id.cardUser).performClick() }
        // A review's row opens its app's detail with appId 4.
        assertEquals(AnotherDetailActivity::class.java.name to "4",
            detail.component!!.className to detail.getParcelableExtra<AppItem>("app")!!.appId)
        // Opening the rows marked the follower and comment notices seen on the server.
        Screens.idle { notice("Follower")["is_seen"].asBoolean && notice("Comment")["is_seen"].asBoolean }

        // Delete a row (the admin's can't be); a refresh brings what came since, once.
        row(list, rows[5]).findViewById<View>(R.id.cardUser).performLongClick()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.includedDelete).visibility)
        val reply = notice("Reply")["id"]
        row(list, rows[2]).findViewById<View>(R.id.cardUser).performLongClick()
        // A long press on the reply row shows the panel with this prompt.
        assertEquals("Remove notification?", screen.findViewById<TextView>(R.id.ratingText).text)
        tap(screen.window.decorView, R.id.delete)
        // Delete removes the reply notice on the server, and its row leaves the list.
        Screens.idle { mine().none { it["id"] == reply } }
        assertTrue(rows[2] !in texts(list, R.id.userName))
        // A new follow from user 11 comes in after the list has loaded.
        Backend.call { ShelfAPI.followUser("11", "14", it) }
        Screens.pull(screen.findViewById(R.id.swipeRefresh))
        Screens.idle { "Shelf Admin started following you." in texts(list, R.id.userName) }
        // After the refresh each notice shows once, so the adapter holds the notices plus the
        // headers.
        assertEquals(mine().size + texts(list, R.id.tagText).size, list.adapter!!.itemCount)

        // A pull to refresh that gets no answer stops its spinner and says so.
        Backend.unreachable()
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipe.isRefreshing = true // as the pull starts it
        Screens.pull(swipe)
        Screens.idle { !swipe.isRefreshing }
        assertEquals("Error!", ShadowToast.getTextOfLatestToast())
        // Restores the backend for the tests that follow.
        Backend.start()
    }

    /** Runs the main thread, and its clock that fades end on, until [done] holds. */
    private fun waits(done: () -> Boolean) = Screens.idle { pause(); done() }

    @Test
    fun j13ToJ16ScreensWithNoAnswerFromTheServerStopLoading() {
        Backend.fresh()
        Backend.signIn("uid-maya-0012", 12)
        // Emptied caches leave these screens nothing to fall back on when the server gives no
        // answer.
        preference.reviewedAppList = mutableListOf()
        preference.monthlyCommentList = mutableListOf()
        preference.promoCodeList = mutableListOf()
        Backend.unreachable()
        // True when the view with that id is GONE.
        fun View.gone(id: Int) = findViewById<View>(id).visibility == View.GONE

        // A profile whose request fails: a tap on the name does nothing, and the failure is told.
        tap(open(AnotherUserActivity::class.java, "U_ID" to "uid-omar-0013").window.decorView, R.id.nameLayout)
        tap(open(UserActivity::class.java, "U_ID" to "uid-omar-0013").window.decorView, R.id.nameLayout)
        Screens.idle { ShadowToast.getTextOfLatestToast() == "Error!" }

        // A user's lists of reviewed and liked apps, the reviewed ones with nothing cached, show their empty view.
        for (type in listOf(AnotherReviewActivity::class.java, FavouriteActivity::class.java, ReviewActivity::class.java)) {
            // The numeric id and a tag, in the form the curation cards pass them.
            val screen = open(type, "U_ID" to "13", "TAG" to "Omar's")
            // The empty view shows once the request has failed and the fades have ended.
            waits { screen.findViewById<View>(R.id.includedEmpty).isShown }
        }

        // Find friends and the notifications: the skeleton goes and the empty view shows.
        val friends = open(FriendsActivity::class.java).window.decorView
        waits { friends.gone(R.id.recyclerSkeleton) }
        // Find friends shows its empty animation in place of the list.
        assertTrue(friends.findViewById<View>(R.id.lLLottie).isShown)
        val notices = open(NotifyActivity::class.java).window.decorView
        waits { notices.gone(R.id.recyclerSkeleton) }
        assertTrue(notices.findViewById<View>(R.id.lottieLayout).isShown)

        // The leaderboard and the offers, with nothing cached: the skeleton goes and the failure is told.
        for (type in listOf(LeaderActivity::class.java, PromoCodeActivity::class.java)) {
            // Resets toasts so the Error! checked comes from this screen and not from the screen
            // before it.
            ShadowToast.reset()
            val screen = open(type).window.decorView
            waits { screen.gone(R.id.recyclerSkeleton) && ShadowToast.getTextOfLatestToast() == "Error!" }
        }

        // Restores the backend for the tests that follow.
        Backend.start()
    }
}
