/*
 * Shows another user's profile, chosen by the "U_ID" extra. onCreate asks ShelfAPI for the
 * profile, and each successful reply replaces user and runs updateData, which fills the header,
 * counts, curation cards and follow button. One BottomSheetDialog, built in initBottomSheet, lists
 * either followers or following. getFollower and getFollowing load that list into userList and the
 * adapter, and the search box filters userList once typing pauses. user is lateinit, so every
 * handler that reads it depends on getUserData having succeeded first.
 */
package com.lannodor.app.main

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
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lannodor.app.R
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.adapter.CurationAdapter
import com.lannodor.app.adapter.UserClickListener
import com.lannodor.app.adapter.UserFollowAdapter
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityUserBinding
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.Curations
import com.lannodor.app.models.UserDetail
import com.lannodor.app.models.UserFollowResponse
import com.lannodor.app.models.UserFollowingResponse
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout

import org.apache.commons.text.WordUtils

class UserActivity : ThemeTransformActivity(), ClickListener, UserClickListener {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        ActivityUserBinding.inflate(layoutInflater)
    }

    /**
     * Bound to the main looper, so the delayed search runs on the UI thread, where the adapter may
     * be changed.
     */
    private var handler = Handler(Looper.getMainLooper())

    // Filters the follow list once typing has paused
    private var runnable = Runnable {
        performSearch(search.text.toString().trim())
    }

    /**
     * The "0" default is replaced in onCreate before any request is made. Later refreshes after a
     * follow or unfollow reuse this id.
     */
    var profileUserId = "0"

    /**
     * Replaced by every successful getUserData reply. Reading it before the first reply throws,
     * which is why the name tap checks isInitialized.
     */
    private lateinit var user: UserDetail
    private lateinit var curationAdapter: CurationAdapter

    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var recyclerView: RecyclerView
    private lateinit var search: EditText
    private lateinit var userFollowAdapter: UserFollowAdapter
    /**
     * Unfiltered copy of the last follower or following list. performSearch filters from it and
     * onFollow patches it, while the adapter may show only a filtered part.
     */
    private val userList: MutableList<UserDetail> = mutableListOf<UserDetail>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so these calls come before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.setEnterTransition(null)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Lets the layout extend under the status and navigation bars, which are made transparent
        // just below.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        binding.cardBack.setOnClickListener { finish() }
        binding.cardHome.setOnClickListener {
            val intent = Intent(this@UserActivity, MainActivity::class.java)
            // CLEAR_TOP returns to an existing MainActivity in the task and removes the screens
            // above it, instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }

        curationAdapter = CurationAdapter(this, mutableListOf(), this)
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = curationAdapter

        // The extra is required, because !! throws if the activity was started without "U_ID".
        profileUserId = intent.getStringExtra("U_ID")!!
        Log.i("PSL", profileUserId)
        // Passing true makes the first reply also set the follow button from user.isFollowing.
        // Later refreshes pass false, so the state set by the last tap stays.
        getUserData(profileUserId, true)
        binding.apply {
            nameLayout.setOnClickListener {
                // Nothing opens before the profile has loaded, or when the user has no webUrl.
                if (!::user.isInitialized) return@setOnClickListener
                if (user.webUrl.isNullOrEmpty().not()) {
                    AndroidUtils.openLink(this@UserActivity, user.webUrl!!)
                }
            }
            followerLayoutUser.setOnClickListener {
                // The shown count is checked instead of user, so a "0" opens nothing. The sheet
                // opens at once and the list fills in when the request returns.
                if (followerCount.text.toString() != "0") {
                    bottomSheetDialog.show()
                    getFollower()
                }
            }
            followingLayoutUser.setOnClickListener {
                if (followingCount.text.toString() != "0") {
                    bottomSheetDialog.show()
                    getFollowing()
                }
            }
            reviewLayout.setOnClickListener {
                if (reviewCount.text.toString() != "0") {
                    val intent = Intent(this@UserActivity, AnotherReviewActivity::class.java)
                    // TAG is the possessive first name from getName, for example "jane doe"
                    // becomes "Jane's".
                    intent.putExtra("U_ID", user.id.toString())
                    intent.putExtra("TAG", getName(user.name))
                    startActivity(intent)
                    AndroidUtils.slideUp(this@UserActivity)
                }
            }
        }

        // The follower and following taps above only use bottomSheetDialog when tapped, so it is
        // enough that the sheet is built here at the end of onCreate.
        initBottomSheet()
    }

    override fun finish() {
        super.finish()
        // Back presses also go through finish, so every exit from this screen plays the slide-down
        // animation.
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        finish()
    }

    fun initBottomSheet() {
        // Built once and reused for both lists. Each open resets the title, the search text and
        // the list.
        bottomSheetDialog = BottomSheetDialog(this)

        bottomSheetDialog.setContentView(layoutInflater.inflate(R.layout.item_bottom_user, null))
        bottomSheetDialog.setOnShowListener {
            val bottomSheet: FrameLayout =
                bottomSheetDialog.findViewById(com.skydoves.elasticviews.R.id.design_bottom_sheet)!!
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            AndroidUtils.capHeight(bottomSheet, 1350)
            BottomSheetBehavior.from(bottomSheet).isDraggable = false
        }
        bottomSheetDialog.setCanceledOnTouchOutside(true)

        val window = bottomSheetDialog.window
        if (window != null) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.grey_back_light)
        }
        // !! relies on item_bottom_user holding views with these ids.
        recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView)!!
        search = bottomSheetDialog.findViewById(R.id.search)!!

        recyclerView.itemAnimator = NoFadeItemAnimator()
        userFollowAdapter = UserFollowAdapter(this, this)
        recyclerView.adapter = userFollowAdapter
        userFollowAdapter.submitList(mutableListOf())

        // Done on the keyboard only drops focus and consumes the action. Every other action
        // returns false and keeps its default handling.
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                search.clearFocus()
                true
            } else {
                false
            }
        }

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Each edit cancels the pending search and schedules a new one, so performSearch
                // runs once, 1500 ms after the last edit. For example, typing "ab" and then "abc"
                // within a second runs a single search for "abc".
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 1500)
            }
        })
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Fills the screen from user. With updateFollow the follow button is set from
     * user.isFollowing. Without it the button is left as it is, which keeps the state the
     * findFriends tap set before the refresh.
     */
    fun updateData(updateFollow: Boolean = false) {
        binding.apply {
            if (updateFollow) {
                if (user.isFollowing) {
                    followLayout.visibility = View.INVISIBLE
                    followingLayout.visibility = View.VISIBLE
                    lottie.playAnimation()
                    follow.text = "Following"
                } else {
                    followLayout.visibility = View.VISIBLE
                    followingLayout.visibility = View.INVISIBLE
                    follow.text = "Follow"
                }
            }
            findFriends.setOnClickListener {
                val myId = MyPreference.newInstance(this@UserActivity).user.id.toString()
                // The change is shown before the request is sent: the button flips and the count
                // is derived from the loaded follower_count. For example, 10 shows 11 after a
                // follow. On success the profile is fetched again, and updateData(false) rewrites
                // the counts from the server.
                if (user.isFollowing) {
                    followLayout.visibility = View.VISIBLE
                    followingLayout.visibility = View.INVISIBLE
                    follow.text = "Follow"
                    followerCount.text = (user.follower_count - 1).toString()

                    ShelfAPI.unFollowUser(myId, user.id.toString(), object : ApiResponse {
                        override fun onSuccess(response: Any) {
                            getUserData(profileUserId)
                        }

                        override fun onError(response: Any) {
                        }
                    })
                } else {
                    followLayout.visibility = View.INVISIBLE
                    followingLayout.visibility = View.VISIBLE
                    lottie.playAnimation()
                    follow.text = "Following"
                    followerCount.text = (user.follower_count + 1).toString()

                    ShelfAPI.followUser(myId, user.id.toString(), object : ApiResponse {
                        override fun onSuccess(response: Any) {
                            getUserData(profileUserId)
                        }

                        override fun onError(response: Any) {
                        }
                    })
                }
            }
            Glide.with(this@UserActivity)
                .load(user.photoUrl)
                .placeholder(R.drawable.placeholder)
                .into(userIcon);

            name.text = user.name
            userName.text = "@${user.username}"
            // The plural label is only set for counts above 1. For 0 or 1 the label is not touched
            // here.
            if (user.follower_count > 1) {
                follower.text = "Followers"
            }
            followerCount.text = user.follower_count.toString()
            followingCount.text = user.following_count.toString()
            reviewCount.text = user.comments_count.toString()

            val favCount = user.likes_count
            val shelfCount = user.category_count
            val reviewCount = user.comments_count

            // The adapter's current list is cleared and refilled in place from the three counts,
            // and then the range covering the new list is marked changed.
            val list = Curations.getCurations(favCount, shelfCount, reviewCount)
            curationAdapter.currentList().clear()
            curationAdapter.currentList().addAll(list)
            curationAdapter.notifyItemRangeChanged(0, list.size)

            // Overwritten with the shown user's userId on every refresh.
            MyPreference.newInstance(this@UserActivity).shelfUId = user.userId
        }

    }

    fun getUserData(userId: String, updateFollow: Boolean = false) {
        val myId = MyPreference.newInstance(this).user.id.toString()
        // Requests carry the tag "U_D". ShelfAPI.cancel is called with that tag before each new
        // request.
        ShelfAPI.cancel("U_D", true)
        ShelfAPI.getUserData("U_D", userId, myId, object : ApiResponse {
            override fun onSuccess(response: Any) {
                // The cast assumes this call's success response is a UserDetail. Each reply
                // replaces the whole profile.
                user = response as UserDetail
                updateData(updateFollow)
            }

            override fun onError(response: Any) {
                Toast.makeText(this@UserActivity, "Error!", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun getFollowing() {
        val myId = MyPreference.newInstance(this).user.id.toString()
        bottomSheetDialog.findViewById<TextView>(R.id.tag)!!.text = "Following"
        // Clearing the text fires afterTextChanged, so 1500 ms later performSearch("") submits a
        // copy of userList. Emptying the adapter hides the previous list while the new one loads.
        search.setText("")
        userFollowAdapter.submitList(mutableListOf())
        // Asks for the shown profile's following, and sends the viewer's own id along. Both follow
        // lists use the same "UFN" tag.
        ShelfAPI.getFollowing("UFN", user.id.toString(), myId, object : ApiResponse {
            override fun onSuccess(response: Any) {
                // The reply is handled on the UI thread. userList keeps its own copy of the
                // entries, while the adapter receives the response list itself.
                runOnUiThread {
                    val list = (response as UserFollowingResponse).success.following
                    userList.clear()
                    userList.addAll(list)
                    userFollowAdapter.submitList(list)
                }
            }

            override fun onError(response: Any) {
            }
        })
    }

    fun getFollower() {
        val myId = MyPreference.newInstance(this).user.id.toString()
        // Same flow as getFollowing, with the follower list and the "Followers" title.
        bottomSheetDialog.findViewById<TextView>(R.id.tag)!!.text = "Followers"
        search.setText("")
        userFollowAdapter.submitList(mutableListOf())
        ShelfAPI.getFollowers("UFN", user.id.toString(), myId, object : ApiResponse {
            override fun onSuccess(response: Any) {
                runOnUiThread {
                    val list = (response as UserFollowResponse).success.follower
                    userList.clear()
                    userList.addAll(list)
                    userFollowAdapter.submitList(list)
                }
            }

            override fun onError(response: Any) {
            }
        })
    }

    /**
     * Works on a copy of userList, so the stored order never changes. Names are sorted in
     * descending String order, which compares char codes, so uppercase and lowercase names sort
     * apart. A name matches if it contains the query anywhere, ignoring case. For example, "an"
     * over Anna, Bob and Dan gives Dan, then Anna.
     */
    fun performSearch(query: String) {
        val output = mutableListOf<UserDetail>()
        output.addAll(userList)

        // An empty query shows the full list again, in server order. A copy is submitted, so
        // later changes to userList do not reach the adapter's list behind its back.
        if (query.isEmpty()) {
            userFollowAdapter.submitList(userList.toList())
            return
        }

        if (output.size > 1) {
            output.sortByDescending { userDetail ->
                userDetail.name
            }
        }

        val result = mutableListOf<UserDetail>()
        for (item in output) {
            if (item.name.startsWith(
                    query,
                    true
                ) || item.name.contains(query, true)
            ) {
                result.add(item)
            }
        }
        userFollowAdapter.submitList(result)
    }

    /**
     * Taps on AppItem entries do nothing on this screen.
     */
    override fun onClick(
        transformationLayout: TransformationLayout,
        appItem: AppItem,
        position: Int
    ) {
    }

    override fun onClick(
        transformationLayout: TransformationLayout,
        curations: Curations,
        position: Int
    ) {
        // The choice is made by curation name: "Favourites" and "Shelves" open their own screens,
        // and any other name opens ReviewActivity. Each screen gets the user's id and the
        // possessive TAG, and starts with a transformation from the tapped card.
        if (curations.name == "Favourites") {
            val intent = Intent(this@UserActivity, FavouriteActivity::class.java)
            intent.putExtra("U_ID", user.id.toString())
            intent.putExtra("TAG", getName(user.name))
            TransformationCompat.startActivity(transformationLayout, intent)
        } else if (curations.name == "Shelves") {
            val intent = Intent(this@UserActivity, ShelvesActivity::class.java)
            intent.putExtra("U_ID", user.id.toString())
            intent.putExtra("TAG", getName(user.name))
            TransformationCompat.startActivity(transformationLayout, intent)
        } else {
            val intent = Intent(this@UserActivity, ReviewActivity::class.java)
            intent.putExtra("U_ID", user.id.toString())
            intent.putExtra("TAG", getName(user.name))
            TransformationCompat.startActivity(transformationLayout, intent)
        }
    }

    /**
     * Keeps the first word of the fully capitalised name and adds "'s". For example, "mary ann
     * smith" becomes "Mary's" and "bob" becomes "Bob's".
     */
    fun getName(name: String): String {
        var name = WordUtils.capitalizeFully(name)
        if (name.contains(" ")) {
            name = name.substringBefore(" ")
            name += "\'s"
        } else {
            name += "\'s"
        }
        return name
    }

    override fun onClick(
        transformationLayout: TransformationLayout,
        user: UserDetail,
        position: Int
    ) {
        val intent = Intent(this@UserActivity, UserActivity::class.java)
        // The new profile screen gets the listed user's userId field, not id, as its "U_ID".
        intent.putExtra("U_ID", user.userId)

        TransformationCompat.startActivity(transformationLayout, intent)
        // The sheet is dismissed 500 ms after the transformation starts. This uses its own
        // main-looper Handler, separate from the search handler.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            bottomSheetDialog.dismiss()
        }, 500)
    }

    /**
     * Every entry with the same id is replaced in place by the updated copy. Only userList
     * changes, and the adapter picks it up on the next search.
     */
    override fun onFollow(userDetail: UserDetail) {
        // Removing and then inserting at the same index keeps the list's size and order, so the
        // remaining indices stay valid while the loop runs.
        for (i in userList.size-1 downTo 0){
            if (userList[i].id == userDetail.id){
                userList.removeAt(i)
                userList.add(i,userDetail.copy())
            }
        }
    }
}
