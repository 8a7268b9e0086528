/*
 * Shows a list of other users that can be ordered by follower count or comment count and narrowed
 * by a name-prefix search. onCreate sets up an edge-to-edge window, a collapsible filter card, a
 * skeleton placeholder and the listeners, then calls getAllUsers, which loads the users into
 * searchList. Filter taps, search key actions and text edits all end in applySorting, which greys
 * out the unchosen tab and calls filterBy to build a fresh list from searchList for the adapter.
 * filterBy reads the shared filter field and searchList. A signed-out user (id 0) sees the sign-in
 * panel instead of the list.
 */
package com.lannodor.app.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.UserClickListener
import com.lannodor.app.adapter.UserListAdapter
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityFriendsBinding
import com.lannodor.app.login.LoginActivity
import com.lannodor.app.models.UserDetail
import com.lannodor.app.models.UserResponse
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout
import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

class FriendsActivity : ThemeActivity(), UserClickListener {

    enum class Filter {
        FOLLOWERS, REVIEWS
    }

    private val binding by lazy {
        ActivityFriendsBinding.inflate(layoutInflater)
    }

    /**
     * Measured size of the filter card before it is collapsed; animateFilter uses height as the
     * fully open height.
     */
    private var height = 0f
    private var width = 0f
    private lateinit var filter: Filter

