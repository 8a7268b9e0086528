/*
 * Shows a user's application shelves, which are groups of apps per category loaded through
 * ShelfAPI, and an overlay dialog (binding.included) for creating, editing or deleting a shelf.
 * onCreate shows the signed-in user's cached shelves from MyPreference when that cache is
 * non-empty; otherwise it calls getAppShelves, which loads from the server behind a skeleton
 * placeholder. Creating or deleting a shelf goes through createShelves or the two delete helpers
 * and ends in getAppShelves or refreshAppShelves, which rewrite the cache only for the signed-in
 * user's own shelves. The dialog's app list is filled from SearchActivity results (request 51),
 * from a store link scraped in fetchData, or from an existing shelf passed to onUpdate. Comparing
 * userId with the stored user id decides own versus other shelves throughout.
 */
package com.lannodor.app.main

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.bumptech.glide.Glide
import com.github.florent37.viewanimator.ViewAnimator
import com.lannodor.app.R
import com.lannodor.app.adapter.AppAddedAdapter
import com.lannodor.app.adapter.ColorAdapter
import com.lannodor.app.adapter.ShelvesAdapter
import com.lannodor.app.adapter.UpdateListener
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityShelvesBinding
import com.lannodor.app.models.ColorItem
import com.lannodor.app.models.ShelfItem
import com.lannodor.app.models.ShelfResponse
import com.lannodor.app.models.Shelves
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.lannodor.app.util.ScrapIt

import java.io.Serializable

import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The activity is passed to ShelvesAdapter as that adapter's third argument, and onUpdate is its
 * UpdateListener entry point, which reopens the dialog in edit mode for one shelf.
 */
class ShelvesActivity : ThemeTransformActivity(), UpdateListener {

    /**
     * The binding is inflated on first access, which is setContentView in onCreate, and every
     * later view lookup reuses that same instance.
     */
    private val binding by lazy { ActivityShelvesBinding.inflate(layoutInflater) }

    /**
     * Holds the id of the user whose shelves are shown, as a string. It stays "0" until onCreate
     * reads the U_ID extra.
     */
    private var userId = "0"

