/*
 * Shows the apps for one category, named by the "CAT" string in the launching intent, and picks
 * one of four sources for them. These are the bundled secret list, an open-source filter over
 * cached and secret apps, a root keyword filter over the cached list, or a category match over the
 * cached list with a network fallback. Every source ends in AppListAdapter.submitList, most of
 * them through applySorting, which orders the list according to the current Filter. The filter
 * card's height is measured once after layout and reused by animateFilter to expand and collapse
 * it. Sort buttons copy the adapter's current list and re-sort it, so sorting always acts on what
 * was last shown.
 */
package com.lannodor.app.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.AppListAdapter
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityCategoryBinding
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.Curations
import com.lannodor.app.models.Secret
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout
import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Passes itself to AppListAdapter as the ClickListener, so row taps arrive at the onClick
 * overrides below.
 */
class CategoryActivity : ThemeTransformActivity(), ClickListener {

    private val binding by lazy {
        ActivityCategoryBinding.inflate(layoutInflater)
    }

    /**
     * The ordering chosen in the filter card. applySorting reads it to order the list, and
     * cardFilterBy reads it to highlight the matching label. onCreate sets it to LATEST before any
     * loader or listener can read it.
     */
    enum class Filter {
        LATEST,
        OLDEST,
        POPULARITY
    }

    /**
     * The categories gathered under the single "Games" entry in getAppsByCategory. An app matches
     * only when its category equals one of these exactly, with case counted.
     */
    private val gamesCatList = arrayOf(
        "Action",
        "Adventure",
        "Arcade",
        "Board",
        "Card",
        "Casino",
        "Casual",
        "Educational",
        "Music",
        "Puzzle",
        "Racing",
        "Role Playing",
        "Simulation",
        "Sports",
        "Strategy",
        "Trivia",
        "Word"
    )
    /**
     * Package ids removed from the Root/ADB list even when their description passes the keyword
     * test. They are compared with AppItem.appId by exact equality.
     */
    private val excludedApps = arrayOf(
        "com.internet.speed.meter.lite",
        "com.ceco.sbdp.pro",
        "com.usblockit.app",
        "pl.smartfan.navbarweather",
        "eu.chainfire.dslrcontroller",
        "com.ext.ui",
        "com.beyondsw.touchmaster",
        "com.masel.almightyvolumekeys",
        "dev.example.uninstaller",
        "com.momocode.shortcuts",
        "com.bulk.uninstall"
    )
    private lateinit var filter: Filter
    /**
     * Measured size of cardFilter, stored before its layout height is forced to 0. height is the
     * target animateFilter expands to, and it stays 0 until the post in onCreate runs.
     */
    private var width: Float = 0f
    private var height: Float = 0f
    private lateinit var appListAdapter: AppListAdapter
    /**
     * A fresh copy of the adapter's current list, rebuilt by each sort button so applySorting
     * sorts this ArrayList in place rather than the list returned by currentList().
     */
    private lateinit var myAppList: MutableList<AppItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, which is why these calls come
        // before super.onCreate and setContentView. The null enter transition leaves the window
        // with no entrance animation of its own.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.enterTransition = null
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Lets content draw behind the status and navigation bars, and the two colours below make
        // those bars transparent.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        filter = Filter.LATEST
        // Posted so it runs after the first layout pass, when cardFilter has a real size to
        // record. Only then is its layout height set to 0 and animateFilter run.
        binding.cardFilter.post {
            height = binding.cardFilter.height.toFloat()
            width = binding.cardFilter.width.toFloat()
            Log.i("SDF", "H = $height")
            val params = binding.cardFilter.layoutParams
            params.height = 0
            binding.cardFilter.layoutParams = params
            animateFilter()
        }
        appListAdapter = AppListAdapter(this, this)
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = appListAdapter

        // Sets up a shimmer skeleton of 11 placeholder rows on recyclerSkeleton; showSkeleton
        // cross-fades it with the real list.
        val shimmerRecycler = binding.recyclerSkeleton
        val loader = Koleton.skeletonLoader(shimmerRecycler.context)
        val skeleton = RecyclerViewSkeleton.Builder(
            shimmerRecycler.context,
            R.layout.item_app_list_skeleton
        ).target(shimmerRecycler).apply {
            itemCount(11)
        }
        loader.load(skeleton.build())

