/*
 * Shows a paged list of featured videos in a full-screen activity, with a row of category cards
 * that filter the list and a collapsible panel that picks one of three sort orders. onCreate sets
 * up the window, the panel, the adapter and a skeleton placeholder, then calls getStartingVideos,
 * which loads the first page into originalList and chains getPagedVideos for one more page. A
 * category click goes through changeConstraint to filterVideos, which rebuilds the shown list from
 * originalList using the current filter. A sort click goes through applySorting, which re-sorts
 * only what the adapter currently shows. Both requests share the tag "F_V_T", so each new request
 * cancels the previous one and onDestroy cancels any still pending.
 */
package com.lannodor.app.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.PlaylistAdapter
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityPlaylistBinding
import com.lannodor.app.models.ItemsItem2
import com.lannodor.app.models.Playlist
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.NoFadeItemAnimator

import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

class PlaylistActivity : AppCompatActivity() {

    /**
     * Sort order used by filterVideos and applySorting; onCreate sets LATEST before any list is
     * shown.
     */
    enum class Filter {
        LATEST, OLDEST, POPULARITY
    }

    private val binding by lazy { ActivityPlaylistBinding.inflate(layoutInflater) }
    private lateinit var playlistAdapter: PlaylistAdapter

    /**
     * Current sort order, read again whenever a category is chosen or a new page arrives.
     */
    private lateinit var filter: Filter
    /**
     * Label of the selected category. It is set in initCategoryList, greyed when another card is
     * picked, and read by getPagedVideos to refilter a new page.
     */
    private lateinit var textView: TextView
    /**
     * Laid-out height of cardFilter, captured once in onCreate and used as the expanded height in
     * animateFilter.
     */
    private var height = 0f
    private var width = 0f
    /**
     * Every item loaded so far across pages; filterVideos always starts from this list, never from
     * the adapter's contents.
     */
    private val originalList = mutableListOf<ItemsItem2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        with(window) {
            // requestFeature has to run before any content is set, so it comes before
            // super.onCreate and setContentView.
            requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            sharedElementsUseOverlay = false
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Together with the next call and the transparent bar colours, this lets the layout draw
        // under the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        filter = Filter.LATEST
        // post runs after the first layout pass, so cardFilter already has a measured size here.
        binding.cardFilter.post {
            height = binding.cardFilter.height.toFloat()
            width = binding.cardFilter.width.toFloat()
            Log.i("SDF", "H = $height")
            val params = binding.cardFilter.layoutParams
            // The view still reports its laid-out height until the next layout pass, so
            // animateFilter takes its collapse branch and animates the panel from height to 0,
            // leaving it closed at start.
            params.height = 0
            binding.cardFilter.layoutParams = params
            animateFilter()
        }

        binding.cardBack.setOnClickListener { finish() }
        binding.cardHome.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java).also {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
            finish()
        }

        playlistAdapter = PlaylistAdapter(this)
        binding.recyclerView.adapter = playlistAdapter
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()

        // Loads eleven placeholder rows into recyclerSkeleton, which covers the list while data
        // loads or is swapped.
        binding.recyclerSkeleton.let {
            Koleton.skeletonLoader(it.context)
                .load(
                    RecyclerViewSkeleton.Builder(it.context, R.layout.item_app_video_skeleton)
                        .target(it)
                        .itemCount(11)
                        .build()
                )
        }

