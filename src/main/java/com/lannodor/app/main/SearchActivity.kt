/*
 * Lets the user pick apps from their catalogue and hands the picks back to the caller as a result.
 * Apps come from the list cached in MyPreference or, if that is empty, from ShelfAPI; either way,
 * apps whose appId is in the launching intent's "ID" list are dropped. searchList holds the full
 * working set: selection taps are written back into it, and every sort, filter or search rebuilds
 * the shown list from it through applySorting and filterBy. Typing is debounced through one shared
 * Handler and Runnable. Back, the add button and both navigation cards all go through finish,
 * which packs the selected apps as ShelfItem objects under "ADD" with RESULT_OK.
 */
package com.lannodor.app.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.animation.AccelerateInterpolator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.AppSelectAdapter
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivitySearchBinding
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.Curations
import com.lannodor.app.models.ShelfItem
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.skydoves.transformationlayout.TransformationLayout
import java.io.Serializable
import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

class SearchActivity : ThemeActivity(), ClickListener {

    private val binding by lazy {
        ActivitySearchBinding.inflate(layoutInflater)
    }

    /**
     * The handler and runnable form the search debounce: each trigger removes any pending run
     * before posting a new one, so at most one search is queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = Runnable {
        performSearch(binding.search.text.toString().trim())
    }

    /**
     * Source of truth for selection state; the adapter only ever gets filtered copies, so picks
     * survive re-sorting and new queries.
     */
    private val searchList = mutableListOf<AppItem>()

    private lateinit var filter: Filter
    private lateinit var appListAdapter: AppSelectAdapter

