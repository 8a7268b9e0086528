/*
 * Shows the home list of apps, filtered by a row of category tabs, and keeps the full list cached
 * in MyPreference. On first view the cached list is shown at once, or getAllApps fetches it from
 * ShelfAPI behind a skeleton placeholder. A swipe refresh runs refreshApps, and both loaders write
 * the new list back to the cache. Tapping a tab calls changeConstraint, which filters the cache
 * through getAppsByCategory and slides a highlight button onto the chosen card. The imageView and
 * textView fields hold the selected tab and are read by onResume and refreshApps, so
 * initCategoryList must run in onViewCreated before either is used.
 */
package com.lannodor.app.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.adapter.HomeAppsAdapter
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.FragmentHomeBinding
import com.lannodor.app.main.CategoryActivity
import com.lannodor.app.main.CategoryTypesActivity
import com.lannodor.app.main.DetailActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.main.NotifyActivity
import com.lannodor.app.main.PlaylistActivity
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
import kotlin.jvm.JvmStatic

/**
 * Receives item clicks from HomeAppsAdapter through ClickListener, which has one onClick overload
 * for apps and one for curations.
 */
class HomeFragment : Fragment(), ClickListener {

    /**
     * Inflated once, on first access, from the fragment's layoutInflater; onCreateView hands back
     * this same root.
     */
    val binding: FragmentHomeBinding by lazy {
        FragmentHomeBinding.inflate(layoutInflater)
    }

    private lateinit var homeAppsAdapter: HomeAppsAdapter
    /**
     * Icon and label of the selected tab: initCategoryList sets them to the "All" tab, and
     * changeConstraint swaps them 175 ms after a tap; the label text serves as the current
     * category name.
     */
    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    private var isFirstTime = true

    /**
     * Passes the extra "N" = "notify" and plays the slide-up transition from AndroidUtils after
     * the activity starts.
     */
    fun startNotifyActivity() {
        val intent = Intent(requireContext(), NotifyActivity::class.java)
        intent.putExtra("N", "notify")
        startActivity(intent)
        AndroidUtils.slideUp(requireContext())
    }

    fun startFeaturedVideosActivity() {
        val intent = Intent(requireContext(), PlaylistActivity::class.java)
        startActivity(intent)
        AndroidUtils.slideUp(requireContext())
    }

