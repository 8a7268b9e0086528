/*
 * Static helpers for activities and views: screen transition animations, status bar and system UI
 * flags, dp/px conversion, margins, fade, slide and scale animations, HTML text, tinting, opening
 * links and the Play Store, and keyboard control. Each helper works only on the objects passed in,
 * and the companion keeps no fields. Several helpers check Build.VERSION.SDK_INT so that a call
 * runs only on API levels that have it.
 */
package com.lannodor.app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.ImageViewCompat
import com.lannodor.app.R

class AndroidUtils {
    companion object {
        //==================================
        // slideUp animation
        //==================================
        fun slideUp(context: Context) {
            // The cast throws if the context is not an Activity. overridePendingTransition applies
            // to the transition just requested, so call this right after startActivity or finish.
            val act = context as Activity
            act.overridePendingTransition(R.anim.animate_slide_up_enter, R.anim.animate_none)
        }

        //==================================
        // slideDown animation
        //==================================
        fun slideDown(context: Context) {
            // Mirror of slideUp: the leaving screen slides down while the one below stays still.
            val act = context as Activity
            act.overridePendingTransition(R.anim.animate_none, R.anim.animate_slide_down_exit)
        }

        /**
         * ORs the light-status-bar bit into the current flags so the other bits stay set; below
         * API 23 nothing changes.
         */
        fun setLightStatusBar(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var flags: Int = activity.window.decorView.systemUiVisibility
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                activity.window.decorView.systemUiVisibility = flags
            }
        }