    /**
     * The handler and runnable debounce searches: each trigger removes the pending runnable and
     * reposts it 150 ms later, so only the last of several quick edits runs a search.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable = Runnable { performSearch(binding.search.text.toString().trim()) }

    /**
     * Drops focus from the search field and hides the soft keyboard through the field's window
     * token.
     */
    fun clearFocus() {
        binding.search.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.search.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        with(window) {
            // Window features must be requested before setContentView adds content, so this block
            // runs before the content is set.
            requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            setSharedElementsUseOverlay(false)
            enterTransition = null
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        filter = Filter.FOLLOWERS

        // Posting waits until layout has measured the card, so the captured height is real; the
        // height is then set to 0 so the card starts closed, and reassigning layoutParams makes
        // the view lay out again.
        binding.cardFilter.post {
            height = binding.cardFilter.height.toFloat()
            width = binding.cardFilter.width.toFloat()
            binding.cardFilter.layoutParams.height = 0
            binding.cardFilter.layoutParams = binding.cardFilter.layoutParams
        }

        binding.cardBack.setOnClickListener {
            finish()
        }
        binding.cardHome.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // With CLEAR_TOP, activities above an existing MainActivity are removed instead of
            // stacking a new copy on top.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        userAdapter = UserListAdapter(this, this)

        binding.recyclerView.adapter = userAdapter
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        // Placeholder list of 11 skeleton rows shown while users load; showSkeleton swaps it with
        // the real list.
        val skeletonLoader = Koleton.skeletonLoader(binding.recyclerSkeleton.context)
        val skeleton = RecyclerViewSkeleton.Builder(
            binding.recyclerSkeleton.context,
            R.layout.item_app_list_skeleton
        )
            .target(binding.recyclerSkeleton)
            .apply { itemCount(11) }
            .build()
        skeletonLoader.load(skeleton)

        binding.search.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    clearFocus()
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 150)
                    true
                }
                else -> {
                    false
                }
            }
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 150)
            }

        })

        // Sets the sort, highlights this tab, greys the other one and re-filters right away; the
        // card closes 100 ms later.
        binding.followers.setOnClickListener {
            filter = Filter.FOLLOWERS
            setColor(binding.followers, R.color.purple_200)
            applySorting(binding.reviews)
            Handler(Looper.getMainLooper()).postDelayed({
                animateFilter()
            }, 100)
        }

        binding.reviews.setOnClickListener {
            filter = Filter.REVIEWS
            setColor(binding.reviews, R.color.purple_200)
            applySorting(binding.followers)
            Handler(Looper.getMainLooper()).postDelayed({
                animateFilter()
            }, 100)
        }

        // Opens or closes the filter card, first highlighting the tab that matches the current
        // filter.
        binding.cardFilterBy.setOnClickListener {
            when (filter) {
                Filter.FOLLOWERS -> setColor(binding.followers, R.color.purple_200)
                else -> setColor(binding.reviews, R.color.purple_200)
            }
            animateFilter()
        }

        binding.includedSign.sign.setOnClickListener {
            startLoginActivity()
        }
        getAllUsers()
    }

    private fun animateFilter() {
        // A height of 0 means the card is closed, so it opens to the captured height and the icon
        // turns to 180 degrees; otherwise it closes and the icon returns to 0. Rotation starts
        // from the icon's current angle, so a tap mid-animation continues from where it is.
        if (binding.cardFilter.height == 0) {
            ViewAnimator
                .animate(binding.cardFilter)
                .height(0f, height)
                .interpolator(AccelerateInterpolator())
                .duration(150)
                .start()
            ViewAnimator
                .animate(binding.filterIcon)
                .rotation(binding.filterIcon.rotation, 180f)
                .duration(150)
                .start()
        } else {
            ViewAnimator
                .animate(binding.cardFilter)
                .height(height, 0f)
                .interpolator(AccelerateInterpolator())
                .duration(150)
                .start()
            ViewAnimator
                .animate(binding.filterIcon)
                .rotation(binding.filterIcon.rotation, 0f)
                .duration(150)
                .start()
        }
    }

    fun startLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide-down transition applies to this exit.
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        // Back goes through finish so it gets the same exit animation as the back card.
        finish()
    }

    fun setColor(textView: TextView, color: Int = R.color.grey_text_color_light) {
        textView.setTextColor(ContextCompat.getColor(textView.context, color))
    }

    /**
     * While loading, the skeleton fades in over 150 ms and the list fades out, and the list is
     * removed from layout only if the adapter holds no items. When loading ends, the list fades in
     * over 1500 ms and the skeleton fades out over 500 ms and is then set to GONE.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator
                .animate(binding.recyclerSkeleton)
                .fadeIn()
                .duration(150)
                .onStart { binding.recyclerSkeleton.visibility = View.VISIBLE }
                .start()
            ViewAnimator
                .animate(binding.recyclerView)
                .fadeOut()
                .duration(150)
                .onStop { if (userAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE }
                .start()
        } else {
            ViewAnimator
                .animate(binding.recyclerView)
                .fadeIn()
                .duration(1500)
                .onStart { binding.recyclerView.visibility = View.VISIBLE }
                .start()
            ViewAnimator
                .animate(binding.recyclerSkeleton)
                .fadeOut()
                .duration(500)
                .onStop { binding.recyclerSkeleton.visibility = View.GONE }
                .start()
        }
    }

    private lateinit var userAdapter: UserListAdapter
    /**
     * Full loaded user list; filterBy always works on a copy, so this keeps the order set in
     * getAllUsers.
     */
    val searchList: MutableList<UserDetail> = ArrayList()

    fun getAllUsers() {
        val user = MyPreference.newInstance(this).user
        if (user.id == 0) {
            binding.relative.visibility = View.GONE
            binding.includedSign.root.visibility = View.VISIBLE
            return
        }
        showSkeleton(true)
        // Cancels any earlier request with the same tag before starting a new one; onError returns
        // early for cancelled responses so they do not show the empty state.
        ShelfAPI.cancel("F_MY_F", true)
        ShelfAPI.getAllUser("F_MY_F", user.id.toString(), object : ApiResponse {
            override fun onSuccess(response: Any) {
                val result = response as UserResponse
                val data = result.data
                // Walks backwards so removeAt never shifts an index that has not been checked yet;
                // this drops the signed-in user from the list.
                for (index in data.size - 1 downTo 0) {
                    if (data[index].id == user.id) {
                        data.removeAt(index)
                        continue
                    }
                }
                // the user with id 11 is moved to the top of the list
                val pinned = data.indexOfFirst { it.id == 11 }
                // For ids [5, 11, 7], pinned is 1 and the list becomes [11, 5, 7]; when the match
                // is already at 0 or is missing (-1), nothing moves.
                if (pinned > 0) data.add(0, data.removeAt(pinned))
                // The views and searchList are only touched inside runOnUiThread, which runs the
                // block on the main thread.
                runOnUiThread {
                    searchList.clear()
                    searchList.addAll(data)
                    showSkeleton(false)
                    applySorting()
                }
            }

            override fun onError(response: Any) {
                if (ShelfAPI.isCancelled(response)) return
                runOnUiThread {
                    showSkeleton(false)
                    // On a failed load the empty-state view is shown in place of the list.
                    binding.lLLottie.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Each view passed in is reset to the grey text color; with no arguments it only re-filters
     * using the current search text.
     */
    fun applySorting(vararg views: View) {
        views.forEach {
            (it as TextView).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_text_color_light
                )
            )
        }
        filterBy(binding.search.text.toString().trim())
    }

    fun performSearch(query: String) {
        applySorting()
    }

    /**
     * Copies searchList and sorts the copy by the current filter, largest first: follower counts
     * 3, 10, 7 become 10, 7, 3.
     */
    fun filterBy(query: String) {
        val list = ArrayList<UserDetail>()
        list.addAll(searchList)
        if (filter == Filter.FOLLOWERS) {
            list.sortByDescending { it.follower_count }
        } else if (filter == Filter.REVIEWS) {
            list.sortByDescending { it.comments_count }
        }
        // A non-empty query replaces the sorted copy with the users whose names start with it,
        // ignoring case, taken from searchList in its stored order; "an" matches "Anna" and
        // "andre".
        if (query.isNotEmpty()) {
            list.clear()
            list.addAll(searchList.filter { it.name.startsWith(query, true) })
        }
        // The empty-state view shows whenever no user matches or none were loaded.
        if (list.isEmpty()) binding.lLLottie.visibility = View.VISIBLE
        else binding.lLLottie.visibility = View.GONE
        userAdapter.submitList(list)
        // Scrolls back to the top 100 ms after the list is submitted.
        binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 100)
    }

    /**
     * Opens UserActivity for the tapped user, passing its userId as the "U_ID" extra and animating
     * from the tapped row's TransformationLayout.
     */
    override fun onClick(transformationLayout: TransformationLayout, user: UserDetail, position: Int) {
        val intent = Intent(this, UserActivity::class.java)
        intent.putExtra("U_ID", user.userId)
        TransformationCompat.startActivity(transformationLayout, intent)
    }

    override fun onFollow(userDetail: UserDetail) {
    }

}
