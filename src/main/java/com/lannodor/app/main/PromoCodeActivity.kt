/*
 * Shows the user's promo codes grouped by app. If a cached list exists it is drawn at once and
 * refreshed quietly; otherwise it is fetched from ShelfAPI behind a skeleton placeholder. Both
 * fetch paths group the returned promo items by adminAppId into PromoCode entries holding the
 * unused codes, the app and the total code count. They store the grouped list and the raw items in
 * MyPreference and hand both to PromoListAdapter. All requests share the "P_C" tag, so starting
 * one cancels an earlier one and onDestroy cancels whatever is pending.
 */
package com.lannodor.app.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.PromoListAdapter
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityPromoCodeBinding
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.PromoCode
import com.lannodor.app.models.PromoItem
import com.lannodor.app.models.PromoResponse
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import koleton.Koleton
import koleton.SkeletonLoader
import koleton.skeleton.RecyclerViewSkeleton
import koleton.skeleton.Skeleton

class PromoCodeActivity : ThemeTransformActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later access
     * reuses the same view tree.
     */
    private val binding by lazy {
        ActivityPromoCodeBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate before any fetch or showSkeleton call, since the fade-out callback in
     * showSkeleton reads its itemCount.
     */
    private lateinit var promoListAdapter: PromoListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Together with setDecorFitsSystemWindows(false) and the transparent bar colours below,
        // this lets the layout draw edge to edge behind the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        setContentView(binding.root)

        binding.cardBack.setOnClickListener {
            finish()
        }

        binding.cardHome.setOnClickListener {

            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP closes the activities above an existing MainActivity in the task, so home
            // returns to it instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }

        // Starts empty; rows arrive only through submitList, either from the cache below or from a
        // finished request.
        promoListAdapter = PromoListAdapter(this, ArrayList<PromoItem>())
        binding.recyclerView.adapter = promoListAdapter
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()

        val skeletonLoader: SkeletonLoader = Koleton.skeletonLoader(binding.recyclerSkeleton.context)
        // Draws 11 placeholder rows of item_app_list_skeleton in recyclerSkeleton while the real
        // list has no data.
        val skeletonBuilder = RecyclerViewSkeleton.Builder(
            binding.recyclerSkeleton.context, R.layout.item_app_list_skeleton
        ).target(binding.recyclerSkeleton)
        skeletonBuilder.itemCount(11)
        val skeleton: Skeleton = skeletonBuilder.build()
        skeletonLoader.load(skeleton)

        val list = MyPreference.newInstance(this).promoCodeList
        // An empty cache means nothing can be shown yet, so the load runs with the skeleton.
        // Otherwise the cached list is shown at once and a silent refresh replaces it when the
        // response arrives.
        if (list.isEmpty()) {

            getPromoCodes()
        } else {

            showSkeleton(false)

            promoListAdapter.submitList(list, MyPreference.newInstance(this).promoItemList)

            getPromoCodesInBackground()
        }
    }

    override fun onDestroy() {
        ShelfAPI.cancel("P_C", true)
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Every exit path ends here: the back card, the home card and the back key all call
        // finish, so each gets this slide-down.
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * With true, the skeleton fades in and the list fades out over 150 ms. With false, the list
     * fades in over 1500 ms while the skeleton fades out over 500 ms and then becomes GONE.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {

            ViewAnimator.animate(binding.recyclerSkeleton).fadeIn()
                .duration(150)
                .onStart {
                    binding.recyclerSkeleton.visibility = View.VISIBLE
                }
                .start()

            ViewAnimator.animate(binding.recyclerView).fadeOut()
                .duration(150)
                .onStop {
                    // Checked when the fade ends: a list that already has items is only faded out,
                    // not removed from layout.
                    if (promoListAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
                }
                .start()
        } else {

            ViewAnimator.animate(binding.recyclerView).fadeIn()
                .duration(1500)
                .onStart {
                    binding.recyclerView.visibility = View.VISIBLE
                }
                .start()

            ViewAnimator.animate(binding.recyclerSkeleton).fadeOut()
                .duration(500)
                .onStop {
                    binding.recyclerSkeleton.visibility = View.GONE
                }
                .start()
        }
    }

    fun getPromoCodes() {
        MyPreference.newInstance(this).user
        showSkeleton(true)

        // Any request still under the "P_C" tag is cancelled before a new one starts with the same
        // tag. onDestroy and getPromoCodesInBackground use this tag too.
        ShelfAPI.cancel("P_C", true)
        ShelfAPI.getPromoCode("P_C", object : ApiResponse {
            override fun onSuccess(response: Any) {
                // The cast throws ClassCastException if the response is of any other type.
                val promoResponse = response as PromoResponse
                val promoItems = promoResponse.promoItem

                // Three maps keyed by adminAppId. mutableMapOf keeps insertion order, so the final
                // list follows the order in which each app first appears in promoItems.
                val appPromoCodes = mutableMapOf<Int, MutableList<String>>()
                val appPromoUnusedCodes = mutableMapOf<Int, MutableList<String>>()
                val appNames = mutableMapOf<Int, AppItem>()

                // Example: (app 5, "A", used), (app 5, "B", not used), (app 7, "C", not used)
                // gives appPromoCodes {5: [A, B], 7: [C]} and appPromoUnusedCodes {5: [B], 7: [C]}.
                promoItems.forEach { item ->

                    if (!appNames.containsKey(item.adminAppId)) {
                        // Only the first item seen for an app supplies its AppItem; later items
                        // with the same id do not replace it.
                        appNames[item.adminAppId] = item.app
                    }

                    if (appPromoCodes.containsKey(item.adminAppId)) {
                        appPromoCodes[item.adminAppId]?.add(item.promoCode)
                    } else {
                        appPromoCodes[item.adminAppId] = mutableListOf(item.promoCode)
                    }

                    // Used codes count toward the total only; unused ones also go into the list of
                    // codes that can still be claimed.
                    if (!item.isUsed) {

                        if (appPromoUnusedCodes.containsKey(item.adminAppId)) {
                            appPromoUnusedCodes[item.adminAppId]?.add(item.promoCode)
                        } else {
                            appPromoUnusedCodes[item.adminAppId] = mutableListOf(item.promoCode)
                        }
                    }
                }

                val promoList = mutableListOf<PromoCode>()
                appNames.forEach { (adminAppId, appName) ->
                    val unusedCodeList = appPromoUnusedCodes[adminAppId] ?: mutableListOf()
                    // Every id in appNames was also put into appPromoCodes in the same pass, so
                    // this lookup is never null. An app whose codes are all used falls back to an
                    // empty unused list. With the example above, app 5 gives PromoCode(5, [B],
                    // app, 2).
                    val totalCodeList = appPromoCodes[adminAppId]!!
                    promoList.add(
                        PromoCode(adminAppId, unusedCodeList, appName, totalCodeList.size)
                    )
                }

                // Caching both lists lets the next onCreate skip the skeleton and show this result
                // directly.
                MyPreference.newInstance(this@PromoCodeActivity).promoCodeList = promoList
                MyPreference.newInstance(this@PromoCodeActivity).promoItemList = promoItems

                runOnUiThread {
                    showSkeleton(false)
                    promoListAdapter.submitList(promoList, promoItems)
                }
            }

            override fun onError(response: Any) {
                // A request stopped by cancel("P_C") arrives here as an error. Returning early
                // keeps a superseded or destroyed load from hiding the skeleton or showing a
                // toast.
                if (ShelfAPI.isCancelled(response)) return
                showSkeleton(false)
                Toast.makeText(this@PromoCodeActivity, "Error!", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Refreshes the cached promo codes behind the list on screen.
    fun getPromoCodesInBackground() {
        MyPreference.newInstance(this).user

        ShelfAPI.cancel("P_C", true)
        // Sharing the "P_C" tag means this refresh replaces any load still pending from an earlier
        // call.
        ShelfAPI.getPromoCode("P_C", object : ApiResponse {
            override fun onSuccess(response: Any) {
                val promoResponse = response as PromoResponse
                val promoItems = promoResponse.promoItem

                val appPromoCodes = mutableMapOf<Int, MutableList<String>>()
                val appPromoUnusedCodes = mutableMapOf<Int, MutableList<String>>()
                val appNames = mutableMapOf<Int, AppItem>()

                promoItems.forEach { item ->

                    if (!appNames.containsKey(item.adminAppId)) {
                        appNames[item.adminAppId] = item.app
                    }

                    if (appPromoCodes.containsKey(item.adminAppId)) {
                        appPromoCodes[item.adminAppId]?.add(item.promoCode)
                    } else {
                        appPromoCodes[item.adminAppId] = mutableListOf(item.promoCode)
                    }

                    if (!item.isUsed) {

                        if (appPromoUnusedCodes.containsKey(item.adminAppId)) {
                            appPromoUnusedCodes[item.adminAppId]?.add(item.promoCode)
                        } else {
                            appPromoUnusedCodes[item.adminAppId] = mutableListOf(item.promoCode)
                        }
                    }
                }

                val promoList = mutableListOf<PromoCode>()
                appNames.forEach { (adminAppId, appName) ->
                    val unusedCodeList = appPromoUnusedCodes[adminAppId] ?: mutableListOf()
                    val totalCodeList = appPromoCodes[adminAppId]!!
                    promoList.add(
                        PromoCode(adminAppId, unusedCodeList, appName, totalCodeList.size)
                    )
                }

                // Both caches and the list on screen are rewritten together, so a claim finds
                // the item of every code.
                MyPreference.newInstance(this@PromoCodeActivity).promoCodeList = promoList
                MyPreference.newInstance(this@PromoCodeActivity).promoItemList = promoItems
                // No showSkeleton call is needed here: this path runs only after the cached list
                // has already been shown.
                runOnUiThread { promoListAdapter.submitList(promoList, promoItems) }
            }

            override fun onError(response: Any) {

            }
        })
    }
}