    fun startCatActivity() {
        val intent = Intent(requireContext(), CategoryTypesActivity::class.java)
        startActivity(intent)
        AndroidUtils.slideUp(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity is cast to MainActivity, so this fragment can only live inside that
        // activity.
        homeAppsAdapter = HomeAppsAdapter(requireActivity() as MainActivity, requireContext(), this)
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = homeAppsAdapter

        // Placeholder list shown while the apps are loading
        val skeletonLoader = Koleton.skeletonLoader(binding.recyclerSkeleton.context)
        // Seven placeholder rows are drawn from item_app_skeleton into recyclerSkeleton while real
        // data is missing.
        val skeleton = RecyclerViewSkeleton.Builder(binding.recyclerSkeleton.context, R.layout.item_app_skeleton)
            .target(binding.recyclerSkeleton)
            .apply { itemCount(7) }
            .build()
        skeletonLoader.load(skeleton)

        val appList = MyPreference.newInstance(requireContext()).appList
        MyPreference.newInstance(requireContext()).appList = appList
        // A non-empty cache is shown immediately without a network call; only an empty cache
        // triggers getAllApps and its skeleton.
        if (appList.isNotEmpty()) {
            showSkeleton(false)
            homeAppsAdapter.submitList(appList)
        } else getAllApps()
        // This must run here, because onResume reads textView and it would be uninitialised
        // otherwise.
        initCategoryList()

        binding.seeAllCategory.setOnClickListener {
            startCatActivity()
        }

        binding.notify.setOnClickListener {
            // The icon is reset to the plain notification drawable before the notifications screen
            // opens.
            binding.notify.setImageResource(R.drawable.notification)
            startNotifyActivity()
        }
        binding.featuredVideos.setOnClickListener {
            startFeaturedVideosActivity()
        }

        binding.swipeRefresh.setOnRefreshListener {
            refreshApps()
        }
    }

    /**
     * Cross-fades skeleton and list: loading fades the skeleton in and the list out over 150 ms;
     * finishing waits 150 ms, then fades the list in over 500 ms and the skeleton out over 150 ms,
     * hiding the faded view when its animation stops.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator
                .animate(binding.recyclerSkeleton)
                .fadeIn()
                .duration(150)
                .onStart { binding.recyclerSkeleton.isVisible = true }
                .start()

            ViewAnimator
                .animate(binding.recyclerView)
                .fadeOut()
                .duration(150)
                .onStop { binding.recyclerView.isVisible = false }
                .start()
        } else {
            ViewAnimator
                .animate(binding.recyclerView)
                .fadeIn()
                .duration(500)
                .onStart { binding.recyclerView.isVisible = true }
                .startDelay(150)
                .start()

            ViewAnimator
                .animate(binding.recyclerSkeleton)
                .fadeOut()
                .duration(150)
                .startDelay(150)
                .onStop { binding.recyclerSkeleton.isVisible = false }
                .start()
        }
    }

    /**
     * Re-filters when the cache holds more items than the list shows; for example, 40 cached apps
     * against 12 shown under Tools gives 40 > 12, so the filter reruns, while "All" showing all 40
     * skips it.
     */
    override fun onResume() {
        val appListCurrentSize = MyPreference.newInstance(requireContext()).appList.size
        val currentTabItemSize = homeAppsAdapter.currentList().size
        if (appListCurrentSize > currentTabItemSize) {
            getAppsByCategory(textView.text.toString())
        }
        // Runs on every resume, so the count request is reissued each time the screen returns.
        checkNotificationCount()
        super.onResume()
    }

    /**
     * Requests are cancelled by tag, so callbacks for this fragment's loads and count check are
     * dropped once it is destroyed.
     */
    override fun onDestroy() {
        ShelfAPI.cancel(TAG, true)
        ShelfAPI.cancel(NOTIFY_COUNT_TAG, true)
        super.onDestroy()
    }

    /**
     * Categories are matched by label prefix for the three built-in tabs and by exact equality
     * with item.category for the rest; no match gives an empty list.
     */
    fun getAppsByCategory(category: String) {
        val allAppList = MyPreference.newInstance(requireContext()).appList
        val myAppList = ArrayList<AppItem>()
        when {
            category.startsWith("All") -> {
                myAppList.addAll(allAppList)
            }

            category.startsWith("Featured") -> {
                for (item in allAppList) {
                    // Featured means userId "0" with a videoId other than "0"; for example, userId
                    // "0" and videoId "12" is kept, while videoId "0" is skipped.
                    if (item.userId == "0" && item.videoId != "0") myAppList.add(item)
                }
            }

            category.startsWith("User") -> {
                for (item in allAppList) {
                    if (item.userId != "0") myAppList.add(item)
                }
            }

            else -> {
                for (item in allAppList) {
                    if (item.category == category) myAppList.add(item)
                }
            }
        }
        homeAppsAdapter.submitList(myAppList)

        if (category.startsWith("All")) {
            // Scrolling to the top is posted 100 ms later so that it runs after the new list has
            // been submitted.
            binding.recyclerView.postDelayed({
                binding.recyclerView.scrollToPosition(0)
            }, 100)
        }
    }

    fun refreshApps() {
        val user = MyPreference.newInstance(requireContext()).user
        // TAG is shared with getAllApps, so this also cancels a pending first load; its skeleton
        // is then hidden here.
        ShelfAPI.cancel(TAG, true)
        ShelfAPI.getAppsByStatus(TAG, "0", user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val apps = response as AppsResponse
                    val appList = apps.appsList
                    // The whole fetched list replaces the cache before filtering, so later tab
                    // changes and onResume use the fresh data.
                    MyPreference.newInstance(requireContext()).appList = appList
                    // The selected category tab is applied to the new list.
                    getAppsByCategory(textView.text.toString())
                    if (binding.recyclerSkeleton.isVisible) showSkeleton(false)
                    // After one second the list jumps to the top and the refresh spinner stops,
                    // even when the new list has the same items.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.recyclerView.scrollToPosition(0)
                        binding.swipeRefresh.isRefreshing = false
                    }, 1000)
                }

