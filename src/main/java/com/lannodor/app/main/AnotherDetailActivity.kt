/*
 * Shows the detail screen for one app and its reviews. The AppItem comes from the launching
 * intent. If its description is empty, the full record is fetched first; otherwise fillData runs
 * at once. fillData fills the header, description, screenshots and icon, builds the CommentAdapter
 * and starts the comment fetch. The activity handles the adapter's row callbacks itself and hands
 * reply responses to helper response objects, passing itself along. A details panel and a reviews
 * panel swap by sliding, while an indicator moves under the chosen tab. An optional "notification"
 * extra steers what opens first.
 */
package com.lannodor.app.main

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.palette.graphics.Palette

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.devs.readmoreoption.ReadMoreOption
import com.github.florent37.viewanimator.ViewAnimator.animate
import com.lannodor.app.R
import com.lannodor.app.adapter.AppScreenshotAdapter
import com.lannodor.app.adapter.CommentAdapter
import com.lannodor.app.adapter.CommentClickListener
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityAnotherDetailBinding
import com.lannodor.app.dialogs.DialogReplyFragment
import com.lannodor.app.dialogs.DialogReviewFragment
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppItem.Companion.formatCount
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.models.Comment
import com.lannodor.app.models.CommentItem
import com.lannodor.app.models.NotificationItem
import com.lannodor.app.models.ReplyItem
import com.lannodor.app.models.User
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.AndroidUtils.Companion.fadeIn
import com.lannodor.app.util.AndroidUtils.Companion.fadeOut
import com.lannodor.app.util.AndroidUtils.Companion.openPlayStore
import com.lannodor.app.util.AndroidUtils.Companion.performHapticFeedback
import com.lannodor.app.util.HTMLHelper
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.MyPreference.Companion.newInstance
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat

import koleton.Koleton
import koleton.api.hideSkeleton
import koleton.skeleton.RecyclerViewSkeleton

import java.lang.System.currentTimeMillis

/**
 * Acts as the CommentClickListener for the review rows and, as a CommentScreen, exposes its
 * commentAdapter to the reply response helpers it creates.
 */