    /**
     * These are lateinit and assigned in onCreate, so any callback reaching them before onCreate
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var shelvesAdapter: ShelvesAdapter
    private lateinit var colorAdapter: ColorAdapter
    private lateinit var appAddedAdapter: AppAddedAdapter

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {


        // The window feature must be requested before any content is set, so this precedes
        // super.onCreate and setContentView. Otherwise requestFeature throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.enterTransition = null

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // FLAG_LAYOUT_NO_LIMITS together with setDecorFitsSystemWindows(false) lets the layout
        // draw behind the status and navigation bars, which are then made transparent.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // The U_ID extra is required; if it is missing, the `!!` throws a NullPointerException and
        // the activity fails to start.
        userId = intent.getStringExtra("U_ID")!!

        binding.cardBack.setOnClickListener { finish() }
        binding.cardHome.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
            // removed, and finish also closes this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        // Eleven rows of item_app_list_skeleton are drawn into recyclerSkeleton; showSkeleton only
        // fades this view in and out, never reloads it.
        Koleton.skeletonLoader(binding.recyclerSkeleton.context).load(
            RecyclerViewSkeleton.Builder(
                binding.recyclerSkeleton.context,
                R.layout.item_app_list_skeleton
            ).target(binding.recyclerSkeleton).apply {
                itemCount(11)
            }.build()
        )

        // The stored user id is compared as a string. For example, a stored id of 42 with U_ID
        // "42" counts as own shelves; this flag decides the adapter mode, the title and whether
        // the cache is used.
        val myUserId = MyPreference.newInstance(this).user.id.toString()
        val isOwnShelves = myUserId == userId

        shelvesAdapter = ShelvesAdapter(this, isOwnShelves, this)
        binding.recyclerView.let {
            it.itemAnimator = NoFadeItemAnimator()
            it.adapter = shelvesAdapter
        }

        // Holds the apps chosen for the shelf being created or edited in the dialog; createShelves
        // sends exactly this list.
        appAddedAdapter = AppAddedAdapter(this, true)
        binding.included.recyclerView.adapter = appAddedAdapter

        // Supplies the colour choices; createShelves reads colorAdapter.getColor() and applies
        // that one colour to every app of the shelf.
        colorAdapter = ColorAdapter(this, ColorItem.getColors())
        binding.included.recyclerViewColor.adapter = colorAdapter

        // This snapshot is read once and used only for the cache-or-server decision at the end of
        // onCreate.
        val shelves = MyPreference.newInstance(this).shelves
        binding.add.setOnClickListener {
            // Limit rule: if at least one shelf is cached for the signed-in user and the account
            // is not upgraded, the upgrade menu opens instead of the dialog. The preference is
            // read anew on each click, so shelves created after onCreate count toward the limit.
            if (MyPreference.newInstance(this).shelves.size >= 1 && !MyPreference.newInstance(this).isUpgraded) showUpgradeMenu()
            else showShelveDialog()
        }

        // Applies the same limit rule as the add button.
        binding.plusButton.setOnClickListener {
            if (MyPreference.newInstance(this).shelves.size >= 1 && !MyPreference.newInstance(this).isUpgraded) showUpgradeMenu()
            else showShelveDialog()
        }

        // When OPEN is 1, the same limit check runs after 1000 ms. If it passes, the dialog opens
        // with its app list pre-filled from the S_LIST extra when present.
        val value = intent.getIntExtra("OPEN", 0)
        if (value == 1) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (MyPreference.newInstance(this).shelves.size >= 1 && !MyPreference.newInstance(this).isUpgraded) showUpgradeMenu()
                else {
                    if (intent.hasExtra("S_LIST")) {
                        val list = intent.getParcelableArrayListExtra<ShelfItem>("S_LIST")!!
                        appAddedAdapter.submitList(list)
                    }
                    showShelveDialog()
                }
            }, 1000)
        }

        // The span starts where "Shelves" begins. "Your application\n" is 17 characters, so the
        // purple colour covers indices 17 to 24. With INCLUSIVE_EXCLUSIVE, text inserted at the
        // span's start takes the colour, and text inserted at its end does not.
        if (myUserId == userId) {
            val spannableBuilder = SpannableStringBuilder().append("Your")
                .append(" application").append("\n")
            val purpleForegroundColorSpan = ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.purple_200)
            )
            val startIndexOfShelves = spannableBuilder.length
            spannableBuilder.append("Shelves")
            spannableBuilder.setSpan(
                purpleForegroundColorSpan,
                startIndexOfShelves,
                spannableBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tag.text = spannableBuilder
        } else changeText()



        // The cache is trusted only for the signed-in user's own shelves and only when it is
        // non-empty; every other case goes to the server.
        if (myUserId == userId && shelves.isNotEmpty()) {
            showSkeleton(false)
            binding.linearLayoutEmpty.visibility = View.GONE
            binding.includedEmpty.root.visibility = View.GONE

            binding.relative.visibility = View.VISIBLE
            binding.plusButton.visibility = View.VISIBLE

            // The cached list is shown as stored, so the SHELVE_NAME reordering done in
            // getAppShelves does not happen on this path.
            shelvesAdapter.submitList(shelves)
        } else getAppShelves()
    }

    @SuppressLint("SetTextI18n")
    fun changeText() {
        // Builds the title for someone else's shelves from the required TAG extra. A TAG of X
        // gives "X application" followed by a purple "Shelves" on the next line.
        val tag = intent.getStringExtra("TAG")!!
        val s = SpannableStringBuilder().append(tag)
            .append(" application").append("\n")
        val span = ForegroundColorSpan(
            ContextCompat.getColor(this, R.color.purple_200)
        )
        val startIndexOfShelves = s.length
        s.append("Shelves")
        s.setSpan(
            span,
            startIndexOfShelves,
            s.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tag.text = s
    }


    /**
     * Shows a long toast; fetchData and exceptionHandler use it.
     */
    fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

    /**
     * With true, the skeleton fades in and the list fades out over 150 ms, and the list becomes
     * GONE only if the adapter is empty. With false, the list fades in over 500 ms after a 150 ms
     * delay while the skeleton fades out, so the two cross over.
     */
    fun showSkeleton(isLoading: Boolean) {
        if (isLoading) {
            ViewAnimator.animate(binding.recyclerSkeleton).fadeIn()
                .duration(150)
                .onStart { binding.recyclerSkeleton.visibility = View.VISIBLE }
                .start()

            ViewAnimator.animate(binding.recyclerView).fadeOut()
                .duration(150)
                .onStop { if (shelvesAdapter.itemCount == 0) binding.recyclerView.visibility = View.GONE }.start()
        } else {
            ViewAnimator.animate(binding.recyclerView).fadeIn()
                .duration(500)
                .onStart { binding.recyclerView.visibility = View.VISIBLE }
                .startDelay(150)
                .start()
            ViewAnimator.animate(binding.recyclerSkeleton).fadeOut()
                .duration(150)
                .startDelay(150)
                .onStop { binding.recyclerSkeleton.visibility = View.GONE }.start()
        }
    }


