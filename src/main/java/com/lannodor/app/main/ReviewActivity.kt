/*
 * Shows one list of apps in a single screen that can be reached in three ways: reviewed apps,
 * recommended apps or apps installed on the device. The integer extra TYPE picks the way, and the
 * TAG and U_ID extras supply the heading name and the user whose apps are loaded. Loads switch
 * between a Koleton skeleton and the RecyclerView through showSkeleton, or show the empty layout
 * when nothing is found. Network requests share the tag F_C_F so that finish can cancel them, and
 * taps on a row open DetailActivity with a shared-element transformation.
 */
package com.lannodor.app.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.florent37.viewanimator.ViewAnimator.animate
import com.lannodor.app.R
import com.lannodor.app.adapter.AppListAdapter
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityReviewBinding
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.Curations
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout
import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

class ReviewActivity : ThemeTransformActivity(), ClickListener {
    /**
     * Inflated on first access, which happens in setContentView, so every later use of binding
     * sees the same view tree.
     */
    private val binding by lazy { ActivityReviewBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate before any load starts, because the load paths and showSkeleton all
     * read it.
     */
    private lateinit var appListAdapter: AppListAdapter



    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or the platform throws.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        super.getWindow().setEnterTransition(null);
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Makes the layout draw under the status and navigation bars, which are made transparent
        // just below.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        appListAdapter = AppListAdapter(this, this)
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = appListAdapter
        // Fills the placeholder RecyclerView with 11 skeleton rows while real data is pending.
        val skeletonLoader = Koleton.skeletonLoader(binding.recyclerSkeleton.context)
        skeletonLoader.load(
            RecyclerViewSkeleton.Builder(binding.recyclerSkeleton.context, R.layout.item_app_list_skeleton)
                .target(binding.recyclerSkeleton)
                .apply { itemCount(11) }
                .build()
        )

        binding.cardBack.setOnClickListener {
            finish()
        }

        // CLEAR_TOP with NEW_TASK returns to an existing MainActivity and drops the screens above
        // it, and this screen is then finished as well.
        binding.cardHome.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            })
            finish()
        }


        // TYPE 0 means reviewed, 2 means recommended, and any other value, including a missing
        // extra, falls to the installed-apps branch.
        val type = intent.getIntExtra("TYPE", 0)

        // Writes the default heading, which the recommended and installed branches overwrite right
        // away. Every path needs the TAG extra.
        changeText("Reviewed")

        when (type) {
            0 -> {

                // Cache-then-network: a cached list is shown at once and refreshed quietly. An
                // empty cache takes the full load with a skeleton. Both calls need the U_ID extra.
                val appList = MyPreference.newInstance(this).reviewedAppList
                if (appList.isEmpty()){
                    getAllApps(intent.getStringExtra("U_ID")!!)
                }else {
                    showSkeleton(false)
                    appListAdapter.submitList(appList)
                    getAllAppsInBackground(intent.getStringExtra("U_ID")!!)
                }

            }

            2 -> {
                changeText("Recommended")
                getAllUserApps(intent.getStringExtra("U_ID")!!)
            }

            else -> {
                setAppInstalledText()
                // Keeps only the stored apps whose package the PackageManager can resolve on this
                // device.
                val apps =
                    MyPreference.newInstance(this).appList.filter { app -> isAppInstalled(app.appId) }
                        .toMutableList()
                if (apps.size > 1)
                    apps.sortWith(sortByComparator())

                // onCreate already runs on the main thread, so this submits at once and comes
                // before the visibility switch below.
                runOnUiThread {
                    appListAdapter.submitList(apps)
                }
                if (apps.isNotEmpty()) {
                    binding.recyclerView.alpha = 1f
                    binding.recyclerSkeleton.visibility = View.GONE
                } else {
                    binding.relative.visibility = View.GONE
                    binding.includedEmpty.root.visibility = View.VISIBLE
                }

            }

        }

    }


    /**
     * A NameNotFoundException from getPackageInfo is treated as not installed, and any other
     * exception passes through.
     */
    private fun isAppInstalled(appId: String): Boolean {
        val pm = packageManager
        return try {
            pm.getPackageInfo(appId, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    /** Installed apps by name. */
    private fun sortByComparator(): Comparator<AppItem> = compareBy { it.appName }

    fun changeText(msg: String) {
        // Kotlin evaluates arguments left to right, so the span starts at the old length and ends
        // at the length after the append. With TAG "Alex" and msg "Reviewed", only " Reviewed" is
        // coloured, covering 4 to 13.
        val builder  = SpannableStringBuilder().append(intent.getStringExtra("TAG")!!)
        val fgcspan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_200));
        builder.setSpan(fgcspan, builder.length, builder.append(" $msg").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n").append("applications")
        binding.tag.text = builder
    }

    fun setAppInstalledText() {
        // Builds the same two-line heading as changeText, with " Installed" as the coloured word.
        val builder  = SpannableStringBuilder().append(intent.getStringExtra("TAG")!!)
        val fgcspan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_200));
        builder.setSpan(fgcspan, builder.length, builder.append(" Installed").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n").append("applications")
        binding.tag.text = builder
    }

    /**
     * Loading fades the skeleton in and the list out over 150 ms. The list is hidden only when the
     * adapter is empty. Done waits 150 ms, fades the list in over 500 ms and fades the skeleton
     * out.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            animate(binding.recyclerSkeleton)
                .fadeIn().duration(150)
                .onStart {
                    binding.recyclerSkeleton.visibility = View.VISIBLE
                }.start()
            animate(binding.recyclerView)
                .fadeOut().duration(150)
                .onStop {
                    if (appListAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
                }.start()
        } else {
            animate(binding.recyclerView)
                .fadeIn().duration(500)
                .onStart {
                    binding.recyclerView.visibility = View.VISIBLE
                }.startDelay(150).start()
            animate(binding.recyclerSkeleton)
                .fadeOut().duration(150).startDelay(150)
                .onStop {
                    binding.recyclerSkeleton.visibility = View.GONE
                }.start()
        }
    }


    override fun finish() {
        // Cancels any request tagged F_C_F still in flight. Cancelled requests report through
        // onError, where isCancelled makes them return early.
        ShelfAPI.cancel("F_C_F", true)
        super.finish()
        AndroidUtils.slideDown(this)
    }

    /**
     * Sends the back key through finish so that the cancel and slideDown run on that path as well.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Filters the stored list down to the given user's apps and submits it, then waits 500 ms
     * before revealing it or showing the empty layout.
     */
    fun getAllUserApps(userId: String) {
        showSkeleton(true)
        val preference = MyPreference.newInstance(this)
        val apps = preference.appList
        apps.removeAll { it.userId != userId }
        appListAdapter.submitList(apps)
        Handler(Looper.getMainLooper()).postDelayed({
            if (apps.isNotEmpty()) {
                showSkeleton(false)
            } else {
                binding.relative.visibility = View.GONE
                binding.includedEmpty.root.visibility = View.VISIBLE
            }
        }, 500)
    }

    fun getAllApps(userId: String) {
        showSkeleton(true)
        val preference = MyPreference.newInstance(this)
        ShelfAPI.getCommentedApps(
            "F_C_F",
            userId,
            preference.user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    // reverse works in place on the response list, so the adapter and the cache
                    // both receive the reversed order.
                    val appList = (response as AppsResponse).appsList.apply {
                        reverse()
                    }
                    MyPreference.newInstance(this@ReviewActivity).reviewedAppList = appList
                    // Adapter and view changes are posted to the main thread, as onSuccess may run
                    // on another thread.
                    runOnUiThread {
                        appListAdapter.submitList(appList)
                        if (appList.isNotEmpty()) {
                            showSkeleton(false)
                        } else {
                            binding.relative.visibility = View.GONE
                            binding.includedEmpty.root.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onError(response: Any) {
                    // Skips the empty state when finish cancelled the request. Any other error
                    // replaces the list area with the empty layout.
                    if (ShelfAPI.isCancelled(response)) return
                    binding.relative.visibility = View.GONE
                    binding.includedEmpty.root.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Same request as getAllApps but with no skeleton, and failures are ignored, so the cached
     * list stays on screen.
     */
    fun getAllAppsInBackground(userId: String) {
        val preference = MyPreference.newInstance(this)
        ShelfAPI.getCommentedApps(
            "F_C_F",
            userId,
            preference.user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val appList = (response as AppsResponse).appsList.apply {
                        reverse()
                    }
                    // The cache is shared by every user's list, so the fresh list replaces the
                    // cached copy on screen too.
                    MyPreference.newInstance(this@ReviewActivity).reviewedAppList = appList
                    runOnUiThread { appListAdapter.submitList(appList) }
                }

                override fun onError(response: Any) {
                }
            })
    }

    override fun onClick(
        transformationLayout: TransformationLayout,
        appItem: AppItem,
        position: Int
    ) {
        // The tapped item travels as the "app" extra, and TransformationCompat animates from the
        // tapped row's layout into DetailActivity.
        val intent = Intent(this, DetailActivity::class.java)
        intent.putExtra("app", appItem)
        TransformationCompat.startActivity(transformationLayout, intent)
    }

    /**
     * Curation taps from ClickListener have no action on this screen.
     */
    override fun onClick(
        transformationLayout: TransformationLayout,
        curations: Curations,
        position: Int
    ) {
    }
}