        // initCategoryList sets textView, which the getPagedVideos result handler reads.
        getStartingVideos()
        initCategoryList()
        initSorting()
    }

    fun initCategoryList() {
        binding.categoryLayout.let { category ->
            textView = category.allText
            category.allText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            category.cardAll.setOnClickListener {
                changeConstraint(category.allText, category.cardAll)
            }
            category.cardTThree.setOnClickListener {
                changeConstraint(category.tThreeText, category.cardTThree)
            }
            category.cardTTwo.setOnClickListener {
                changeConstraint(category.tTwoText, category.cardTTwo)
            }
            category.cardTOne.setOnClickListener {
                changeConstraint(category.tOneText, category.cardTOne)
            }
            category.cardTwenty.setOnClickListener {
                changeConstraint(category.twentyText, category.cardTwenty)
            }
            category.cardNineteen.setOnClickListener {
                changeConstraint(category.nineteenText, category.cardNineteen)
            }
            category.cardEighteen.setOnClickListener {
                changeConstraint(category.eighteenText, category.cardEighteen)
            }
            category.cardSeventeen.setOnClickListener {
                changeConstraint(category.seventeenText, category.cardSeventeen)
            }
            category.cardSixteen.setOnClickListener {
                changeConstraint(category.sixteenText, category.cardSixteen)
            }
        }
    }

    private fun focusOnView(view: View, delay: Long) {
        binding.horizontalScrollView.postDelayed({
            val left = view.left
            val right = view.right
            val scrollViewWidth = binding.horizontalScrollView.width

            // Centre the view inside the horizontal scroller
            val x = (left + right - scrollViewWidth) / 2
            // For a card with left 400 and right 600 in a 500-wide scroller, x is 250, which shows
            // 250 to 750 and puts the card's centre (500) in the middle.
            binding.horizontalScrollView.smoothScrollTo(x, 0)
        }, delay)
    }

    fun filterVideos(tag: String) {
        val result = mutableListOf<ItemsItem2>()
        // The "all" check is a case-insensitive contains; any other label keeps only items whose
        // snippet.publishedAt starts with that label, ignoring case.
        if (tag.contains("all", true)) result.addAll(originalList)
        else {
            originalList.forEach {
                if (it.snippet.publishedAt.startsWith(tag, true))
                    result.add(it)
            }
        }

        // Sorting compares publishedAt as strings, newest first by that order.
        if (result.size > 1)
            result.sortByDescending { it.snippet.publishedAt }

        // OLDEST reverses the newest-first list; POPULARITY re-sorts by
        // contentDetails.videoPublishedAt, descending.
        if (filter == Filter.OLDEST)
            result.reverse()
        else if (filter == Filter.POPULARITY) {
            if (result.size > 1)
                result.sortByDescending { it.contentDetails.videoPublishedAt }
        }

        // The list is hidden at once and the skeleton shown over it. After 50 ms it scrolls to the
        // top and fades in over 500 ms after a 500 ms delay; the skeleton is hidden 150 ms after
        // the fade starts.
        binding.recyclerView.alpha = 0F
        playlistAdapter.submitList(result)
        binding.recyclerSkeleton.alpha = 1f
        binding.recyclerSkeleton.visibility = View.VISIBLE

        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
            ViewAnimator.animate(binding.recyclerView).alpha(0f, 1f).startDelay(500L)
                .onStart {
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.recyclerSkeleton.visibility = View.GONE
                        binding.recyclerSkeleton.alpha = 0f
                    }, 150)
                }.duration(500L).start()
        }, 50L)
    }

    fun changeConstraint(text: TextView, linearLayout: LinearLayout) {
        // The label's trimmed text is the filter key, so each card's text must be a publishedAt
        // prefix or contain "all".
        filterVideos(text.text.toString().trim())
        // textView still names the previously selected label here.
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey_text_color_light
            )
        )
        focusOnView(linearLayout, 0L)

        val set = ConstraintSet()
        set.clone(binding.categoryLayout.constraintLayout)

        // Clearing first drops the button's old anchors; the four connections then give it the
        // selected card's bounds, so it sits over that card.
        set.clear(binding.categoryLayout.button.id)
        set.connect(
            binding.categoryLayout.button.id, ConstraintSet.START,
            linearLayout.id, ConstraintSet.START
        )
        set.connect(
            binding.categoryLayout.button.id, ConstraintSet.TOP,
            linearLayout.id, ConstraintSet.TOP
        )
        set.connect(
            binding.categoryLayout.button.id, ConstraintSet.END,
            linearLayout.id, ConstraintSet.END
        )
        set.connect(
            binding.categoryLayout.button.id, ConstraintSet.BOTTOM,
            linearLayout.id, ConstraintSet.BOTTOM
        )

        // The 175 ms delay matches the transition duration. Until it runs, textView still names
        // the previous label.
        Handler(Looper.getMainLooper()).postDelayed({
            text.setTextColor(
                ContextCompat.getColor(this, R.color.black)
            )
            textView = text
        }, 175)

        val transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = 175L
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })

        // beginDelayedTransition must come before applyTo so the button's starting bounds are
        // captured and the move animates.
        TransitionManager.beginDelayedTransition(binding.categoryLayout.constraintLayout, transition)
        set.applyTo(binding.categoryLayout.constraintLayout)
    }

    fun initSorting() {
        // Each sort option sets filter, highlights its own label, and passes the other two labels
        // to be greyed. Copying currentList() into a new list means the sort works on a new list,
        // not on the object currentList() returned.
        binding.latest.setOnClickListener {
            filter = Filter.LATEST
            binding.latest.setColor(R.color.purple_200)

            val list = mutableListOf<ItemsItem2>()
            list.addAll(playlistAdapter.currentList())
            applySorting(arrayOf<View>(binding.oldest, binding.popularity), list)
        }
        binding.oldest.setOnClickListener {
            filter = Filter.OLDEST
            binding.oldest.setColor(R.color.purple_200)

            val list = mutableListOf<ItemsItem2>()
            list.addAll(playlistAdapter.currentList())
            applySorting(arrayOf<View>(binding.latest, binding.popularity), list)
        }
        binding.popularity.setOnClickListener {
            filter = Filter.POPULARITY
            binding.popularity.setColor(R.color.purple_200)

            val list = mutableListOf<ItemsItem2>()
            list.addAll(playlistAdapter.currentList())
            applySorting(arrayOf<View>(binding.oldest, binding.latest), list)
        }
        // Re-highlights the label of the current filter and toggles the panel open or closed.
        binding.cardFilterBy.setOnClickListener {
            when (filter) {
                Filter.LATEST -> binding.latest.setColor(R.color.purple_200)
                Filter.OLDEST -> binding.oldest.setColor(R.color.purple_200)
                else -> binding.popularity.setColor(R.color.purple_200)
            }
            animateFilter()
        }
    }

    /**
     * Only the items the adapter shows, the selected category, are re-sorted. originalList keeps
     * its order, and the next category click re-sorts from it with the new filter.
     */
    fun applySorting(
        views: Array<View> = arrayOf(),
        playList: MutableList<ItemsItem2>
    ) {
        // animateFilter toggles the panel, so this closes it 100 ms after an option is picked from
        // the open panel.
        Handler(Looper.getMainLooper()).postDelayed({
            animateFilter()
        }, 100L)
        views.forEach {
            (it as TextView).setTextColor(ContextCompat.getColor(this, R.color.grey_text_color_light))
        }

        // Same ordering rules as filterVideos: newest publishedAt first, reversed for OLDEST,
        // re-sorted by videoPublishedAt for POPULARITY.
        if (playList.size > 1)
            playList.sortByDescending { it.snippet.publishedAt }

        if (filter == Filter.OLDEST)
            playList.reverse()
        else if (filter == Filter.POPULARITY) {
            if (playList.size > 1)
                playList.sortByDescending { it.contentDetails.videoPublishedAt }
        }

        playlistAdapter.submitList(playList)
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
        }, 100L)
    }

    private fun animateFilter() {
        // A height of 0 means the panel is collapsed. Rotation starts from the icon's current
        // angle, so a reversal midway continues from where it is.
        if (binding.cardFilter.height == 0) {
            ViewAnimator
                .animate(binding.cardFilter)
                .height(0f, height)
                .interpolator(AccelerateInterpolator())
                .duration(150L)
                .start()
            ViewAnimator
                .animate(binding.filterIcon)
                .rotation(binding.filterIcon.rotation, 180f)
                .duration(150L)
                .start()
        } else {
            ViewAnimator
                .animate(binding.cardFilter)
                .height(height, 0f)
                .interpolator(AccelerateInterpolator())
                .duration(150L)
                .start()
            ViewAnimator
                .animate(binding.filterIcon)
                .rotation(binding.filterIcon.rotation, 0f)
                .duration(150L)
                .start()
        }
    }


    /**
     * The back button, cardBack and cardHome all leave through here, so AndroidUtils.slideDown
     * runs after each of them.
     */
    override fun finish() {
        super.finish()
        AndroidUtils.slideDown(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() = finish()

    override fun onDestroy() {
        // Requests under this tag are cancelled so their callbacks do not update the views after
        // the activity is destroyed.
        ShelfAPI.cancel("F_V_T")
        super.onDestroy()
    }

    /**
     * Resolves a colour resource id to a colour int; with no argument the text turns to the light
     * grey used for unselected labels.
     */
    fun TextView.setColor(@ColorRes color: Int = R.color.grey_text_color_light) =
        this.setTextColor(ContextCompat.getColor(context, color))


    fun getStartingVideos() {
        showSkeleton(true)
        // Cancelling the tag first leaves at most one "F_V_T" request pending.
        ShelfAPI.cancel("F_V_T", true)
        ShelfAPI.getFeaturedVideos("F_V_T", "", object : ApiResponse {
            override fun onSuccess(response: Any) {
                // The response is cast to Playlist, and the cast throws if it is anything else.
                response as Playlist
                val items = response.items
                // View and list updates are posted to the main thread.
                runOnUiThread {
                    showSkeleton(false)
                    // The first page seeds originalList and then chains one request for the next
                    // page, if there is one. On error the skeleton is hidden and a toast shown.
                    originalList.addAll(items)
                    playlistAdapter.submitList(items)
                    if (!response.nextPageToken.isNullOrEmpty()) getPagedVideos(response.nextPageToken)
                }
            }

            override fun onError(response: Any) {
                // Requests ended by the cancel calls here or in onDestroy return silently, with no
                // skeleton change or toast.
                if (ShelfAPI.isCancelled(response)) return
                showSkeleton(false)
                Toast.makeText(this@PlaylistActivity, "Error!", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun getPagedVideos(pageToken: String) {
        ShelfAPI.cancel("F_V_T", true)
        ShelfAPI.getFeaturedVideos("F_V_T", pageToken, object : ApiResponse {
            override fun onSuccess(response: Any) {
                response as Playlist
                val items = response.items
                runOnUiThread {
                    // The whole first page (originalList, not just what a category shows) is put in
                    // front of the new page's items, and originalList is replaced with the combined
                    // list so category filtering covers both pages. A category or sort chosen
                    // meanwhile is applied to what is shown. This does not request a further page.
                    items.addAll(0, originalList)
                    originalList.clear()
                    originalList.addAll(items)
                    // Fast path: with "all" selected and LATEST sorting, the combined list is
                    // shown as is, first page followed by the second page, without re-sorting. Any
                    // other state goes through filterVideos, which filters and sorts it.
                    if (textView == binding.categoryLayout.allText && filter == Filter.LATEST) playlistAdapter.submitList(items)
                    else filterVideos(textView.text.toString().trim())
                }
            }

            // A failed second page is ignored, and the first page stays on screen.
            override fun onError(response: Any) {}
        })
    }

    /**
     * Crossfades between the skeleton and the list. true shows the skeleton over 150 ms; false
     * fades the list in over 1500 ms and removes the skeleton after a 500 ms fade.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator.animate(binding.recyclerSkeleton).fadeIn()
                .duration(150L).onStart {
                    binding.recyclerSkeleton.visibility = View.VISIBLE
                }.start()
            // A first page that arrives before this fade ends is already shown and stays.
            ViewAnimator.animate(binding.recyclerView).fadeOut().duration(150L).onStop {
                if (playlistAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
            }.start()
        } else {
            ViewAnimator.animate(binding.recyclerView).fadeIn().duration(1500L).onStart {
                binding.recyclerView.visibility = View.VISIBLE
            }.start()
            ViewAnimator.animate(binding.recyclerSkeleton).fadeOut().duration(500L).onStop {
                binding.recyclerSkeleton.visibility = View.GONE
            }.start()
        }
    }
}
