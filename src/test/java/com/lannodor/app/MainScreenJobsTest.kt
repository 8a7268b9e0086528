/*
 * Drives MainActivity for a signed-in user under Robolectric. One test covers the tab bar, the add
 * menu, the first-run and limit dialogs, the interstitial count, back to exit, launch shortcuts
 * and a profile link. Another covers the home feed's category chips, likes, links and pull to
 * refresh. A third checks the home skeleton after a failed or overtaken first load. Before each
 * test, signIn fetches a user through the backend and stores it in preferences, so every screen
 * opened afterwards reads that user. Main-looper time only moves when pass or Screens.idle
 * advances it.
 */
package com.lannodor.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lannodor.app.adapter.HomeAppsAdapter
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.fragments.HomeFragment
import com.lannodor.app.fragments.LeaderFragment
import com.lannodor.app.fragments.ProfileFragment
import com.lannodor.app.fragments.SearchFragment
import com.lannodor.app.main.AnotherUserActivity
import com.lannodor.app.main.CategoryActivity
import com.lannodor.app.main.CategoryTypesActivity
import com.lannodor.app.main.DetailActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.main.PlaylistActivity
import com.lannodor.app.main.ShelvesActivity
import com.lannodor.app.models.UserDetail
import com.lannodor.app.start.Backend
import com.lannodor.app.start.Screens
import com.lannodor.app.util.MyPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** Issue 8, J6 and J7: the main screen and its home feed, as a signed-in user opens them. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {
    /**
     * This is a getter, not a stored value, so each read calls MyPreference.newInstance again for
     * the application.
     */
    private val preference get() = MyPreference.newInstance(RuntimeEnvironment.getApplication())

    @Before
    fun signIn() {
        Backend.fresh()
        // Whatever Backend.call returns for getUserData is cast to UserDetail, so a different
        // result fails here, before the test body runs.
        preference.user = Backend.call { ShelfAPI.getUserData("T", "uid-maya-0012", "12", it) } as UserDetail
    }

    private fun main(intent: Intent = Intent()): MainActivity {
        // setClass keeps the caller's action and data, so shortcut and link intents reach
        // MainActivity with them intact.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        return Screens.open(intent) as MainActivity
    }

    /**
     * Runs main-looper work that falls due within ms of virtual time, so posted delays and
     * animations finish without real waiting.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Every click is followed by 300 ms, so the tab or menu change it starts has finished before
     * the assertions run.
     */
    private fun click(activity: MainActivity, id: Int) = activity.findViewById<View>(id).performClick().also { pass(300) }

    /**
     * single() throws unless exactly one HomeFragment is attached, so a missing or duplicated home
     * page fails at this point.
     */
    private fun homeOf(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun home(activity: MainActivity): HomeFragment {
        val fragment = homeOf(activity)
        // Waits until the adapter holds at least one row. The extra second then lets fades and
        // layout settle before rows are read by child index.
        Screens.idle { fragment.binding.recyclerView.adapter!!.itemCount > 0 }
        pass(1000)
        return fragment
    }

    /** Pulls the home list to refresh, as the swipe gesture does. */
    private fun refresh(home: HomeFragment) = Screens.pull(home.binding.swipeRefresh)

    /** The home list's skeleton, once its fades have run. */
    private fun skeleton(home: HomeFragment): Int {
        pass(300)
        // Read only after 300 ms, so a fade that ends by hiding the skeleton has already set its
        // final visibility.
        return home.binding.recyclerSkeleton.visibility
    }

    private fun names(home: HomeFragment): List<String> {
        pass(300)
        // The names come from the adapter's own list rather than from laid-out views, so rows
        // scrolled out of sight still count.
        return (home.binding.recyclerView.adapter as HomeAppsAdapter).currentList().map { it.appName }
    }

    @Test
    fun j6MainScreenTabsMenuDialogsAdsAndBack() {
        // Ten reviews today: the daily limit dialog comes up for an unpaid user, after the first run's feature dialog.
        preference.localDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Both values are written before main(), so the activity sees them when it is created.
        preference.dailyCCount = 10
        val screen = main()
        // Destructuring expects the feature dialog first and the limit dialog second in shown
        // order. Fewer than two shown dialogs throws here.
        val (feature, limit) = ShadowDialog.getShownDialogs()
        // Three taps on next, with 300 ms after each, step through the feature dialog until it
        // closes.
        repeat(3) { feature.findViewById<View>(R.id.next).performClick(); pass(300) }
        assertFalse(feature.isShowing)
        limit.findViewById<View>(R.id.close).performClick()
        assertFalse(limit.isShowing)

        val pages = mapOf(R.id.searchLayout to SearchFragment::class.java, R.id.favouriteLayout to LeaderFragment::class.java,
            R.id.profileLayout to ProfileFragment::class.java, R.id.homeLayout to HomeFragment::class.java)
        // Map entries keep insertion order, so index i pairs each tab with its expected pager
        // page: search 2, favourites 1, profile 3, home 0.
        pages.entries.forEachIndexed { i, (tab, type) ->
            click(screen, tab)
            assertEquals(listOf(2, 1, 3, 0)[i], screen.binding.viewPager2.currentItem)
            // isResumed separates the page in front from pages the pager has only created.
            assertTrue(screen.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed })
        }

        // Unpaid: suggesting an app leads to the upgrade sheet (the purchase itself is J20's).
        click(screen, R.id.addLayout)
        assertEquals(View.VISIBLE, screen.binding.optionsLayout.visibility)
        click(screen, R.id.addAppPlus)
        assertTrue(ShadowDialog.getLatestDialog().run { isShowing && findViewById<View>(R.id.upgrade) != null })
        // No A_APP fragment exists: for this user the add button raised the upgrade dialog, not
        // the suggest sheet.
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("A_APP"))
        click(screen, R.id.addShelf)
        val shelves = shadowOf(screen).nextStartedActivity
        assertEquals(ShelvesActivity::class.java.name, shelves.component!!.className)
        // The shelves screen gets the signed-in user's id, the same "12" passed to getUserData in
        // signIn.
        assertEquals("12", shelves.getStringExtra("U_ID"))

        // Every third app opened by an unpaid user spends an interstitial of the ad stand-in.
        val home = home(screen)
        // Reads a private field by reflection. The !! makes a null field fail the test.
        fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)!!
        // Walks adsUtil, then interstitialAd, then loadedAd. A different object after a click
        // counts as the held ad having been shown and replaced.
        val loadedAd = { field(field(field(screen, "adsUtil"), "interstitialAd"), "loadedAd") }
        val shown = (1..3).map {
            val before = loadedAd()
            // Each round opens the first row's app card. The 1500 ms let the ad and the opened
            // screen's work run before the next reading.
            home.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.cardApp).performClick()
            pass(1500)
            loadedAd() !== before
        }
        // Only the third open replaces the held ad, giving [false, false, true].
        assertEquals(listOf(false, false, true), shown)

        // Back twice leaves.
        screen.onBackPressed()
        // The first back press only warns with a toast; the second one finishes the screen.
        assertFalse(screen.isFinishing)
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast())
        screen.onBackPressed()
        assertTrue(screen.isFinishing)

        // Shortcuts and a profile link; the second run shows the server's popup once.
        assertEquals(2, main(Intent("search")).binding.viewPager2.currentItem)
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.findViewById<android.widget.TextView>(R.id.add).text.contains("Welcome to Shelf"))
        assertEquals(1, main(Intent("favourites")).binding.viewPager2.currentItem)
        // The same dialog object is still the latest after another open, so the popup was not
        // raised again.
        assertTrue(ShadowDialog.getLatestDialog() === popup)
        // A VIEW intent with a user path makes MainActivity start AnotherUserActivity, passing the
        // last path segment as U_ID.
        val linked = main(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/user/uid-omar-0013")))
        val link = shadowOf(linked).nextStartedActivity
        assertEquals(AnotherUserActivity::class.java.name, link.component!!.className)
        assertEquals("uid-omar-0013", link.getStringExtra("U_ID"))
    }

    @Test
    fun j7HomeFeedFiltersLikesRefreshesAndOpens() {
        // The expected names come from the backend's apps table: approved rows only, optionally of
        // one category, in table order.
        fun approved(category: String? = null) = Backend.table("apps").map { it.asJsonObject }
            .filter { it["isApproved"].asBoolean && (category == null || it["category"].asString == category) }.map { it["appName"].asString }
        val screen = main()
        // Dismisses the dialogs main() raised so they cannot take the clicks meant for the list.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        val home = home(screen)
        // Compared as sets because the feed need not follow table order. The chip checks below
        // compare lists, so there order matters.
        Screens.shows(approved().toSet()) { names(home).toSet() }

        val chips = home.binding.categoryLayout
        chips.cardWeather.performClick(); Screens.shows(approved("Weather")) { names(home) }
        chips.cardTools.performClick(); Screens.shows(approved("Tools")) { names(home) }
        // Once the Tools chip is chosen, the first row must carry all four of these texts.
        assertTrue(Screens.texts(home.binding.recyclerView.getChildAt(0)).containsAll(listOf("Shell Kit", "Plain Tools", "4.0 Rating", "800 Reviews")))

        // Like and unlike Shell Kit (app 4): the heart follows and the server holds the like.
        fun liked() = Backend.table("likes").any { it.asJsonArray[0].asInt == 12 && it.asJsonArray[1].asInt == 4 }
        // The heart's state is read from the tint of the row's like icon; red_active means liked.
        fun heart() = ImageViewCompat.getImageTintList(home.binding.recyclerView.getChildAt(0).findViewById(R.id.like))!!.defaultColor
        val red = screen.getColor(R.color.red_active)
        val before = liked()
        repeat(2) {
            home.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.cardLike).performClick()
            // On the first round this waits for liked() to differ from before; on the second it
            // waits for it to equal before again. For it = 0, (x != before) == true; for it = 1,
            // (x != before) == false.
            Screens.idle { liked() != before == (it == 0) }
            // The 3 s let the tint update before it is compared with the server's state.
            pass(3000)
            assertEquals(liked(), heart() == red)
        }

        // The links open their screens (the bell is J16's).
        mapOf(chips.cardSecretView to CategoryActivity::class.java,
            home.binding.seeAllCategory to CategoryTypesActivity::class.java, home.binding.featuredVideos to PlaylistActivity::class.java,
            home.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.cardApp) to DetailActivity::class.java).forEach { (view, type) ->
            view.performClick()
            // nextStartedActivity also removes the intent, so each check reads only the one its
            // own click started.
            assertEquals(type.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }

        // Pull to refresh brings an app added on the server meanwhile.
        chips.cardAll.performClick()
        // The app is added on the server only, so only a reload of the list can show it.
        Backend.call { ShelfAPI.addApp("11", "com.example.mealmap", "0", it) }
        refresh(home)
        // Waits until the refreshed list matches every approved app, including the new one.
        Screens.idle { names(home).toSet() == approved().toSet() }

        // On a narrower tab, a refresh that brings another app of that tab keeps to the tab.
        chips.cardUser.performClick()
        // On the user tab, the list holds Meal Map alone, the app added above.
        Screens.shows(listOf("Meal Map")) { names(home) }
        Backend.call { ShelfAPI.addApp("11", "com.example.chatterbox", "0", it) }
        refresh(home)
        // Chatterbox joins Meal Map and no other app appears, so the refresh kept the chosen tab
        // instead of loading all apps.
        Screens.shows(setOf("Chatterbox", "Meal Map")) { names(home).toSet() }
    }

    @Test
    fun homeFirstLoadThatFailsOrIsOvertakenByARefreshLeavesNoSkeleton() {
        // No network and no stored list: the skeleton goes and a toast tells of the failure.
        Backend.unreachable()
        val failed = homeOf(main())
        Screens.shows(View.GONE) { skeleton(failed) }
        assertTrue(ShadowToast.showedToast("Error!"))
        Backend.start()

        // A pull to refresh as the first load starts, its answer not in yet, shows the list it brings.
        val opening = Robolectric.buildActivity(MainActivity::class.java).create()
        // The false flag limits the callback to fragments this manager holds directly, not their
        // children.
        opening.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Fires once the home page's view exists, so the refresh starts while the first
                // load is still pending.
                if (f is HomeFragment) refresh(f)
            }
        }, false)
        val home = homeOf(opening.start().postCreate(null).resume().visible().get())
        Screens.shows(View.GONE) { skeleton(home) }
        // The list is both shown and filled, so the refresh's answer was displayed and not dropped
        // along with the first load.
        assertTrue(home.binding.recyclerView.isShown && home.binding.recyclerView.adapter!!.itemCount > 0)
    }
}