    /**
     * Initial server load, shown behind the skeleton. This path also reorders shelves from the
     * SHELVE_NAME extra and hides the plus button on another user's shelves.
     */
    private fun getAppShelves() {
        showSkeleton(true)

        ShelfAPI.getUserShelves(userId, object : ApiResponse {
            override fun onSuccess(response: Any) {
                // ShelfAPI must hand a ShelfResponse to onSuccess here; any other type makes this
                // cast throw ClassCastException.
                response as ShelfResponse

                val myUserId = MyPreference.newInstance(this@ShelvesActivity).user.id.toString()
                // An empty answer shows linearLayoutEmpty for own shelves, or includedEmpty with
                // the plus button hidden for another user. It returns before any list is built, so
                // the cache is left unchanged.
                if (response.success.isEmpty()) {
                    if (userId == myUserId) {
                        binding.linearLayoutEmpty.visibility = View.VISIBLE
                        binding.relative.visibility = View.GONE
                    } else {
                        binding.includedEmpty.root.visibility = View.VISIBLE
                        binding.relative.visibility = View.GONE
                        binding.plusButton.visibility = View.GONE
                    }
                    return
                } else {
                    binding.linearLayoutEmpty.visibility = View.GONE
                    binding.includedEmpty.root.visibility = View.GONE
                    binding.relative.visibility = View.VISIBLE
                    if (userId == myUserId) binding.plusButton.visibility = View.VISIBLE
                    else binding.plusButton.visibility = View.GONE
                }

                // Groups items by categoryName in first-seen order, since LinkedHashMap keeps
                // insertion order. For example, items in categories A, B, A give A:[1,3] and
                // B:[2].
                val linkedHashMap = LinkedHashMap<String, MutableList<ShelfItem>>()
                for (item in response.success) {
                    if (linkedHashMap.containsKey(item.categoryName))
                        linkedHashMap[item.categoryName]!!.add(item)
                    else {
                        linkedHashMap[item.categoryName] = mutableListOf()
                        linkedHashMap[item.categoryName]!!.add(item)
                    }
                }
                val list = mutableListOf<Shelves>()
                for (entry in linkedHashMap.entries)
                    list.add(Shelves(entry.key, entry.value))

                // After the reversal, the category seen first in the response ends last. In the
                // example above, the order becomes [B, A].
                list.reverse()
                // Only the signed-in user's own shelves overwrite the cache.
                if (userId == myUserId) {
                    MyPreference.newInstance(this@ShelvesActivity).shelves = list
                }

                // Move the requested shelf to the top and mark it
                if (intent.hasExtra("SHELVE_NAME")) {
                    // The extra is compared with the category lowercased and with spaces turned
                    // into underscores, so "Photo Editors" matches "photo_editors".
                    val shelveName = intent.getStringExtra("SHELVE_NAME")

                    // The scan runs from the end and stops at the first match. Only one shelf
                    // moves to index 0, replaced by a copy with both trailing flags set to true.
                    for (index in list.size - 1 downTo 0) {
                        val shelves = list[index]
                        val categoryName = shelves.category.lowercase().replace(" ", "_")
                        if (shelveName == categoryName) {
                            list.removeAt(index)
                            list.add(0, shelves.copy(shelves.category, shelves.list, true, true))
                            break
                        }
                    }
                }

                // The skeleton is hidden only after the list has been submitted.
                shelvesAdapter.submitList(list)
                showSkeleton(false)
            }

            override fun onError(response: Any) {
                // A failed load shows the same empty view as an empty answer.
                if (userId == MyPreference.newInstance(this@ShelvesActivity).user.id.toString())
                    binding.linearLayoutEmpty.visibility = View.VISIBLE
                else binding.includedEmpty.root.visibility = View.VISIBLE
                // The shelves container is hidden on any failure, so the empty view shown above is
                // all that remains.
                binding.relative.visibility = View.GONE
            }
        })
    }


