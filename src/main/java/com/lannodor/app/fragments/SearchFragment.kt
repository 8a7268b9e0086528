/*
 * Shows a searchable, sortable list of app items, filled first from a list cached in preferences
 * and otherwise fetched from the network for the stored user. Text edits and the keyboard search
 * action both reschedule one shared runnable on a main-thread handler, so only the last change
 * within 150 ms runs a search. That runnable, the filter buttons and fetch results all end in
 * filterBy, which rebuilds the shown list from searchList, the query text and the current Filter.
 * The filter card is measured after layout, collapsed to zero height, then toggled by animating
 * between zero and that height.
 */
package com.lannodor.app.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.AppListAdapter
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.FragmentSearchBinding
import com.lannodor.app.main.DetailActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.Curations
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout

import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

/**
 * Implements both ClickListener callbacks; only the app item one does anything.
 */
class SearchFragment : Fragment(), ClickListener {

    /**
     * LATEST is set in onCreateView. In filterBy, LATEST keeps the descending id order, which all
     * the other values reorder or subset.
     */
    enum class Filter {
        LATEST, OLDEST, POPULARITY, FREE, PAID
    }

    /**
     * Inflated once, on first access, and kept for the fragment instance, so every onCreateView
     * call returns the same root view.
     */
    private val binding by lazy { FragmentSearchBinding.inflate(layoutInflater) }

    private lateinit var appListAdapter: AppListAdapter

    private var isFirstTime = true

    /**
     * The handler and runnable are shared so that removeCallbacks followed by postDelayed leaves
     * at most one search pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        performSearch()
    }

    /**
     * Stays zero until the post in onViewCreated measures the card; animateFilter expands the card
     * to this height.
     */
    private var height = 0F
    private var width = 0F

    /**
     * Assigned in onCreateView, before onViewCreated can reach filterBy through applySorting,
     * which reads it.
     */
    private lateinit var filter: Filter

    /**
     * The unfiltered source list, replaced whole by the cached list or a fetch result; filterBy
     * works on copies and never changes it.
     */
    private val searchList = mutableListOf<AppItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        filter = Filter.LATEST