                // On error the spinner stops and the current list stays; a skeleton left by a
                // cancelled first load is hidden as in getAllApps.
                override fun onError(response: Any) {
                    binding.swipeRefresh.isRefreshing = false
                    if (binding.recyclerSkeleton.isVisible) {
                        showSkeleton(false)
                        Toast.makeText(requireContext(), "Error!", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Fetches the full list with status "0" for the stored user, cancelling any earlier request
     * under the same tag first.
     */
    fun getAllApps() {
        val user = MyPreference.newInstance(requireContext()).user
        ShelfAPI.cancel(TAG, true)
        showSkeleton(true)
        ShelfAPI.getAppsByStatus(TAG, "0", user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    isFirstTime = false
                    val apps = response as AppsResponse
                    val appList = apps.appsList
                    // The result is cached even when it is not shown, so a later tab tap or
                    // onResume picks it up.
                    MyPreference.newInstance(requireContext()).appList = appList
                    // A list already on screen is never replaced by this first load.
                    if (homeAppsAdapter.currentList().isEmpty()) {
                        homeAppsAdapter.submitList(appList)
                        showSkeleton(false)
                    }
                }

                // On error an empty screen loses its skeleton and a toast tells of the failure.
                override fun onError(response: Any) {
                    if (homeAppsAdapter.currentList().isEmpty()) {
                        showSkeleton(false)
                        Toast.makeText(requireContext(), "Error!", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * The "All" tab starts selected and coloured. Every other card except the Secret card runs
     * changeConstraint; the Secret card instead opens CategoryActivity with "CAT" = "Secret"
     * through a transformation animation and leaves the selection unchanged.
     */
    fun initCategoryList() {

        val cat = binding.categoryLayout

        imageView = cat.all
        textView = cat.allText
        cat.all.setTint(R.color.white)
        cat.allText.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.black)
        )
        cat.cardAll.setOnClickListener {
            changeConstraint(cat.allText, cat.all, cat.cardAll)
        }
        cat.cardFeature.setOnClickListener {
            changeConstraint(cat.featureText, cat.feature, cat.cardFeature)
        }
        cat.cardUser.setOnClickListener {
            changeConstraint(cat.userText, cat.user, cat.cardUser)
        }

        cat.cardSecretView.setRippleColorResource(R.color.purple_500)

        cat.cardSecretView.setOnClickListener {
            val intent = Intent(requireActivity(), CategoryActivity::class.java)
            intent.putExtra("CAT", "Secret")
            TransformationCompat.startActivity(binding.transformationLayoutSecret, intent)
        }
        cat.cardEntertainment.setOnClickListener {
            changeConstraint(cat.entertainmentText, cat.entertainment, cat.cardEntertainment)
        }
        cat.cardProductivity.setOnClickListener {
            changeConstraint(cat.productivityText, cat.productivity, cat.cardProductivity)
        }
        cat.cardPersonalization.setOnClickListener {
            changeConstraint(cat.personalizationText, cat.personalization, cat.cardPersonalization)
        }
        cat.cardShopping.setOnClickListener {
            changeConstraint(cat.shoppingText, cat.shopping, cat.cardShopping)
        }
        cat.cardSocial.setOnClickListener {
            changeConstraint(cat.socialText, cat.social, cat.cardSocial)
        }
        cat.cardTools.setOnClickListener {
            changeConstraint(cat.toolsText, cat.tools, cat.cardTools)
        }
        cat.cardWeather.setOnClickListener {
            changeConstraint(cat.weatherText, cat.weather, cat.cardWeather)
        }
    }

    /**
     * The label is trimmed before filtering, so padding in a tab's text does not stop it from
     * matching item.category.
     */
    fun changeConstraint(text: TextView, image: ImageView, linearLayout: LinearLayout) {
        getAppsByCategory(text.text.toString().trim())
        // The previous tab is greyed with the default tint and grey text before the new one is
        // highlighted.
        imageView.setTint()
        textView.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.grey_text_color_light)
        )
        focusOnView(linearLayout, 0)

        val set = ConstraintSet()
        set.clone(binding.categoryLayout.constraintLayout)
        // The highlight button loses all its constraints and is pinned on all four sides to the
        // tapped card, so it takes that card's bounds.
        set.clear(binding.categoryLayout.button.id)
        set.connect(binding.categoryLayout.button.id, ConstraintSet.START, linearLayout.id, ConstraintSet.START)
        set.connect(binding.categoryLayout.button.id, ConstraintSet.TOP, linearLayout.id, ConstraintSet.TOP)
        set.connect(binding.categoryLayout.button.id, ConstraintSet.END, linearLayout.id, ConstraintSet.END)
        set.connect(binding.categoryLayout.button.id, ConstraintSet.BOTTOM, linearLayout.id, ConstraintSet.BOTTOM)

        // The 175 ms delay matches the transition length, so the new tab turns black and white as
        // the button arrives; only then do imageView and textView point to it.
        Handler(Looper.getMainLooper()).postDelayed({
            text.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.black)
            )
            image.setTint(R.color.white)

            imageView = image
            textView = text
        }, 175)

        val transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = 175
        transition.addListener(ChangeConstraintListener())
        // beginDelayedTransition has to come before applyTo, so that ChangeBounds animates the
        // button move instead of jumping.
        TransitionManager.beginDelayedTransition(binding.categoryLayout.constraintLayout, transition)
        set.applyTo(binding.categoryLayout.constraintLayout)
    }

    /**
     * With no argument the tint is grey_text_color_light, the unselected look; the argument is a
     * colour resource id that is resolved through the view's context.
     */
    fun ImageView.setTint(color: Int = R.color.grey_text_color_light) {
        ImageViewCompat.setImageTintList(
            this, ColorStateList.valueOf(
                ContextCompat.getColor(context, color)
            )
        )
    }

    private fun focusOnView(view: View, delay: Long) {
        binding.horizontalScrollView.postDelayed({
            // Centres the card in the scroll view: with left 300, right 500 and width 400, x =
            // (300+500-400)/2 = 200, which puts the card's centre at 400, the middle of the
            // viewport.
            val x: Int = (view.left + view.right - binding.horizontalScrollView.width) / 2
            binding.horizontalScrollView.smoothScrollTo(x, 0)
        }, delay)

    }

    /**
     * Opens DetailActivity with the clicked AppItem as the "app" extra, using the card's
     * transformation animation.
     */
    override fun onClick(transformationLayout: TransformationLayout, appItem: AppItem, position: Int) {
        val intent = Intent(requireActivity(), DetailActivity::class.java)
        intent.putExtra("app", appItem)
        TransformationCompat.startActivity(transformationLayout, intent)
        var clicks = MyPreference.newInstance(requireContext()).homeClickCount
        // The count is checked before it is incremented, so stored values 0, 3, 6 and so on show
        // an ad; for example, 0 shows one and stores 1, then 1 and 2 show none.
        if (clicks % 3 == 0) {
            if (!MyPreference.newInstance(requireContext()).isUpgraded) {
                // The ad waits one second so that it comes after the detail screen starts, and it
                // is skipped for upgraded users.
                Handler(Looper.getMainLooper()).postDelayed({
                    (requireActivity() as MainActivity).showAd()
                }, 1000)
            }
        }
        MyPreference.newInstance(requireContext()).homeClickCount = ++clicks
    }

    /**
     * Curation clicks do nothing on this screen.
     */
    override fun onClick(transformationLayout: TransformationLayout, curations: Curations, position: Int) {

    }

    /**
     * Skips users whose id is 0, and cancels any earlier count request so that only one result
     * comes back.
     */
    fun checkNotificationCount() {
        val mySharedPreference = MyPreference.newInstance(requireContext())
        val user = mySharedPreference.user
        if (user.id == 0) return
        ShelfAPI.cancel(NOTIFY_COUNT_TAG, true)
        ShelfAPI.getNotificationCount(NOTIFY_COUNT_TAG,
            user.id.toString(), CheckNotificationCountCallback(mySharedPreference, this)
        )
    }

    companion object {
        /**
         * Both app loaders share "HF", so starting either one cancels a pending request from the
         * other.
         */
        const val TAG = "HF"
        private const val NOTIFY_COUNT_TAG = "NC"
        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