    /**
     * Reloads after a change, without the skeleton and without SHELVE_NAME reordering. Unlike
     * getAppShelves, it shows the plus button for any non-empty answer, whoever owns the shelves.
     */
    private fun refreshAppShelves() {

        ShelfAPI.getUserShelves(userId, object : ApiResponse {
            override fun onSuccess(response: Any) {
                response as ShelfResponse
                val myUserId = MyPreference.newInstance(this@ShelvesActivity).user.id.toString()
                if (response.success.isEmpty()) {
                    if (userId == myUserId) {
                        binding.linearLayoutEmpty.visibility = View.VISIBLE
                        binding.relative.visibility = View.GONE
                    } else {
                        binding.includedEmpty.root.visibility = View.VISIBLE
                        binding.relative.visibility = View.GONE
                        binding.plusButton.visibility = View.GONE
                    }
                    return
                } else {
                    binding.linearLayoutEmpty.visibility = View.GONE
                    binding.includedEmpty.root.visibility = View.GONE
                    binding.relative.visibility = View.VISIBLE
                    binding.plusButton.visibility = View.VISIBLE
                }

                val linkedHashMap = LinkedHashMap<String, MutableList<ShelfItem>>()
                for (item in response.success) {
                    if (linkedHashMap.containsKey(item.categoryName))
                        linkedHashMap[item.categoryName]!!.add(item)
                    else {
                        linkedHashMap[item.categoryName] = mutableListOf()
                        linkedHashMap[item.categoryName]!!.add(item)
                    }
                }
                val list = mutableListOf<Shelves>()
                for (entry in linkedHashMap.entries)
                    list.add(Shelves(entry.key, entry.value))

                list.reverse()
                if (userId == myUserId)
                    MyPreference.newInstance(this@ShelvesActivity).shelves = list

                shelvesAdapter.submitList(list)

                val handler = Handler(Looper.getMainLooper())
                // The scroll to the first row is posted 25 ms later instead of running right after
                // submitList.
                handler.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 25)
            }

            // Failures here leave the list on screen unchanged.
            override fun onError(response: Any) {

            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showShelveDialog() {
        val user = MyPreference.newInstance(this).user
        val dialogBinding = binding.included

        dialogBinding.customApp.setOnClickListener {
            // The panel is first moved down by heightLayout's height, then slid up to 0 over 150
            // ms.
            dialogBinding.customLayout.translationY = dialogBinding.heightLayout.height.toFloat()
            ViewAnimator
                .animate(dialogBinding.customLayout)
                .translationY(0f)
                .interpolator(AccelerateDecelerateInterpolator())
                .duration(150)
                .onStart { dialogBinding.customLayout.visibility = View.VISIBLE }
                .start()
        }

        // The panel slides down by its own height and becomes GONE when the slide ends.
        dialogBinding.cancelApp.setOnClickListener {
            ViewAnimator
                .animate(dialogBinding.customLayout)
                .translationY(dialogBinding.customLayout.height.toFloat())
                .interpolator(AccelerateDecelerateInterpolator())
                .duration(150)
                .onStop { dialogBinding.customLayout.visibility = View.GONE }
                .start()
        }

        // The URL is trimmed before fetchData checks it. The panel closes after 150 ms whatever
        // the fetch result; a scraped app appears in the list later, when the coroutine finishes.
        dialogBinding.addApp.setOnClickListener {
            val url = dialogBinding.appUrl.text.toString().trim()
            fetchData(url)
            Handler(Looper.getMainLooper()).postDelayed({
                ViewAnimator
                    .animate(dialogBinding.customLayout)
                    .translationY(dialogBinding.customLayout.height.toFloat())
                    .interpolator(AccelerateDecelerateInterpolator())
                    .duration(150)
                    .onStop { dialogBinding.customLayout.visibility = View.GONE }
                    .start()
            }, 150)
        }

        // The colour choices are rebuilt from ColorItem.getColors(), and the adapter is then told
        // to redraw everything.
        colorAdapter.currentList().clear()
        colorAdapter.currentList().addAll(ColorItem.getColors())
        colorAdapter.notifyDataSetChanged()

        dialogBinding.create.visibility = View.VISIBLE
        dialogBinding.editLayout.visibility = View.GONE
        AndroidUtils.fadeIn(binding.included.root)

        Glide.with(this).load(user.photoUrl).placeholder(R.drawable.placeholder)
            .into(dialogBinding.userIcon)

        // Tapping the backdrop closes the dialog. After 100 ms it clears the name, the chosen apps
        // and the colour list, the same reset that fadeRootLayout performs.
        dialogBinding.root.setOnClickListener {
            AndroidUtils.fadeOut(binding.included.root)
            Handler(Looper.getMainLooper()).postDelayed({
                dialogBinding.category.setText("")
                appAddedAdapter.submitList(mutableListOf<ShelfItem>())

                colorAdapter.currentList().clear()
                colorAdapter.notifyDataSetChanged()
            }, 100)
        }

        // Creation needs a non-blank name after trimming and at least one chosen app; otherwise a
        // toast explains what is missing.
        dialogBinding.create.setOnClickListener {
            val name = dialogBinding.category.text.toString().trim()
            if (name.isEmpty()) {
                Toast.makeText(this, "Enter shelf name", Toast.LENGTH_LONG).show()
            } else if (appAddedAdapter.currentList().isEmpty()) {
                Toast.makeText(this, "Add some apps to the shelf", Toast.LENGTH_LONG).show()
            } else {
                createShelves(name)
            }
        }

        // Passes the ids of the apps already chosen to SearchActivity under "ID". Its result
        // returns under request code 51 to onActivityResult.
        dialogBinding.plusButton.setOnClickListener {
            val appIds = mutableListOf<String>()
            val intent = Intent(this, SearchActivity::class.java)
            for (app in appAddedAdapter.currentList()) {
                appIds.add(app.appId)
            }
            ShelfAPI.printMessage("ASX", "$appIds")
            intent.putExtra("ID", appIds as Serializable)
            startActivityForResult(intent, 51)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun fadeRootLayout() {
        AndroidUtils.fadeOut(binding.included.root)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.included.category.setText("")
            appAddedAdapter.submitList(mutableListOf<ShelfItem>())

            colorAdapter.currentList().clear()
            colorAdapter.notifyDataSetChanged()
        }, 100)

        binding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                ViewAnimator
                    .animate(binding.lottie)
                    .height(resources.getDimension(R.dimen.anim_size), 0f)
                    .duration(250)
                    .startDelay(150)
                    .onStop { binding.lottie.visibility = View.GONE }
                    .start()
            }
        })

        ViewAnimator
            .animate(binding.lottie)
            .height(0f, resources.getDimension(R.dimen.anim_size))
            .duration(250)
            .startDelay(150 + 125)
            .onStart {
                // Playback starts in onStart, as the height animation begins.
                binding.lottie.playAnimation()
                binding.lottie.visibility = View.VISIBLE
            }
            .start()
    }

