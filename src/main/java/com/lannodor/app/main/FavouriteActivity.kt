/*
 * Shows a user's liked apps in a list, with a tag-based heading and a skeleton placeholder while
 * the request runs. onCreate sets up the edge-to-edge window, adapter, skeleton and navigation
 * buttons, then calls changeText and getAllApps. getAllApps drives showSkeleton and the empty view
 * from the ShelfAPI callback, switching to the UI thread first. Tapping a row opens DetailActivity
 * through a transformation animation, and every exit goes through finish so the slide-down runs.
 */
package com.lannodor.app.main

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.AppListAdapter
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityFavouriteBinding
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
import org.apache.commons.text.WordUtils

class FavouriteActivity : ThemeTransformActivity(), ClickListener {

    private val binding by lazy { ActivityFavouriteBinding.inflate(layoutInflater) }
    private lateinit var appListAdapter: AppListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so these calls come
        // before super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.setEnterTransition(null);
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor =
            ContextCompat.getColor(this@FavouriteActivity, android.R.color.transparent)
        window.navigationBarColor =
            ContextCompat.getColor(this@FavouriteActivity, android.R.color.transparent)

        appListAdapter = AppListAdapter(this@FavouriteActivity, this)
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = appListAdapter
        // Builds a placeholder list of 11 skeleton rows in recyclerSkeleton, shown and hidden by
        // showSkeleton.
        Koleton.skeletonLoader(binding.recyclerSkeleton.context)
            .load(RecyclerViewSkeleton.Builder(binding.recyclerSkeleton.context, R.layout.item_app_list_skeleton).target(binding.recyclerSkeleton).apply { itemCount(11) }
                .build())

        binding.cardBack.setOnClickListener {
            finish()
        }

        binding.cardHome.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP drops activities above an existing MainActivity instead of stacking a new
            // one on top.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        changeText()

        // The "U_ID" extra is required; if it is missing, the !! throws and the activity fails to
        // start.
        val userId = intent.getStringExtra("U_ID")!!
        getAllApps(userId)
    }

    /**
     * Builds a heading such as "Work Favourite\napplications" from the required "TAG" extra, with
     * only " Favourite" coloured.
     */
    fun changeText() {
        var tag = intent.getStringExtra("TAG")!!

        val tagSpan = SpannableStringBuilder().append(tag)

        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(this@FavouriteActivity, R.color.purple_200));

        // Arguments are evaluated left to right, so start is read before the append and end after
        // it. For tag "Work", the span covers 4 to 14. Because the end is exclusive, the later
        // appends stay uncoloured.
        tagSpan.setSpan(
            colorSpan, tagSpan.length, tagSpan.append(" Favourite").length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        tagSpan.append("\n")

        tagSpan.append("applications")

        binding.tag.text = tagSpan
    }

    /**
     * Cross-fades between the skeleton and the real list.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator.animate(binding.recyclerSkeleton).fadeIn().duration(150)
                .onStart { binding.recyclerSkeleton.visibility = View.VISIBLE }.start()

            // The list is removed from layout only when it has no rows, so a list that already has
            // items stays in place.
            ViewAnimator.animate(binding.recyclerView).fadeOut().duration(150)
                .onStop { if (appListAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE }.start()
        } else {
            // When loading ends, the fades wait 150 ms, the length of a loading fade, so they do
            // not overlap with it.
            ViewAnimator.animate(binding.recyclerView).fadeIn().duration(500)
                .onStart { binding.recyclerView.visibility = View.VISIBLE }.startDelay(150).start()

            ViewAnimator.animate(binding.recyclerSkeleton).fadeOut().duration(150).startDelay(150)
                .onStop { binding.recyclerSkeleton.visibility = View.GONE }.start()
        }
    }

    /**
     * Back presses also route here, so every exit gets the same slide-down.
     */
    override fun finish() {
        super.finish()
        AndroidUtils.slideDown(this@FavouriteActivity)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Underscores become spaces and "@" is dropped before capitalizeFully lowercases the rest. For
     * example, "JOHN_DOE@" becomes "John Doe".
     */
    fun getName(name: String) = WordUtils.capitalizeFully(
        if (name.contains("@") || name.contains("_"))
            name.replace("_", " ").replace("@", "")
        else name
    )

    fun getAllApps(userId: String) {
        showSkeleton(true)

        val user = MyPreference.newInstance(this@FavouriteActivity).user

        ShelfAPI.getLikedApps("FF", userId, user.id.toString(), object : ApiResponse {
            override fun onSuccess(response: Any) {
                val responseBody = (response as AppsResponse).appsList
                // The API callback may run off the main thread, so adapter and view changes are
                // posted to the UI thread.
                runOnUiThread {
                    appListAdapter.submitList(responseBody)

                    if (responseBody.isNotEmpty()) {
                        showSkeleton(false)
                    } else {
                        // An empty result is handled the same way as an error: the list container
                        // is hidden and the empty layout is shown.
                        binding.relative.visibility = View.GONE
                        binding.includedEmpty.root.visibility = View.VISIBLE
                    }
                }
            }

            override fun onError(response: Any) {
                runOnUiThread {
                    binding.relative.visibility = View.GONE
                    binding.includedEmpty.root.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * Passes the tapped item as the "app" extra and expands the tapped row's TransformationLayout
     * into DetailActivity.
     */
    override fun onClick(transformationLayout: TransformationLayout, appItem: AppItem, position: Int) {
        val intent = Intent(this@FavouriteActivity, DetailActivity::class.java)
        intent.putExtra("app", appItem)
        TransformationCompat.startActivity(transformationLayout, intent)
    }

    /**
     * Curation taps do nothing on this screen.
     */
    override fun onClick(transformationLayout: TransformationLayout, curations: Curations, position: Int) {}
}
