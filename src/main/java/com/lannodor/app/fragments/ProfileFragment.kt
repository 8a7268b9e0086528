/*
 * Shows the signed-in user's profile, with name, photo, counts and curation tiles, and opens
 * follower and following lists in a bottom sheet. The stored user in MyPreference is the source
 * for every view. getUserData asks ShelfAPI for fresh details on each resume, saves the reply back
 * to preferences and calls updateData to redraw. Follower and following replies fill userList,
 * which performSearch filters locally after a debounced pause in typing, and onFollow patches
 * entries in it. initBottomSheet runs at the end of onViewCreated and must come before any tap,
 * fetch or search that touches bottomSheetDialog, search or recyclerView.
 */
package com.lannodor.app.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.lannodor.app.R
import com.lannodor.app.adapter.ClickListener
import com.lannodor.app.adapter.CurationAdapter
import com.lannodor.app.adapter.UserClickListener
import com.lannodor.app.adapter.UserFollowAdapter
import com.lannodor.app.admin.AdminActivity
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.FragmentProfileBinding
import com.lannodor.app.login.EditActivity
import com.lannodor.app.login.LoginActivity
import com.lannodor.app.main.AnotherReviewActivity
import com.lannodor.app.main.FavouriteActivity
import com.lannodor.app.main.FriendsActivity
import com.lannodor.app.main.MainActivity
import com.lannodor.app.main.ReviewActivity
import com.lannodor.app.main.ShelvesActivity
import com.lannodor.app.main.UserActivity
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
import kotlinx.coroutines.CoroutineExceptionHandler
import org.apache.commons.text.WordUtils

/**
 * Acts as the click and follow listener for both the curation adapter and the follow-list adapter.
 */
