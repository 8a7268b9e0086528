/*
 * Shows the category list in a RecyclerView under a collapsible sort panel with three orderings.
 * onCreate makes the window edge to edge, measures the filter card after layout, collapses it and
 * animates it open, then wires the click handlers and applies the default sort. Each sort option
 * stores itself in the shared filter field, highlights its label and passes the other two labels
 * to applySorting to be greyed. applySorting toggles the panel after a short delay and submits a
 * freshly ordered copy of the categories.
 */
package com.lannodor.app.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.CategoryAdapter
import com.lannodor.app.databinding.ActivityCategoryTypesBinding
import com.lannodor.app.models.Category
import com.lannodor.app.util.AndroidUtils

class CategoryTypesActivity : ThemeActivity() {
    private val binding by lazy { ActivityCategoryTypesBinding.inflate(layoutInflater) }
    private lateinit var filter: Filter
    private lateinit var categoryAdapter: CategoryAdapter
    private var height = 0f
    private var width = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or requestFeature throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        window.setSharedElementsUseOverlay(false)
        window.setEnterTransition(null)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        filter = Filter.LATEST
        // Measure the filter card once laid out, then collapse it and animate it open
        binding.cardFilter.post {
            // These are the card's full open size; until this runnable runs, height stays 0f and
            // animateFilter would animate between zero and zero.
            height = binding.cardFilter.height.toFloat()
            width = binding.cardFilter.width.toFloat()
            Log.i("SDF", "H = " + height)
            val params = binding.cardFilter.layoutParams
            // Forcing the height to zero makes animateFilter see a closed card and therefore open
            // it.
            params.height = 0
            binding.cardFilter.layoutParams = params
            animateFilter()
        }
        categoryAdapter = CategoryAdapter(this)
        binding.recyclerView.adapter = categoryAdapter

        binding.cardBack.setOnClickListener { finish() }
        binding.cardHome.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP closes any activities above an existing MainActivity in the task, so Home
            // returns to it instead of stacking another copy.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }

        initSorting()
        applySorting()

    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so every exit, including back and the back card, uses this
        // transition.
        AndroidUtils.slideDown(this)

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Routed through finish so back presses get the same exit transition.
        finish()
    }


    enum class Filter { LATEST, OLDEST, POPULARITY }

    /**
     * Defaults to the grey unselected colour that applySorting also uses for inactive labels.
     */
    fun TextView.setColor(@ColorRes color: Int = R.color.grey_text_color_light) =
        setTextColor(ContextCompat.getColor(context, color))

    fun initSorting() {

        binding.latest.setOnClickListener {
            filter = Filter.LATEST
            binding.latest.setColor(R.color.purple_200)
            applySorting(binding.oldest, binding.popularity)
        }

        binding.oldest.setOnClickListener {
            filter = Filter.OLDEST
            binding.oldest.setColor(R.color.purple_200)
            applySorting(binding.latest, binding.popularity)
        }
        binding.popularity.setOnClickListener {
            filter = Filter.POPULARITY
            binding.popularity.setColor(R.color.purple_200)
            applySorting(binding.oldest, binding.latest)
        }

        binding.cardFilterBy.setOnClickListener {

            // Reopening the panel re-highlights only the active label; the other labels keep
            // whatever colour they had.
            when (filter) {
                Filter.LATEST -> binding.latest.setColor(R.color.purple_200)
                Filter.OLDEST -> binding.oldest.setColor(R.color.purple_200)
                else -> binding.popularity.setColor(R.color.purple_200)
            }
            animateFilter()
        }
    }

    private fun animateFilter() {
        // Open or closed is judged only by the live layout height, so a card caught mid-animation
        // at any non-zero height is treated as open and collapses.
        if (binding.cardFilter.height == 0) {
            ViewAnimator.animate(binding.cardFilter).height(0f, height)
                .interpolator(AccelerateInterpolator())
                .duration(150L)
                .start()
            // The icon turns from its current angle to 180 when opening and back to 0 when
            // closing, so a quick double tap reverses smoothly.
            ViewAnimator.animate(binding.filterIcon).rotation(binding.filterIcon.rotation, 180f)
                .duration(150L).start()
        } else {
            ViewAnimator.animate(binding.cardFilter).height(height, 0f)
                .interpolator(AccelerateInterpolator())
                .duration(150L)
                .start()
            ViewAnimator.animate(binding.filterIcon).rotation(binding.filterIcon.rotation, 0f)
                .duration(150L).start()
        }
    }

    /**
     * Called with no views from onCreate, so nothing is greyed on the first pass.
     */
    fun applySorting(vararg views: View) {

        // Every call toggles the panel after 100 ms, which closes the panel once an option is
        // picked.
        Handler(Looper.getMainLooper()).postDelayed({
            animateFilter()
        }, 100)

        for (k in views) {
            (k as TextView).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_text_color_light
                )
            )
        }

        // LATEST keeps the source order, OLDEST reverses it and POPULARITY shuffles it randomly,
        // e.g. [A,B,C] becomes [C,B,A] for OLDEST.
        val list = Category.getAllCategory().toMutableList()
        if (filter == Filter.OLDEST) list.reverse()
        else if (filter == Filter.POPULARITY) list.shuffle()
        // A new list instance is built on each call, so the adapter never receives the same list
        // object twice.
        categoryAdapter.submitList(list)

        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
        }, 100)


    }

}
