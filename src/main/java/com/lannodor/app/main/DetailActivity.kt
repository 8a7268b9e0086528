/*
 * Shows the details of one app item passed in the "app" extra, along with its comments, and lets
 * the user like it, shelve it, review it, reply, share it or, for some accounts, delete it. If the
 * item's description is empty, fetchData loads the full record by appId first; otherwise fillData
 * runs at once. fillData wires every button, formats the description, tints the icon card, creates
 * the comment adapter and starts fetchComments. The comment panel slides over the details panel,
 * and changeConstraint moves the tab indicator between the two labels. State shared between
 * callbacks lives in appItem, isLike, the highlighted label textView and commentAdapter, which
 * does not exist until fillData has run.
 */
package com.lannodor.app.main

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.devs.readmoreoption.ReadMoreOption
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lannodor.app.R
import com.lannodor.app.adapter.AppScreenshotAdapter
import com.lannodor.app.adapter.CommentAdapter
import com.lannodor.app.adapter.CommentClickListener
import com.lannodor.app.adapter.ShelvesDialogAdapter
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityDetailBinding
import com.lannodor.app.dialogs.DialogReplyFragment
import com.lannodor.app.dialogs.DialogReviewFragment
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.Comment
import com.lannodor.app.models.CommentItem
import com.lannodor.app.models.NotificationItem
import com.lannodor.app.models.ReplyItem
import com.lannodor.app.models.ShelfItem
import com.lannodor.app.models.ShelfResponse
import com.lannodor.app.models.Shelves
import com.lannodor.app.models.User
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.HTMLHelper
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat

import koleton.api.hideSkeleton
import koleton.api.loadSkeleton

/**
 * Passes itself to CommentAdapter as the click listener. It also passes itself to the reply
 * response handlers as the screen whose commentAdapter they use.
 */
class DetailActivity : ThemeTransformActivity(), CommentClickListener, CommentScreen {

    /**
     * Inflated lazily on first access, which happens at setContentView in onCreate. Every later
     * use gets the same instance.
     */
    private val binding: ActivityDetailBinding by lazy {
        ActivityDetailBinding.inflate(layoutInflater)
    }

    /**
     * Set from the intent in onCreate and replaced by the server copy in fetchData. Later methods
     * dereference it with !!, so they assume onCreate found the extra.
     */
    private var appItem: AppItem? = null

    /**
     * Assigned only in fillData. A click or callback that reaches it before fillData runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var commentAdapter: CommentAdapter

    /**
     * Seeded from appItem.isLike in fillData and flipped after each like tap. The value before the
     * flip decides whether add or remove is sent.
     */
    private var isLike = false

    /**
     * Holds the tab label that is currently highlighted. changeConstraint greys it and then points
     * this field at the newly chosen label.
     */
    private lateinit var textView: TextView

    companion object {
        var position = 0
    }

    /**
     * Reads the secure "navigation_mode" setting and falls back to the three-button constant when
     * it is absent. The result is true only for gestural navigation.
     */
    private fun isEdgeToEdgeEnabled(): Boolean {
        return Settings.Secure.getInt(contentResolver, "navigation_mode", MainActivity.NAVIGATION_MODE_THREE_BUTTONS) == MainActivity.NAVIGATION_MODE_GESTURAL
    }

