/*
 * Shows the signed-in user's notifications in a list grouped under date headings, with a skeleton
 * placeholder during the first load and pull-to-refresh afterwards. onCreate sets up the window,
 * adapter and skeleton, then calls fetchNotifications. Both fetch and refresh request the server,
 * sort the items newest first, store the count in preferences and regroup them through
 * getSortedData; fetch then appends to the adapter, while refresh replaces its contents. The
 * adapter's currentList() is the shared state that fetch, refresh and delete all change in place
 * before notifying the adapter. Row clicks route by notification type to another screen and mark
 * the item seen, and a delete request opens an overlay that removes the row.
 */
package com.lannodor.app.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.florent37.viewanimator.ViewAnimator
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.lannodor.app.R
import com.lannodor.app.adapter.NotificationAdapter
import com.lannodor.app.adapter.NotificationClickListener
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityNotifyBinding
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.NotificationItem
import com.lannodor.app.models.NotificationResponse
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout
import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

class NotifyActivity : ThemeActivity(), NotificationClickListener {
    private val binding: ActivityNotifyBinding by lazy { ActivityNotifyBinding.inflate(layoutInflater) }
    private lateinit var notificationAdapter: NotificationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {/*request for the shared transition to run*/
        // Window features must be requested before content is set, so this call has to come before
        // setContentView, or requestFeature throws.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.enterTransition = null
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Together with setDecorFitsSystemWindows(false) and the transparent bar colours, this
        // lets the layout draw behind the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        binding.cardBack.setOnClickListener { finish() }
        binding.cardHome.setOnClickListener { finish() }
        // The adapter starts with an empty mutable list, which the loaders later fill through
        // currentList().
        notificationAdapter = NotificationAdapter(this, mutableListOf(), this)

        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = notificationAdapter
        // placeholder rows shown while the notifications load
        val loader = Koleton.skeletonLoader(binding.recyclerSkeleton.context)
        // Builds 11 placeholder rows inside recyclerSkeleton, a separate view from recyclerView;
        // showSkeleton cross-fades between the two views.
        val skeleton = RecyclerViewSkeleton.Builder(binding.recyclerSkeleton.context, R.layout.item_app_list_skeleton)
            .target(binding.recyclerSkeleton)
            .apply { itemCount(11) }
            .build()
        loader.load(skeleton)
        // Pull-to-refresh uses refreshNotifications, which never shows the skeleton and replaces
        // the list instead of appending to it.
        binding.swipeRefresh.setOnRefreshListener { refreshNotifications() }
        fetchNotifications()
    }

