/*
 * Runs the main screen: a four-tab ViewPager2 host with a bottom bar whose highlight slides
 * between tabs, a pop-out options menu, overlay panels and several dialogs. onCreate first sets up
 * the window, then wires every click listener, and then runs checks against MyPreference: the
 * upgrade flag from account age, either a first-run feature tour or a server popup, and a per-day
 * comment limit. changeConstraint is the only place in this class that sets the pager's page, and
 * it keeps the imageView field pointing at the highlighted tab icon. Adding an app goes from
 * showAppSuggestionDialog to fetchData, then ShelfAPI.addApp, then addComment when the reply holds
 * a numeric id. initBottomSheet must run before showBottomSheet, showAboutUs or hideAboutUs touch
 * bottomSheetDialog.
 */
package com.lannodor.app.main

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.method.LinkMovementMethod
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.ImageViewCompat
import androidx.viewpager2.widget.ViewPager2

import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.auth.FirebaseAuth
import com.lannodor.app.R
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityMainBinding
import com.lannodor.app.dialogs.DialogAppFragment
import com.lannodor.app.fragments.FragmentAdapter
import com.lannodor.app.fragments.HomeFragment
import com.lannodor.app.fragments.SearchFragment
import com.lannodor.app.fragments.SettingsFragment
import com.lannodor.app.leader.FragmentPopupAdapter
import com.lannodor.app.login.LoginActivity
import com.lannodor.app.models.Popup
import com.lannodor.app.models.UserDetail
import com.lannodor.app.util.AdsUtil
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.skydoves.elasticviews.ElasticImageView
import com.skydoves.elasticviews.ElasticLayout
import com.skydoves.transformationlayout.TransformationCompat
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class MainActivity : BaseActivity() {


    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use
     * reads the same view tree.
     */
    internal val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * The lateinit fields are assigned in onCreate, or in initBottomSheet for bottomSheetDialog.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentAdapter: FragmentAdapter
    private lateinit var adsUtil: AdsUtil
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Tab icon that is highlighted now. changeConstraint greys it, tints the new icon black and
     * then stores the new icon here, so exactly one icon stays black.
     */
    private lateinit var imageView: ImageView

    /**
     * Registered in onCreate before checkPermission runs, because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    private lateinit var reqPerLauncher: ActivityResultLauncher<String>
    /**
     * Asks for the notification permission only on API 33 or higher, and only while it is not yet
     * granted. Lower API levels skip the request entirely.
     */
    fun checkPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                reqPerLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or the framework throws. Shared elements are drawn in the window rather than an overlay,
        // and no enter transition is played.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.sharedElementsUseOverlay = false
        window.enterTransition = null

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        reqPerLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // it is false when the user denies the permission. A denial only shows a hint and
            // nothing is retried.
            if (!it){
                Toast.makeText(this,"Please enable notification permission from app info to receive notifications.",Toast.LENGTH_SHORT).show()
            }
        }
        checkPermission()

        // Stores the theme setting read at creation time in the prevTheme field.
        prevTheme = MyPreference.newInstance(this).themeToggle
        adsUtil = AdsUtil.getInstance()

        // No-limits layout, non-fitting decor and transparent bars together let the content draw
        // behind the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        fragmentAdapter = FragmentAdapter(supportFragmentManager, lifecycle)
        imageView = binding.imageViewHome
        imageView.setTint(R.color.black)
        // With three-button or other non-gestural navigation, the card is lifted above the taller
        // bar. For example, a bottom margin of 16 px becomes (16*2.5).toInt() = 40.
        if (!isEdgeToEdgeEnabled()){
            val param = binding.materialCardView.layoutParams as ConstraintLayout.LayoutParams
            param.bottomMargin =  (param.bottomMargin*2.5).toInt()
            binding.materialCardView.layoutParams = param
        }

        binding.viewPager2.adapter = fragmentAdapter
        // Swiping is off, so pages change only through the tab listeners below. Those listeners
        // call changeConstraint with 0 for home, 1 for favourites, 2 for search and 3 for profile.
        binding.viewPager2.isUserInputEnabled = false

        binding.homeLayout.setOnClickListener {
            // Tapping the home tab while it is already shown scrolls every attached HomeFragment's
            // list back to the top and does not switch pages.
            if (binding.viewPager2.currentItem == 0) {
                supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment is HomeFragment) {
                        fragment.binding.recyclerView.smoothScrollToPosition(0)
                    }
                }
                return@setOnClickListener
            }
            changeConstraint(binding.imageViewHome, binding.homeLayout, 0)

        }
        binding.favouriteLayout.setOnClickListener {
            // Repeat taps on the current tab are ignored, so the highlight animation does not
            // replay.
            if (1 == binding.viewPager2.currentItem) return@setOnClickListener
            changeConstraint(binding.imageViewFavourite, binding.favouriteLayout, 1)

        }
        binding.addAppPlus.setOnClickListener {
            showAppSuggestionDialog()
            // The options menu closes 250 ms after the dialog opens, so the dialog appears before
            // the menu collapses.
            Handler(Looper.getMainLooper()).postDelayed({ showHideOptions() }, 250)
        }
        binding.premium.setOnClickListener { showUpgradeMenu() }
        binding.addShelf.setOnClickListener {

            val userDetail = MyPreference.newInstance(this).user

            // A stored user id of 0 is treated as signed out, and the shelves screen is not
            // opened.
            if (userDetail.id == 0) {
                showToast("Sign in to create shelves, find friends and much more.")
                return@setOnClickListener
            }

            val intent = Intent(this, ShelvesActivity::class.java)
            intent.putExtra("U_ID", userDetail.id.toString())
            intent.putExtra("TAG", "Your")
            intent.putExtra("OPEN", 1)

            // Launches with a transformation from binding.transform. Closing the options menu is
            // delayed to 750 ms so it does not interrupt the launch animation.
            TransformationCompat.startActivity(binding.transform, intent)
            Handler(Looper.getMainLooper()).postDelayed({ showHideOptions() }, 750)

        }
        // clicker is only made visible while the options menu is open (see showHideOptions), so a
        // tap on it closes the menu.
        binding.clicker.setOnClickListener {
            showHideOptions()
        }
        binding.addLayout.setOnClickListener {
            AndroidUtils.scaleInOut(binding.addLayout)
            showHideOptions()
        }
        binding.searchLayout.setOnClickListener {
            // When search is already the current tab, a tap focuses the SearchFragment's input
            // instead of switching pages.
            if (2 == binding.viewPager2.currentItem) {
                supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment is SearchFragment) {
                        fragment.requestFocus()
                    }
                }
                return@setOnClickListener
            }
            changeConstraint(binding.imageViewSearch, binding.searchLayout, 2)

        }
        binding.profileLayout.setOnClickListener {
            if (3 == binding.viewPager2.currentItem) return@setOnClickListener
            changeConstraint(binding.imageViewProfile, binding.profileLayout, 3)

        }

        // Launch actions "search" and "favourites" open their tab by simulating a tab click, so
        // they follow the same path as a user tap. Other actions, or no action, leave the home
        // tab.
        intent.action?.let {
            when (it) {
                "search" -> {
                    binding.searchLayout.performClick()
                }
                "favourites" -> {
                    binding.favouriteLayout.performClick()
                }
            }
        }

        val previousTheme = MyPreference.newInstance(this).prevTheme
        val currentTheme = MyPreference.newInstance(this).themeToggle

        // When the stored theme differs from the last recorded one, the profile tab (index 3) is
        // opened and the new value is recorded. The tab therefore opens only on the first launch
        // after each theme change.
        if (previousTheme != currentTheme) {
            runOnUiThread {
                changeConstraint(binding.imageViewProfile, binding.profileLayout, 3)
            }
            MyPreference.newInstance(this).prevTheme = currentTheme
        }

        initBottomSheet()

        // Accounts created before the cutoff date are treated as upgraded
        val userData = MyPreference.newInstance(this).user
        if(userData.createdAt.isNotEmpty()){
            Log.i("ASDx",userData.createdAt)
            // Keeps the date part of a timestamp. For example, "yyyy-MM-ddThh:mm:ss" becomes
            // "yyyy-MM-dd", which is then parsed as midnight in the device's default zone.
            val parsedTime: String = userData.createdAt.substringBefore("T")
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val millis = sdf.parse(parsedTime)?.time
            // A null parse result leaves the flag untouched. The flag is only ever set to true
            // here, never cleared.
            if(millis != null && millis < 1670424102076){
                MyPreference.newInstance(this).isUpgraded = true
            }
        }

        if (MyPreference.newInstance(this).isUpgraded) {

            binding.premium.visibility = View.GONE

        }
        // The interstitial is prepared at startup so that showAd can display it later.
        adsUtil.createInterstitialAd(this)

        openSharedItem()

        // Exactly one of these runs per launch. The first launch shows the feature tour, which
        // sets the flag, and every later launch asks the server for a popup.
        if(MyPreference.newInstance(this).isNewFeatureShown){
            getPopup()
        }else{
            showNewFeature()
        }

        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = Date()
        val date = df.format(today.time)
        val split = date.split("-")
        // The last part of the formatted yyyy-MM-dd string is the day of month. For example, a
        // string ending in "-07" gives 7.
        val day = split[split.size - 1].toInt()

        val preference = MyPreference.newInstance(this)

        // Daily comment counter is reset when the day of month changes
        if(day == preference.localDay){

            // On the same day, the limit dialog appears at most once, and only for users who are
            // not upgraded and already have 10 or more comments that day.
            if(!preference.isUpgraded && preference.dailyCCount >= 10 && !preference.isCommentLimitDialogShown){
                showLimitDialog()
                MyPreference.newInstance(this).isCommentLimitDialogShown = true
            }

        }else{
            // A new day clears the dialog flag, records the day and resets the comment counter to
            // 0.
            MyPreference.newInstance(this).isCommentLimitDialogShown = false
            MyPreference.newInstance(this).localDay = day
            MyPreference.newInstance(this).dailyCCount = 0
        }

    }

    fun showAd() {
        // Delegates to AdsUtil, which holds the interstitial prepared in onCreate.
        adsUtil.showApplovinInterAd()
    }

    /**
     * true means the next back press only warns. runnable sets it back to true 5 seconds after a
     * warning.
     */
    private var isTimeOut = true
    private val bHandler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { isTimeOut = true }
    override fun onBackPressed() {
        // The first press warns and arms a 5000 ms reset, and a second press inside that window
        // leaves the activity. removeCallbacks keeps only one pending reset.
        if (isTimeOut) {
            isTimeOut = false
            Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show()
            bHandler.removeCallbacks(runnable)
            bHandler.postDelayed(runnable, 5000)
        } else {
            super.onBackPressed()
        }
    }

    fun showHideOptions() {

        // INVISIBLE rather than GONE keeps the menu measured, so its height is known and can be
        // used as the target of the opening animation.
        if (binding.optionsLayout.visibility == View.INVISIBLE) {

            // Opening rotates the plus icon to 45 degrees and grows the menu from 0 to its
            // measured height in 150 ms. onStart shows the menu and the tap-catching clicker
            // before the first frame.
            ViewAnimator.animate(binding.addLayout)
                .rotation(0f, 45f)
                .duration(150)
                .start()

            ViewAnimator.animate(binding.optionsLayout)
                .alpha(0f, 1f)
                .height(0f, binding.optionsLayout.height.toFloat())
                .duration(150)
                .decelerate()
                .onStart({
                    binding.clicker.visibility = View.VISIBLE
                    binding.optionsLayout.visibility = View.VISIBLE
                })
                .start()

        } else {

            // Closing reverses the rotation and slides the menu down by its own height while
            // fading it out.
            ViewAnimator.animate(binding.addLayout)
                .rotation(45f, 0f)
                .duration(150)
                .start()

            ViewAnimator.animate(binding.optionsLayout)
                .alpha(1f, 0f)
                .translationY(binding.optionsLayout.height.toFloat())
                .duration(150)
                .decelerate()
                .onStop({
                    // After the slide, the views are hidden and translationY returns to 0, so the
                    // next open starts from the resting position.
                    binding.clicker.visibility = View.GONE
                    binding.optionsLayout.visibility = View.INVISIBLE
                    binding.optionsLayout.translationY = 0f
                })
                .start()

        }

    }

    /**
     * Moves the highlight button onto the tapped tab, animates the move, switches the pager and
     * updates the imageView field. Callers pass the icon and layout of the same tab, along with
     * its page index.
     */
    fun changeConstraint(image: ImageView, linearLayout: LinearLayout, position: Int) {
        // The default argument greys the previously highlighted icon before the new one is tinted
        // black.
        imageView.setTint()
        image.setTint(R.color.black)

        // The constraints start from a copy of the current layout. The button's old constraints
        // are cleared, and the button is then pinned to all four edges of the target tab so it
        // takes that tab's bounds.
        val builder = ConstraintSet()
        builder.clone(binding.constraintLayout)
        builder.clear(binding.button.id)
        builder.connect(
            binding.button.id,
            ConstraintSet.START,
            linearLayout.id,
            ConstraintSet.START
        )
        builder.connect(
            binding.button.id,
            ConstraintSet.TOP,
            linearLayout.id,
            ConstraintSet.TOP
        )
        builder.connect(
            binding.button.id,
            ConstraintSet.END,
            linearLayout.id,
            ConstraintSet.END
        )
        builder.connect(
            binding.button.id,
            ConstraintSet.BOTTOM,
            linearLayout.id,
            ConstraintSet.BOTTOM
        )

        val transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = 175
        // The delayed transition must start before applyTo, so that ChangeBounds records the old
        // bounds and animates the button to the new ones over 175 ms.
        TransitionManager.beginDelayedTransition(binding.constraintLayout, transition)

        builder.applyTo(binding.constraintLayout)

        binding.viewPager2.currentItem = position
        imageView = image
    }

    /**
     * color is a color resource id, not a color value. It is resolved against the view's context,
     * and the default gives the inactive grey.
     */
    fun ImageView.setTint(color: Int = R.color.grey_text_color_light) {
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(ContextCompat.getColor(context, color))
        )
    }

    fun showLogout() {
        val logoutLayout = binding.includedLogout
        // The logout overlay stays open until its background or the kidding button is tapped, and
        // each fades it out.
        AndroidUtils.fadeIn(logoutLayout.root)

        logoutLayout.root.setOnClickListener {
            AndroidUtils.fadeOut(logoutLayout.root)
        }

        logoutLayout.logout.setOnClickListener {

            val userDetail = MyPreference.newInstance(this).user
            // Signs out first. After 500 ms the stored user is replaced with an empty UserDetail,
            // and LoginActivity starts in a cleared task so Back cannot return here.
            FirebaseAuth.getInstance().signOut()
            Handler(Looper.getMainLooper()).postDelayed({
                MyPreference.newInstance(this).user = UserDetail()
                val intent = Intent(this, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }, 500)

        }

        logoutLayout.kidding.setOnClickListener {
            AndroidUtils.fadeOut(logoutLayout.root)
        }

    }

    fun showRestart() {
        val restartLayout = binding.includedRestart
        AndroidUtils.fadeIn(restartLayout.root)

        // After a 250 ms delay, ShelfActivity starts in a new, cleared task, and this activity
        // finishes.
        restartLayout.restart.setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(Intent(this, ShelfActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                finish()
            }, 250)
        }

    }

    fun initBottomSheet() {
        // Created once and reused by showBottomSheet and the about-us slides. Its content comes
        // from item_app_settings.
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(
            layoutInflater.inflate(R.layout.item_app_settings, null)
        )
        // The sheet container is looked up when the dialog shows. Its background is made
        // transparent so the layout's own shape is visible, and dragging is turned off so the
        // sheet closes only by outside touch or dismiss. The !! throws if the container id is not
        // found.
        bottomSheetDialog.setOnShowListener {
            val viewGroup =
                bottomSheetDialog.findViewById<FrameLayout>(com.skydoves.elasticviews.R.id.design_bottom_sheet)!!
            viewGroup.setBackgroundResource(android.R.color.transparent)
            val bottomSheetBehavior = BottomSheetBehavior.from(viewGroup)
            bottomSheetBehavior.isDraggable = false
        }
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.window?.navigationBarColor =
            ContextCompat.getColor(this, R.color.grey_back_light)

        val isDark = MyPreference.newInstance(this).themeToggle
        // Dismissal is only logged. Nothing is reloaded when the sheet closes.
        bottomSheetDialog.setOnDismissListener {
            val isDarkAfter = MyPreference.newInstance(this).themeToggle
            Log.i("BSD", "Dismissed")
        }

    }

    fun showSettings() {
        // Shown as a dialog fragment under the tag "SF".
        SettingsFragment.newInstance().show(supportFragmentManager, "SF")
    }

    /**
     * Looks up the sheet's views and sets their listeners on every call, and each new listener
     * replaces the previous one. Every !! throws if a view id is missing from item_app_settings.
     */
    fun showBottomSheet() {

        val termLayout = bottomSheetDialog.findViewById<MaterialCardView>(R.id.termLayout)!!
        val aboutLayout = bottomSheetDialog.findViewById<MaterialCardView>(R.id.aboutLayout)!!
        val signOutLayout = bottomSheetDialog.findViewById<MaterialButton>(R.id.signOutLayout)!!
        val backLayout = bottomSheetDialog.findViewById<RelativeLayout>(R.id.backLayout)!!

        val youtubeSam = bottomSheetDialog.findViewById<LinearLayout>(R.id.youtubeSam)!!
        val instaSam = bottomSheetDialog.findViewById<LinearLayout>(R.id.instaSam)!!
        val twitterSam = bottomSheetDialog.findViewById<LinearLayout>(R.id.twitterSam)!!

        val fiverrJk = bottomSheetDialog.findViewById<LinearLayout>(R.id.fiverrJk)!!
        val instaJk = bottomSheetDialog.findViewById<LinearLayout>(R.id.instaJk)!!
        val twitterJk = bottomSheetDialog.findViewById<LinearLayout>(R.id.twitterJk)!!

        // Each link row first dismisses the sheet and then opens the URL held in its string
        // resource through AndroidUtils.openLink.
        termLayout.setOnClickListener {
            bottomSheetDialog.dismiss()
            AndroidUtils.openLink(this, resources.getString(R.string.t_of_s))
        }

        aboutLayout.setOnClickListener {
            // About and back do not dismiss the sheet. They slide between its two panels instead.
            showAboutUs()
        }

        signOutLayout.setOnClickListener {
            bottomSheetDialog.dismiss()
            showLogout()
        }

        backLayout.setOnClickListener {
            hideAboutUs()
        }

        youtubeSam.setOnClickListener {
            bottomSheetDialog.dismiss()
            AndroidUtils.openLink(this, resources.getString(R.string.yt_sam))
        }
        instaSam.setOnClickListener {
            bottomSheetDialog.dismiss()
            AndroidUtils.openLink(this, resources.getString(R.string.ig_sam))
        }
        twitterSam.setOnClickListener {
            bottomSheetDialog.dismiss()
            AndroidUtils.openLink(this, resources.getString(R.string.tw_sam))
        }

        fiverrJk.setOnClickListener {
            bottomSheetDialog.dismiss()
            AndroidUtils.openLink(this, resources.getString(R.string.fv_jk))
        }
        instaJk.setOnClickListener {
            bottomSheetDialog.dismiss()
            AndroidUtils.openLink(this, resources.getString(R.string.ig_jk))
        }
        twitterJk.setOnClickListener {
            bottomSheetDialog.dismiss()
            AndroidUtils.openLink(this, resources.getString(R.string.tw_jk))
        }

        bottomSheetDialog.show()

    }

    /**
     * The about panel first moves one root-width to the right, then slides to 0 while the main
     * panel slides one width to the left, both linear over 150 ms.
     */
    private fun showAboutUs() {
        val main2Layout = bottomSheetDialog.findViewById<LinearLayout>(R.id.main2Layout)!!
        val mainLayout = bottomSheetDialog.findViewById<LinearLayout>(R.id.mainLayout)!!

        main2Layout.let {
            it.translationX = binding.root.width.toFloat()
            ViewAnimator.animate(it)
                .translationX(0f)
                .interpolator(LinearInterpolator())
                .duration(150)
                .onStart({ it.visibility = View.VISIBLE })
                .start()
        }

        mainLayout.let {
            ViewAnimator.animate(it)
                .translationX(-binding.root.width.toFloat())
                .interpolator(LinearInterpolator())
                .duration(150)
                .start()
        }

    }

    /**
     * Reverses showAboutUs: the about panel moves back off to the right and the main panel returns
     * to 0.
     */
    private fun hideAboutUs() {
        val main2Layout = bottomSheetDialog.findViewById<LinearLayout>(R.id.main2Layout)!!
        val mainLayout = bottomSheetDialog.findViewById<LinearLayout>(R.id.mainLayout)!!

        main2Layout.let {
            ViewAnimator.animate(it)
                .translationX(binding.root.width.toFloat())
                .interpolator(LinearInterpolator())
                .duration(150)
                .start()
        }

        mainLayout.let {
            ViewAnimator.animate(it)
                .translationX(0f)
                .interpolator(LinearInterpolator())
                .duration(150)
                .start()
        }

    }

    override fun onResume() {
        // Requests the stored user's apps on every resume, passing this activity to ShelfAPI.
        val userId = MyPreference.newInstance(this).user.id.toString()
        ShelfAPI.getAppsByUserId("0",userId, this)
        super.onResume()
    }

    private fun isEdgeToEdgeEnabled():Boolean{
        // Reads the system navigation mode and falls back to three-button when the setting is
        // absent. Only the gestural value 2 returns true.
        return Settings.Secure.getInt(contentResolver, "navigation_mode", NAVIGATION_MODE_THREE_BUTTONS) == NAVIGATION_MODE_GESTURAL   }

    /**
     * Holds the themeToggle value read in onCreate.
     */
    private var prevTheme: Int = 0
    fun isDarkTheme(): Boolean {
        // Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES gives true, and undefined or
        // any other value gives false.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                return true
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                return false
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                return false
            }
        }
        return false
    }

    private fun showAppSuggestionDialog() {

        // Users who are not upgraded get the upgrade menu instead of the add-app dialog.
        if (!MyPreference.newInstance(this).isUpgraded) {
            showUpgradeMenu()
        } else {
            val dialog = DialogAppFragment.newInstance()
            // The dialog's add action passes its three inputs to fetchData.
            dialog.setOnAddClick { appId, comment, rating ->
                fetchData(appId, comment, rating)
            }
            dialog.show(supportFragmentManager, "A_APP")
        }

    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Catches failures in coroutines launched with it in fetchData and prints the stack trace, so
     * they do not propagate further.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    /**
     * Only Play Store URLs are accepted. The app id is the link's id parameter, so
     * "...details?id=com.example.app&hl=en" gives "com.example.app".
     */
    fun fetchData(appId: String, comment: String, rating: String) {
        // Any other input only shows a toast, and no request is made.
        if (appId.startsWith("https://play.google.com")) {

            MainScope().launch(exceptionHandler) {
                val userId = MyPreference.newInstance(this@MainActivity).user.id.toString()

                // proCard covers the screen as a busy indicator while the request runs. It is
                // faded in over 25 ms, and both callbacks hide it again.
                binding.proCard.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    ViewAnimator.animate(this)
                        .alpha(0f, 1f)
                        .decelerate()
                        .duration(25)
                        .start()
                }

                ShelfAPI.addApp(
                    userId, appId.substringAfter("id=").substringBefore("&"), "0",
                    object : ApiResponse {
                        override fun onSuccess(response: Any) {

                            binding.proCard.apply {
                                alpha = 0f
                                visibility = View.GONE
                            }

                            // A numeric "success" value is taken as the new app's id, and the
                            // user's comment and rating are posted for it. When getInt fails,
                            // "success" holds a message, and the catch shows that message.
                            try {
                                val obj = response as JSONObject
                                val newAppId = obj.getInt("success")
                                showToast("App Added successfully!")

                                addComment(newAppId.toString(), comment, rating)
                            }
                            catch (e: Exception) {
                                val obj = response as JSONObject
                                val success = obj.getString("success")

                                showToast(success)
                            }
                        }

                        override fun onError(response: Any) {
                            // The error path hides the indicator and shows a toast on the UI
                            // thread.
                            runOnUiThread {
                                binding.proCard.apply {
                                    alpha = 0f
                                    visibility = View.GONE
                                }
                                showToast("Error while execution!")
                            }
                        }
                    }
                )
            }

        }

        else {
            showToast("Invalid Url")
        }
    }

    fun addComment(appId: String, comment: String, rating: String) {
        val userDetail = MyPreference.newInstance(this).user
        // Sends the review with the stored user id. Both outcomes are ignored.
        ShelfAPI.addCommentReview(userDetail.id.toString(), appId, rating, comment, object : ApiResponse {
            override fun onSuccess(response: Any) {}
            override fun onError(response: Any) {}
        })
    }

    private fun getPopup() {
        ShelfAPI.getPopup(this,object : ApiResponse{
            override fun onSuccess(response: Any) {
                val obj = response as Popup
                // MyPreference.isPopup decides from the popup's updatedAt value whether this popup
                // is shown.
                if(MyPreference.newInstance(this@MainActivity).isPopup(obj.data.updatedAt)){
                    // Three line breaks are appended to the message before it is passed to
                    // showPopupInfo.
                    showPopupInfo(obj.data.title,obj.data.message + "\n\n\n")
                }
            }
            override fun onError(response: Any) {}
        })
    }

    private fun showPopupInfo(title: String, msg: String){

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled by Back or an outside tap. Only menuBack closes it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.item_dialog_popup)

        val add : TextView = dialog.findViewById(R.id.add)
        val details : TextView = dialog.findViewById(R.id.details)
        val back : ElasticLayout = dialog.findViewById(R.id.menuBack)

        // LinkMovementMethod makes links in the rendered HTML clickable.
        details.movementMethod = LinkMovementMethod.getInstance()
        back.setOnClickListener {
            dialog.dismiss()
        }

        // API 24 and higher use the flags overload with compact mode, and older versions use the
        // deprecated single-argument form.
        add.text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")Html.fromHtml(title)
        } else {
            Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
        }

        details.text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")Html.fromHtml(msg)
        } else {
            Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT)
        }

        // The window attributes are copied, then width is set to match parent and written back, so
        // the dialog spans the screen. The transparent background leaves the layout's own card
        // visible.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

    }

    private fun openSharedItem() {
        // Handles an opened link only when it contains the website string resource. Links that
        // contain "shelve" open a shelf, and all others open a user profile.
        if (intent.data != null) {
            val data = intent.data.toString()
            Log.i("PSL", data)
            if (data.contains(resources.getString(R.string.website))) {
                Log.i("PSL", data)
                if (data.contains("shelve")) {
                    // Works from the path segments at the end. For example, ".../shelve/42/Games"
                    // gives the shelve name "Games" and the user id "42".
                    val segments = data.split("/")
                    val shelveName = segments[segments.size - 1]
                    val userId = segments[segments.size - 2]
                    Log.i("PSL", "$shelveName, $userId")
                    val intent = Intent(this, AnotherUserActivity::class.java)
                    intent.putExtra("U_ID", userId)
                    intent.putExtra("SHELVE_NAME", shelveName)
                    startActivity(intent)
                } else {
                    // Here the last segment is the user id, so ".../42" opens the profile of user
                    // 42.
                    val segments = data.split("/")
                    val userId = segments[segments.size - 1]
                    Log.i("PSL", userId)
                    val intent = Intent(this, AnotherUserActivity::class.java)
                    intent.putExtra("U_ID", userId)
                    startActivity(intent)
                }
            }
        }
    }

    private fun showNewFeature(){
        // The flag is set before the dialog shows, so the tour appears on one launch only, however
        // it is closed.
        MyPreference.newInstance(this).isNewFeatureShown = true
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.item_dialog_new_feature)

        val next : ElasticImageView = dialog.findViewById(R.id.next)
        val viewPager : ViewPager2 = dialog.findViewById(R.id.viewPager)
        viewPager.adapter = FragmentPopupAdapter(supportFragmentManager,lifecycle)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 2 is treated as the last page. The next icon turns into a tick there
                // and back into an arrow on the other pages.
                if(position == 2){
                    next.setImageResource(R.drawable.tick)
                }else{
                    next.setImageResource(R.drawable.next)
                }
            }
        })

        val dotsIndicator: WormDotsIndicator = dialog.findViewById(R.id.dotsIndicator)
        dotsIndicator.setViewPager2(viewPager)

        val card : MaterialCardView = dialog.findViewById(R.id.card)
        val close : MaterialButton = dialog.findViewById(R.id.close)

        next.setOnClickListener {

            // A tap on the last page dismisses the dialog, and a tap on any other page advances
            // one page.
            if(viewPager.currentItem == 2){
                dialog.dismiss()
            }

            viewPager.currentItem =  viewPager.currentItem + 1
            if(viewPager.currentItem == 2){
                next.setImageResource(R.drawable.tick)
            }

        }

        // close dismisses the tour from any page.
        close.setOnClickListener {
            dialog.dismiss()
        }

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

    }

    /**
     * Built like the other dialogs: not cancelable and as wide as the screen. Upgrade dismisses
     * the dialog and then calls purchaseProduct, and close only dismisses it.
     */
    private fun showLimitDialog(){

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.item_dialog_comment_limit)

        val upgrade : MaterialButton = dialog.findViewById(R.id.upgrade)
        val close : MaterialButton = dialog.findViewById(R.id.close)

        upgrade.setOnClickListener {
            dialog.dismiss()
            purchaseProduct()
        }

        close.setOnClickListener {
            dialog.dismiss()
        }

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

    }

    companion object {
        // Values of Settings.Secure "navigation_mode"
        const val NAVIGATION_MODE_THREE_BUTTONS = 0
        /**
         * Only this value makes isEdgeToEdgeEnabled return true.
         */
        const val NAVIGATION_MODE_GESTURAL = 2
    }

}
