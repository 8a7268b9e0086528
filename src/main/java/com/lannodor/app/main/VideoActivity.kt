/*
 * Shows a detail screen for one video, built from the id in the "VID" extra: a thumbnail, metadata
 * fetched through ShelfAPI, and an overlay card stack of apps tied to that video. When "CAT" is
 * "Secret" the apps come from the locally stored secret list after a one-second delay; otherwise
 * they come from the featured-apps API call. Both loaders fill featureList and the adapter, shift
 * the overlay right by the layout's width, and set the feature button to slide it back in. When
 * the last card leaves, the overlay fades out and the list is resubmitted.
 */
package com.lannodor.app.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.Glide
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.adapter.FeatureAdapter
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityVideoBinding
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.Curations
import com.lannodor.app.models.Video
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Acts as listener for both the card stack and the adapter, but only onCardDisappeared and the
 * AppItem onClick do anything.
 */
class VideoActivity : ThemeTransformActivity(), CardStackListener, ClickListener {

    private var category: String? = null
    /**
     * Created in onCreate before initialize attaches it to the card stack view, so it is never
     * read uninitialized.
     */
    private lateinit var featureAdapter: FeatureAdapter
    private val binding by lazy { ActivityVideoBinding.inflate(layoutInflater) }
    /**
     * This activity serves as both the Context and the CardStackListener, so swipe events arrive
     * in the onCard* methods below.
     */
    private val manager by lazy { CardStackLayoutManager(this, this) }
    /**
     * Stays empty until onCreate reads the extra; the loaders, the secret filter and the player
     * intent all read this value.
     */
    private var videoId = ""
    /**
     * Only ever grows, because both loaders append to it; its size drives the visible count, the
     * empty-list toast and the last-card check.
     */
    private val featureList: MutableList<AppItem> = ArrayList()

    // navigation_mode 2 is gesture navigation
    private fun isEdgeToEdgeEnabled(): Boolean {
        // A missing setting falls back to three-button mode, so an absent value counts as not
        // gestural.
        val result = Settings.Secure.getInt(contentResolver, "navigation_mode", MainActivity.NAVIGATION_MODE_THREE_BUTTONS)
        return result == MainActivity.NAVIGATION_MODE_GESTURAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so these calls come ahead
        // of super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Content draws behind the status and navigation bars, and both bars are made transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // The "VID" extra is required; if it is missing, the !! throws and the activity fails to
        // start.
        videoId = intent.getStringExtra("VID")!!
        category = intent.getStringExtra("CAT")

        featureAdapter = FeatureAdapter(this, this)

        binding.cardBack.setOnClickListener {
            finish()
        }

        binding.cardHome.setOnClickListener {
            Intent(this, MainActivity::class.java).also {
                // CLEAR_TOP returns to an existing MainActivity and drops the activities above it,
                // so Home does not pile up a new copy.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(it)
                finish()
            }
        }

        binding.cardThumb.setOnClickListener {
            Intent(this, VideoPlayerActivity::class.java).also {
                it.putExtra("V_ID", videoId)
                startActivity(it)
                AndroidUtils.slideUp(this)
            }
        }

        binding.play.setOnClickListener {
            // The play button reuses the thumbnail's click handler, so both open the player in the
            // same way.
            binding.cardThumb.performClick()
        }

        if (!isEdgeToEdgeEnabled()) {
            val params = binding.feature.layoutParams as ConstraintLayout.LayoutParams
            // Outside gesture navigation, the bottom margin is scaled by 2.5 and truncated. For
            // example, 40 px becomes 100.
            params.bottomMargin = (params.bottomMargin * 2.5).toInt()
            binding.feature.layoutParams = params
        }

        // The stack must be configured and bound to the adapter before either loader submits data
        // and changes the visible count.
        initialize()
        getVideoData(videoId)
        if (category == "Secret") {
            // The secret list is read one second later on the main thread, so the overlay offset
            // uses the transformationLayout width measured at that time.
            Handler(Looper.getMainLooper()).postDelayed({
                getSecretFeaturedApps()
            }, 1000)
        } else {
            getFeaturedApps()
        }

        // Tapping the overlay background or its click view fades the overlay out.
        binding.included.root.setOnClickListener {
            AndroidUtils.fadeOut(binding.included.root)
        }

        binding.included.click.setOnClickListener {
            AndroidUtils.fadeOut(binding.included.root)
        }
    }