        // The !! throws if the activity starts without a "CAT" string extra. This value selects
        // the data source below and is also used as the title.
        val cat = intent.getStringExtra("CAT")!!
        // Hidden by default. Only the open-source and Root/ADB branches show the warning, and the
        // Root/ADB branch keeps whatever text the layout already holds.
        binding.rootWarning.visibility = View.GONE

        when(cat) {
            "Secret" -> {
                getSecretApps()
            }
            "Free & Open Source" -> {
                binding.rootWarning.visibility = View.VISIBLE
                binding.rootWarning.text = resources.getString(R.string.fos_warning)
                getOpenSourceApps()
            }
            "Root/ADB" -> {
                binding.rootWarning.visibility = View.VISIBLE
                getRootApps(cat)
            }
            else -> {
                getAppsByCategory(cat)
            }
        }

        binding.catName.text = intent.getStringExtra("CAT")!!

        binding.cardBack.setOnClickListener {
            finish()
        }

        // CLEAR_TOP with NEW_TASK brings an existing MainActivity to the front and removes the
        // activities above it. This screen is then finished as well.
        binding.cardHome.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }

        initSorting()

    }

    /**
     * Cross-fades between the skeleton and the list. While loading, the list is set to GONE only
     * if the adapter is empty. When loading ends, the list fades in over 500 ms after a 150 ms
     * delay, while the skeleton fades out in the same window and ends GONE.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator.animate(binding.recyclerSkeleton).fadeIn().duration(150)
                .onStart {
                    binding.recyclerSkeleton.visibility = View.VISIBLE
                }
                .start()
            ViewAnimator.animate(binding.recyclerView).fadeOut().duration(150)
                .onStop {
                    if (appListAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
                }
                .start()
        } else {
            ViewAnimator.animate(binding.recyclerView).fadeIn().duration(500)
                .onStart {
                    binding.recyclerView.visibility = View.VISIBLE
                }
                .startDelay(150)
                .start()
            ViewAnimator.animate(binding.recyclerSkeleton).fadeOut().duration(150)
                .startDelay(150)
                .onStop {
                    binding.recyclerSkeleton.visibility = View.GONE
                }
                .start()
        }
    }

    /**
     * Turns each bundled secret app into an AppItem whose id is its index in that list. Because of
     * this, applySorting under LATEST shows the last entry first. The list is also saved to
     * preferences as secretAppList.
     */
    fun getSecretApps() {
        // The data is local, so the skeleton is hidden and the list made opaque at once, without
        // going through showSkeleton.
        binding.recyclerView.alpha = 1f
        binding.recyclerSkeleton.visibility = View.GONE
        // MainScope dispatches to the main thread, so the block still runs on the UI thread.
        // runOnUiThread therefore applies the sort right away rather than moving work off the main
        // thread.
        val scope = MainScope()
        val func = { ->
            val appList = ArrayList<AppItem>()
            Secret.convertJsonToSecret(this).secretApps.forEachIndexed { index, apps ->
                appList.add(
                    AppItem().copy(
                        id = index,
                        appId = apps.packageName,
                        category = apps.category,
                        appName = apps.appName,
                        appIcon = apps.appIcon,
                        developer = apps.developer,
                        appUrl = apps.webLink,
                        description = apps.appDescription,
                        screenshots = apps.screenshots,
                        videoId = apps.videoId
                    )
                )
            }
            MyPreference.newInstance(this).secretAppList = appList
            runOnUiThread {
                applySorting(appList = appList)
            }
        }
        scope.launch { func() }
    }

    /**
     * Collects cached apps whose description or name contains "opensource" or "open source",
     * ignoring case, then adds every secret app flagged isOpenSource. Those secret apps get ids
     * from their index in the secret list; for example, the entry at index 3 gets id 3.
     */
    fun getOpenSourceApps() {
        binding.recyclerView.alpha = 1f
        binding.recyclerSkeleton.visibility = View.GONE
        val scope = MainScope()
        val func = { ->
            val currentApps = MyPreference.newInstance(this).appList
            val appList = ArrayList<AppItem>()
            currentApps.forEach { app ->
                if (app.description.contains("opensource", true) ||
                    app.description.contains("open source", true) ||
                    app.appName.contains("open source", true) ||
                    app.appName.contains("opensource", true)
                ) {
                    appList.add(app)
                }
            }
            Secret.convertJsonToSecret(this).secretApps.forEachIndexed { index, apps ->
                if (apps.isOpenSource) {
                    appList.add(
                        AppItem().copy(
                            id = index,
                            appId = apps.packageName,
                            category = apps.category,
                            appName = apps.appName,
                            appIcon = apps.appIcon,
                            developer = apps.developer,
                            appUrl = apps.webLink,
                            description = apps.appDescription,
                            screenshots = apps.screenshots,
                            videoId = apps.videoId
                        )
                    )
                }
            }
            runOnUiThread {
                applySorting(appList = appList)
            }
        }
        scope.launch { func() }
    }

    /**
     * With a non-empty cache, filters it and submits the result directly without applySorting, so
     * cache order is kept and the filter card is not toggled. Otherwise it loads the category from
     * the network behind the skeleton.
     */
    fun getAppsByCategory(category: String) {
        val currentAppList = MyPreference.newInstance(this).appList
        if (currentAppList.isNotEmpty()) {
            binding.recyclerView.alpha = 1f
            binding.recyclerSkeleton.visibility = View.GONE
            val appList = ArrayList<AppItem>()
            if (category == "Games") {
                currentAppList.forEach {
                    if (gamesCatList.contains(it.category)) {
                        appList.add(it)
                    }
                }
            } else {
                currentAppList.forEach {
                    if (it.category == category) {
                        appList.add(it)
                    }
                }
            }
            appListAdapter.submitList(appList)
            return
        }
        showSkeleton(true)
        // The request is keyed by the stored user's id, turned into a string.
        val userId = MyPreference.newInstance(this).user.id.toString()
        // Cancels any pending request tagged "CAT" first, so only the newest category fetch can
        // fill the list.
        ShelfAPI.cancel("CAT", true)
        ShelfAPI.getAppsByCategory("CAT", category, userId, object : ApiResponse {
            override fun onSuccess(rawResponse: Any) {
                // The cast throws if the API delivers any other type to this callback.
                val response = rawResponse as AppsResponse
                runOnUiThread {
                    applySorting(appList = response.appsList)
                    showSkeleton(false)
                }
            }

            override fun onError(rawResponse: Any) {
                // A cancelled request also arrives through onError. Returning early leaves the
                // skeleton to the newer request that replaced it.
                if (ShelfAPI.isCancelled(rawResponse)) return
                runOnUiThread {
                    showSkeleton(false)
                    Toast.makeText(this@CategoryActivity, "Error!", Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    fun getRootApps(category: String) {
        val currentAppList = MyPreference.newInstance(this).appList
        // With no cached list there is nothing to filter: the skeleton is still hidden.
        binding.recyclerView.alpha = 1f
        binding.recyclerSkeleton.visibility = View.GONE
        if (currentAppList.isNotEmpty()) {
            val appList = ArrayList<AppItem>()
            currentAppList.forEach {
                // Requires " root " with spaces on both sides, so "rooted" or "root." at a
                // sentence end do not match. Descriptions that say root is not needed, apps whose
                // name says "no root", and package ids in excludedApps are always dropped.
                if (
                    (it.description.contains(" root ", true) &&
                    !it.description.contains("no root", true) &&
                    !it.description.contains("without root", true) &&
                    !it.description.contains("without having to root", true) &&
                    !it.description.contains("no root is required", true) &&
                    !it.description.contains("does not require root", true) &&
                    !it.description.contains("doesn't require root", true)) &&
                    !it.appName.contains("no root", true) &&
                    !excludedApps.contains(it.appId)
                ) {
                    // For example, "Grants root access to apps" is kept, while "Switch between
                    // root and no root mode" is dropped by the "no root" check.
                    appList.add(it)
                }
            }
            appListAdapter.submitList(appList)
        }
    }

    /**
     * The back button, cardBack and cardHome all call finish, so each exit runs slideDown after
     * super.finish.
     */
    override fun finish() {
        super.finish()
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Each sort label sets filter and highlights itself. It then passes the other two labels to
     * applySorting to be greyed and re-sorts a copy of the list currently shown.
     */
    fun initSorting() {
        binding.latest.setOnClickListener {
            filter = Filter.LATEST
            binding.latest.setColor(R.color.purple_200)
            myAppList = ArrayList()
            myAppList.addAll(appListAdapter.currentList())
            applySorting(arrayOf(binding.oldest, binding.popularity), myAppList)
        }

        binding.oldest.setOnClickListener {
            filter = Filter.OLDEST
            binding.oldest.setColor(R.color.purple_200)
            myAppList = ArrayList()
            myAppList.addAll(appListAdapter.currentList())
            applySorting(arrayOf(binding.latest, binding.popularity), myAppList)
        }

        binding.popularity.setOnClickListener {
            filter = Filter.POPULARITY
            binding.popularity.setColor(R.color.purple_200)
            myAppList = ArrayList()
            myAppList.addAll(appListAdapter.currentList())
            applySorting(arrayOf(binding.oldest, binding.latest), myAppList)
        }

        // Re-highlights the label of the active filter, then opens or closes the card.
        binding.cardFilterBy.setOnClickListener {
            when (filter) {
                Filter.LATEST -> {
                    binding.latest.setColor(R.color.purple_200)
                }
                Filter.OLDEST -> {
                    binding.oldest.setColor(R.color.purple_200)
                }
                else -> {
                    binding.popularity.setColor(R.color.purple_200)
                }
            }
            animateFilter()
        }
    }

    /**
     * Chooses its direction from the card's current height. At 0 it expands to the stored height
     * and turns the icon to 180 degrees; otherwise it collapses to 0 and turns the icon back to 0.
     * Each rotation starts from the icon's current angle.
     */
    private fun animateFilter() {
        if (binding.cardFilter.height == 0) {
            ViewAnimator.animate(binding.cardFilter)
                .height(0f, height).interpolator(AccelerateInterpolator())
                .duration(150)
                .start()
            ViewAnimator.animate(binding.filterIcon)
                .rotation(binding.filterIcon.rotation, 180f)
                .duration(150)
                .start()
        } else {
            ViewAnimator.animate(binding.cardFilter)
                .height(height, 0f).interpolator(AccelerateInterpolator())
                .duration(150)
                .start()
            ViewAnimator.animate(binding.filterIcon)
                .rotation(binding.filterIcon.rotation, 0f)
                .duration(150)
                .start()
        }
    }

    /**
     * Toggles the filter card 100 ms later, whichever state it is in, and greys the labels passed
     * in views. It then sorts by id descending and reverses the result for OLDEST. For POPULARITY
     * it re-sorts by installs descending instead. For example, ids [2, 5, 9] become [9, 5, 2] for
     * LATEST and [2, 5, 9] for OLDEST.
     */
    fun applySorting(
        views: Array<View> = arrayOf(),
        appList: MutableList<AppItem>
    ) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            animateFilter()
        }, 100)
        views.forEach {
            (it as TextView).setTextColor(ContextCompat.getColor(this, R.color.grey_text_color_light))
        }
        if (appList.size > 1)
            appList.sortByDescending { it.id }
        if (filter == Filter.OLDEST) {
            appList.reverse()
        } else if (filter == Filter.POPULARITY) {
            if (appList.size > 1) {
                // sortByDescending is stable, so apps with equal installs keep the id-descending
                // order from the sort above.
                appList.sortByDescending { it.installs }
            }
        }
        appListAdapter.submitList(appList)
        // Delayed so the scroll to the first row happens after the adapter has taken the new
        // order.
        binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 100)
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it against the view's own
     * context.
     */
    fun TextView.setColor(color: Int = R.color.grey_text_color_light) {
        this.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * ViewPropertyAnimator starts on its own without a start call; each view becomes GONE once its
     * alpha reaches 0.
     */
    fun fadeOut(vararg views: View) {
        views.forEach { view ->
            view.animate()
                .alpha(0f)
                .withEndAction {
                    view.visibility = View.GONE
                }
        }
    }

    /**
     * Each view is made VISIBLE when its animation starts, so the fade to alpha 1 can be seen.
     */
    fun fadeIn(vararg views: View) {
        views.forEach { view ->
            view.animate()
                .alpha(1f)
                .withStartAction {
                    view.visibility = View.VISIBLE
                }
        }
    }

    /**
     * Opens DetailActivity with the tapped item as the "app" extra, expanding from the tapped
     * row's TransformationLayout through TransformationCompat.
     */
    override fun onClick(
        transformationLayout: TransformationLayout,
        appItem: AppItem,
        position: Int
    ) {
        val i = Intent(this, DetailActivity::class.java)
        i.putExtra("app", appItem)
        TransformationCompat.startActivity(transformationLayout, i)
    }

    override fun onClick(
        transformationLayout: TransformationLayout,
        curations: Curations,
        position: Int
    ) {

    }
}
