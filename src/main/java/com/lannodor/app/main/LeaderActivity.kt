/*
 * Shows a monthly leaderboard of users ranked by how many items each has in the monthly response.
 * On open it shows a cached ranking from MyPreference at once, then refreshes the cache in the
 * background. If there is no cache, it loads from the network behind a skeleton. Each ranking pass
 * counts items per user, sorts by count, and works out an up or down trend against each user's
 * saved position. It then writes the ranking back to preferences. The first three entries fill the
 * include2, include1 and include3 cards in that order, and the rest go to the RecyclerView
 * adapter.
 */
package com.lannodor.app.main

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.UserLeaderAdapter
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityLeaderBinding
import com.lannodor.app.models.MonthlyComment
import com.lannodor.app.models.MonthlyItem
import com.lannodor.app.models.MonthlyResponse
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

/**
 * The screen has a back card and a home card, three top-user cards and a list. A second
 * RecyclerView holds skeleton placeholders while loading.
 */
class LeaderActivity : ThemeTransformActivity() {

    /**
     * Set in onCreate before any list is submitted. Both the cache path and the network path feed
     * it the ranking left after the top cards are filled.
     */
    private lateinit var userLeaderAdapter: UserLeaderAdapter

    private val binding: ActivityLeaderBinding by lazy {
        ActivityLeaderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays the content out edge to edge under transparent status and navigation bars.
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
        // CLEAR_TOP with NEW_TASK brings back the existing MainActivity and drops the activities
        // above it. This screen then closes itself.
        binding.cardHome.setOnClickListener {
            startActivity(
                Intent(this, MainActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
            finish()
        }

        // include1 and include3 are drawn at 85% size, while include2 keeps full size. include2 is
        // the card that receives the top-ranked entry.
        binding.include1.root.scaleX = 0.85f
        binding.include1.root.scaleY = 0.85f


        binding.include3.root.scaleX = 0.85f
        binding.include3.root.scaleY = 0.85f

        userLeaderAdapter = UserLeaderAdapter(this)
        binding.recyclerView.adapter = userLeaderAdapter
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()

        // Fills recyclerSkeleton with 11 placeholder rows that showSkeleton fades in and out.
        val skeletonLoader = Koleton.skeletonLoader(binding.recyclerSkeleton.context)
        val skeleton = RecyclerViewSkeleton.Builder(
            binding.recyclerSkeleton.context,
            R.layout.item_app_list_skeleton
        )
            .target(binding.recyclerSkeleton)
            .apply {
                itemCount(11)
            }
            .build()
        skeletonLoader.load(skeleton)

        // When a cached ranking exists, it is shown at once without a skeleton. The background
        // refresh after it only updates the cache, so new numbers appear on the next visit.
        val mList = MyPreference.newInstance(this).monthlyCommentList
        if (mList.isEmpty())    // no Data
            getMonthlyComments()
        else {
            showSkeleton(false)
            // Each removal needs more than one entry left, so the adapter always keeps at least
            // one. With 5 entries, three fill cards and 2 reach the list. With 2 entries, only
            // include2 is filled and 1 reaches the list.
            if (mList.size > 1) {
                fillTopUser2(mList[0])
                mList.removeAt(0)
            }
            if (mList.size > 1) {
                fillTopUser1(mList[0])
                mList.removeAt(0)
            }
            if (mList.size > 1) {
                fillTopUser3(mList[0])
                mList.removeAt(0)
            }

            userLeaderAdapter.submitList(mList)
            getMonthlyCommentsInBackground()
        }
    }

    /**
     * Cancels any pending "M_C" request. Cancelled callbacks are filtered out in onError, and the
     * background callback's onError does nothing.
     */
    override fun onDestroy() {
        ShelfAPI.cancel("M_C", true)
        super.onDestroy()
    }


    /**
     * Every close, including back and the home card, plays the slide-down transition.
     */
    override fun finish() {
        super.finish()
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * When loading, the skeleton fades in over 150 ms and the list fades out. When loaded, the
     * list fades in over 1500 ms and the skeleton fades out over 500 ms, then is set to GONE.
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
                    // The list is hidden only when it has nothing to show. With items already
                    // present it stays in the layout at faded alpha.
                    if (userLeaderAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
                }
                .start()
        } else {
            ViewAnimator
                .animate(binding.recyclerView)
                .fadeIn()
                .duration(1500)
                .onStart {
                    binding.recyclerView.visibility = View.VISIBLE
                }
                .start()
            ViewAnimator
                .animate(binding.recyclerSkeleton)
                .fadeOut()
                .duration(500)
                .onStop {
                    binding.recyclerSkeleton.visibility = View.GONE
                }
                .start()
        }
    }

    /**
     * Used when there is no cache. It shows the skeleton, ranks the response, saves it, fills the
     * top cards and list, and shows a toast on a non-cancelled error.
     */
    fun getMonthlyComments() {
        showSkeleton(true)
        // Both fetch paths share the "M_C" tag, so cancelling first leaves at most one request in
        // flight.
        ShelfAPI.cancel("M_C", true)
        ShelfAPI.getMonthlyComments("M_C", object : ApiResponse {
            override fun onSuccess(response: Any) {
                val mList = (response as MonthlyResponse).success

                val totalIdsMap: MutableMap<Int, MutableList<String>> = mutableMapOf()
                val userIdsMap: MutableMap<Int, MonthlyItem> = mutableMapOf()

                // userIdsMap keeps each user's first item, and totalIdsMap gets one entry per
                // item. For userIds [7, 7, 3], user 7 gets total 2 and user 3 gets total 1.
                for (model in mList) {
                    if (!userIdsMap.containsKey(model.userId))
                        userIdsMap.put(model.userId, model)

                    if (totalIdsMap.containsKey(model.userId)) {
                        totalIdsMap[model.userId]?.add(model.userId.toString())
                    } else {
                        val userIds = ArrayList<String>()
                        userIds.add(model.userId.toString())
                        totalIdsMap[model.userId] = userIds
                    }
                }

                val allItems = ArrayList<MonthlyComment>()

                for ((k, v) in userIdsMap) {
                    allItems.add(
                        MonthlyComment(
                            k,
                            v.user,
                            totalIdsMap[k]!!.size,
                            true
                        )
                    )
                }
                // Sorts by total, highest first, so index 0 is the leader.
                if (allItems.size > 1) {
                    allItems.sortByDescending {
                        it.total
                    }
                }
                // A user whose position is unchanged keeps the stored trend. Otherwise the trend
                // is up if they moved to a smaller index or have a saved position of -1. Saved 4
                // and now 2 gives up. Saved 1 and now 3 gives down.
                var pos = -1
                for (item in allItems) {
                    ++pos
                    val savedPos =
                        MyPreference.newInstance(this@LeaderActivity).getWinPosition(item.userId)
                    if (pos == savedPos)
                        item.isUp =
                            MyPreference.newInstance(this@LeaderActivity).isUp(item.userId)
                    else
                        item.isUp = pos < savedPos || savedPos == -1

                    MyPreference.newInstance(this@LeaderActivity)
                        .setWinPosition(item.userId, pos)
                    MyPreference.newInstance(this@LeaderActivity)
                        .isUp(item.userId, item.isUp)
                }
                // The full ranking is saved before the top three entries are taken off allItems.
                MyPreference.newInstance(this@LeaderActivity).monthlyCommentList = allItems

                // Same top-card split as the cache path. The leader goes to include2, the second
                // to include1, the third to include3.
                if (allItems.size > 1) {
                    fillTopUser2(allItems[0])
                    allItems.removeAt(0)
                }
                if (allItems.size > 1) {
                    fillTopUser1(allItems[0])
                    allItems.removeAt(0)
                }
                if (allItems.size > 1) {
                    fillTopUser3(allItems[0])
                    allItems.removeAt(0)
                }
                // The skeleton and adapter update are posted to the UI thread.
                runOnUiThread {
                    showSkeleton(false)
                    userLeaderAdapter.submitList(allItems)
                }
            }

            override fun onError(response: Any) {
                // Errors from the cancel calls in this screen are ignored, so they raise no toast.
                if (ShelfAPI.isCancelled(response)) return
                showSkeleton(false)
                Toast.makeText(this@LeaderActivity, "Error!", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Repeats the counting, sorting, trend and save steps of getMonthlyComments. It touches no
     * views, and its onError is empty.
     */
    fun getMonthlyCommentsInBackground() {
        ShelfAPI.cancel("M_C", true)
        ShelfAPI.getMonthlyComments("M_C", object : ApiResponse {
            override fun onSuccess(response: Any) {
                val mList = (response as MonthlyResponse).success

                val totalIdsMap: MutableMap<Int, MutableList<String>> = mutableMapOf()
                val userIdsMap: MutableMap<Int, MonthlyItem> = mutableMapOf()

                for (model in mList) {
                    if (!userIdsMap.containsKey(model.userId))
                        userIdsMap.put(model.userId, model)

                    if (totalIdsMap.containsKey(model.userId)) {
                        totalIdsMap[model.userId]?.add(model.userId.toString())
                    } else {
                        val userIds = ArrayList<String>()
                        userIds.add(model.userId.toString())
                        totalIdsMap[model.userId] = userIds
                    }
                }

                val allItems = ArrayList<MonthlyComment>()

                for ((k, v) in userIdsMap) {
                    allItems.add(
                        MonthlyComment(
                            k,
                            v.user,
                            totalIdsMap[k]!!.size,
                            true
                        )
                    )
                }
                if (allItems.size > 1) {
                    allItems.sortByDescending {
                        it.total
                    }
                }
                var pos = -1
                for (item in allItems) {
                    ++pos
                    val savedPos =
                        MyPreference.newInstance(this@LeaderActivity).getWinPosition(item.userId)
                    if (pos == savedPos)
                        item.isUp =
                            MyPreference.newInstance(this@LeaderActivity).isUp(item.userId)
                    else
                        item.isUp = pos < savedPos || savedPos == -1

                    MyPreference.newInstance(this@LeaderActivity)
                        .setWinPosition(item.userId, pos)
                    MyPreference.newInstance(this@LeaderActivity)
                        .isUp(item.userId, item.isUp)
                }
                // Overwrites the cache that onCreate read. Trend values and positions were already
                // updated in the loop above.
                MyPreference.newInstance(this@LeaderActivity).monthlyCommentList = allItems
            }

            override fun onError(response: Any) {

            }
        })
    }

    /**
     * Tints the ImageView with a color resource, grey by default. It is used to colour the trend
     * arrows.
     */
    fun ImageView.setTint(@ColorRes color: Int = R.color.grey_text_color_light) {
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(ContextCompat.getColor(context, color))
        )
    }

    /**
     * Fills the include1 card: tapping opens AnotherUserActivity with the user's id under "U_ID".
     * It also sets the name, the count on a light grey background with black text, and a round
     * avatar.
     */
    fun fillTopUser1(mC: MonthlyComment) {
        binding.include1.cardUser.setOnClickListener {
            startActivity(
                Intent(this, AnotherUserActivity::class.java).putExtra("U_ID", mC.user.userId)
            )
            AndroidUtils.slideUp(this)
        }
        binding.include1.userName.text = mC.user.name

        binding.include1.count.text = mC.total.toString()
        binding.include1.count.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.grey_back_light_only
            )
        )
        binding.include1.count.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )

        Glide.with(this)
            .load(mC.user.photoUrl)
            .circleCrop()
            .placeholder(R.drawable.placeholder)
            .into(binding.include1.userIcon)

        // An up trend shows the arrow unrotated in green. A down trend turns it 180 degrees and
        // tints it red.
        if (mC.isUp) {
            binding.include1.upDown.rotation = 0f
            binding.include1.upDown.setTint(R.color.green_active)
        } else {
            binding.include1.upDown.rotation = 180f
            binding.include1.upDown.setTint(R.color.red_inactive)
        }
    }

    /**
     * Fills the include2 card for the leader, like fillTopUser1. It leaves the count's background
     * and text colour as set in the layout.
     */
    fun fillTopUser2(mC: MonthlyComment) {
        binding.include2.cardUser.setOnClickListener {
            startActivity(
                Intent(this, AnotherUserActivity::class.java).putExtra("U_ID", mC.user.userId)
            )
            AndroidUtils.slideUp(this)
        }
        binding.include2.userName.text = mC.user.name

        binding.include2.count.text = mC.total.toString()

        Glide.with(this)
            .load(mC.user.photoUrl)
            .circleCrop()
            .placeholder(R.drawable.placeholder)
            .into(binding.include2.userIcon)

        if (mC.isUp) {
            binding.include2.upDown.rotation = 0f
            binding.include2.upDown.setTint(R.color.green_active)
        } else {
            binding.include2.upDown.rotation = 180f
            binding.include2.upDown.setTint(R.color.red_inactive)
        }
    }

    /**
     * Fills the include3 card the same way as fillTopUser1, with the same grey count background
     * and black text.
     */
    fun fillTopUser3(mC: MonthlyComment) {
        binding.include3.cardUser.setOnClickListener {
            startActivity(
                Intent(this, AnotherUserActivity::class.java).putExtra("U_ID", mC.user.userId)
            )
            AndroidUtils.slideUp(this)
        }
        binding.include3.userName.text = mC.user.name

        binding.include3.count.text = mC.total.toString()
        binding.include3.count.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.grey_back_light_only
            )
        )
        binding.include3.count.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )

        Glide.with(this)
            .load(mC.user.photoUrl)
            .circleCrop()
            .placeholder(R.drawable.placeholder)
            .into(binding.include3.userIcon)

        if (mC.isUp) {
            binding.include3.upDown.rotation = 0f
            binding.include3.upDown.setTint(R.color.green_active)
        } else {
            binding.include3.upDown.rotation = 180f
            binding.include3.upDown.setTint(R.color.red_inactive)
        }
    }
}
