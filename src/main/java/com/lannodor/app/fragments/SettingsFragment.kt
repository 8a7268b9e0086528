/*
 * A bottom-sheet settings panel where the user picks the app's night mode from three cards, opens
 * links or the about screen, and signs out. onViewCreated reads the stored theme from
 * MyPreference, matches it to a card in sortLayout, and applies it by simulating a click on that
 * card, so the first display and later taps follow the same path. Each tap resets the three icons,
 * colours the tapped one, and calls changeConstraint. That method slides cardBack onto the tapped
 * card and, through changeColors and changeAppTheme, sets AppCompat's night mode and saves the
 * choice. Sign-out runs from a separate confirmation dialog that clears stored user state and
 * restarts at LoginActivity.
 */
package com.lannodor.app.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.facebook.login.LoginManager
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.auth.FirebaseAuth
import com.lannodor.app.R
import com.lannodor.app.databinding.ItemAppSettingsBinding
import com.lannodor.app.login.LoginActivity
import com.lannodor.app.main.AboutUsActivity
import com.lannodor.app.models.UserDetail
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import java.util.Locale

class SettingsFragment : BottomSheetDialogFragment() {

    /**
     * Inflated on first access, so onCreateView, onResume and every listener share one view tree
     * for the life of this fragment instance.
     */
    private val binding : ItemAppSettingsBinding by lazy {
        ItemAppSettingsBinding.inflate(layoutInflater)
    }

    /**
     * The card currently treated as selected. It must be assigned in onViewCreated before
     * performClick, and changeConstraint replaces it with each newly tapped card after resetting
     * the old one.
     */
    private lateinit var mCardView : MaterialCardView

    var onCategoryClick: ((String) -> Unit)? = null