    /**
     * Cancels requests under the "CMT" tag, which is the tag fetchComments uses.
     */
    override fun onDestroy() {
        ShelfAPI.cancel("CMT", true)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // FLAG_LAYOUT_NO_LIMITS, decor-fits false and the transparent bar colours together let the
        // layout draw beneath the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // A missing extra leaves this null, and the !! further down then throws.
        appItem = intent.getParcelableExtra("app")

        // With gesture navigation the navView spacer is hidden; with button navigation it stays
        // visible.
        if(isEdgeToEdgeEnabled()) {
            binding.navView.visibility = View.GONE
        }else{
            binding.navView.visibility = View.VISIBLE
        }

        binding.cardBack.setOnClickListener {
            finish()
        }

        // NEW_TASK together with CLEAR_TOP brings an existing MainActivity forward and drops the
        // activities above it. Finishing afterwards removes this screen as well.
        binding.cardHome.setOnClickListener {
            val intent = Intent(this,MainActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }

        // post defers this until after layout, so the heights are measured. The comment panel
        // fills what the upper layout leaves, for example 2000 - 600 = 1400 px. It is then moved
        // off to the right, so the details panel shows first.
        binding.upperLayout.post {
            val params = binding.commentLayout.layoutParams
            params.height = binding.mainLayout.height - binding.upperLayout.height
            binding.commentLayout.layoutParams = params

            AndroidUtils.slideOutRight(binding.commentLayout)
        }

        // An empty description marks a partial item, so the full record is fetched by appId before
        // anything is filled in.
        appItem!!.let {
            if(it.description.isEmpty()){
                fetchData()
            }else{
                fillData(it)
            }
        }

    }

    /**
     * Sends the video id and category as "VID" and "CAT". TransformationCompat animates the launch
     * out of transformationLayoutVideo.
     */
    fun startVidActivity(videoId: String,cat:String) {
        val intent = Intent(this, VideoActivity::class.java)
        intent.putExtra("VID", videoId)
        intent.putExtra("CAT", cat)
        TransformationCompat.startActivity(
            binding.transformationLayoutVideo,
            intent
        )
    }

    /**
     * Callers that pass no message get the default text.
     */
    fun showToast(msg: String = "Login Exception") {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Binds one item to the whole screen. It is called from onCreate or from fetchData's success.
     * Calling it again rebinds every listener and replaces commentAdapter with a new, empty
     * adapter.
     */
    fun fillData(appItem: AppItem) {

        // Read once here for the delete and shelf checks, whereas the like handler re-reads the
        // user on every tap. A user id of 0 is treated as not signed in.
        val user = MyPreference.newInstance(this).user

        // Only these accounts may delete apps
        if(user.id == 11 || user.id == 18){
            binding.cardDelete.visibility = View.VISIBLE
            binding.cardDelete.setOnClickListener {
                showDeleteInfo(appItem)
            }
        }

        // Starts the heart animation from the server flag and syncs the local toggle to match it.
        changeLottie(appItem.isLike)
        isLike = appItem.isLike

        binding.cardShelf.setOnClickListener {

            if(user.id == 0){
                Toast.makeText(this, "Sign in to favourite apps.", Toast.LENGTH_SHORT).show()
            }else{
                showShelveMenu()
            }

        }

        // Scans every cached shelf's list for this appId, so two shelves of 3 and 4 apps cost 7
        // comparisons. A match hides the shelf button; no match leaves its visibility unchanged.
        val list = MyPreference.newInstance(this).shelves

        if(list.isNotEmpty()){
            for(i in list){
                for(j in i.list){
                    if(j.appId == appItem.appId){
                        binding.cardShelf.visibility = View.GONE
                    }
                }
            }
        }

        binding.cardLike.setOnClickListener {

            val userData = MyPreference.newInstance(this).user

            val userId = userData.id.toString()

            if(userData.id == 0){
                Toast.makeText(this, "Sign in to favourite apps.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Once favCount reaches 5, a user who has not upgraded is stopped here, whether the
            // tap would add or remove. favCount itself is not changed by this handler.
            if(MyPreference.newInstance(this).favCount >= 5){
                if(!MyPreference.newInstance(this).isUpgraded){
                    showUpgradeMenu()
                    return@setOnClickListener
                }
            }

            // The toast appears before any response comes back. Any request already queued under
            // "LIKE"+id is cancelled before the new add or remove is sent.
            if(isLike){
                showToast("App removed from favourites.")
                ShelfAPI.cancel("LIKE"+appItem.id, true)
                ShelfAPI.removeFromFavourite(userId, appItem.id.toString())
            }else{
                showToast("App added to favourites.")
                ShelfAPI.cancel("LIKE"+appItem.id, true)
                ShelfAPI.addToFavourite(userId, appItem.id.toString())
            }

            AndroidUtils.performHapticFeedback(this,binding.scrollView)

            // The flip happens after the call, so the next tap sends the opposite request.
            isLike = !isLike

            replaceLottie(isLike)
        }

        binding.feature.setOnClickListener {
            startVidActivity(appItem.videoId,appItem.category)
        }

        // A videoId of "0" hides the feature view. The play button stays wired to the same video.
        if(appItem.videoId == "0") binding.feature.visibility = View.GONE

        binding.play.setOnClickListener {
            startVidActivity(appItem.videoId,appItem.category)
        }

        // "Secret" items open their appUrl as a link; every other category opens the Play Store
        // page for appId.
        binding.openApp.setOnClickListener {
            if(appItem.category == "Secret"){
                AndroidUtils.openLink(this, appItem.appUrl)
            }else{
                AndroidUtils.openPlayStore(this,appItem.appId)
            }
        }

        binding.share.setOnClickListener {
            share(appItem.category, appItem.appId, appItem.appName + "\n" + appItem.summary)
        }

        binding.appName.text = appItem.appName

        // For "Secret" items this text is overwritten further down with the category alone.
        binding.appCategory.text = "${appItem.category} | ${appItem.price}"
        binding.developer.text = appItem.developer

        // Strips paragraph tags into line breaks, so "<p>A</p><p>B</p>" becomes "\nA\nB". Unicode
        // escapes are then decoded.
        val desc = appItem.description.replace("</p>", "")
            .replace("<p>", "\n")

        val unicodeConvertedText = HTMLHelper.unescapeUnicode(desc)

        // The description collapses to 7 lines behind a "Read More" label.
        binding.appDescription.readMoreBuilder(unicodeConvertedText)
        binding.recyclerView.adapter = AppScreenshotAdapter(this,appItem.appId,appItem.screenshots)

        if (appItem.category != "Secret") {
            // Rounds the rating to one decimal, so 4.67 shows as "4.7". String.format uses the
            // default locale, so the separator may be a comma.
            binding.appRating.text = String.format("%.1f", appItem.rating.toDouble())
            binding.appReviews.text = AppItem.formatCount(appItem.reviews) + " Reviews"
            binding.appDownloads.text = AppItem.formatCount(appItem.installs) + "+"
        } else {
            binding.appCategory.text = appItem.category
            binding.linearLayout3.visibility = View.GONE
            binding.tabView.visibility = View.GONE
            binding.cardLike.visibility = View.GONE
            binding.cardShelf.visibility = View.GONE
        }

        // Caches the source data on disk and crops the icon to a circle. Both listener methods
        // return false, so Glide still puts the result into appIcon itself.
        Glide.with(this).asBitmap().load(appItem.appIcon)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .circleCrop()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {

                    // Without a bitmap there is nothing to sample, so the card keeps its colour.
                    if (resource == null) return false

                    // Falls back to the grey resource when the palette has no dominant swatch.
                    // Blending at 0.9 moves 90% of the way to white, so pure red (255,0,0) becomes
                    // about (255,229,229).
                    val dominantColor: Int = Palette.from(resource)
                        .generate()
                        .getDominantColor(
                            ContextCompat.getColor(
                                this@DetailActivity,
                                R.color.grey_text_color_light
                            )
                        )
                    binding.cardIcon.setCardBackgroundColor(
                        ColorUtils.blendARGB(dominantColor, Color.WHITE, 0.9f))
                    return false
                }

            }).into(binding.appIcon)

        // Runs before the adapter exists: it only puts skeleton rows over the review list and
        // wires the tabs.
        initCategoryList()

        // Starts empty; fetchComments fills its list in place.
        commentAdapter = CommentAdapter(this, ArrayList(), this)
        binding.recyclerViewReview.itemAnimator = NoFadeItemAnimator()
        binding.recyclerViewReview.adapter = commentAdapter

        // An "Admin" notification opens the video after a 500 ms delay. The !! assumes the extra
        // parses whenever it is present.
        if(intent.hasExtra("notification")){
            val item = intent.getParcelableExtra<NotificationItem>("notification")

            if(item!!.type == "Admin"){
                Handler(Looper.getMainLooper()).postDelayed({
                    startVidActivity(appItem.videoId,appItem.category)
                }, 500)
            }
        }

        fetchComments(appItem)
    }

    /**
     * When liked, the like view's progress animates from 0 to 1 over 1500 ms; otherwise it jumps
     * straight back to frame 0.
     */
    fun changeLottie(isLiked: Boolean){
        if(isLiked){
            val p: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.like,
                "progress",
                0F,
                1F
            ).setDuration(1500)
            p.start()
        }else{
            binding.like.progress = 0.0f
        }
    }

    /**
     * Clears whatever cardLike holds and adds a freshly inflated item_lottie. A like plays that
     * copy's animation, and an unlike sets it to frame 0. The cached app list is then updated to
     * match.
     */
    fun replaceLottie(isLiked: Boolean){

        val animationView = layoutInflater.inflate(R.layout.item_lottie,null)

        binding.cardLike.removeAllViews()
        binding.cardLike.addView(animationView)

        if(isLiked){
            animationView.findViewById<LottieAnimationView>(R.id.likeTwo).playAnimation()
        }else{
            animationView.findViewById<LottieAnimationView>(R.id.likeTwo).progress = 0.0f
        }

        changePrefList(this, isLiked)
    }

    /**
     * Rewrites the cached app list: every entry loses canAnimate, and entries whose id matches
     * appItem take the new like flag. An empty list is written back unchanged. The backward loop
     * does not affect the result, because nothing is removed.
     */
    fun changePrefList(context: Context, isLiked: Boolean){
        val list = MyPreference.newInstance(context).appList

        if(list.isNotEmpty()){
            for(i in list.size-1 downTo 0){
                list[i].canAnimate = false
                if(list[i].id == appItem!!.id){
                    list[i].isLike = isLiked
                }
            }
        }

        MyPreference.newInstance(context).appList = list
    }

    /**
     * Ten skeleton rows stay over the review list until fetchComments hides them. The review label
     * starts highlighted and becomes the first value of textView.
     */
    fun initCategoryList() {

        val layout = binding.categoryLayout

        binding.recyclerViewReview.loadSkeleton(R.layout.item_app_comment_skeleton) {
            itemCount(10)
        }

        textView = layout.reviewText

        layout.reviewText.setTextColor(ContextCompat.getColor(this,R.color.black_text_color))

        // The review tab slides the comment panel in, and the detail tab slides it back out.
        layout.cardReviewView.setOnClickListener {
            openReviews(layout.reviewText,layout.cardReview)
        }

        layout.cardDetailView.setOnClickListener {
            closeReviews(layout.detailText,layout.cardDetail)
        }

        // A review needs a signed-in user and, without an upgrade, a dailyCCount below 10. The
        // user also must not already have a review in the list.
        binding.addReview.setOnClickListener {

            val user = MyPreference.newInstance(this).user

            if(user.id == 0){
                Toast.makeText(this, "Sign in to add review.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if(!MyPreference.newInstance(this).isUpgraded &&
                MyPreference.newInstance(this).dailyCCount >= 10){
                Toast.makeText(this, "Please upgrade to unlock limit of adding reviews.", Toast.LENGTH_SHORT).show()
            }else{

                var isAdded = false
                var pos = 0

                // Every row is checked, so pos ends at the last row whose userId matches the
                // current user.
                commentAdapter.currentList().forEachIndexed { index, comment ->
                    if(comment.user.userId == user.userId){
                        isAdded = true
                        pos = index
                    }
                }

                if(isAdded){
                    Toast.makeText(this, "You have already added a review.", Toast.LENGTH_SHORT).show()
                    binding.recyclerViewReview.smoothScrollToPosition(pos)
                }else{
                    showReviewDialog()
                }
            }
        }
    }

    /**
     * Places the panel one details-width to the right, then slides both panels linearly for 150
     * ms. With a width of 1080 the panel goes from 1080 to 0 and the details panel from 0 to
     * -1080. The panel becomes visible as its animation starts.
     */
    fun openReviews(text: TextView, linearLayout: LinearLayout){
        binding.commentLayout.translationX = binding.detailsLayout.width.toFloat()
        ViewAnimator.animate(binding.commentLayout)
            .translationX(0f).interpolator(LinearInterpolator())
            .duration(150)
            .onStart {
                binding.commentLayout.isVisible = true
            }
            .start()
        ViewAnimator.animate(binding.detailsLayout).translationX(-binding.detailsLayout.width.toFloat())
            .interpolator(LinearInterpolator())
            .duration(150)
            .start()

        changeConstraint(text,linearLayout)
    }

    /**
     * Reverses openReviews. The panel ends one details-width to the right and stays visible but
     * off screen.
     */
    fun closeReviews(text: TextView, linearLayout: LinearLayout){
        ViewAnimator.animate(binding.commentLayout).translationX(binding.detailsLayout.width.toFloat())
            .interpolator(LinearInterpolator())
            .duration(150)
            .start()
        ViewAnimator.animate(binding.detailsLayout).translationX(0f)
            .interpolator(LinearInterpolator())
            .duration(150)
            .start()


        changeConstraint(text,linearLayout)
    }

    /**
     * Tagged "CMT" so that onDestroy can cancel it. On error nothing happens, so the skeleton rows
     * stay.
     */
    fun fetchComments(appItem: AppItem) {
        val user = MyPreference.newInstance(this).user
        val userId = user.id.toString()

        ShelfAPI.getAppComments("CMT", appItem.id.toString(), userId, object : ApiResponse {

            override fun onSuccess(response: Any) {
                val body = (response as Comment)
                val result = body.success
                // The server's list is reversed in place before display.
                result.reverse()

                // Replies start empty on every comment and are loaded per comment through the
                // reply requests.
                for (i in result) {
                    i.replyList = ArrayList()
                }

                // With no comments, the empty-state animation shows and the adapter is left
                // untouched.
                if (result.isEmpty()) {
                    binding.lottie.visibility = View.VISIBLE

                    binding.recyclerViewReview.hideSkeleton()

                    return
                } else {
                    binding.lottie.visibility = View.GONE
                }

                // For comment, like and reply notifications, a comment whose id equals comment_id
                // is moved to index 0. A null comment_id moves nothing.
                if(this@DetailActivity.intent.hasExtra("notification")){
                    val notification = this@DetailActivity.intent.getParcelableExtra<NotificationItem>("notification")!!

                    // Move the comment the notification points to to the top
                    if(notification.type == "Comment" || notification.type == "CommentLike" || notification.type == "Reply"){
                        for(i in result.size-1 downTo 0){
                            val data = result[i]

                            if(notification.comment_id != null && data.id == notification.comment_id){
                                val d = result.removeAt(i)
                                result.add(0,d)
                            }
                        }
                    }
                }

                // Replaces the adapter's list contents in place and redraws every row.
                runOnUiThread {
                    binding.recyclerViewReview.hideSkeleton()
                    commentAdapter.currentList().clear()
                    commentAdapter.currentList().addAll(result)
                    commentAdapter.notifyDataSetChanged()

                    if(this@DetailActivity.intent.hasExtra("notification")) {
                        val notification = this@DetailActivity.intent.getParcelableExtra<NotificationItem>("notification")!!

                        if(notification.type == "Comment" || notification.type == "CommentLike" || notification.type == "Reply"){

                            // Replies load for whatever sits at index 0: the moved comment when
                            // one matched, otherwise the first comment.
                            if (notification.type == "Reply") {
                                fetchRepliesForUser(notification, result[0],0)
                            }

                            // Waits one second, then opens the comment panel on its own.
                            Handler(Looper.getMainLooper()).postDelayed({
                                openReviews(binding.categoryLayout.reviewText,binding.categoryLayout.cardReview)
                            },1000)
                        }
                    }
                }

            }

            override fun onError(response: Any) {

            }
        })
    }

    /**
     * Greys the old label, blackens the new one and remembers it. The indicator's constraints are
     * then cleared and all four of its sides pinned to the chosen tab, so it covers that tab.
     * ChangeBounds animates the move over 175 ms with deceleration.
     */
    fun changeConstraint(text: TextView,linearLayout: LinearLayout){
        textView.setTextColor(ContextCompat.getColor(this,R.color.grey_text_color_light))
        text.setTextColor(ContextCompat.getColor(this,R.color.black_text_color))

        textView = text

        val cs = ConstraintSet()
        cs.clone(binding.categoryLayout.constraintLayout)
        cs.clear(binding.categoryLayout.button.id)
        cs.connect(binding.categoryLayout.button.id,
            ConstraintSet.START, linearLayout.id,
            ConstraintSet.START)
        cs.connect(binding.categoryLayout.button.id,
            ConstraintSet.TOP, linearLayout.id,
            ConstraintSet.TOP)
        cs.connect(binding.categoryLayout.button.id,
            ConstraintSet.END, linearLayout.id,
            ConstraintSet.END)
        cs.connect(binding.categoryLayout.button.id,
            ConstraintSet.BOTTOM, linearLayout.id,
            ConstraintSet.BOTTOM)

        val changeBounds = ChangeBounds()
        changeBounds.interpolator = DecelerateInterpolator()
        changeBounds.setDuration(175)

        TransitionManager.beginDelayedTransition(binding.categoryLayout.constraintLayout, changeBounds)
        cs.applyTo(binding.categoryLayout.constraintLayout)
    }

    /**
     * Shows the skeleton overlay while appItem is reloaded by appId under the "A_B_ID" tag. The
     * first result replaces appItem and is bound. An empty result returns with the overlay still
     * showing.
     */
    fun fetchData() {
        loadSkeleton(true)

        val user = MyPreference.newInstance(this).user
        val appId = appItem!!.appId

        ShelfAPI.getAppsByAppId("A_B_ID", appId,
            user.id.toString(),
            object : ApiResponse {
                override fun onSuccess(response: Any) {
                    val apps = (response as AppsResponse).appsList
                    if (apps.isEmpty()) {
                        return
                    }
                    appItem = apps[0]
                    fillData(apps[0])
                    loadSkeleton(false)
                }

                override fun onError(response: Any) {
                    loadSkeleton(false)
                    showToast("Error!")
                }
            })

    }

    /**
     * true shows the overlay with one skeleton item; false fades the overlay out.
     */
    fun loadSkeleton(isLoad: Boolean) {
        if (isLoad) {
            binding.relative.isVisible = true
            binding.shimmer.loadSkeleton(R.layout.activity_detail_skeleton) {
                itemCount(1)
            }
        } else {
            AndroidUtils.fadeOut(binding.relative)
        }
    }

    /**
     * Every exit shown here goes through this override, so each one ends with the slide-down
     * transition.
     */
    override fun finish() {
        super.finish()
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Inside this extension, this@DetailActivity is the context for the builder and colours, and
     * this is the TextView that receives the text. The text collapses after 7 lines.
     */
    fun TextView.readMoreBuilder(text: String) {
        ReadMoreOption.Builder(this@DetailActivity)
            .textLength(7, ReadMoreOption.TYPE_LINE)
            .moreLabel(" Read More")
            .lessLabel(" Read Less")
            .moreLabelColor(ContextCompat.getColor(this@DetailActivity, R.color.purple_200))
            .lessLabelColor(ContextCompat.getColor(this@DetailActivity, R.color.purple_200))
            .labelUnderLine(false)
            .expandAnimation(true)
            .build()
            .addReadMoreTo(this, text)
    }

    /**
     * Same as readMoreBuilder, but collapses after 2 lines.
     */
    fun TextView.readMoreCommentBuilder(text: String) {
        ReadMoreOption.Builder(this@DetailActivity)
            .textLength(2, ReadMoreOption.TYPE_LINE)
            .moreLabel(" Read More")
            .lessLabel(" Read Less")
            .moreLabelColor(ContextCompat.getColor(this@DetailActivity, R.color.purple_200))
            .lessLabelColor(ContextCompat.getColor(this@DetailActivity, R.color.purple_200))
            .labelUnderLine(false)
            .expandAnimation(true)
            .build()
            .addReadMoreTo(this, text)
    }

    /**
     * Builds plain-text share content: the category as subject, and the summary followed by a Play
     * Store URL made from pkgName.
     */
    private fun share(category: String, pkgName: String, summary: String) {
        val shareIntentBuilder: ShareCompat.IntentBuilder = ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setChooserTitle("Share App")
            .setSubject(category)
            .setText(
                summary + " " +
                        "\nhttps://play.google.com/store/apps/details?id=" + pkgName
            )
        shareIntentBuilder.startChooser()
    }

    /**
     * The defaults "0", "0" and "" open the dialog for a new review. showDelete passes an existing
     * comment's id, rating and text instead.
     */
    private fun showReviewDialog(
        reviewId: String = "0",
        ratingValue: String = "0",
        comment: String = ""
    ){
        val dialog =  DialogReviewFragment.newInstance(reviewId,ratingValue,comment)

        // Sends the update, then patches the local rows whose id string equals cId and redraws
        // only those rows. The rating string is parsed with toFloat.
        dialog.setOnUpdateClick { cId, rating, review ->
            updateComment(cId, rating, review)

            val list = commentAdapter.currentList()

            list.forEachIndexed { index, commentItem ->

                if(commentItem.id.toString() == cId){
                    commentItem.comment = review
                    commentItem.ratingValue = rating.toFloat()

                    commentAdapter.notifyItemChanged(index)
                }

            }

            dialog.showToast("Review successfully updated.")
        }

        // Sends the add, then inserts a local row at the top at once. That row is built from the
        // current user, the rating, the text and the current epoch seconds.
        dialog.setOnAddClick { rating, comment ->
            addComment(rating, comment)

            val user = MyPreference.newInstance(this).user

            val u = User(
                user.photoUrl,
                user.name,
                user.id,
                user.userId
            )

            val item = CommentItem(
                (System.currentTimeMillis()/1000).toInt(),
                false,
                user.id,
                rating.toFloat(),
                0,
                0,
                (System.currentTimeMillis()/1000).toInt(),
                comment,
                0,
                appItem!!.id,
                u)

            commentAdapter.currentList().add(0,item)
            commentAdapter.notifyItemInserted(0)

            // The list is no longer empty, so the empty-state animation is hidden.
            binding.lottie.visibility = View.GONE

            dialog.showToast("Review successfully added.")
        }

        dialog.show(supportFragmentManager, "R_APP")
    }

    /**
     * On success dailyCCount goes up by one, which is the counter the 10-review limit checks. The
     * notification extra is then removed before refetching, so the new list is not reordered and
     * the panel does not reopen.
     */
    fun addComment(rating: String, comment: String){
        val user = MyPreference.newInstance(this).user
        val userId = user.id.toString()

        ShelfAPI.addCommentReview(userId,
            appItem!!.id.toString(),
            rating,comment, object: ApiResponse{
            override fun onSuccess(response: Any) {
               val cCount = MyPreference.newInstance(this@DetailActivity).dailyCCount
                MyPreference.newInstance(this@DetailActivity).dailyCCount = (cCount+1)

                if(intent.hasExtra("notification")){
                    intent.removeExtra("notification")
                }
                // The row added at once has id 0; the list from the server gives it its real id.
                fetchComments(appItem!!)
            }

            override fun onError(response: Any) {

            }
        })
    }

    /**
     * Both results are ignored; the caller has already patched the local row.
     */
    fun updateComment(id: String,rating: String, comment: String){
        val user = MyPreference.newInstance(this).user
        val userId = user.id.toString()

        ShelfAPI.updateReview(id,userId,
            appItem!!.id.toString(),
            rating,comment, object: ApiResponse{
                override fun onSuccess(response: Any) {

                }

                override fun onError(response: Any) {

                }
            })
    }

    /**
     * Once the reply is stored, that comment's replies are refetched at its position.
     */
    fun addReply(commentItem: CommentItem, position: Int, comment: String){
        val user = MyPreference.newInstance(this).user
        val userId = user.id.toString()

        ShelfAPI.addCommentReply(userId,
            appItem!!.id.toString(),
            commentItem.id.toString(),comment, object: ApiResponse{
                override fun onSuccess(response: Any) {

                    fetchReplies(commentItem, position)

                }

                override fun onError(response: Any) {

                }
            })
    }

    /**
     * Marks the row as in progress and redraws it before the request goes out.
     * FetchRepliesResponse receives the comment, this screen and the row position.
     */
    fun fetchReplies(commentItem: CommentItem, position: Int) {
        val user = MyPreference.newInstance(this).user
        val userId = user.id.toString()

        commentItem.inProgress = true
        commentAdapter.notifyItemChanged(position)

        ShelfAPI.getAppCommentsReply("REPLY", commentItem.id.toString(),
            userId,
            FetchRepliesResponse(commentItem, this, position))
    }

    /**
     * Makes the same reply request as fetchReplies but hands the result to ClickReplyResponse.
     */
    override fun onClick(commentItem: CommentItem, position: Int) {
        val user = MyPreference.newInstance(this).user
        val userId = user.id.toString()

        commentItem.inProgress = true
        commentAdapter.notifyItemChanged(position)

        ShelfAPI.getAppCommentsReply("REPLY", commentItem.id.toString(),
            userId,
            ClickReplyResponse(commentItem,this, position))
    }

    override fun onReply(commentItem: CommentItem, position: Int) {
        showReplyLayout(commentItem,position)
    }

    /**
     * Only the comment's author or user ids 11 and 18 see the overlay; other users' taps do
     * nothing.
     */
    override fun onDelete(commentItem: CommentItem,position: Int) {
        val user = MyPreference.newInstance(this).user

        if(user.id == commentItem.user.id || user.id == 11 || user.id == 18) {
            showDelete(commentItem,position)
        }
    }

    /**
     * The same author-or-11-or-18 check as for comments, applied to a reply.
     */
    override fun onDelete(replyItem: ReplyItem, position: Int) {
        val user = MyPreference.newInstance(this).user

        if(user.id == replyItem.user.id || user.id == 11 || user.id == 18) {
            showDelete(replyItem,position)
        }
    }

    /**
     * Opens the reply dialog for the comment. Its add callback refreshes that comment's replies.
     */
    fun showReplyLayout(commentItem: CommentItem, position: Int){
        val dialog = DialogReplyFragment.newInstance(appItem?.id.toString(), commentItem,position)

        dialog.setOnAddClick { cItem, pos ->
            fetchReplies(cItem,pos)
        }

        dialog.show(supportFragmentManager,"R")
    }

    /**
     * Loads the replies for the comment a notification points to. FetchRepliesForUserResponse also
     * receives the notification.
     */
    fun fetchRepliesForUser(notificationItem: NotificationItem,commentItem: CommentItem, position: Int) {
        val user = MyPreference.newInstance(this).user
        val userId = user.id.toString()

        commentItem.inProgress = true
        commentAdapter.notifyItemChanged(position)

        ShelfAPI.getAppCommentsReply("REPLY", commentItem.id.toString(),
            userId,
            FetchRepliesForUserResponse(commentItem,notificationItem, this, position))
    }

    /**
     * Shows the shared overlay and rebinds its buttons, so they act on this comment. Tapping the
     * background or "kidding" fades it out. The delete button fades it and opens the review dialog
     * filled with this comment's id, rating and text.
     */
    fun showDelete(commentItem: CommentItem,position: Int) {
        val d = binding.includedDelete

        AndroidUtils.fadeIn(d.root)
        d.root.setOnClickListener{
            AndroidUtils.fadeOut(d.root)
        }
        d.delete.setOnClickListener{
            AndroidUtils.fadeOut(d.root)

            showReviewDialog(commentItem.id.toString(),
                commentItem.ratingValue.toString(),
                commentItem.comment)
        }
        d.kidding.setOnClickListener{
            AndroidUtils.fadeOut(d.root)
        }
    }

    /**
     * The delete button searches every comment's reply list from the end, so removeAt never shifts
     * an index still to be visited. Each match lowers replies_count by one and is removed locally.
     * deleteReply is then sent and that comment row is redrawn.
     */
    fun showDelete(replyItem: ReplyItem,position: Int) {
        val d = binding.includedDelete

        AndroidUtils.fadeIn(d.root)
        d.root.setOnClickListener{
            AndroidUtils.fadeOut(d.root)
        }
        d.delete.setOnClickListener{

            val list = commentAdapter.currentList()

            for(i in list.size-1 downTo 0){
                val rList = list[i].replyList

                for(j in rList.size-1 downTo 0){
                    val reply = rList[j]

                    if(reply.id == replyItem.id){
                        list[i].replies_count = list[i].replies_count -1
                        rList.removeAt(j)
                        ShelfAPI.deleteReply(reply.id.toString())

                        commentAdapter.notifyItemChanged(i)
                    }
                }
            }

            AndroidUtils.fadeOut(d.root)
        }
        d.kidding.setOnClickListener{
            AndroidUtils.fadeOut(d.root)
        }
    }

    /**
     * Builds a ShelfItem for this app, with id 0 and the current user's id. The sheet is
     * transparent and cannot be dragged, and it closes on an outside tap. Cached shelves are shown
     * at once; with no cache they are fetched while the sheet is open.
     */
    private fun showShelveMenu(){
        val bottomSheetDialog = BottomSheetDialog(this)

        val userId = MyPreference.newInstance(this).user.id.toString()
        val item = appItem

        val shelfItem = ShelfItem(0, userId, item!!.category, item.appId, item.appName, item.appIcon,
            false, "#456456", "", "")

        val adapter =  ShelvesDialogAdapter(this, bottomSheetDialog, shelfItem)
        val v = layoutInflater.inflate(R.layout.item_dialog_shelves,null)

        bottomSheetDialog.setContentView(v)
        bottomSheetDialog.setOnShowListener {
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.skydoves.elasticviews.R.id.design_bottom_sheet)!!
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            BottomSheetBehavior.from<View>(bottomSheet).isDraggable = false
        }
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.window?.navigationBarColor =
            ContextCompat.getColor(this,R.color.grey_back_light)

        bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)!!
            .adapter = adapter

        val list = MyPreference.newInstance(this).shelves

        if(list.isNotEmpty()){
            adapter.submitList(list)
        }else{
            getAppShelves(bottomSheetDialog, adapter)
        }

        bottomSheetDialog.show()
    }

    /**
     * Groups the user's shelf items by categoryName into shelves, in first-seen order. For example
     * [A:x, B:y, A:z] becomes A[x,z], B[y]. The grouped list is cached in preferences and
     * submitted on the UI thread. On error the sheet closes and a toast appears.
     */
    private fun getAppShelves(
        bottomSheetDialog: BottomSheetDialog,
        shelvesDialogAdapter: ShelvesDialogAdapter
    ){
        val user = MyPreference.newInstance(this).user

        ShelfAPI.getUserShelves(user.id.toString(), object : ApiResponse{
            override fun onSuccess(response: Any) {
                val apps = (response as ShelfResponse).success

                // Group the shelf items by their category name
                val groupedMap = linkedMapOf<String, MutableList<ShelfItem>>()

                for (item in apps) {
                    if (groupedMap.containsKey(item.categoryName)) {
                        groupedMap.getValue(item.categoryName).add(item)
                    } else {
                        groupedMap[item.categoryName] = mutableListOf()
                        groupedMap.getValue(item.categoryName).add(item)
                    }
                }

                val list = ArrayList<Shelves>()

                for (item in groupedMap) {
                    list.add(Shelves(item.key, item.value))
                }

                MyPreference.newInstance(this@DetailActivity).shelves = list

                this@DetailActivity.runOnUiThread{
                    shelvesDialogAdapter.submitList(list)
                }
            }

            override fun onError(response: Any) {
                this@DetailActivity.runOnUiThread{
                    bottomSheetDialog.dismiss()
                    Toast.makeText(this@DetailActivity, "Error!", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * A no-title dialog with a transparent background, which tapping outside closes. The window
     * attributes are copied first, so only the width changes, to match parent. "Yes" dismisses the
     * dialog and deletes the app.
     */
    private fun showDeleteInfo(appItem: AppItem) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        dialog.setContentView(R.layout.dialog_delete)


        val noMessage: TextView = dialog.findViewById(R.id.noMessage)
        val yesMessage: TextView = dialog.findViewById(R.id.yesMessage)

        noMessage.setOnClickListener {
            dialog.dismiss()
        }

        yesMessage.setOnClickListener {
            dialog.dismiss()
            deleteApp(appItem)
        }


        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = layoutParams
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()


    }

    /**
     * On success, shows the server response's text and closes the screen; on error, shows a toast.
     * Both run on the UI thread.
     */
    fun deleteApp(appItem: AppItem) {
        ShelfAPI.deleteApp(appItem.id,object: ApiResponse{

            override fun onSuccess(response: Any) {
                runOnUiThread {
                    showToast(response.toString())
                    finish()
                }
            }

            override fun onError(response: Any) {
                runOnUiThread {
                    showToast("Error while execution!")
                }
            }

        })

    }
}