    private fun loop(time: Long) {
        if (time < 250) {
            binding.recyclerView.smoothScrollToPosition(0)
            loop(System.currentTimeMillis() - time)
        }
    }

    /**
     * Every chosen app is copied with the shelf name as categoryName and the one selected colour,
     * and all are sent in a single request.
     */
    fun createShelves(catName: String) {
        val list = mutableListOf<ShelfItem>()
        for (app in appAddedAdapter.currentList()) {

            list.add(app.copy(categoryName = catName, colorCode = colorAdapter.getColor()))
        }

        ShelfAPI.createShelves(list, object : ApiResponse {
            override fun onSuccess(response: Any) {
                // If no shelves were shown before, the full load runs so the empty views are
                // replaced; otherwise the quieter refresh runs.
                if (shelvesAdapter.currentList().isEmpty())
                    getAppShelves()
                else refreshAppShelves()
            }

            override fun onError(response: Any) {
                Toast.makeText(this@ShelvesActivity, "Error!", Toast.LENGTH_SHORT).show()
            }
        })
        // The dialog closes immediately and does not wait for the server's answer; a failure
        // shows a toast.
        fadeRootLayout()
    }

    /**
     * Editing works as delete then create. The old shelf's items are deleted first, and only on
     * success does createShelves read the dialog's name and apps, so the dialog must stay filled
     * until then. On failure nothing happens and the dialog stays open.
     */
    private fun deleteShelvesAndCreate(list: List<ShelfItem>) {
        ShelfAPI.deleteShelves(list, object : ApiResponse {
            override fun onSuccess(response: Any) {
                // The cache is emptied here; a later getAppShelves or refreshAppShelves rewrites
                // it for own shelves.
                MyPreference.newInstance(this@ShelvesActivity).shelves = mutableListOf()
                createShelves(binding.included.category.text.toString().trim())
            }

            override fun onError(response: Any) {

            }
        })
    }