class AnotherDetailActivity : BaseActivity(), CommentClickListener, CommentScreen {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate; every view in
     * the file is reached through this binding.
     */
    private val binding: ActivityAnotherDetailBinding by lazy {
        ActivityAnotherDetailBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Set from the intent in onCreate and replaced by the server's record in fetchData; most
     * methods read it with !!, so it must be present before any of them run.
     */
    private var appItem: AppItem? = null
    /**
     * The tab label that is currently highlighted; changeConstraint greys it before highlighting
     * the new one. It is first assigned in initCategoryList.
     */
    private lateinit var textView: TextView
    /**
     * Local like state, seeded from appItem.isLike in fillData and flipped on every successful
     * tap, before any server reply arrives.
     */
    private var isLike = false
    /**
     * Created in fillData, so the comment callbacks and reply helpers must not run before fillData
     * has.
     */
    override lateinit var commentAdapter: CommentAdapter

    companion object {
        var position = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Draw the content behind the system bars
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor =
            ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor =
            ContextCompat.getColor(this, android.R.color.transparent)
        // If the "app" extra is missing, appItem stays null and the !! check below throws.
        appItem = intent.getParcelableExtra("app")

        binding.cardBack.setOnClickListener { finish() }

        binding.cardHome.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it are finished.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        // Posted so it runs after layout, when heights are measured. The reviews panel fills what
        // the upper part leaves: with a main height of 2000 and an upper height of 600, it gets
        // 1400. It is then slid off to the right, so details show first.
        binding.upperLayout.post {
            val layoutParams = binding.commentLayout.layoutParams
            layoutParams.height = binding.mainLayout.height - binding.upperLayout.height
            binding.commentLayout.layoutParams = layoutParams
            AndroidUtils.slideOutRight(binding.commentLayout)
        }
        // An empty description marks a partial record; fetchData loads the full one and then calls
        // fillData itself.
        if (appItem!!.description.isEmpty()) fetchData() else fillData(appItem!!)
    }

    fun startVidActivity(videoId: String) {
        val intent = Intent(this, VideoActivity::class.java)
        intent.putExtra("VID", videoId)
        // TransformationCompat starts the video screen with a transition that grows from
        // transformationLayoutVideo.
        TransformationCompat.startActivity(binding.transformationLayoutVideo, intent)
    }

    fun showToast(msg: String = "Login Exception") {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("SetTextI18n")
    fun fillData(appItem: AppItem) {
        changeLottie(appItem.isLike)
        isLike = appItem.isLike
        // Signed-out users have id 0 and only see a toast. For a user who has not upgraded, five
        // or more favourites opens the upgrade menu without toggling. Both branches first call
        // ShelfAPI.cancel with the tag "LIKE" plus the app id, then send the add or remove
        // request.
        binding.cardLike.setOnClickListener {
            val myPreference = newInstance(this)
            val user = myPreference.user
            val userId = user.id.toString()
            if (user.id != 0) {
                if (newInstance(this).favCount >= 5 && !newInstance(this).isUpgraded) {
                    showUpgradeMenu()
                    return@setOnClickListener
                }
                if (isLike) {
                    showToast("App removed from favourites.")
                    ShelfAPI.cancel("LIKE" + appItem.id, true)
                    ShelfAPI.removeFromFavourite(userId, appItem.id.toString())
                } else {
                    showToast("App added to favourites.")
                    ShelfAPI.cancel("LIKE" + appItem.id, true)
                    ShelfAPI.addToFavourite(userId, appItem.id.toString())
                }
                performHapticFeedback(this, binding.scrollView)
                // The toggle and the new animation happen immediately; the result of the request
                // is not awaited.
                isLike = !isLike
                replaceLottie(isLike)
            } else {
                Toast.makeText(this, "Sign in to favourite apps.", Toast.LENGTH_SHORT).show()
            }
        }
        binding.feature.setOnClickListener { startVidActivity(appItem.videoId) }
        // A videoId of "0" hides the feature card; the play button is still bound to the same id.
        if (appItem.videoId == "0") {
            binding.feature.visibility = View.GONE
        }
        binding.play.setOnClickListener { startVidActivity(appItem.videoId) }
        binding.openApp.setOnClickListener { openPlayStore(this, appItem.appId) }
        binding.share.setOnClickListener {
            share(
                appItem.category,
                appItem.appId,
                appItem.appName + "\n" + appItem.summary
            )
        }
        binding.appName.text = appItem.appName
        // For example, a category of "Tools" and a price of "Free" show as "Tools | Free".
        binding.appCategory.text = appItem.category + " | " + appItem.price
        binding.developer.text = appItem.developer
        val desc = appItem.description
        val appDescription = binding.appDescription
        readMoreBuilder(appDescription, HTMLHelper.unescapeUnicode(desc))
        binding.recyclerView.adapter =
            AppScreenshotAdapter(this, appItem.appId, appItem.screenshots)
        // Shows one decimal, so 4.46 becomes "4.5"; String.format uses the default locale's
        // decimal mark.
        binding.appRating.text = String.format("%.1f", appItem.rating.toDouble())
        binding.appReviews.text = formatCount(appItem.reviews) + " Reviews"
        binding.appDownloads.text = formatCount(appItem.installs) + "+"
        // Loaded as a bitmap so that Palette can read its pixels; DiskCacheStrategy.DATA caches
        // the source data, and the image is cropped to a circle.
        Glide.with(this).asBitmap()
            .load(appItem.appIcon)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .circleCrop()
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    if (resource != null) {
                        // The dominant colour falls back to the grey resource when Palette finds
                        // none. It is blended 90% toward white, so pure red becomes about (255,
                        // 229, 229) for the card behind the icon.
                        val palette = Palette.from(resource).generate()
                        val color = ContextCompat.getColor(this@AnotherDetailActivity, R.color.grey_text_color_light)
                        val dominantColor = palette.getDominantColor(color)
                        binding.cardIcon.setCardBackgroundColor(
                            ColorUtils.blendARGB(
                                dominantColor,
                                Color.WHITE,
                                0.9f
                            )
                        )
                    }
                    // Returning false lets Glide go on and set the bitmap into appIcon; returning
                    // true would skip that.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false leaves Glide's own failure handling in place.
                    return false
                }
            }).into(binding.appIcon)
        // Must run before fetchComments, because it puts the skeleton on recyclerViewReview and
        // fetchComments later hides it.
        initCategoryList()
        // Starts with an empty mutable list, which fetchComments later fills in place.
        commentAdapter =
            CommentAdapter(this, mutableListOf(), this)
        binding.recyclerViewReview.itemAnimator = NoFadeItemAnimator()
        binding.recyclerViewReview.adapter = commentAdapter
        if (intent.hasExtra("notification")) {
            val notificationExtra: NotificationItem = intent.getParcelableExtra("notification")!!
            // An "Admin" notification opens the video on its own, half a second after the screen
            // is filled.
            if (notificationExtra.type == "Admin") {
                Handler(Looper.getMainLooper()).postDelayed({
                    startVidActivity(appItem.videoId)
                }, 500)
            }
        }
        fetchComments(appItem)
    }

    fun changeLottie(like: Boolean) {
        // Not liked resets the heart to frame 0. Liked animates the "progress" property of
        // binding.like from 0 to 1 over 1500 ms.
        if (!like) binding.like.progress = 0F else {
            val objectAnimator = ObjectAnimator.ofFloat(binding.like, "progress", 0f, 1f)
            objectAnimator.duration = 1500
            objectAnimator.start()
        }
    }

    fun replaceLottie(like: Boolean) {
        // A freshly inflated animation view replaces whatever cardLike held, so the like state is
        // drawn from a clean start each time.
        val animationView: View = layoutInflater.inflate(R.layout.item_lottie, null)
        val cardLike = binding.cardLike
        cardLike.removeAllViews()
        cardLike.addView(animationView)
        val lottie = animationView.findViewById<LottieAnimationView>(R.id.likeTwo)
        if (like) lottie.playAnimation() else lottie.progress = 0f
        // Keeps the cached app list in preferences in step with the new like state.
        changePrefList(this, like)
    }

    /**
     * Reads the cached list, sets isLike on the entry whose id matches appItem, and clears
     * canAnimate on every entry. It then writes the list back, even when it is empty.
     */
    fun changePrefList(context: Context, like: Boolean) {
        val appList = MyPreference.newInstance(context).appList
        if (appList.isNotEmpty()) {
            for (i in appList.size - 1 downTo 0) {
                val item = appList[i]
                item.canAnimate = false
                val id = item.id
                if (id == appItem!!.id) {
                    item.isLike = like
                }
            }
        }
        MyPreference.newInstance(context).appList = appList
    }

    fun initCategoryList() {
        val categoryLayout = binding.categoryLayout
        val recyclerViewReview = binding.recyclerViewReview
        // Shows ten placeholder rows until fetchComments hides the skeleton.
        Koleton.skeletonLoader(recyclerViewReview.context).load(
            RecyclerViewSkeleton.Builder(
                recyclerViewReview.context, R.layout.item_app_comment_skeleton
            ).target(recyclerViewReview).itemCount(10).build()
        )
        textView = categoryLayout.reviewText
        // The review tab starts as the highlighted one, and textView is set to match.
        categoryLayout.reviewText.setTextColor(ContextCompat.getColor(this, R.color.black_text_color))
        categoryLayout.cardReviewView.setOnClickListener { openReviews(categoryLayout.reviewText, categoryLayout.cardReview) }
        categoryLayout.cardDetailView.setOnClickListener {
            closeReviews(categoryLayout.detailText, categoryLayout.cardDetail)
        }
        binding.addReview.setOnClickListener {
            val user = newInstance(this).user
            // Signed-in users who have not upgraded may add at most ten reviews by the daily count
            // that addComment raises.
            if (user.id != 0) {
                if (!newInstance(this).isUpgraded && newInstance(this).dailyCCount >= 10) {
                    Toast.makeText(this, "Please upgrade to unlock limit of adding reviews.", Toast.LENGTH_SHORT).show()
                } else {
                    var already = false
                    var alreadyAt = 0
                    val currentList = commentAdapter.currentList()
                    // The loop does not stop at the first match, so alreadyAt holds the last row
                    // by the same userId, and that is the row scrolled to.
                    for (i in currentList.indices) {
                        if (currentList[i].user.userId == user.userId) {
                            already = true
                            alreadyAt = i
                        }
                    }
                    if (already) {
                        Toast.makeText(this, "You have already added a review.", Toast.LENGTH_SHORT).show()
                        binding.recyclerViewReview.smoothScrollToPosition(alreadyAt)
                    } else {
                        showReviewDialog()
                    }
                }
            } else {
                Toast.makeText(this, "Sign in to add review.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The height is recomputed in case the layout changed. The reviews panel is placed one
     * details-panel width to the right, then both slide left in 150 ms. With a width of 1080,
     * reviews move from 1080 to 0 and details from 0 to -1080.
     */
    fun openReviews(text: TextView, linearLayout: LinearLayout) {
        val layoutParams = binding.commentLayout.layoutParams
        layoutParams.height = binding.mainLayout.height - binding.upperLayout.height
        binding.commentLayout.layoutParams = layoutParams
        binding.commentLayout.translationX = binding.detailsLayout.width.toFloat()
        animate(binding.commentLayout)
            .translationX(0f)
            .interpolator(LinearInterpolator())
            .duration(150)
            .onStart { binding.commentLayout.visibility = View.VISIBLE }
            .start()
        animate(binding.detailsLayout)
            .translationX(-binding.detailsLayout.width.toFloat())
            .interpolator(LinearInterpolator())
            .duration(150)
            .start()
        changeConstraint(text, linearLayout)
    }

    /**
     * Reverses openReviews. The reviews panel is left VISIBLE but sits off screen to the right.
     */
    fun closeReviews(text: TextView, linearLayout: LinearLayout) {
        animate(binding.commentLayout)
            .translationX(binding.detailsLayout.width.toFloat())
            .interpolator(LinearInterpolator())
            .duration(150)
            .start()
        animate(binding.detailsLayout)
            .translationX(0f)
            .interpolator(LinearInterpolator())
            .duration(150)
            .start()
        changeConstraint(text, linearLayout)
    }

    /**
     * Greys the old tab label and darkens the new one. The indicator button's constraints are all
     * cleared, then its four edges are pinned to the chosen tab's, so it takes that tab's bounds.
     */
    fun changeConstraint(text: TextView, linearLayout: LinearLayout) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.grey_text_color_light))
        text.setTextColor(ContextCompat.getColor(this, R.color.black_text_color))
        textView = text
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.categoryLayout.constraintLayout)
        constraintSet.clear(binding.categoryLayout.button.id)
        constraintSet.connect(
            binding.categoryLayout.button.id,
            ConstraintSet.START,
            linearLayout.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            binding.categoryLayout.button.id,
            ConstraintSet.TOP,
            linearLayout.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            binding.categoryLayout.button.id,
            ConstraintSet.END,
            linearLayout.id,
            ConstraintSet.END
        )
        constraintSet.connect(
            binding.categoryLayout.button.id,
            ConstraintSet.BOTTOM,
            linearLayout.id,
            ConstraintSet.BOTTOM
        )
        val changeBounds = ChangeBounds()
        changeBounds.interpolator = DecelerateInterpolator()
        changeBounds.duration = 175
        // beginDelayedTransition must come before applyTo, so ChangeBounds animates the move over
        // 175 ms instead of jumping.
        TransitionManager.beginDelayedTransition(binding.categoryLayout.constraintLayout, changeBounds)
        constraintSet.applyTo(binding.categoryLayout.constraintLayout)
    }

    /**
     * The server's order is reversed, and each item gets an empty replyList, since replies load on
     * demand. An empty result hides the skeleton, shows the empty-state animation and leaves the
     * adapter list unchanged.
     */
    fun fetchComments(appItem: AppItem) {
        val userId = newInstance(this).user.id.toString()
        ShelfAPI.getAppComments("CMT", appItem.id.toString(), userId, object : ApiResponse {
            override fun onError(response: Any) {}

            override fun onSuccess(response: Any) {
                val commentList = (response as Comment).success
                commentList.reverse()
                for (commentItem in commentList) {
                    commentItem.replyList = mutableListOf()
                }
                if (commentList.isEmpty()) {
                    binding.recyclerViewReview.hideSkeleton()
                    binding.lottie.visibility = View.VISIBLE
                    return
                } else binding.lottie.visibility = View.GONE
                if (intent.hasExtra("notification")) {
                    val notificationExtra: NotificationItem =
                        intent.getParcelableExtra("notification")!!
                    // For the comment, like and reply notification types, the comment with the
                    // notification's comment_id is moved to index 0.
                    if (notificationExtra.type == "Comment" || notificationExtra.type == "CommentLike" || notificationExtra.type == "Reply") {
                        // Move the comment the notification refers to to the top
                        for (i in commentList.size - 1 downTo 0) {
                            val item = commentList[i]
                            if (item.id == notificationExtra.comment_id) {
                                commentList.removeAt(i)
                                commentList.add(0, item)
                            }
                        }
                    }
                }
                // The skeleton and the adapter list are updated inside runOnUiThread.
                this@AnotherDetailActivity.runOnUiThread {
                    binding.recyclerViewReview.hideSkeleton()
                    // The adapter's list is refilled in place rather than replaced, then the whole
                    // list is redrawn, as its size may have changed.
                    commentAdapter.currentList().clear()
                    commentAdapter.currentList().addAll(commentList)
                    commentAdapter.notifyDataSetChanged()
                    // For a "Reply" notification, replies are fetched for row 0, the comment moved
                    // to the top above. The reviews panel then opens after one second.
                    if (intent.hasExtra("notification")) {
                        val notificationExtra: NotificationItem =
                            intent.getParcelableExtra("notification")!!
                        if (notificationExtra.type == "Comment" || notificationExtra.type == "CommentLike" || notificationExtra.type == "Reply") {
                            if (notificationExtra.type == "Reply") {
                                fetchRepliesForUser(notificationExtra, commentList[0], 0)
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                openReviews(binding.categoryLayout.reviewText, binding.categoryLayout.cardReview)
                            }, 1000)
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows the skeleton overlay and asks for the app by its appId. The first returned item
     * replaces appItem and fills the screen. An error hides the overlay and shows a toast.
     */
    fun fetchData() {
        loadSkeleton(true)
        val myPreference = newInstance(this)
        val user = myPreference.user
        ShelfAPI.getAppsByAppId("A_B_ID", appItem!!.appId, user.id.toString(), object : ApiResponse {
            override fun onError(response: Any) {
                loadSkeleton(false)
                showToast("Error!")
            }

            override fun onSuccess(response: Any) {
                val appItems = (response as AppsResponse).appsList
                // An empty list returns without filling the screen or hiding the skeleton.
                if (appItems.isEmpty()) return
                appItem = appItems[0]
                fillData(appItems[0])
                loadSkeleton(false)
            }
        })
    }

    /**
     * true shows the overlay and a one-item skeleton of the detail layout; false fades the overlay
     * out.
     */
    fun loadSkeleton(isLoad: Boolean) {
        if (isLoad) {
            binding.relative.visibility = View.VISIBLE
            val shimmer = binding.shimmer
            Koleton.skeletonLoader(shimmer.context).load(
                RecyclerViewSkeleton.Builder(
                    shimmer.context,
                    R.layout.activity_detail_skeleton
                ).target(shimmer).itemCount(1).build()
            )
        } else fadeOut(binding.relative)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide-down exit animation applies to this closing
        // activity.
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        // Routes back presses through finish so they get the same exit animation.
        finish()
    }

    fun readMoreBuilder(textView: TextView, content: String) {
        // Collapses the description to seven lines, with labels to expand and collapse it.
        ReadMoreOption.Builder(this)
            .textLength(7, ReadMoreOption.TYPE_LINE)
            .moreLabel(" Read More")
            .lessLabel(" Read Less")
            .moreLabelColor(ContextCompat.getColor(this, R.color.purple_200))
            .lessLabelColor(ContextCompat.getColor(this, R.color.purple_200))
            .labelUnderLine(false)
            .expandAnimation(true)
            .build()
            .addReadMoreTo(textView, content)
    }

    /**
     * The subject is the category. The text is the name and summary followed by a store details
     * address built from the package name.
     */
    private fun share(category: String, pkgName: String, summary: String) {
        val shareIntentBuilder = ShareCompat.IntentBuilder(this)
        shareIntentBuilder.setType("text/plain")
        shareIntentBuilder.setChooserTitle("Share App")
        shareIntentBuilder.setSubject(category)
        shareIntentBuilder.setText("$summary \nhttp://play.google.com/store/apps/details?id=$pkgName")
        shareIntentBuilder.startChooser()
    }

    /**
     * The defaults, id "0", rating "0" and an empty comment, open the dialog for a new review;
     * showDelete passes an existing review's values to edit it.
     */
    private fun showReviewDialog(id: String = "0", rating: String = "0", comment: String = "") {
        val dialogReviewFragment = DialogReviewFragment.newInstance(id, rating, comment)
        // Sends the update, then patches the matching row locally by comparing ids as strings; rat
        // must parse as a float, or toFloat throws.
        dialogReviewFragment.setOnUpdateClick { reviewId, rat, com ->
            updateComment(reviewId, rat, com)
            val currentList = commentAdapter.currentList()
            for (i in currentList.indices) {
                val item = currentList[i]
                if (item.id.toString() == reviewId) {
                    item.comment = com
                    item.ratingValue = rat.toFloat()
                    commentAdapter.notifyItemChanged(i)
                }
            }
            dialogReviewFragment.showToast("Review successfully updated.")
        }
        dialogReviewFragment.setOnAddClick { rat, com ->
            addComment(rat, com)
            val user = newInstance(this).user
            // The row is built locally and shown at once, without waiting for the server. Current
            // epoch seconds, as an Int, serve as the timestamps; the id is 0 until the refetch.
            val commentItem = CommentItem(
                (currentTimeMillis() / 1000).toInt(), false, user.id,
                rat.toFloat(), 0, 0, (currentTimeMillis() / 1000).toInt(),
                com, 0, appItem!!.id, User(
                    user.photoUrl, user.name, user.id,
                    user.userId
                )
            )
            // Shown at the top at once, and the empty-state animation is hidden, since the list is
            // no longer empty.
            commentAdapter.currentList().add(0, commentItem)
            commentAdapter.notifyItemInserted(0)
            binding.lottie.visibility = View.GONE
            dialogReviewFragment.showToast("Review successfully added.")
        }
        dialogReviewFragment.show(supportFragmentManager, "R_APP")
    }

    /**
     * The request goes out with the current user id and rating text.
     */
    fun addComment(rat: String, com: String) {
        val userId = newInstance(this).user.id.toString()
        ShelfAPI.addCommentReview(
            userId,
            appItem!!.id.toString(),
            rat,
            com,
            object : ApiResponse {
                override fun onError(response: Any) {}

                override fun onSuccess(response: Any) {
                    // Raises the daily count that the add-review check compares with 10.
                    newInstance(this@AnotherDetailActivity).dailyCCount =
                        newInstance(this@AnotherDetailActivity).dailyCCount + 1
                    if (intent.hasExtra("notification")) {
                        // Dropping the extra stops the refetch below from reordering the list or
                        // reopening the panels for the notification.
                        intent.removeExtra("notification")
                    }
                    // The row added at once has id 0; the list from the server gives it its real id.
                    fetchComments(appItem!!)
                }
            })
    }

    fun updateComment(id: String, rat: String, com: String) {
        val userId = newInstance(this).user.id.toString()
        ShelfAPI.updateReview(
            id,
            userId,
            appItem!!.id.toString(),
            rat,
            com,
            object : ApiResponse {
                override fun onError(response: Any) {}

                override fun onSuccess(response: Any) {}
            })
    }

    /**
     * Once the server accepts the reply, the comment's replies are reloaded into the same row.
     */
    fun addReply(commentItem: CommentItem, position: Int, comment: String) {
        val userId = newInstance(this).user.id.toString()
        ShelfAPI.addCommentReply(userId, appItem!!.id.toString(), commentItem.id.toString(), comment, object : ApiResponse {
            override fun onError(response: Any) {}

            override fun onSuccess(response: Any) {
                fetchReplies(commentItem, position)
            }
        })
    }

    /**
     * The row is marked inProgress and redrawn before the request. FetchRepliesResponse receives
     * the row, this activity and the position to update.
     */
    fun fetchReplies(commentItem: CommentItem, position: Int) {
        val user = newInstance(this).user
        commentItem.inProgress = true
        commentAdapter.notifyItemChanged(position)
        ShelfAPI.getAppCommentsReply("REPLY", commentItem.id.toString(), user.id.toString(),
            FetchRepliesResponse(commentItem, this, position)
        )
    }

    /**
     * A row tap runs the same request as fetchReplies, but hands the result to ClickReplyResponse.
     */
    override fun onClick(commentItem: CommentItem, position: Int) {
        val user = newInstance(this).user
        commentItem.inProgress = true
        commentAdapter.notifyItemChanged(position)
        ShelfAPI.getAppCommentsReply("REPLY", commentItem.id.toString(), user.id.toString(),
            ClickReplyResponse(commentItem, this, position)
        )
    }

    override fun onReply(commentItem: CommentItem, position: Int) {
        showReplyLayout(commentItem, position)
    }

    /**
     * The delete overlay opens only for the comment's author, or when the signed-in id is 11 or
     * 18.
     */
    override fun onDelete(commentItem: CommentItem, position: Int) {
        val user = newInstance(this).user
        if (user.id == commentItem.user.id || user.id == 11 || user.id == 18) {
            showDelete(commentItem, position)
        }
    }

    /**
     * Applies the same author-or-fixed-id check to a reply.
     */
    override fun onDelete(replyItem: ReplyItem, position: Int) {
        val user = newInstance(this).user
        if (user.id == replyItem.user.id || user.id == 11 || user.id == 18) {
            showDelete(replyItem, position)
        }
    }

    fun showReplyLayout(commentItem: CommentItem, position: Int) {
        // If appItem is null, the id passed is the string "null".
        val dialogReplyFragment = DialogReplyFragment.newInstance(appItem?.id.toString(), commentItem, position)
        dialogReplyFragment.setOnAddClick { item, pos ->
            fetchReplies(item, pos)
        }
        dialogReplyFragment.show(supportFragmentManager, "R")
    }

    /**
     * Same request as fetchReplies, but FetchRepliesForUserResponse also gets the notification
     * that led here.
     */
    fun fetchRepliesForUser(notificationItem: NotificationItem, commentItem: CommentItem, position: Int) {
        val user = newInstance(this).user
        commentItem.inProgress = true
        commentAdapter.notifyItemChanged(position)
        ShelfAPI.getAppCommentsReply("REPLY", commentItem.id.toString(), user.id.toString(),
            FetchRepliesForUserResponse(commentItem, notificationItem, this, position)
        )
    }

    /**
     * A tap on the overlay background or on the kidding button just fades it out. The delete
     * button opens the review dialog prefilled with this comment's id, rating and text.
     */
    fun showDelete(commentItem: CommentItem, position: Int) {
        val delete = binding.includedDelete
        fadeIn(delete.root)
        delete.root.setOnClickListener { fadeOut(delete.root) }
        delete.delete.setOnClickListener {
            fadeOut(delete.root)
            showReviewDialog(
                commentItem.id.toString(), commentItem.ratingValue.toString(),
                commentItem.comment
            )
        }
        delete.kidding.setOnClickListener { fadeOut(delete.root) }
    }

    fun showDelete(replyItem: ReplyItem, position: Int) {
        val delete = binding.includedDelete
        fadeIn(delete.root)
        delete.root.setOnClickListener { fadeOut(delete.root) }
        delete.delete.setOnClickListener {
            val currentList = commentAdapter.currentList()
            // Every comment's replies are scanned from the end, so removeAt does not shift the
            // indices still to visit. A match lowers that comment's replies_count, sends the
            // delete request and redraws that row.
            for (i in currentList.size - 1 downTo 0) {
                val replyList = currentList[i].replyList
                for (j in replyList.size - 1 downTo 0) {
                    if (replyList[j].id == replyItem.id) {
                        currentList[i].replies_count = currentList[i].replies_count - 1
                        replyList.removeAt(j)
                        ShelfAPI.deleteReply(replyItem.id.toString())
                        commentAdapter.notifyItemChanged(i)
                    }
                }
            }
            fadeOut(delete.root)
        }
        delete.kidding.setOnClickListener { fadeOut(delete.root) }
    }
}
