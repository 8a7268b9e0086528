/*
 * Shows an about screen with the app version, navigation back or home, and social and web links
 * opened from string resources. The window is set edge to edge with transparent system bars.
 * finish is overridden so every exit runs AndroidUtils.slideDown after the activity finishes.
 * Those exits are system back, the back card and the home card. On creation, the header image's
 * drawable is started if it is an animated vector.
 */
package com.lannodor.app.main

import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.lannodor.app.R
import com.lannodor.app.databinding.ActivityAboutUsBinding
import com.lannodor.app.util.AndroidUtils

class AboutUsActivity : ThemeActivity() {
    private val binding by lazy { ActivityAboutUsBinding.inflate(layoutInflater) }

    /**
     * Every exit goes through here, so slideDown always follows the finish request.
     */
    override fun finish() {
        super.finish()
        AndroidUtils.slideDown(this)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // FLAG_LAYOUT_NO_LIMITS and setDecorFitsSystemWindows(false) let content draw under the
        // status and navigation bars, and the transparent colours below keep those bars
        // see-through over it.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        binding.cardBack.setOnClickListener {
            finish()
        }

        binding.cardHome.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP brings an existing MainActivity forward and clears activities above it in
            // the task, and the finish call then closes this screen as well.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        binding.version.text = "2.1.8"

        // Each link reads its URL from a string resource at click time and hands it to
        // AndroidUtils.openLink.
        binding.ytSam.setOnClickListener {
            val s = resources.getString(R.string.yt_sam)
            AndroidUtils.openLink(this, s)
        }

        binding.instaSam.setOnClickListener {
            val s = resources.getString(R.string.ig_sam)
            AndroidUtils.openLink(this, s)
        }

        binding.twSam.setOnClickListener {
            val s = resources.getString(R.string.tw_sam)
            AndroidUtils.openLink(this, s)
        }

        binding.fvJk.setOnClickListener {
            val s = resources.getString(R.string.fv_jk)
            AndroidUtils.openLink(this, s)
        }

        binding.instaJk.setOnClickListener {
            val s = resources.getString(R.string.ig_jk)
            AndroidUtils.openLink(this, s)
        }

        binding.twJk.setOnClickListener {
            val s = resources.getString(R.string.tw_jk)
            AndroidUtils.openLink(this, s)
        }

        binding.webLayout.setOnClickListener {
            val s = resources.getString(R.string.web_url)
            AndroidUtils.openLink(this, s)
        }

        val imageView = binding.imageView
        animateImageView(imageView)
    }

    /**
     * Both checks are needed because AnimatedVectorDrawableCompat does not extend the platform
     * AnimatedVectorDrawable; any other drawable, or null, is returned untouched, and onCreate
     * ignores the return value.
     */
    private fun animateImageView(imageView: ImageView): Drawable? {
        val drawable = imageView.drawable
        when (drawable) {
            is AnimatedVectorDrawableCompat -> drawable.start()
            is AnimatedVectorDrawable -> drawable.start()
        }
        return drawable
    }
}
