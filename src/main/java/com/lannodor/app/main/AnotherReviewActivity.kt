/*
 * Lists the applications a user has commented on, fetched through ShelfAPI, with a skeleton
 * placeholder while loading and an empty view when nothing arrives. onCreate sets up window
 * transitions before super.onCreate, then wires the adapter, skeleton, navigation and header text,
 * and starts the load with the "U_ID" extra. The request is tagged with the same string that
 * finish cancels, so leaving stops a pending call, and onError ignores that cancellation. Tapping
 * an item opens DetailActivity through a transformation animation from the tapped layout.
 */
package com.lannodor.app.main

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.florent37.viewanimator.ViewAnimator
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
import android.view.View
import android.view.Window

class AnotherReviewActivity : ThemeActivity(), ClickListener {
    private val binding by lazy { ActivityReviewBinding.inflate(layoutInflater) }
    private lateinit var appListAdapter: AppListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature must run before any content is added, so these window settings come
        // before super.onCreate and setContentView. With setSharedElementsUseOverlay(false),
        // shared elements draw in their own view hierarchy instead of the window overlay.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.enterTransition = null
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // The activity implements ClickListener, and item taps in the adapter reach the onClick
        // overrides below.
        appListAdapter = AppListAdapter(this, this)

        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = appListAdapter

        // Placeholder rows shown while the list loads
        val recyclerSkeleton = binding.recyclerSkeleton
        val loader = Koleton.skeletonLoader(recyclerSkeleton.context)
        val builder = RecyclerViewSkeleton.Builder(recyclerSkeleton.context, R.layout.item_app_list_skeleton)
            .target(recyclerSkeleton)
        // Eleven rows of item_app_list_skeleton fill the placeholder until showSkeleton(false)
        // fades it out.
        builder.itemCount(11)
        loader.load(builder.build())

        binding.cardBack.setOnClickListener {
            finish()
        }

        binding.cardHome.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
        changeText()
        // Both "U_ID" here and "TAG" in changeText are required, and the !! throws
        // NullPointerException if the launching intent omits either one.
        val userId = intent.getStringExtra("U_ID")!!
        getAllApps(userId)
    }

    /**
     * Builds the header as the tag, then " Reviewed" in purple_200, then a new line and
     * "applications". For a tag "Alex", index is 4 and the span covers 4 to 13, the nine
     * characters of " Reviewed". SPAN_INCLUSIVE_EXCLUSIVE stops the colour from spreading to text
     * appended at its end.
     */
    fun changeText() {
        val tag = intent.getStringExtra("TAG")!!
        val stringBuilder = SpannableStringBuilder().append(tag)
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_200))
        val index = stringBuilder.length
        stringBuilder.append(" Reviewed")
        stringBuilder.setSpan(
            foregroundColorSpan,
            index,
            stringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append("\n").append("applications")
        binding.tag.text = stringBuilder
    }

    /**
     * On loading, the skeleton fades in over 150 ms while the list fades out. When loading ends,
     * after a 150 ms delay the list fades in over 500 ms and the skeleton fades out over 150 ms,
     * then becomes GONE.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator
                .animate(binding.recyclerSkeleton)
                .fadeIn()
                .duration(150)
                .onStart {
                    binding.recyclerSkeleton.visibility = View.VISIBLE
                }
                .start()
            ViewAnimator
                .animate(binding.recyclerView)
                .fadeOut()
                .duration(150)
                .onStop {
                    // The list is only set to GONE when the adapter is empty, so a list that
                    // already holds items stays laid out, just faded.
                    if (appListAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
                }
                .start()
        } else {
            ViewAnimator
                .animate(binding.recyclerView)
                .fadeIn()
                .duration(500)
                .onStart {
                    binding.recyclerView.visibility = View.VISIBLE
                }
                .startDelay(150)
                .start()
            ViewAnimator
                .animate(binding.recyclerSkeleton)
                .fadeOut()
                .duration(150)
                .startDelay(150)
                .onStop {
                    binding.recyclerSkeleton.visibility = View.GONE
                }
                .start()
        }
    }

    override fun finish() {
        // "F_C_F" is the same tag getAllApps passes to getCommentedApps, so this cancels that
        // request if it is still pending.
        ShelfAPI.cancel("F_C_F", true)
        super.finish()
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        finish()
    }

    fun getAllApps(userId: String) {
        showSkeleton(true)
        val myPreference = MyPreference.newInstance(this)
        val uId = myPreference.user.id.toString()
        // Both userId from the intent and the stored user's id are sent. View changes are posted
        // with runOnUiThread, so they run on the main thread whichever thread calls back.
        ShelfAPI.getCommentedApps("F_C_F", userId, uId,
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val list = (response as AppsResponse).appsList
                    // The list is reversed in place, so rows appear in the opposite order to the
                    // response.
                    list.reverse()
                    runOnUiThread {
                        appListAdapter.submitList(list)
                        if (list.isNotEmpty()) {
                            showSkeleton(false)
                        } else {
                            // On an empty list the skeleton is never faded out; the whole relative
                            // container is hidden and the empty layout is shown instead.
                            binding.relative.visibility = View.GONE
                            binding.includedEmpty.root.visibility = View.VISIBLE
                        }
                    }
                }
                override fun onError(response: Any) {
                    // Cancellation from finish arrives here, and returning early keeps the empty
                    // view from appearing on a finishing screen.
                    if (ShelfAPI.isCancelled(response)) return
                    runOnUiThread {
                        binding.relative.visibility = View.GONE
                        binding.includedEmpty.root.visibility = View.VISIBLE
                    }
                }
            })
    }

    override fun onClick(transformationLayout: TransformationLayout, appItem: AppItem, position: Int) {
        val intent = Intent(this, DetailActivity::class.java)
        // The tapped AppItem travels to DetailActivity as the "app" extra.
        intent.putExtra("app", appItem)
        TransformationCompat.startActivity(transformationLayout, intent)
    }

    /**
     * Curation taps do nothing on this screen.
     */
    override fun onClick(transformationLayout: TransformationLayout, curations: Curations, position: Int) {

    }
}