    fun clearFocus() {
        binding.search.clearFocus()
        val imm: InputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.search.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.enterTransition=null
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Drawing with no layout limits and not fitting system windows, plus transparent bars,
        // lets the content extend behind the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        filter = Filter.LATEST

        // Runs after the first layout pass so the filter card's natural size can be measured and
        // kept in height and width, then collapses the card to zero height; animateFilter later
        // grows it back to the stored height.
        binding.cardFilter.post {
            height = binding.cardFilter.height.toFloat()
            width = binding.cardFilter.width.toFloat()
            Log.i("SDF", "H = $height")
            val params = binding.cardFilter.layoutParams
            params.height = 0
            binding.cardFilter.layoutParams = params
        }

        binding.cardBack.setOnClickListener {
            finish()
        }

        binding.cardHome.setOnClickListener {
            val homeIntent = Intent(this, MainActivity::class.java)
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it are cleared, and finish still returns the picked apps.
            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(homeIntent)
            finish()
        }

        // This activity is passed as the ClickListener, so the adapter's selection callbacks come
        // back to onClick below.
        appListAdapter = AppSelectAdapter(this, this)
        binding.recyclerView.adapter = appListAdapter

        binding.recyclerSkeleton.apply {
            Koleton.skeletonLoader(context).load(
                RecyclerViewSkeleton.Builder(context, R.layout.item_app_list_skeleton)
                    .target(this).apply {
                        // Eleven placeholder rows are shown while the network load runs.
                        itemCount(11)
                    }.build()
            )
        }

        binding.search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return@OnEditorActionListener false
            }
            // An IME search action hides the keyboard and queues the search 150 ms later; other
            // actions return false so the default handling still runs.
            clearFocus()
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 150)
            return@OnEditorActionListener true
        })

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit restarts the 150 ms timer, so the search runs only once typing
                // pauses; for example, typing "cal" quickly gives one search for "cal" rather than
                // three.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 150)
            }
        })

        binding.addApp.setOnClickListener {
            finish()
        }

        binding.latest.setOnClickListener {
            // Each option button stores the new filter, highlights itself, resets the other two to
            // the default colour and re-filters, then folds the panel after a 100 ms delay.
            filter = Filter.LATEST
            binding.latest.setColor(R.color.purple_200)
            applySorting(binding.oldest, binding.popularity)
            Handler(Looper.getMainLooper()).postDelayed({
                animateFilter()
            }, 100)
        }
        binding.oldest.setOnClickListener {
            filter = Filter.OLDEST
            binding.oldest.setColor(R.color.purple_200)
            applySorting(binding.latest, binding.popularity)
            Handler(Looper.getMainLooper()).postDelayed({
                animateFilter()
            }, 100)
        }

        binding.popularity.setOnClickListener {
            filter = Filter.POPULARITY
            binding.popularity.setColor(R.color.purple_200)
            applySorting(binding.oldest, binding.latest)
            Handler(Looper.getMainLooper()).postDelayed({
                animateFilter()
            }, 100)
        }

        binding.cardFilterBy.setOnClickListener {
            // Opening the panel highlights whichever option is current before animateFilter
            // toggles it.
            when (filter) {
                Filter.LATEST -> binding.latest.setColor(R.color.purple_200)
                Filter.OLDEST -> binding.oldest.setColor(R.color.purple_200)
                else -> binding.popularity.setColor(R.color.purple_200)
            }

            animateFilter()
        }

        // A non-empty cached list skips the network call entirely.
        val list = MyPreference.newInstance(this).appList
        if (!list.isEmpty()) {
            searchList.clear()
            searchList.addAll(list)
            // The launching intent must carry a string ArrayList under "ID"; the !! throws if it
            // is absent.
            val addedIds = intent.getStringArrayListExtra("ID")!!
            ShelfAPI.printMessage("ASX", addedIds.toString())
            // Removing from the end backwards keeps removeAt from shifting items that are still to
            // be checked; with [a, b, c], removing index 2 and then 0 leaves [b].
            for (i in (searchList.size - 1) downTo 0) {
                if (addedIds.contains(searchList[i].appId)) {
                    searchList.removeAt(i)
                }
            }
            showSkeleton(false)
            applySorting()
        } else {
            getAllApps()
        }
    }

    private var height = 0f
    private var width = 0f

    private fun animateFilter() {
        // Zero height means collapsed, so the card grows to the measured height and the icon turns
        // to 180 degrees; otherwise both go back to zero.
        if (binding.cardFilter.height == 0) {
            ViewAnimator.animate(binding.cardFilter).height(0F, height)
                .interpolator(AccelerateInterpolator()).duration(150).start()
            ViewAnimator.animate(binding.filterIcon).rotation(binding.filterIcon.rotation, 180F)
                .duration(150).start()
        } else {
            ViewAnimator.animate(binding.cardFilter).height(height, 0F)
                .interpolator(AccelerateInterpolator()).duration(150).start()
            ViewAnimator.animate(binding.filterIcon).rotation(binding.filterIcon.rotation, 0F)
                .duration(150).start()
        }
    }

    override fun onClick(transformationLayout: TransformationLayout, appItem: AppItem, position: Int) {
        // Finds the entry with the same id and puts a copy carrying the new isSelected at the same
        // index, so the list order is kept.
        for (i in (searchList.size -1) downTo 0) {
            if (searchList.get(i).id == appItem.id) {
                val updated = searchList.get(i).copy(isSelected = appItem.isSelected)
                searchList.removeAt(i)
                searchList.add(i, updated)
            }
        }
    }

    override fun onClick(transformationLayout: TransformationLayout, curations: Curations, position: Int) {

    }

    override fun finish() {

        val list = mutableListOf<ShelfItem>()

        // Each selected app becomes a ShelfItem owned by the current user; the other arguments are
        // fixed values.
        val userId = MyPreference.newInstance(this@SearchActivity).user.id.toString()

        for (i in searchList) {
            if (i.isSelected) {
                val shelfItem = ShelfItem(
                    0,
                    userId,
                    i.category, i.appId, i.appName, i.appIcon, false, "#456456",
                    "", ""
                )
                list.add(shelfItem)
            }
        }

        ShelfAPI.printMessage("SDF", "Size == ${list.size}")
        val intent = Intent()
        intent.putExtra("ADD", list as Serializable)
        // The result is always RESULT_OK, even when no app was selected, in which case the list
        // under "ADD" is empty.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        finish()
    }

    enum class Filter { LATEST, OLDEST, POPULARITY }

    /**
     * Called without an argument it restores the default grey, which is how unselected filter
     * options are reset.
     */
    fun TextView.setColor(@ColorRes color: Int = R.color.grey_text_color_light) {
        this.setTextColor(ContextCompat.getColor(this.context, color))
    }

    fun showSkeleton(state: Boolean) {

        // true swaps the skeleton in over 150 ms and hides the list only if the adapter holds no
        // items; false fades the list in over 1.5 s while the skeleton fades out in 0.5 s and is
        // then set to GONE.
        if (state) {
            ViewAnimator.animate(binding.recyclerSkeleton)
                .fadeIn().duration(150).onStart {
                    binding.recyclerSkeleton.visibility = View.VISIBLE
                }.start()

            ViewAnimator.animate(binding.recyclerView)
                .fadeOut().duration(150).onStop {
                    if (appListAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
                }.start()
        } else {
            ViewAnimator.animate(binding.recyclerView)
                .fadeIn().duration(1500).onStart {
                    binding.recyclerView.visibility = View.VISIBLE
                }.start()

            ViewAnimator.animate(binding.recyclerSkeleton)
                .fadeOut().duration(500).onStop {
                    binding.recyclerSkeleton.visibility = View.GONE
                }.start()
        }
    }

    fun getAllApps() {
        showSkeleton(true)
        val user = MyPreference.newInstance(this).user
        // Any earlier request under the "SF" tag is cancelled before the new one is issued.
        ShelfAPI.cancel("SF", true)
        ShelfAPI.getAppsByUserId("SF", "0", user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val appsList = (response as AppsResponse).appsList
                    // The list and views are only touched on the UI thread; the same "ID"
                    // exclusion as in onCreate is then applied to the fresh data.
                    runOnUiThread {
                        searchList.clear()
                        searchList.addAll(appsList)
                        val addedIds = intent.getStringArrayListExtra("ID")!!
                        ShelfAPI.printMessage("ASX", addedIds.toString())
                        for (i in (searchList.size -1) downTo 0) {
                            if (addedIds.contains(searchList[i].appId)) {
                                searchList.removeAt(i)
                            }
                        }
                        showSkeleton(false)
                        applySorting()
                    }
                }

                override fun onError(response: Any) {
                    showSkeleton(false)
                    // On failure the skeleton is removed and the empty-state view is shown in its
                    // place.
                    binding.lLLottie.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Resets the given TextViews to the default colour, then rebuilds the shown list from the
     * current search box text.
     */
    fun applySorting(vararg views: View = arrayOf()) {
        for (i in views) {
            (i as TextView).setColor()
        }
        filterBy(binding.search.text.toString())
    }

    fun performSearch(query: String) {
        // Results come from applySorting, which reads the search box text itself.
        applySorting()
    }

    fun filterBy(query: String) {
        // Works on a copy so searchList keeps its order and its entries.
        val tempList = mutableListOf<AppItem>()
        tempList.addAll(searchList)

        if (tempList.size > 1) {
            // Sorting by id descending is the LATEST order; ids 3, 1, 2 become 3, 2, 1.
            tempList.sortByDescending { appItem ->
                appItem.id
            }
        }

        if (filter == Filter.OLDEST) {
            // OLDEST reverses that to ascending id, so 3, 2, 1 becomes 1, 2, 3.
            tempList.reverse()
        } else if (filter == Filter.POPULARITY) {
            if (tempList.size > 1) {
                // sortByDescending is stable, so apps with equal installs keep their newest-first
                // id order.
                tempList.sortByDescending { appItem ->
                    appItem.installs
                }
            }
        }

        // A non-empty query keeps the sorted apps whose names match. Matching is by
        // name prefix and ignores case, so "ca" matches "Calendar".
        if (query.length > 0) {
            val sortedList = tempList.toList()
            tempList.clear()
            for (i in sortedList) {
                if (i.appName.startsWith(query, true)) {
                    tempList.add(i)
                }
            }
        }

        // The empty-state view shows whenever nothing is left to display, whether the list was
        // empty or the query matched nothing.
        if (tempList.isEmpty()) {
            binding.lLLottie.visibility = View.VISIBLE
        } else {
            binding.lLLottie.visibility = View.GONE
        }

        // Each call passes a new list instance to the adapter.
        appListAdapter.submitList(tempList)

        // The scroll to the top is delayed so it runs after the adapter has applied the new list.
        binding.recyclerView.postDelayed(Runnable {
            binding.recyclerView.scrollToPosition(0)
        }, 100)
    }
}