    /**
     * Plain icons by position: 0 auto, 1 light, 2 dark. imageViewList must be filled in the same
     * order, since the click handler pairs the two lists by index.
     */
    private val imageList = mutableListOf(R.drawable.brightness, R.drawable.sun, R.drawable.moon)
    private val imageViewList = mutableListOf<ImageView>()

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment()
    }

    /**
     * Builds the sheet with the style from getTheme and opens it fully expanded. skipCollapsed
     * makes a downward drag hide the sheet instead of stopping at a collapsed height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        dialog.behavior.isDraggable = true

        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Sets the navigation bar to the default colour of cardMain's background so the bar
        // matches the sheet; the dialog and its window already exist by onResume.
        dialog?.window?.navigationBarColor = binding.cardMain.cardBackgroundColor.defaultColor
    }

    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return binding.root
    }

    private fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each theme card holds a LinearLayout whose first child is the icon; adding them as auto,
        // light, dark keeps them aligned with imageList.
        imageViewList.add((binding.auto.getChildAt(0) as LinearLayout).getChildAt(0) as ImageView)
        imageViewList.add((binding.light.getChildAt(0) as LinearLayout).getChildAt(0) as ImageView)
        imageViewList.add((binding.dark.getChildAt(0) as LinearLayout).getChildAt(0) as ImageView)

        // Falls back to the auto card when the stored value is none of the three strings.
        var id = binding.auto.id
        val myPreference = MyPreference.newInstance(requireContext())
        when (myPreference.appTheme) {
            "auto" -> {
                id = binding.auto.id
            }
            "light" -> {
                id = binding.light.id
            }
            "dark" -> {
                id = binding.dark.id
            }
        }

        // Every MaterialCardView child of sortLayout gets the theme click handler, and the one
        // whose id matches the stored theme becomes mCardView.
        for (i in 0 until binding.sortLayout.childCount) {
            val cardView = binding.sortLayout.getChildAt(i)
            if (cardView is MaterialCardView) {
                if (cardView.id == id)
                    mCardView = cardView
                cardView.setOnClickListener {
                    val linearLayout = cardView.getChildAt(0) as LinearLayout
                    val imageView = linearLayout.getChildAt(0) as ImageView
                    val textView = linearLayout.getChildAt(1) as TextView

                    // Resets all three icons to their plain drawables before the tapped card's
                    // icon gets its coloured version, so only one icon is coloured at a time.
                    imageViewList.forEachIndexed { index, icon ->
                        icon.setImageResource(imageList[index])
                    }

                    when (cardView.id) {
                        binding.auto.id -> {
                            imageView.setImageResource(R.drawable.brightness_colored)
                        }
                        binding.light.id -> {
                            imageView.setImageResource(R.drawable.sun_colored)
                        }
                        binding.dark.id -> {
                            imageView.setImageResource(R.drawable.moon_colored)
                        }
                    }
                    changeConstraint(cardView)
                }
            }
        }
        // Runs the click handler above for the stored theme's card, which colours its icon, moves
        // cardBack onto it and re-applies the stored night mode through changeColors.
        mCardView.performClick()

        // Each link row closes the sheet and passes a string resource to AndroidUtils.openLink.
        binding.termLayout.setOnClickListener {
            dismiss()
            AndroidUtils.openLink(requireContext(), resources.getString(R.string.t_of_s))
        }

        binding.aboutLayout.setOnClickListener {
            startActivity(Intent(requireContext(), AboutUsActivity::class.java))
            AndroidUtils.slideUp(requireContext())
        }

        binding.signOutLayout.setOnClickListener {
            showAlert()
        }

        binding.backLayout.setOnClickListener {
            hideAboutUs()
        }

        binding.youtubeSam.setOnClickListener {
            dismiss()
            AndroidUtils.openLink(requireContext(), resources.getString(R.string.yt_sam))
        }

        binding.instaSam.setOnClickListener {
            dismiss()
            AndroidUtils.openLink(requireContext(), resources.getString(R.string.ig_sam))
        }

        binding.twitterSam.setOnClickListener {
            dismiss()
            AndroidUtils.openLink(requireContext(), resources.getString(R.string.tw_sam))
        }

        binding.fiverrJk.setOnClickListener {
            dismiss()
            AndroidUtils.openLink(requireContext(), resources.getString(R.string.fv_jk))
        }

        binding.instaJk.setOnClickListener {
            dismiss()
            AndroidUtils.openLink(requireContext(), resources.getString(R.string.ig_jk))
        }

        binding.twitterJk.setOnClickListener {
            dismiss()
            AndroidUtils.openLink(requireContext(), resources.getString(R.string.tw_jk))
        }
    }

    /**
     * Places main2Layout one root width to the right, then slides it to 0 while mainLayout slides
     * one width to the left. Both use the same 150 ms linear timing, so the panels move as one:
     * with a 1080 px root, main2Layout goes from 1080 to 0 and mainLayout from 0 to -1080.
     */
    private fun showAboutUs() {
        binding.main2Layout.translationX = binding.root.width.toFloat()

        (ViewAnimator
            .animate(binding.main2Layout)
            .translationX(0f)
            .interpolator(LinearInterpolator())
            .duration(150))
            .onStart {
                binding.main2Layout.visibility = View.VISIBLE
            }.start()

        (ViewAnimator
            .animate(binding.mainLayout)
            .translationX(-binding.root.width.toFloat())
            .interpolator(LinearInterpolator())
            .duration(150))
            .start()
    }

    /**
     * Reverses showAboutUs with the same timing: main2Layout returns one root width to the right
     * and mainLayout goes back to 0. main2Layout stays VISIBLE, only off-screen.
     */
    private fun hideAboutUs() {
        (ViewAnimator
            .animate(binding.main2Layout)
            .translationX(binding.root.width.toFloat())
            .interpolator(LinearInterpolator())
            .duration(150))
            .start()

        (ViewAnimator
            .animate(binding.mainLayout)
            .translationX(0f)
            .interpolator(LinearInterpolator())
            .duration(150))
            .start()
    }

    /**
     * Moves the selection to cardView. The previous card's labels turn black and its background
     * becomes transparent, the new card is also made transparent, and cardBack is re-pinned to all
     * four edges of cardView. Because changeColors also sets the theme, a switch from light to
     * dark first re-applies light for the old card, then applies dark for the new one 175 ms
     * later, so the last call wins.
     */
    fun changeConstraint(cardView: MaterialCardView) {

        changeColors(mCardView, R.color.black_text_color)
        mCardView.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )

        cardView.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )

        // Updated before the delayed colour change, so a quick second tap resets this card rather
        // than the older one.
        mCardView = cardView

        val set = ConstraintSet()
        set.clone(binding.sortLayout)

        // clear drops every constraint of cardBack from the cloned set, so the four connects below
        // fully define its new position.
        set.clear(binding.cardBack.id)
        set.connect(binding.cardBack.id, ConstraintSet.START, cardView.id, ConstraintSet.START)
        set.connect(binding.cardBack.id, ConstraintSet.TOP, cardView.id, ConstraintSet.TOP)
        set.connect(binding.cardBack.id, ConstraintSet.END, cardView.id, ConstraintSet.END)
        set.connect(binding.cardBack.id, ConstraintSet.BOTTOM, cardView.id, ConstraintSet.BOTTOM)

        // The 175 ms delay matches the transition below, so the label turns white once cardBack
        // has arrived. It is skipped if the fragment has been detached by then, since
        // changeColors calls requireContext().
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (isAdded) changeColors(cardView, R.color.white)
            }, 175
        )

        val transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = 175

        // beginDelayedTransition must run before applyTo so ChangeBounds records cardBack's old
        // bounds and animates to the new ones over 175 ms.
        TransitionManager.beginDelayedTransition(binding.sortLayout, transition)
        set.applyTo(binding.sortLayout)

    }

    /**
     * Colours every TextView directly inside the card's LinearLayout and passes each label,
     * lowercased, to changeAppTheme. The labels must read auto, light or dark in some letter case
     * for the theme to change; any other text only gets recoloured.
     */
    fun changeColors(cardView: MaterialCardView, color: Int) {
        val linearLayout = cardView.getChildAt(0) as LinearLayout
        for (i in 0 until linearLayout.childCount) {
            val textView = linearLayout.getChildAt(i)
            if (textView is TextView) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        color
                    )
                )
                changeAppTheme(textView.text.toString().lowercase(Locale.getDefault()))
            }
        }
    }

    /**
     * Tints the image with a colour resource resolved from the image view's own context, so it
     * does not need the fragment to be attached.
     */
    fun setTint(imageView: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(
            imageView, ColorStateList.valueOf(
                ContextCompat.getColor(
                    imageView.context,
                    color
                )
            )
        )
    }

    /**
     * Each case sets AppCompat's default night mode and stores the same string that onViewCreated
     * reads back the next time the sheet opens.
     */
    private fun changeAppTheme(theme: String) {
        when (theme) {
            "auto" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                MyPreference.newInstance(requireContext()).appTheme = "auto"
            }
            "light" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                MyPreference.newInstance(requireContext()).appTheme = "light"
            }
            "dark" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                MyPreference.newInstance(requireContext()).appTheme = "dark"
            }
        }
    }

    fun showAlert() {
        // A plain Dialog rather than a bottom sheet. Its layout texts are replaced in code, and a
        // back press or an outside touch cancels it.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(R.layout.item_shelf_alert)

        val lottie: LottieAnimationView = dialog.findViewById(R.id.lottie)
        lottie.setAnimation(R.raw.rainy_sad_planet)

        val title: TextView = dialog.findViewById(R.id.ratingText)
        title.text = "Are you sure you want to logout?"

        val ok: MaterialButton = dialog.findViewById(R.id.logout)
        ok.text = "Yep! Log me out"

        val cancel: MaterialButton = dialog.findViewById(R.id.kidding)
        cancel.text = "Nope, just kidding"

        ok.setOnClickListener {
            // One sign-out per dialog: a second tap before the delay ends does nothing.
            it.setOnClickListener(null)
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 125 ms after the tap: dismisses the dialog, then signs out of both Firebase
                // and the Facebook login manager.
                dialog.dismiss()
                val firebaseAuth = FirebaseAuth.getInstance()
                firebaseAuth.signOut()
                LoginManager.getInstance().logOut()
                // Stores an empty UserDetail, drops the cached shelves and resets the page to 1 so
                // the next login starts with no leftover user state.
                MyPreference.newInstance(requireContext()).user = UserDetail()
                MyPreference.newInstance(requireContext()).shelves = mutableListOf()
                MyPreference.newInstance(requireContext()).page = 1
                // Opens LoginActivity and finishes the host activity so back does not return to
                // it.
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        LoginActivity::class.java
                    )
                )
                requireActivity().finish()
            }, 125)
        }

        cancel.setOnClickListener {
            dialog.dismiss()
        }

        // Copies the window's current attributes, widens the window to full screen width and
        // clears its background so only the layout's own drawing shows; all of this is applied
        // before show().
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
