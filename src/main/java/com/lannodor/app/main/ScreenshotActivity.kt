/*
 * Displays a swipeable gallery of screenshot strings passed in the launching intent, with a dots
 * indicator, opening at a requested page. After the same edge-to-edge window setup, the "SS" list
 * feeds AppScreenshot2Adapter, the indicator is bound to the pager, and the "POS" extra picks the
 * first page shown.
 */
package com.lannodor.app.main

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.lannodor.app.adapter.AppScreenshot2Adapter
import com.lannodor.app.databinding.ActivityScreenshotBinding

class ScreenshotActivity : ThemeActivity() {

    private val binding: ActivityScreenshotBinding by lazy {
        ActivityScreenshotBinding.inflate(layoutInflater)
    }
    private var imageList: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.enterTransition = null
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        imageList = intent.getStringArrayListExtra("SS")!!
        binding.viewPager2.adapter = AppScreenshot2Adapter(this, "", imageList)
        binding.dotsIndicator.setViewPager2(binding.viewPager2)
        // "POS" defaults to 0 when absent; it is set only after the adapter is attached, so the
        // pager has pages to move to.
        binding.viewPager2.currentItem = intent.getIntExtra("POS", 0)
    }

}