        return binding.root
    }

    fun clearFocus() {
        binding.search.clearFocus()
        // The keyboard is hidden through the search view's window token, so the view must be
        // attached for this to work.
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.search.windowToken, 0)
    }

    fun requestFocus() {
        binding.search.requestFocus()
        // The keyboard request is posted to the view's queue so that it runs after the focus
        // request above is handled.
        binding.search.post {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.search, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Measure the filter card once laid out, then collapse it
        binding.cardFilter.post {
            height = binding.cardFilter.height.toFloat()
            width = binding.cardFilter.width.toFloat()

            Log.i("SDF", "H = ${height}")

            val layoutParams = binding.cardFilter.layoutParams
            layoutParams.height = 0
            binding.cardFilter.layoutParams = layoutParams
        }


        appListAdapter = AppListAdapter(requireContext(), this)
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = appListAdapter

        // An 11-row placeholder list is loaded into recyclerSkeleton; showSkeleton later fades it
        // in or out against the real list.
        val skeletonLoader = Koleton.skeletonLoader(binding.recyclerSkeleton.context)
        val skeleton = RecyclerViewSkeleton.Builder(
            binding.recyclerSkeleton.context,
            R.layout.item_app_list_skeleton
        )
            .target(binding.recyclerSkeleton)
            .apply { itemCount(11) }
            .build()
        skeletonLoader.load(skeleton)

        val appList = MyPreference.newInstance(requireContext()).appList

        // A cached list is shown at once with the current sorting, and isFirstTime is cleared so
        // onResume skips the network fetch.
        if (appList.isNotEmpty()) {
            showSkeleton(false)

            searchList.clear()
            searchList.addAll(appList)
            applySorting()

            isFirstTime = false
        }

        // The search key hides the keyboard and reschedules the search; returning true consumes
        // that action, while false lets other actions through.
        binding.search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clearFocus()
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 150)

                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit restarts the 150 ms delay, so typing "abc" quickly runs a single search
            // about 150 ms after the "c".
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 150)
            }

        })

        // Each filter label turns purple, greys the other four through applySorting, which also
        // refilters, then collapses the open card 100 ms later because animateFilter toggles on
        // the card's current height.
        binding.latest.setOnClickListener {
            filter = Filter.LATEST

            setColor(binding.latest, R.color.purple_200)
            applySorting(binding.oldest, binding.popularity, binding.free, binding.paid)

            Handler(Looper.getMainLooper()).postDelayed({ animateFilter() }, 100)
        }

        binding.oldest.setOnClickListener {
            filter = Filter.OLDEST

            setColor(binding.oldest, R.color.purple_200)
            applySorting(binding.latest, binding.popularity, binding.free, binding.paid)

            Handler(Looper.getMainLooper()).postDelayed({ animateFilter() }, 100)
        }

        binding.popularity.setOnClickListener {
            filter = Filter.POPULARITY

            setColor(binding.popularity, R.color.purple_200)
            applySorting(binding.oldest, binding.latest, binding.free, binding.paid)

            Handler(Looper.getMainLooper()).postDelayed({ animateFilter() }, 100)
        }

        binding.free.setOnClickListener {
            filter = Filter.FREE

            setColor(binding.free, R.color.purple_200)
            applySorting(binding.oldest, binding.latest, binding.popularity, binding.paid)

            Handler(Looper.getMainLooper()).postDelayed({ animateFilter() }, 100)
        }

        binding.paid.setOnClickListener {
            filter = Filter.PAID

            setColor(binding.paid, R.color.purple_200)
            applySorting(binding.oldest, binding.latest, binding.free, binding.popularity)

            Handler(Looper.getMainLooper()).postDelayed({ animateFilter() }, 100)
        }

        // The label of the current filter is highlighted again before the card opens or closes;
        // POPULARITY falls to the else branch.
        binding.cardFilterBy.setOnClickListener {
            when (filter) {
                Filter.LATEST -> setColor(binding.latest, R.color.purple_200)
                Filter.OLDEST -> setColor(binding.oldest, R.color.purple_200)
                Filter.FREE -> setColor(binding.free, R.color.purple_200)
                Filter.PAID -> setColor(binding.paid, R.color.purple_200)
                else -> setColor(binding.popularity, R.color.purple_200)
            }

            animateFilter()
        }
    }

    private fun animateFilter() {
        // A zero height means collapsed. The icon rotates from its current angle to 180 or 0, so
        // it ends at the right angle even if an earlier animation was cut short.
        if (binding.cardFilter.height == 0) {
            ViewAnimator
                .animate(binding.cardFilter)
                .height(0F, height)
                .interpolator(AccelerateInterpolator())
                .duration(150)
                .start()

            ViewAnimator
                .animate(binding.filterIcon)
                .rotation(binding.filterIcon.rotation, 180F)
                .duration(150)
                .start()
        } else {
            ViewAnimator
                .animate(binding.cardFilter)
                .height(height, 0F)
                .interpolator(AccelerateInterpolator())
                .duration(150)
                .start()

            ViewAnimator
                .animate(binding.filterIcon)
                .rotation(binding.filterIcon.rotation, 0F)
                .duration(150)
                .start()
        }
    }

    /**
     * Defaults to the grey used for unselected labels; the filter handlers pass purple for the
     * selected one.
     */
    fun setColor(textView: TextView, color: Int = R.color.grey_text_color_light) {
        textView.setTextColor(ContextCompat.getColor(textView.context, color))
    }

    fun showSkeleton(isLoading: Boolean) {
        // Loading fades the skeleton in and the list out, but sets the list GONE only when the
        // adapter is empty. Otherwise the list fades in over 500 ms after 150 ms while the
        // skeleton fades out and is set GONE.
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
                .onStop { if (appListAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE }
                .start()
        } else {
            ViewAnimator
                .animate(binding.recyclerView)
                .fadeIn()
                .duration(500)
                .startDelay(150)
                .onStart { binding.recyclerView.visibility = View.VISIBLE }
                .start()

            ViewAnimator
                .animate(binding.recyclerSkeleton)
                .fadeOut()
                .duration(150)
                .startDelay(150)
                .onStop { binding.recyclerSkeleton.visibility = View.GONE }
                .start()
        }
    }

    override fun onResume() {

        // isFirstTime turns false once a list is loaded, cached in onViewCreated or fetched, so
        // the network fetch runs only until a list is on screen.
        if (isFirstTime) {
            getAllApps(isFirstTime)
        }

        super.onResume()
    }

    override fun onPause() {

        super.onPause()
    }

    override fun onDestroy() {
        // Cancels any request pending under the "SF" tag, the same tag getAllApps uses.
        ShelfAPI.cancel("SF", true)

        super.onDestroy()
    }

    /**
     * isFirst decides whether the skeleton appears. Any earlier "SF" request is cancelled before
     * the new one is issued with that tag.
     */
    fun getAllApps(isFirst: Boolean) {

        if (isFirst) {
            showSkeleton(true)
        }

        val user = MyPreference.newInstance(requireContext()).user

        ShelfAPI.cancel("SF", true)
        ShelfAPI.getAppsByUserId(
            "SF",
            "0",
            user.id.toString(), object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val result = (response as AppsResponse).appsList

                    // runOnUiThread puts the update on the main thread, where the list, views and
                    // adapter are changed.
                    requireActivity().runOnUiThread {

                        searchList.clear()
                        searchList.addAll(result)
                        isFirstTime = false

                        // The skeleton is hidden only while nothing is shown yet; the new list is
                        // then run through the current query and filter.
                        if (appListAdapter.currentList().isEmpty()) {
                            showSkeleton(false)
                        }

                        applySorting()
                    }
                }

                // On error the skeleton is hidden and the empty-state view shown.
                override fun onError(response: Any) {
                    if (appListAdapter.currentList().isEmpty()) {
                        showSkeleton(false)
                        binding.lLLottie.visibility = View.VISIBLE
                    }
                }

            })
    }

    /**
     * Each view passed in is cast to TextView and greyed; with no arguments, as from
     * performSearch, this only refilters using the search box text.
     */
    fun applySorting(vararg filters: View) {
        filters.forEach {
            (it as TextView).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_text_color_light
                )
            )
        }

        filterBy(binding.search.text.toString())
    }

    fun performSearch() {
        applySorting()
    }

    /**
     * An empty query keeps every item. Otherwise the first pass takes names starting with the
     * query, the second takes names containing it, and the third takes categories starting with
     * it. Only the first two passes remove what they take, and they walk backwards so removeAt
     * never shifts indices still to be visited. For "ca", "Camera" matches the first pass,
     * "Podcast" the second, and an item in category "Calendar" the third.
     */
    fun filterBy(query: String) {
        val filteredList = mutableListOf<AppItem>()

        filteredList.addAll(searchList)

        if (query.isNotEmpty()) {
            filteredList.clear()

            val tempList = mutableListOf<AppItem>()
            tempList.addAll(searchList)

            for (i in tempList.size - 1 downTo 0) {
                if (tempList[i].appName.startsWith(query, ignoreCase = true)) {
                    filteredList.add(tempList[i])
                    tempList.removeAt(i)
                }
            }

            for (i in tempList.size - 1 downTo 0) {
                if (tempList[i].appName.contains(query, ignoreCase = true)) {
                    filteredList.add(tempList[i])
                    tempList.removeAt(i)
                }
            }

            for (appItem in tempList) {
                if (appItem.category.startsWith(query, ignoreCase = true)) {
                    filteredList.add(appItem)
                }
            }
        }

        // The empty-state view follows whether any item matched the query.
        if (filteredList.isEmpty()) {
            binding.lLLottie.visibility = View.VISIBLE
        } else {
            binding.lLLottie.visibility = View.GONE
        }

        if (filteredList.size > 1) {
            // Whatever order the passes produced, the list is reordered here by descending id.
            filteredList.sortByDescending { it.id }
        }

        // OLDEST reverses to ascending id. FREE and PAID keep the id order but drop items by
        // isFree. POPULARITY sorts by installs, and because the sort is stable, items with equal
        // installs keep their descending id order.
        when (filter) {
            Filter.OLDEST -> filteredList.reverse()
            Filter.FREE -> filteredList.removeAll { !it.isFree }
            Filter.PAID -> filteredList.removeAll { it.isFree }
            Filter.POPULARITY -> {
                if (filteredList.size > 1) {
                    filteredList.sortByDescending { it.installs }
                }
            }
            else -> {}
        }

        appListAdapter.submitList(filteredList)

        // After 100 ms the list scrolls back to the top so that the new first item is visible.
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
        }, 100)
    }

    override fun onClick(
        transformationLayout: TransformationLayout,
        appItem: AppItem,
        position: Int
    ) {

        val intent = Intent(requireActivity(), DetailActivity::class.java)
        // The tapped item goes to DetailActivity under the "app" key, opened with the
        // transformation layout's shared-element transition.
        intent.putExtra("app", appItem)
        TransformationCompat.startActivity(transformationLayout, intent)

        val clickCount =
            MyPreference.newInstance(requireContext()).favSearchClickCount

        // The count is tested before it is raised, so taps with counts 0, 3, 6 and so on ask
        // MainActivity for an ad one second later, unless the user has upgraded.
        if (clickCount % 3 == 0 && MyPreference.newInstance(requireContext()).isUpgraded.not()) {
            Handler(Looper.getMainLooper()).postDelayed({
                (requireActivity() as MainActivity).showAd()
            }, 1000)
        }

        MyPreference.newInstance(requireContext()).favSearchClickCount =
            clickCount + 1
    }

    /**
     * Curation taps are ignored here.
     */
    override fun onClick(
        transformationLayout: TransformationLayout,
        curations: Curations,
        position: Int
    ) {
    }

    /**
     * Builds the fragment with no arguments; all its state is set up in the lifecycle methods.
     */
    companion object {
        @JvmStatic
        fun newInstance() =
            SearchFragment()
    }
}