    /**
     * Deletes the shelf's items as the server holds them.
     */
    private fun deleteShelvesAndGet(list: List<ShelfItem>) {
        // On success the cache is emptied and the list reloaded; on failure the screen is left as
        // it is.
        ShelfAPI.deleteShelves(list, object : ApiResponse {
            override fun onSuccess(response: Any) {
                MyPreference.newInstance(this@ShelvesActivity).shelves = mutableListOf()
                refreshAppShelves()
            }

            override fun onError(response: Any) {

            }
        })
        // Unlike deleteShelvesAndCreate, the dialog closes at once, before the server answers.
        fadeRootLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Apps returned under the required "ADD" extra are appended after the current ones in a
        // new list. No duplicate filtering happens here; SearchActivity received the existing ids
        // under "ID".
        if (requestCode == 51 && resultCode == RESULT_OK) {
            if (data != null) {
                val list = data.getParcelableArrayListExtra<ShelfItem>("ADD")!!
                val oldList = mutableListOf<ShelfItem>()
                oldList.addAll(appAddedAdapter.currentList())
                oldList.addAll(list)
                appAddedAdapter.submitList(oldList)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        // The back and home buttons and onBackPressed all pass through here, so each exit runs the
        // slideDown transition.
        super.finish()
        AndroidUtils.slideDown(this)
    }

    override fun onDestroy() {
        ShelfAPI.cancel("US", true)
        super.onDestroy()
    }

    companion object {
        val appList: List<ShelfItem> = mutableListOf()
    }

    override fun onBackPressed() {
        // Routing back to finish keeps the same closing transition as the back button.
        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onUpdate(shelves: Shelves, position: Int) {
        showShelveDialog()

        colorAdapter.currentList().clear()
        val list = ColorItem.getColorsWithNoSelected()
        val code = shelves.list[0].colorCode
        for (index in list.size - 1 downTo 0) {
            val colorCode = list[index].colorCode
            if (colorCode == code) {
                val item = ColorItem(colorCode, true)
                list.removeAt(index)
                list.add(index, item)
            }
        }

        colorAdapter.currentList().addAll(list)
        colorAdapter.notifyDataSetChanged()

        appAddedAdapter.submitList(shelves.list)
        val dialogBinding = binding.included
        dialogBinding.category.setText(shelves.category)
        dialogBinding.create.visibility = View.GONE
        dialogBinding.editLayout.visibility = View.VISIBLE
        // Edit deletes the shelf's original items, then creates a new shelf from the dialog's
        // current name and apps; delete removes them and refreshes.
        dialogBinding.edit.setOnClickListener { deleteShelvesAndCreate(shelves.list) }
        dialogBinding.delete.setOnClickListener { deleteShelvesAndGet(shelves.list) }
    }

    fun fetchData(appId: String) {
        if (appId.startsWith("https://play.google.com")) {
            val me = this
            // MainScope runs on the main dispatcher, and any exception thrown inside goes to
            // exceptionHandler, which shows a toast.
            MainScope().launch(exceptionHandler) {
                val userId = MyPreference.newInstance(me).user.id.toString()
                // The store link carries the package name in its id parameter
                val app = ScrapIt().fetchAppDetail(appId.substringAfter("id=").substringBefore("&"))
                // The category and colour set here are replaced in createShelves, which copies
                // every item with the shelf name and the selected colour.
                val shelfItem =
                    ShelfItem(0, userId, app.category, app.appId, app.appName, app.appIcon,
                        true, "#456456", "", "")
                me.runOnUiThread {
                    // A new list is built with the scraped app appended at the end, rather than
                    // changing the current list in place.
                    val list = mutableListOf<ShelfItem>()
                    list.addAll(appAddedAdapter.currentList())
                    list.add(shelfItem)
                    appAddedAdapter.submitList(list)
                }
            }


        } else showToast("Invalid Url")
    }

    /**
     * Catches any uncaught exception from fetchData's coroutine, such as a failed scrape, and
     * reports it with a long toast.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        showToast("Oops! couldn't fetch app, try again later.")
    }
}