class ProfileFragment : Fragment(), ClickListener, UserClickListener {
    private lateinit var mAuth: FirebaseAuth
    private lateinit var search: EditText
    private lateinit var curationAdapter: CurationAdapter
    private lateinit var userFollowAdapter: UserFollowAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Main-thread handler used only to debounce search; runnable is the single task it posts and
     * removes.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reads the search box when it runs, not when it is posted, so it always uses the latest text;
     * search must already be set by initBottomSheet.
     */
    private val runnable = Runnable { performSearch(search.text.toString().trim()) }
    /**
     * Inflated once on first use and kept for the fragment's lifetime, so onCreateView hands back
     * the same root each time it is called.
     */
    private val binding: FragmentProfileBinding by lazy {
        FragmentProfileBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onResume() {
        // Runs before super on every resume, so returning from the login or edit screens refetches
        // and redraws the profile.
        getUserData()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAuth = FirebaseAuth.getInstance()
        curationAdapter = CurationAdapter(requireContext(), mutableListOf(), this)
        binding.recyclerView.itemAnimator = NoFadeItemAnimator()
        binding.recyclerView.adapter = curationAdapter
        binding.includedSign.sign.setOnClickListener {
            startLoginActivity()
        }
        // A user id of 0 means nobody is signed in (see getUserData), so the stored details are
        // drawn only for a real id.
        val user = MyPreference.newInstance(requireContext()).user
        if (user.id != 0) updateData()
        // Uses the user captured above; updateData later replaces this listener with one bound to
        // the latest stored user.
        binding.nameLayout.setOnClickListener {
            val url = user.webUrl
            if (!url.isNullOrEmpty()) {
                AndroidUtils.scaleInOut(it)
                AndroidUtils.openLink(requireContext(), url)
            }
        }
        binding.findFriends.setOnClickListener {
            AndroidUtils.scaleInOut(it).withEndAction {
                startFriendsActivity()
            }
        }
        binding.editProfile.setOnClickListener {
            AndroidUtils.scaleInOut(it).withEndAction {
                startEditActivity()
            }
        }
        // Taps are ignored while the shown count is exactly "0"; otherwise the sheet opens at once
        // and its list loads afterwards.
        binding.followerLayoutUser.setOnClickListener {
            if (binding.followerCount.text.toString() != "0") {
                AndroidUtils.scaleInOut(it)
                bottomSheetDialog.show()
                getFollower()
            }
        }
        binding.followingLayoutUser.setOnClickListener {
            if (binding.followingCount.text.toString() != "0") {
                AndroidUtils.scaleInOut(it)
                bottomSheetDialog.show()
                getFollowing()
            }
        }
        binding.reviewLayout.setOnClickListener {
            if (binding.reviewCount.text.toString() != "0") {
                AndroidUtils.scaleInOut(it)
                // Read at tap time, so a user who signed in after the view was created is used.
                val user = MyPreference.newInstance(requireContext()).user
                val intent = Intent(requireContext(), AnotherReviewActivity::class.java)
                intent.putExtra("U_ID", user.id.toString())
                intent.putExtra("TAG", getName(user.name))
                startActivity(intent)
                AndroidUtils.slideUp(requireContext())
            }
        }
        // Built last; the listeners above only touch bottomSheetDialog when tapped, by which point
        // it exists.
        initBottomSheet()
    }

    fun startFriendsActivity() {
        startActivity(Intent(requireContext(), FriendsActivity::class.java))
        AndroidUtils.slideUp(requireContext())
    }

    fun startLoginActivity() {
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
        AndroidUtils.slideUp(requireContext())
    }

    fun startEditActivity() {
        startActivity(Intent(requireActivity(), EditActivity::class.java))
        AndroidUtils.slideUp(requireContext())
    }

    /**
     * Redraws every profile view from the stored user, so it is safe to call again after each
     * refresh.
     */
    fun updateData() {
        val user = MyPreference.newInstance(requireContext()).user
        // The admin entry is shown only for these two ids.
        if (user.id == 11 || user.id == 18) {
            binding.admin.visibility = View.VISIBLE
            binding.admin.setOnClickListener {
                AndroidUtils.scaleInOut(it).withEndAction {
                    startActivity(Intent(requireContext(), AdminActivity::class.java))
                }
            }
        }
        binding.nameLayout.setOnClickListener {
            val url = user.webUrl
            if (!url.isNullOrEmpty()) {
                AndroidUtils.scaleInOut(it)
                AndroidUtils.openLink(requireContext(), url)
            }
        }
        binding.settings.setOnClickListener {
            AndroidUtils.scaleInOut(it)
            (requireActivity() as MainActivity).showSettings()
        }
        Glide.with(requireContext()).load(user.photoUrl)
            .placeholder(R.drawable.placeholder).into(binding.userIcon)
        binding.name.text = user.name
        binding.userName.text = String.format("@%s", user.username)
        // The label is changed only for counts above one, so a count of 0 or 1 keeps the layout's
        // own text.
        if (user.follower_count > 1) {
            binding.follower.text = "Followers"
        }
        binding.followerCount.text = user.follower_count.toString()
        binding.followingCount.text = user.following_count.toString()
        binding.reviewCount.text = user.comments_count.toString()
        // Counts stored app items whose userId string equals this user's id; for id 7, only items
        // with userId "7" count.
        var recommendedCount = 0
        val list = MyPreference.newInstance(requireContext()).appList
        for (item in list) {
            if (item.userId == user.id.toString()) {
                recommendedCount++
            }
        }
        val data = Curations.getCurations(user.likes_count, user.category_count, recommendedCount)
        // Replaces the adapter's list in place and then notifies over the new size, rather than
        // swapping in a new list.
        curationAdapter.currentList().clear()
        curationAdapter.currentList().addAll(data)
        curationAdapter.notifyItemRangeChanged(0, data.size)
    }

    fun getUserData() {
        val user = MyPreference.newInstance(requireContext()).user
        // Signed out: show the sign-in panel, hide the curations and skip the network call
        // entirely.
        if (user.id == 0) {
            binding.includedSign.root.visibility = View.VISIBLE
            binding.curationsLayout.visibility = View.GONE
            return
        } else {
            binding.includedSign.root.visibility = View.GONE
            binding.curationsLayout.visibility = View.VISIBLE
        }
        // Drops any earlier request with the same "UD" tag, so repeated resumes leave only the
        // newest one pending.
        ShelfAPI.cancel("UD", true)
        ShelfAPI.getUserData("UD", user.userId, user.id.toString(), object : ApiResponse {
            override fun onSuccess(response: Any) {
                val userDetail = response as UserDetail
                // Saves the reply first because updateData reads the user back from preferences,
                // not from this response.
                MyPreference.newInstance(requireContext()).user = userDetail
                updateData()
            }

            // On failure nothing changes and the screen keeps showing the stored details.
            override fun onError(response: Any) {

            }
        })
    }

    /**
     * Creates the follow-list dialog, its adapter and the debounced search; getFollower,
     * getFollowing and performSearch depend on it.
     */
    fun initBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(layoutInflater.inflate(R.layout.item_bottom_user, null))
        // Runs on every show: clears the sheet background, caps its height at 1400 through
        // AndroidUtils and turns off dragging.
        bottomSheetDialog.setOnShowListener {
            val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetInternal!!.setBackgroundResource(android.R.color.transparent)
            AndroidUtils.capHeight(bottomSheetInternal, 1400)
            BottomSheetBehavior.from(bottomSheetInternal).isDraggable = false
        }
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.grey_back_light)
        // These views exist only inside the dialog's content, so they are looked up after
        // setContentView; a missing id throws here.
        recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView)!!
        search = bottomSheetDialog.findViewById(R.id.search)!!
        recyclerView.itemAnimator = NoFadeItemAnimator()
        userFollowAdapter = UserFollowAdapter(requireContext(), this)
        recyclerView.adapter = userFollowAdapter
        userFollowAdapter.submitList(mutableListOf())
        // The Done key only drops focus and consumes the event; any other action returns false so
        // default handling applies.
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                search.clearFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Each edit cancels the pending search and reschedules it 1500 ms later, so typing "a"
        // then "ab" quickly runs one search, for "ab".
        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 1500)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Closing the sheet refetches the user so follower and following counts pick up any follow
        // changes made in the list.
        bottomSheetDialog.setOnDismissListener {
            getUserData()
        }

    }

    /**
     * Clearing the search box also fires the text watcher, which schedules an empty-query search
     * that resubmits userList 1500 ms later.
     */
    fun getFollowing() {
        val user = MyPreference.newInstance(requireContext()).user
        bottomSheetDialog.findViewById<TextView>(R.id.tag)!!.text = "Following"
        search.setText("")
        userFollowAdapter.submitList(mutableListOf())
        ShelfAPI.getFollowing("UFN",user.id.toString(), user.id.toString(), object : ApiResponse{
            override fun onSuccess(response: Any) {
                // The callback switches to the UI thread before touching the adapter.
                requireActivity().runOnUiThread {
                    val list =( response as UserFollowingResponse).success.following
                    // userList is refilled so later searches filter this following list, not the
                    // previous one.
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
     * Same flow as getFollowing, but for followers, under the same "UFN" tag and with the user id
     * sent twice.
     */
    fun getFollower() {
        val user = MyPreference.newInstance(requireContext()).user
        bottomSheetDialog.findViewById<TextView>(R.id.tag)!!.text = "Followers"
        search.setText("")
        userFollowAdapter.submitList(mutableListOf())
        ShelfAPI.getFollowers("UFN",user.id.toString(), user.id.toString(), object : ApiResponse{
            override fun onSuccess(response: Any) {
                requireActivity().runOnUiThread {
                    val list =( response as UserFollowResponse).success.follower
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
     * Builds a possessive from the first word: "jane doe" becomes "Jane's", and "ALEX" becomes
     * "Alex's".
     */
    fun getName(name: String): String {
        val capitalized = WordUtils.capitalizeFully(name)
        return if (capitalized.contains(" ")){
            val firstName = capitalized.substringBefore(" ")
            "$firstName's"
        }else{
            "$capitalized's"
        }
    }

    /**
     * The last fetched follow list; performSearch filters a copy of it and onFollow swaps updated
     * users into it.
     */
    private val userList = mutableListOf<UserDetail>()
    /**
     * Filters a copy, so userList itself keeps the full fetched list for the next query.
     */
    fun performSearch(query: String) {
        val list = mutableListOf<UserDetail>()
        list.addAll(userList)
        // An empty query restores the full list unfiltered.
        if (query.isEmpty()){
            userFollowAdapter.submitList(userList)
            return
        }
        if (list.size>1) {
            // names starting with the query come first
            list.sortByDescending {
                it.name.startsWith(query, true)
            }
        }
        val newList = mutableListOf<UserDetail>()
        for (item in list){
            // contains already covers startsWith, so every name holding the query anywhere is
            // kept; for "an", "Anna" comes before "Dan" and "Bob" is dropped.
            if (item.name.startsWith(query, true) || item.name.contains(query, true)){
                newList.add(item)
            }
        }
        userFollowAdapter.submitList(newList)

    }

    /**
     * Chooses the screen by tile name: "Favourites", "Shelves", and any other name goes to
     * ReviewActivity with TYPE 2, each with the tag "Your".
     */
    override fun onClick(transformationLayout: TransformationLayout, curations: Curations, position: Int) {
        val user = MyPreference.newInstance(requireContext()).user
        if (curations.name == "Favourites") {
            val intent = Intent(requireActivity(), FavouriteActivity::class.java)
            intent.putExtra("U_ID", user.id.toString())
            intent.putExtra("TAG", "Your")
            TransformationCompat.startActivity(transformationLayout, intent)
        } else if (curations.name == "Shelves") {
            val intent = Intent(requireActivity(), ShelvesActivity::class.java)
            intent.putExtra("U_ID", user.id.toString())
            intent.putExtra("TAG", "Your")
            TransformationCompat.startActivity(transformationLayout, intent)
        } else {
            val intent = Intent(requireActivity(), ReviewActivity::class.java)
            intent.putExtra("U_ID", user.id.toString())
            intent.putExtra("TAG", "Your")
            intent.putExtra("TYPE", 2)
            TransformationCompat.startActivity(transformationLayout, intent)
        }
    }

    /**
     * Prints the stack trace of any throwable it receives.
     */
    val eHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }


    /**
     * Opens the tapped user's page by userId and dismisses the sheet half a second later; that
     * dismissal also triggers getUserData.
     */
    override fun onClick(transformationLayout: TransformationLayout, user: UserDetail, position: Int) {
        val intent = Intent(requireContext(), UserActivity::class.java)
        intent.putExtra("U_ID",user.userId)
        TransformationCompat.startActivity(transformationLayout, intent)
        Handler(Looper.getMainLooper()).postDelayed({
            bottomSheetDialog.dismiss()
        }, 500)

    }

    /**
     * App-item clicks do nothing on this screen.
     */
    override fun onClick(transformationLayout: TransformationLayout, appItem: AppItem, position: Int) {

    }

    /**
     * Walks backwards and replaces each entry whose id matches with the updated user, so later
     * searches show the new follow state; the adapter is not resubmitted here.
     */
    override fun onFollow(userDetail: UserDetail) {
        for (i in userList.size - 1 downTo 0) {
            if (userList[i].id == userDetail.id) {
                userList.removeAt(i)
                userList.add(i, userDetail)
            }
        }
    }

    override fun onDestroy() {
        // Cancels any still-pending user-data request under the same "UD" tag used by getUserData.
        ShelfAPI.cancel("UD", true)
        super.onDestroy()
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads everything it needs from MyPreference.
         */
        @JvmStatic
        fun newInstance() = ProfileFragment()
    }
}