    private fun getSecretFeaturedApps() {
        val preference = MyPreference.newInstance(this)
        val featuredApps = preference.secretAppList
        // Keep only the secret apps linked to this video
        featuredApps.removeAll { it.videoId != videoId }
        featureList.addAll(featuredApps)
        featureAdapter.submitList(featuredApps)

        // The visible count follows the list size, capped at three. Two apps give 2 and five apps
        // give 3; zero apps leave the value 3 set in initialize.
        if (featureList.size != 0) manager.setVisibleCount(featureList.size)
        // Shifting by the layout width keeps the visible overlay out of view until the feature
        // button is pressed.
        binding.included.root.translationX = binding.transformationLayout.width.toFloat()
        binding.included.root.visibility = View.VISIBLE
        if (featureList.size >= 3) manager.setVisibleCount(3)

        binding.feature.setOnClickListener {
            if (featureList.size != 0) {
                // Setting the view to GONE and resetting translationX gives fadeIn a hidden
                // starting point at the normal position.
                binding.included.root.visibility = View.GONE
                binding.included.root.translationX = 0F
                AndroidUtils.fadeIn(binding.included.root)
            } else {
                Toast.makeText(this, "Oops, no apps found!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Back presses also route through finish, so every exit gets the slide-down animation.
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        finish()
    }

    private fun getVideoData(videoId: String) {
        // The thumbnail is loaded by id from YouTube's public image URL, independently of the
        // metadata request.
        Glide.with(this)
            .load("https://img.youtube.com/vi/$videoId/maxresdefault.jpg")
            .centerCrop()
            .into(binding.thumb)

        ShelfAPI.getAppVideo("VID", videoId, object : ApiResponse {
            override fun onSuccess(response: Any) {
                val data = response as Video
                // View updates are posted to the UI thread because the callback's thread is not
                // assumed.
                runOnUiThread {
                    binding.apply {
                        // Turns the duration string into display text. For example, "PT4M13S"
                        // becomes "4M13S", then "4m : 13S", then "4m : 13s".
                        time.text =
                            data.items[0].contentDetails.duration.substringAfter("PT").replace(
                                "M", "m : "
                            ).replace("S", "s")
                        title.text = data.items[0].snippet.title
                        description.text = data.items[0].snippet.description.plus("\n\n")
                        // The counts come as strings and are parsed to Long, which throws on
                        // non-numeric text.
                        view.text = AppItem.formatCount(data.items[0].statistics.viewCount.toLong())
                        like.text = AppItem.formatCount(data.items[0].statistics.likeCount.toLong())
                        // Only the yyyy-MM-dd part before "T" is passed to parseDate.
                        date.text = parseDate(data.items[0].snippet.publishedAt.substringBefore("T"))
                    }
                }
            }

            // Errors are ignored, so the text views keep their layout defaults.
            override fun onError(response: Any) {
            }
        })
    }

    private fun getFeaturedApps() {
        val preference = MyPreference.newInstance(this)
        ShelfAPI.getFeaturedApps(
            "FA",
            videoId,
            preference.user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val data = response as AppsResponse
                    // The adapter receives the response list itself, while featureList keeps its
                    // own accumulated copy for the size checks.
                    featureList.addAll(data.appsList)
                    featureAdapter.submitList(data.appsList)

                    if (featureList.size != 0) manager.setVisibleCount(featureList.size)
                    binding.included.root.translationX =
                        binding.transformationLayout.width.toFloat()
                    binding.included.root.visibility = View.VISIBLE
                    if (featureList.size >= 3) manager.setVisibleCount(3)

                    binding.feature.setOnClickListener {
                        if (featureList.size != 0) {
                            binding.included.root.visibility = View.GONE
                            binding.included.root.translationX = 0F
                            AndroidUtils.fadeIn(binding.included.root)
                        } else {
                            Toast.makeText(
                                this@VideoActivity,
                                "Oops, no apps found!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onError(response: Any) {
                }
            })
    }

    /**
     * Converts yyyy-MM-dd input to a two-digit day, an English month abbreviation and the year.
     * SimpleDateFormat prints the full year for any letter count other than two, so "yyy" gives
     * all digits. Input it cannot parse throws ParseException.
     */
    fun parseDate(date: String): String {
        val inputPattern = "yyyy-MM-dd"
        val outputPattern = "dd MMM, yyy"
        val inputFormat = SimpleDateFormat(inputPattern, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(outputPattern, Locale.ENGLISH)
        val date: Date = inputFormat.parse(date)!!
        return outputFormat.format(date)
    }

    private fun initialize() {
        // Cards stack from the right with three visible. A swipe commits past 30% of the threshold
        // distance, tilts at most 35 degrees, and only horizontal swipes are allowed, both by the
        // user and programmatically.
        manager.setStackFrom(StackFrom.Right)
        manager.setVisibleCount(3)
        manager.setItemPrefetchEnabled(true)
        manager.setTranslationInterval(12.0f)
        manager.setScaleInterval(0.87F)
        manager.setSwipeThreshold(0.3f)
        manager.setMaxDegree(35.0f)
        manager.setDirections(Direction.HORIZONTAL)
        manager.setCanScrollHorizontal(true)
        manager.setCanScrollVertical(false)
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)

        binding.included.cardStackView.apply {
            layoutManager = manager
            adapter = featureAdapter
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }
    }

    override fun onCardSwiped(direction: Direction) {
    }

    override fun onCardCanceled() {
    }

    override fun onCardRewound() {
    }

    override fun onCardAppeared(view: View, position: Int) {
    }

    override fun onCardDisappeared(view: View?, position: Int) {
        // Only the last card triggers a reset: the overlay fades out, a fresh copy of featureList
        // is submitted, and a full rebind follows 250 ms later.
        if (position == featureList.size - 1) {
            AndroidUtils.fadeOut(binding.included.root)
            val items: MutableList<AppItem> = ArrayList()
            items.addAll(featureList)
            featureAdapter.submitList(items)
            Handler(Looper.getMainLooper()).postDelayed({
                featureAdapter.notifyDataSetChanged()
            }, 250)
        }
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {
    }

    override fun onClick(
        transformationLayout: TransformationLayout,
        curations: Curations,
        position: Int
    ) {
    }

    override fun onClick(
        transformationLayout: TransformationLayout,
        appItem: AppItem,
        position: Int
    ) {
        // The chosen AppItem goes in the "app" extra, and TransformationCompat animates from the
        // tapped card's TransformationLayout into DetailActivity.
        Intent(this, DetailActivity::class.java).also {
            it.putExtra("app", appItem)
            TransformationCompat.startActivity(transformationLayout, it)
        }
    }
}
