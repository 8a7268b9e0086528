/*
 * Shows one user's profile: the header, the follow state, the counts and a carousel of curation
 * cards. The viewer can follow or unfollow that user and browse their followers or followings in a
 * bottom sheet. onCreate picks profileUserId, then getUserData fetches the profile; its success
 * stores `user` and calls updateData, which fills the views and rebinds the follow button. The
 * bottom sheet is built once by initBottomSheet. getFollower and getFollowing fill userList and
 * the sheet's adapter, and typing in the search box filters userList after a debounce. Most click
 * handlers read `user`, which exists only after the first successful fetch.
 */
package com.lannodor.app.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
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
import androidx.recyclerview.widget.LinearSnapHelper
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

/**
 * Receives taps on curation cards through ClickListener and taps on users in the follow list
 * through UserClickListener.
 */
class AnotherUserActivity : ThemeActivity(), ClickListener, UserClickListener {
    private val binding by lazy { ActivityUserBinding.inflate(layoutInflater) }
    private lateinit var curationAdapter: CurationAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var userFollowAdapter: UserFollowAdapter
    /**
     * Starts at "0" and is replaced in onCreate before the first fetch; every later refresh reuses
     * it.
     */
    var profileUserId = "0"
    /**
     * Holds the full, unfiltered result of the last follower or following fetch; performSearch
     * filters from it and onFollow edits it in place.
     */
    private val userList = mutableListOf<UserDetail>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var search: EditText
    /**
     * Assigned only in getUserData's success callback; the name click checks isInitialized first.
     */
    private lateinit var user: UserDetail
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reads the search text when it runs, not when it is posted, so it always sees the latest
     * query.
     */
    private val runnable = Runnable {
        performSearch(search.text.toString().trim())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature has to come before any content is added, so it runs ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.enterTransition = null
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets the layout draw under the status and navigation bars, which are then made
        // transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        binding.cardBack.setOnClickListener {
            try {
                // The "shelves" action navigates to MainActivity; any other action, including
                // none, just leaves the screen.
                when (intent?.action) {
                    "shelves" -> {
                        val intent = Intent(this, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                    else -> finish()
                }
            } catch (e: Exception) {
                finish()
            }
        }
        binding.cardHome.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // If MainActivity is already in the task, the activities above it are cleared rather
            // than stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }

        // Starts with an empty list; updateData fills it once the profile arrives.
        curationAdapter = CurationAdapter(this, mutableListOf(), this, "Shelves")
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        // Snaps the card nearest the centre into place after a scroll or fling.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = curationAdapter

        // The U_ID extra wins; without it the screen shows the signed-in user's own profile, read
        // from preferences.
        profileUserId = if (intent.hasExtra("U_ID")) {
            intent.getStringExtra("U_ID")!!
        } else {
            MyPreference.newInstance(this).user.userId
        }


        // Passes true so the follow button reflects the server state on first load; the refreshes
        // after follow or unfollow omit it, leaving the already flipped button alone.
        getUserData(profileUserId, true)

        binding.nameLayout.setOnClickListener {
            if (!::user.isInitialized) return@setOnClickListener
            val link = user.webUrl
            if (!link.isNullOrEmpty()) {
                AndroidUtils.openLink(this, link)
            }
        }
        // The sheet opens only when the shown count isn't "0". bottomSheetDialog is created at the
        // end of onCreate, before any click can arrive.
        binding.followerLayoutUser.setOnClickListener {
            if (binding.followerCount.text.toString() != "0") {
                bottomSheetDialog.show()
                getFollower()
            }

        }
        binding.followingLayoutUser.setOnClickListener {
            if (binding.followingCount.text.toString() != "0") {
                bottomSheetDialog.show()
                getFollowing()
            }
        }

        // Opens the review list with the user's numeric id and a possessive title from getName.
        binding.reviewLayout.setOnClickListener {
            if (binding.reviewCount.text.toString() != "0") {
                val intent = Intent(this, AnotherReviewActivity::class.java)
                intent.putExtra("U_ID", user.id.toString())
                intent.putExtra("TAG", getName(user.name))
                startActivity(intent)
                AndroidUtils.slideUp(this)
            }
        }

        initBottomSheet()


    }

    /**
     * Every exit goes through here, including the back button and both header buttons, so each one
     * plays the slide-down animation.
     */
    override fun finish() {
        super.finish()
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        // With the "shelves" action, back goes to MainActivity; otherwise it just leaves.
        try {
            when (intent?.action) {
                "shelves" -> {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                else -> finish()
            }
        } catch (e: Exception) {
            finish()
        }
    }


    fun initBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(layoutInflater.inflate(R.layout.item_bottom_user, null))
        // Each time the sheet shows, its container gets a transparent background and a capped
        // height of 1350, and dragging is turned off. The sheet then closes only through an
        // outside touch or back.
        bottomSheetDialog.setOnShowListener { dialog ->
            val layout: FrameLayout? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)

            layout!!.setBackgroundResource(android.R.color.transparent)
            AndroidUtils.capHeight(layout, 1350)
            BottomSheetBehavior.from(layout).isDraggable = false
        }

        bottomSheetDialog.setCanceledOnTouchOutside(true)
        // The views are looked up once from the inflated sheet content; the `!!` means
        // item_bottom_user must contain these ids.
        recyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        search = bottomSheetDialog.findViewById<EditText>(R.id.search)!!

        recyclerView.itemAnimator = NoFadeItemAnimator()
        userFollowAdapter = UserFollowAdapter(this, this)
        recyclerView.adapter = userFollowAdapter
        userFollowAdapter.submitList(mutableListOf())

        // Done only hides focus; the search itself still waits for the debounce below.
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                search.clearFocus()
                true
            } else {
                false
            }
        }

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit cancels the pending search and posts a new one, so it runs 1500 ms
                // after the last keystroke. For example, typing three letters over 400 ms gives
                // one search at about 1.9 s.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 1500)
            }
        })

    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    @SuppressLint("SetTextI18n")
    fun updateData(updateFollow: Boolean = false) {
        if (updateFollow) {
            if (user.isFollowing) {
                binding.followLayout.visibility = View.INVISIBLE
                binding.followingLayout.visibility = View.VISIBLE
                binding.lottie.playAnimation()
                binding.follow.text = "Following"
            } else {
                binding.followLayout.visibility = View.VISIBLE
                binding.followingLayout.visibility = View.INVISIBLE
                binding.follow.text = "Follow"
            }
        }
        binding.findFriends.setOnClickListener {
            val userId = MyPreference.newInstance(this).user.id.toString()

            // The UI flips at once and the follower count is shown as user.follower_count ±1 (10
            // becomes 9 on unfollow) before the request. On success, getUserData refetches and
            // overwrites the counts with server values; onError leaves the flipped state.
            if (user.isFollowing) {
                binding.followLayout.visibility = View.VISIBLE
                binding.followingLayout.visibility = View.INVISIBLE
                binding.follow.text = "Follow"
                binding.followerCount.text = (user.follower_count - 1).toString()
                ShelfAPI.unFollowUser(userId, user.id.toString(), object : ApiResponse {
                    override fun onSuccess(response: Any) {
                        getUserData(profileUserId)
                    }

                    override fun onError(response: Any) {
                    }
                })
            } else {
                binding.followLayout.visibility = View.INVISIBLE
                binding.followingLayout.visibility = View.VISIBLE
                binding.lottie.playAnimation()
                binding.follow.text = "Following"
                binding.followerCount.text = (user.follower_count + 1).toString()
                ShelfAPI.followUser(userId, user.id.toString(), object : ApiResponse {
                    override fun onSuccess(response: Any) {
                        getUserData(profileUserId)
                    }

                    override fun onError(response: Any) {
                    }
                })
            }
        }

        Glide.with(this).load(user.photoUrl).placeholder(R.drawable.placeholder).into(binding.userIcon)
        binding.name.text = user.name
        binding.userName.text = "@" + user.username
        // The plural label is set only for counts above 1; otherwise the text from the layout
        // stays.
        if (user.follower_count > 1) {
            binding.follower.text = "Followers"
        }
        binding.followerCount.text = user.follower_count.toString()
        binding.followingCount.text = user.following_count.toString()
        binding.reviewCount.text = user.comments_count.toString()

        // The cards are rebuilt from the like, category and comment counts on every refresh.
        val curations =
            Curations.getCurations(user.likes_count, user.category_count, user.comments_count)
        // The adapter's list is replaced in place, and a change is reported for the new size's
        // range.
        curationAdapter.currentList().clear()
        curationAdapter.currentList().addAll(curations)
        curationAdapter.notifyItemRangeChanged(0, curations.size)


        // With "SHELVE_NAME" present this scrolls to position 1 after 150 ms, then opens the
        // shelves screen 300 ms later, once: the extra is then removed.
        if (intent.hasExtra("SHELVE_NAME")) {
            binding.recyclerView.postDelayed({
                binding.recyclerView.smoothScrollToPosition(1)
                Handler(Looper.getMainLooper()).postDelayed({
                    val intent = Intent(this, ShelvesActivity::class.java)
                    intent.putExtra("U_ID", user.id.toString())
                    // The shelf owner's userId is saved to preferences before the shelves screen
                    // opens.
                    MyPreference.newInstance(this).shelfUId = user.userId
                    intent.putExtra("TAG", getName(user.name))
                    intent.putExtra("SHELVE_NAME", this.intent.getStringExtra("SHELVE_NAME"))
                    this.intent.removeExtra("SHELVE_NAME")
                    TransformationCompat.startActivity(binding.transformationLayoutUser, intent)
                }, 300)
            }, 150)
        }
    }

    fun getUserData(userId: String, updateFollow: Boolean = false) {
        val pref = MyPreference.newInstance(this)
        val myUser = pref.user
        // Calls cancel with the same "U_D" tag the fetch below uses, before starting it, so
        // back-to-back refreshes share one tag.
        ShelfAPI.cancel("U_D", true)
        ShelfAPI.getUserData("U_D", userId, myUser.id.toString(), object : ApiResponse {
            override fun onSuccess(response: Any) {
                user = response as UserDetail
                updateData(updateFollow)
            }

            override fun onError(response: Any) {
            }
        })
    }

    fun getFollowing() {
        val pref = MyPreference.newInstance(this)
        val myUser = pref.user

        // The sheet is shared by both lists, so its title and contents are reset before each
        // fetch.
        val tag = bottomSheetDialog.findViewById<TextView>(R.id.tag)!!
        tag.text = "Following"

        // Clearing the text also fires the TextWatcher, so 1.5 s later performSearch("") resubmits
        // whatever userList holds by then.
        search.setText("")
        userFollowAdapter.submitList(mutableListOf())

        ShelfAPI.getFollowing(
            "UFN",
            user.id.toString(),
            myUser.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    // The response is handled on the UI thread; userList keeps its own copy of the
                    // entries for searching, while the adapter gets the response list.
                    runOnUiThread {
                        val userFollowingResponse = response as UserFollowingResponse
                        val following: MutableList<UserDetail> =
                            userFollowingResponse.success.following
                        userList.clear()
                        userList.addAll(following)
                        userFollowAdapter.submitList(following)
                    }
                }

                override fun onError(response: Any) {
                }
            })
    }

    fun getFollower() {
        val pref = MyPreference.newInstance(this)
        val myUser = pref.user

        val tag = bottomSheetDialog.findViewById<TextView>(R.id.tag)!!
        tag.text = "Followers"

        search.setText("")
        userFollowAdapter.submitList(mutableListOf())

        ShelfAPI.getFollowers("UFN", user.id.toString(), myUser.id.toString(), object : ApiResponse {
            override fun onSuccess(response: Any) {
                // Same flow as getFollowing, but reads the follower list from a
                // UserFollowResponse.
                runOnUiThread {
                    val userFollowResponse = response as UserFollowResponse
                    val follower: MutableList<UserDetail> =
                        userFollowResponse.success.follower
                    userList.clear()
                    userList.addAll(follower)
                    userFollowAdapter.submitList(follower)
                }
            }

            override fun onError(response: Any) {
            }
        })
    }

    /**
     * An empty query shows the full list. Otherwise a copy is sorted by name, descending and
     * case-sensitive, and only names containing the query, ignoring case, are kept. Example: [Ann,
     * bob, Anna] with "an" sorts to [bob, Anna, Ann] and yields [Anna, Ann].
     */
    fun performSearch(query: String) {
        val newList = mutableListOf<UserDetail>()
        newList.addAll(userList)
        if (query.isEmpty()) {
            userFollowAdapter.submitList(userList)
        } else {
            if (newList.size > 1) {
                newList.sortByDescending { it.name }
            }
            val filteredList = mutableListOf<UserDetail>()
            for (item in newList) {
                // startsWith is covered by contains, so the match is a case-insensitive substring
                // match.
                if (item.name.startsWith(query, ignoreCase = true) ||
                    item.name.contains(query, ignoreCase = true)
                ) {
                    filteredList.add(item)
                }
            }
            userFollowAdapter.submitList(filteredList)
        }
    }

    /**
     * Taps on app items aren't handled on this screen.
     */
    override fun onClick(transformationLayout: TransformationLayout, appItem: AppItem, position: Int) {
    }

    override fun onClick(transformationLayout: TransformationLayout, curations: Curations, position: Int) {
        // "Shelves" opens ShelvesActivity and "Favourites" opens FavouriteActivity; any other card
        // name opens ReviewActivity. Each gets the numeric user id and the possessive title.
        when (curations.name) {
            "Shelves" -> {
                val intent = Intent(this, ShelvesActivity::class.java)
                intent.putExtra("U_ID", user.id.toString())
                intent.putExtra("TAG", getName(user.name))
                TransformationCompat.startActivity(transformationLayout, intent)
            }

            "Favourites" -> {
                val intent = Intent(this, FavouriteActivity::class.java)
                intent.putExtra("U_ID", user.id.toString())
                intent.putExtra("TAG", getName(user.name))
                TransformationCompat.startActivity(transformationLayout, intent)
            }

            else -> {
                val intent = Intent(this, ReviewActivity::class.java)
                intent.putExtra("U_ID", user.id.toString())
                intent.putExtra("TAG", getName(user.name))
                TransformationCompat.startActivity(transformationLayout, intent)
            }
        }

    }

    /**
     * Capitalises each word, keeps the first word and appends "'s". "john SMITH" becomes "John
     * Smith", then "John's"; "alice" becomes "Alice's"; an empty name gives "'s".
     */
    fun getName(name: String): String {
        var main = WordUtils.capitalizeFully(name)
        if (main.contains(" ")) {
            main = main.substringBefore(" ") + "'s"
        } else {
            main = "$main's"
        }
        return main
    }

    /**
     * Opens a new instance of this screen for the tapped user, passing their userId rather than
     * their numeric id. The sheet is dismissed 500 ms after the launch, not immediately.
     */
    override fun onClick(transformationLayout: TransformationLayout, user: UserDetail, position: Int) {
        val intent = Intent(this, AnotherUserActivity::class.java)
        intent.putExtra("U_ID", user.userId)
        TransformationCompat.startActivity(transformationLayout, intent)
        Handler(Looper.getMainLooper()).postDelayed({bottomSheetDialog.dismiss()},500)
    }

    /**
     * Walks backward and replaces every entry whose id matches with a copy of the updated user.
     * The adapter isn't resubmitted here; the change reaches it at the next performSearch.
     */
    override fun onFollow(userDetail: UserDetail) {
        for(i in userList.size - 1 downTo 0) {
            if( userList[i].id == userDetail.id){
                userList.removeAt(i)
                userList.add(i , userDetail.copy())
            }
        }
    }
}