    /**
     * Runs the first load. It shows the skeleton, requests notifications for the stored user id
     * with the "UN" argument, and on success appends the grouped rows to the adapter.
     */
    private fun fetchNotifications() {
        val user = MyPreference.newInstance(this).user
        showSkeleton(true)
        ShelfAPI.getNotification(
            "UN",
            user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val objects = (response as NotificationResponse)
                    val objectList = objects.success
                    // Sorting newest first matters because getSortedData orders its groups by
                    // first appearance, so the group holding the newest item comes first.
                    if (objectList.size > 1) {
                        objectList.sortByDescending { it.created_at }
                    }
                    // The stored count is the server's item count before getSortedData adds header
                    // rows; for example, three items in two groups become five rows, but the count
                    // stays 3.
                    MyPreference.newInstance(this@NotifyActivity)
                        .notificationCount = objectList.size
                    // getSortedData clears and refills the list it is given, so the items are
                    // first copied into a new list; objectList is then refilled with the grouped
                    // rows.
                    val notifications = mutableListOf<NotificationItem>()
                    notifications.addAll(objectList)
                    objectList.clear()
                    objectList.addAll(getSortedData(notifications))

                    if (objectList.isEmpty()) {
                        showSkeleton(false)
                        binding.lottieLayout.visibility = View.VISIBLE
                    } else {
                        binding.lottieLayout.visibility = View.GONE
                        notificationAdapter.currentList().addAll(objectList)
                        // The insert range starts where the new rows begin; for an empty adapter
                        // and 5 rows, that is positions 0 to 4.
                        notificationAdapter.notifyItemRangeInserted(notificationAdapter.itemCount - objectList.size, objectList.size)
                        showSkeleton(false)
                    }
                }

                // On failure, the skeleton is hidden and the empty-state layout is shown, with no
                // message.
                override fun onError(response: Any) {
                    showSkeleton(false)
                    binding.lottieLayout.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Processes the response the same way as fetchNotifications but without the skeleton, swapping
     * the whole adapter list and calling notifyDataSetChanged.
     */
    private fun refreshNotifications() {
        val user = MyPreference.newInstance(this).user

        ShelfAPI.getNotification(
            "UN",
            user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val objects = (response as NotificationResponse)
                    val objectList = objects.success
                    if (objectList.size > 1) {
                        objectList.sortByDescending { it.created_at }
                    }
                    MyPreference.newInstance(this@NotifyActivity)
                        .notificationCount = objectList.size
                    val notifications = mutableListOf<NotificationItem>()
                    notifications.addAll(objectList)
                    objectList.clear()
                    objectList.addAll(getSortedData(notifications))
                    val handler = Handler(Looper.getMainLooper())
                    // The refresh spinner is stopped 500 ms later on the main thread, whether or
                    // not any items came back.
                    handler.postDelayed({ binding.swipeRefresh.isRefreshing = false }, 500)
                    // When the result is empty, the adapter list is left as it was; only the
                    // empty-state layout is made visible.
                    if (objectList.isEmpty()) {
                        binding.lottieLayout.visibility = View.VISIBLE
                    } else {
                        binding.lottieLayout.visibility = View.GONE
                        notificationAdapter.currentList().clear()
                        notificationAdapter.currentList().addAll(objectList)
                        notificationAdapter.notifyDataSetChanged()
                    }
                }

                // On failure, the spinner stops at once, a toast is shown, and the current list
                // stays unchanged.
                override fun onError(response: Any) {
                    binding.swipeRefresh.isRefreshing = false
                    Toast.makeText(this@NotifyActivity, "Error!", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Cross-fades the skeleton and the real list. Loading fades the skeleton in over 150 ms and
     * fades the list out, hiding it only if the adapter is empty. Done fades the list in over 1500
     * ms and fades the skeleton out over 500 ms before setting it to GONE.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator.animate(binding.recyclerSkeleton)
                .fadeIn().duration(150).onStart { binding.recyclerSkeleton.visibility = View.VISIBLE }
                .start()
            ViewAnimator.animate(binding.recyclerView)
                .fadeOut().duration(150).onStop { if (notificationAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE }
                .start()
        } else {
            ViewAnimator.animate(binding.recyclerView)
                .fadeIn().duration(1500).onStart { binding.recyclerView.visibility = View.VISIBLE }
                .start()

            ViewAnimator.animate(binding.recyclerSkeleton)
                .fadeOut().duration(500).onStop { binding.recyclerSkeleton.visibility = View.GONE }
                .start()
        }
    }

    /**
     * Buckets items by the relative-time text from TimeAgo. Text with just now, minute or hour
     * goes to Recent, yesterday to Yesterday, "days ago" to This Week, week(s) ago to This Month,
     * and anything else to Previous. The first item in each bucket is stored twice: once with the
     * bucket name in tag, then as a copy with an empty tag. For example, items at 5 minutes, 2
     * hours and 3 days give [A tagged Recent, A, B, C tagged This Week, C], which is five rows.
     */
    fun getSortedData(dupList: MutableList<NotificationItem>): List<NotificationItem> {
        var groups = mutableMapOf<String, MutableList<NotificationItem>>()
        dupList.forEach {
            // created_at is treated as seconds since the epoch; multiplying by 1000 gives the
            // milliseconds TimeAgo expects.
            val date = TimeAgo.using(it.created_at.toLong() * 1000)
            // The tag is cleared first, so only the first entry of each bucket carries a group
            // name.
            it.tag = ""
            // The "yesterday" test comes after this one and before "days ago", so each wording is
            // matched by the first branch that fits.
            if (date.contains("just now") ||
                date.contains("minute") ||
                date.contains("minutes") ||
                date.contains("hour") ||
                date.contains("hours")
            ) {
                //"Recent"
                if (groups.containsKey("Recent")) {
                    groups["Recent"]!!.add(it)
                } else {
                    val array = mutableListOf<NotificationItem>()
                    it.tag = "Recent"
                    array.add(it)
                    array.add(it.copy(tag = ""))
                    groups["Recent"] = array
                }
            } else if (date.contains("yesterday")) {
                //"Yesterday"
                if (groups.containsKey("Yesterday")) {
                    groups["Yesterday"]!!.add(it)
                } else {
                    val array = mutableListOf<NotificationItem>()
                    it.tag = "Yesterday"
                    array.add(it)
                    array.add(it.copy(tag = ""))
                    groups["Yesterday"] = array
                }
            } else if (date.contains("days ago")) {
                //"This Week",
                if (groups.containsKey("This Week")) {
                    groups["This Week"]!!.add(it)
                } else {
                    val array = mutableListOf<NotificationItem>()
                    it.tag = "This Week"
                    array.add(it)
                    array.add(it.copy(tag = ""))
                    groups["This Week"] = array
                }
            } else if (date.contains("week ago") ||
                date.contains("weeks ago")) {
                //"This Month",
                if (groups.containsKey("This Month")) {
                    groups["This Month"]!!.add(it)
                } else {
                    val array = mutableListOf<NotificationItem>()
                    it.tag = "This Month"
                    array.add(it)
                    array.add(it.copy(tag = ""))
                    groups["This Month"] = array
                }
            } else {
                //"Previous",
                if (groups.containsKey("Previous")) {
                    groups["Previous"]!!.add(it)
                } else {
                    val array = mutableListOf<NotificationItem>()
                    it.tag = "Previous"
                    array.add(it)
                    array.add(it.copy(tag = ""))
                    groups["Previous"] = array
                }
            }
        }
        // The argument list is reused as the result; groups are appended in insertion order, which
        // mutableMapOf keeps because it returns a LinkedHashMap.
        dupList.clear()
        groups.forEach {
            dupList.addAll(it.value)
        }
        // Logs every row's tag under "RDT" through ShelfAPI.printMessage.
        dupList.forEach {
            ShelfAPI.printMessage("RDT", it.tag)
        }
        return dupList
    }

    override fun finish() {
        // Every exit path, including both cards and the back press, ends here, so the slide-down
        // transition is applied after each one.
        super.finish()
        AndroidUtils.slideDown(this@NotifyActivity)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onClick(
        transformationLayout: TransformationLayout,
        notificationItem: NotificationItem,
        position: Int
    ) {
        // Comment-related, Admin and AddApp types open the detail screen through startCRLike.
        // Follower opens UserActivity with the sender's userId using a TransformationLayout
        // transition. Any other type does nothing.
        when (notificationItem.type) {
            "Comment", "CommentLike", "Admin", "Reply", "ReplyLike", "AddApp" -> {
                startCRLike(notificationItem, position)
            }
            "Follower" -> {
                val intent = Intent(this, UserActivity::class.java)
                intent.putExtra("U_ID", notificationItem.from!!.userId)
                TransformationCompat.startActivity(transformationLayout, intent)

                // The row redraws as seen after 1000 ms, while the server update below is sent
                // right away.
                Handler(Looper.getMainLooper()).postDelayed({notificationItem.is_seen = true
                    notificationAdapter.notifyItemChanged(position)}, 1000)
                ShelfAPI.updateNotification(notificationItem.id.toString())
            }
        }
    }

    override fun onDelete(notificationItem: NotificationItem, position: Int) {
        showDelete(notificationItem, position)
    }

    private fun startCRLike(notificationItem: NotificationItem, position: Int) {
        // The detail screen receives an AppItem holding only the appId taken from app_id, plus the
        // whole notification.
        var intent = Intent(this, AnotherDetailActivity::class.java)
        intent.putExtra(
            "app",
            AppItem().copy(appId = notificationItem.app_id.toString())
        )
        intent.putExtra("notification", notificationItem)
        startActivity(intent)
        AndroidUtils.slideUp(this@NotifyActivity)

        // Same seen-marking as the Follower branch: the local flag and row redraw run after 1000
        // ms, and the server call runs immediately.
        Handler(Looper.getMainLooper()).postDelayed({notificationItem.is_seen = true
            notificationAdapter.notifyItemChanged(position)}, 1000)
        ShelfAPI.updateNotification(notificationItem.id.toString())
    }

    /**
     * Reuses the included delete overlay. Tapping the backdrop or kidding only fades it out. The
     * delete button removes the row at the position captured when the overlay opened, asks the
     * server to delete it, and notifies the adapter. Listeners are reassigned on each call, so
     * only the latest item is bound.
     */
    fun showDelete(notificationItem: NotificationItem, position: Int) {
        binding.includedDelete.ratingText.text = "Remove notification?"
        AndroidUtils.fadeIn(binding.includedDelete.root)
        binding.includedDelete.root.setOnClickListener { v ->
            AndroidUtils.fadeOut(v)
        }
        binding.includedDelete.delete.setOnClickListener { v ->
            notificationAdapter.currentList().removeAt(position)
            ShelfAPI.deleteNotification(notificationItem.id.toString())
            notificationAdapter.notifyItemRemoved(position)
            AndroidUtils.fadeOut(binding.includedDelete.root)
        }
        binding.includedDelete.kidding.setOnClickListener { v ->
            AndroidUtils.fadeOut(binding.includedDelete.root)
        }

    }
}