        fun clearLightStatusBar(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var flags: Int = activity.window.decorView.systemUiVisibility
                // ANDing with the inverted bit clears only the light-status-bar flag and leaves
                // every other flag as it was.
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                activity.window.decorView.systemUiVisibility = flags
            }
        }

        /**
         * fullscreen rezim
         *
         * @param activity
         */
        fun hideSystemUI(activity: Activity) {
            val decorView: View = activity.window.decorView
            // Replaces all flags at once, so a light status bar set earlier is dropped. With
            // IMMERSIVE, the bars stay hidden until the user swipes them back, and content lays
            // out behind them.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE)
        }

        /**
         * exit fullscreen rezimu
         *
         * @param activity
         */

        fun showSystemUI(activity: Activity) {
            val decorView: View = activity.window.decorView
            // Keeps the three layout flags so content still lays out behind the bars. Only the
            // hide flags are removed, so the bars reappear without the content moving.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        /**
         * exit fullscreen rezimu
         *
         * @param activity
         */
        fun showSystemUILight(activity: Activity) {
            val decorView: View = activity.window.decorView
            // Same as showSystemUI plus dark status bar icons on API 23+. Older versions have no
            // light-status-bar flag, so they fall back to the plain version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                showSystemUI(activity)
            }
        }

        /**
         * true, ak aktivita nebezi v rezime viacerych okien
         *
         * @param activity
         */
        fun isInSingleWindowMode(activity: Activity): Boolean {
            // Multi-window mode only exists from API 24, so older versions return true without
            // asking the activity.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInMultiWindowMode
        }

        /**
         * prepocet pixelov na device pixely
         *
         * @param px
         */
        fun pxToDp(px: Int): Int {
            // Uses the system density rather than a context's, and truncates the result: 100 px at
            // density 2.625 gives 38.09, so 38.
            return (px / Resources.getSystem().displayMetrics.density).toInt()
        }

        /**
         * prepocet density pixelov na pixely
         *
         * @param dp
         */
        fun dpToPx(dp: Int): Int {
            // Truncates like pxToDp: 10 dp at density 2.625 gives 26.25, so 26.
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        fun setMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
            // Views whose layout params carry no margins are left as they are; requestLayout makes
            // the new margins take effect.
            if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                val p: ViewGroup.MarginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(left, top, right, bottom)
                v.requestLayout()
            }
        }

        /**
         * Haptic feed back.
         *
         * @param context the context
         * @param view    the view performing the feedback
         */
        fun performHapticFeedback(context: Context, view: View) {
            // FLAG_IGNORE_GLOBAL_SETTING asks for the feedback regardless of the system haptic
            // setting.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }

        @SuppressLint("CheckResult")
        fun fadeIn(views: Array<View>, duration: Int = 250) {
            for (view in views) {
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(duration.toLong())
                        .withStartAction { view.visibility = View.VISIBLE }
            }
        }

        @SuppressLint("CheckResult")
        fun fadeOut(views: Array<View>, duration: Int = 250) {
            for (view in views) {
                view.alpha = 1f
                // The view becomes GONE only after it has faded out, so it keeps its layout space
                // until then.
                view.animate().alpha(0f).setDuration(duration.toLong())
                        .withEndAction { view.visibility = View.GONE }
            }
        }

        /**
         * The single-view overloads wrap the view in a one-element array and pass the duration
         * through.
         */
        fun fadeIn(view: View, duration: Int = 250) = fadeIn(arrayOf(view), duration)

        fun fadeOut(view: View, duration: Int = 250) = fadeOut(arrayOf(view), duration)

        /** Keeps a view at most max pixels high (material 1.4.0's BottomSheetBehavior has no maxHeight). */
        fun capHeight(view: View, max: Int) = view.addOnLayoutChangeListener { sheet, _, top, _, bottom, _, _, _, _ ->
            if (bottom - top > max) sheet.layoutParams = sheet.layoutParams.apply { height = max }
        }

        /**
         * CycleInterpolator(0.5) runs half a sine wave, so the scale goes from 1 to 0.85 and back
         * within the duration. The animator is returned so callers can chain or add actions.
         */
        fun scaleInOut(view: View, duration: Int = 75): ViewPropertyAnimator {
            return view.animate().scaleX(.85f).scaleY(.85f).setDuration(duration.toLong())
                    .setInterpolator(CycleInterpolator(.5f))
        }

        fun slideInRight(vararg views: View) {
            for (view in views) {
                // The view is hidden, then moved right by its own width, so it does not flash in
                // place before sliding in. A view not yet laid out has width 0 and simply appears.
                // The animation uses the default duration.
                view.visibility = View.INVISIBLE

                view.translationX = view.width.toFloat()
                view.animate().translationX(0f)
                        .withStartAction { view.visibility = View.VISIBLE }
            }
        }

        fun slideOutRight(vararg views: View) {
            for (view in views) {
                // After sliding out, the view is made GONE and translationX goes back to 0, so a
                // later show starts from its normal place.
                view.animate().translationX(view.width.toFloat())
                        .withEndAction {
                            view.visibility = View.GONE
                            view.translationX = 0f
                        }
            }
        }

        fun setHtmlText(textView: TextView, text: String) {
            // Only text that HTMLHelper.isHtml accepts is parsed as HTML; any other text is set
            // unchanged.
            if (HTMLHelper.isHtml(text)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_COMPACT needs API 24; older versions use the deprecated
                    // one-argument form.
                    textView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    @Suppress("DEPRECATION")
                    textView.text = Html.fromHtml(text)
                }
            } else {
                textView.text = text
            }
        }

        /**
         * color is a color resource id, resolved through ContextCompat and applied as a
         * single-color tint for every state.
         */
        fun setTint(context: Context, imageView: ImageView, color: Int) {
            ImageViewCompat
                    .setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, color)))
        }

        fun openLink(context: Context, url: String) {
            var uri = Uri.parse(url)
            val hasNoHttpScheme = (!url.startsWith("http://")
                    && !url.startsWith("https://"))
            if (hasNoHttpScheme) {
                uri = Uri.parse("http://$url")
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If no app can handle the intent, ActivityNotFoundException reaches the caller, since
            // this method does not catch it.
            context.startActivity(intent)
        }

        fun openPlayStore(context: Context, pkgName: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName")))
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$pkgName")))
            }
        }

        /**
         * Show a keyboard on an open activity.
         *
         * @param view any view that is attached to the activity
         */
        fun Activity.showKeyboard(view: View) {
            // These extensions are members of the companion, so callers need the companion in
            // scope, for example inside with(AndroidUtils). The insets controller uses the
            // activity's window, with the given view.
            WindowInsetsControllerCompat(window, view).show(WindowInsetsCompat.Type.ime())
        }

        /**
         * Hide a keyboard from an open activity.
         *
         * @param view any view that is attached to the activity
         */
        fun Activity.hideKeyboard(view: View) {
            // Same controller as showKeyboard, but hides the IME instead of showing it.
            WindowInsetsControllerCompat(window, view).hide(WindowInsetsCompat.Type.ime())
        }
    }
}
