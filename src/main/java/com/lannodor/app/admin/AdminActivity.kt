/*
 * Runs an admin screen that lists apps, lets the admin search, add and delete them, and can walk a
 * stored queue of apps through ScrapIt one at a time. The list first comes from the admin app list
 * stored in MyPreference and is then replaced by getAllApps, which writes the fetched list back
 * there, so search always filters whatever was last stored. Add and delete go through ShelfAPI
 * callbacks that reload the list on success, switching to the UI thread before touching views.
 * Search runs through one shared Runnable that both the keyboard action and text changes re-post
 * on a main-thread Handler.
 */
package com.lannodor.app.admin

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.lannodor.app.R
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ActivityAdminBinding
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppsResponse
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.ScrapIt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implements ClickListener so the adapter can report a tapped row, which opens the delete
 * confirmation.
 */
class AdminActivity : AppCompatActivity(), ClickListener {
    /**
     * Inflated on first access, which is setContentView in onCreate; the search runnable also
     * reads views through it.
     */
    private val binding: ActivityAdminBinding by lazy {
        ActivityAdminBinding.inflate(layoutInflater)
    }


    /**
     * Bound to the main looper, so the posted search runs on the UI thread and may touch views.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Reads the search box when it runs, not when posted, so a delayed run always searches the
     * latest text.
     */
    private var runnable: Runnable = Runnable { performSearch(binding.search.text.toString().trim()) }
    /**
     * Only read by the exception handler's log line.
     */
    var index: Int = 0

    /**
     * Assigned in onCreate before any search, callback or click can reach it.
     */
    lateinit var homeAppsAdapter: HomeAppsAdminAdapter


    /**
     * Drops focus from the search box and hides the keyboard using the box's window token.
     */
    fun clearFocus() {
        binding.search.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.search.windowToken, 0)
    }

    /**
     * Starts from the stored list sorted by descending id; a non-empty query instead rebuilds the
     * list from the unsorted stored list, so matches keep stored order. Matching is a
     * case-insensitive prefix test on appName: "ca" keeps "Camera" and "cAlc" but not "Music Cam".
     */
    fun performSearch(query: String) {
        val filteredData = mutableListOf<AppItem>()
        val allAppsList =
            MyPreference.newInstance(this).adminAppList
        filteredData.addAll(allAppsList)

        if (filteredData.size > 1) {
            filteredData.sortByDescending { it.id }
        }

        if (query.isNotEmpty()) {
            filteredData.clear()
            allAppsList.forEach {
                if (it.appName.startsWith(query, ignoreCase = true)) {
                    filteredData.add(it)
                }
            }

        }
        homeAppsAdapter.submitList(filteredData)
        // Posted 100 ms later rather than run at once, so the scroll happens after the new list
        // has had time to be applied.
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
        }, 100)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets the layout extend under the system bars, which are then made transparent.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        homeAppsAdapter = HomeAppsAdminAdapter(this, this)
        binding.recyclerView.adapter = homeAppsAdapter

        // The keyboard's search action hides the keyboard and re-posts the same runnable, so a
        // search already pending from typing is replaced rather than run twice. Returning true
        // consumes the action; other actions fall through.
        binding.search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clearFocus()
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 150)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Debounce the search while the user is typing
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Each edit cancels the pending search and posts a new one, so a search runs 150 ms
            // after the last change: typing "abc" with 50 ms between keys runs one search, 150 ms
            // after "c".
            override fun afterTextChanged(p0: Editable?) {
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 150)
            }
        })

        binding.add.setOnClickListener {
            showAddApp()
        }

        // The stored list is shown at once and replaced when getAllApps answers; with nothing
        // stored, the list stays empty until then.
        val cachedApps = MyPreference.newInstance(this).adminAppList
        if (cachedApps.isNotEmpty()) {
            homeAppsAdapter.submitList(cachedApps)
        }
        getAllApps()
    }

    /**
     * Puts the text on the primary clip under the label "text" and confirms with a long toast.
     */
    private fun copyTextToClipboard(textToCopy: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Create a new ClipData object with the text to copy
        val clipData = ClipData.newPlainText("text", textToCopy)

        // Set the text to the clipboard
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(this, "App data copied to clipboard", Toast.LENGTH_LONG).show()
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Needs both fields non-empty after trimming. The app id keeps only what follows its first
     * "=", so "id=com.example.app" becomes "com.example.app", and "a=b=c" becomes "b=c". The video
     * id keeps only what follows its last "/", so "x/y/abc123" becomes "abc123". Both ShelfAPI
     * callbacks ignore their response, so nothing is shown either way.
     */
    fun fetchData() {
        val appId = binding.appId.text.toString().trim()
        val videoId = binding.videoId.text.toString().trim()

        if (videoId.isNotEmpty() && appId.isNotEmpty()) {
            MainScope().launch {
                var bareAppId = binding.appId.text.toString().trim()
                if (bareAppId.contains("=")) {
                    bareAppId = bareAppId.substringAfter("=")
                }

                var bareVideoId = binding.videoId.text.toString().trim()
                if (bareVideoId.contains("/")) {
                    bareVideoId = bareVideoId.substringAfterLast("/")
                }

                ScrapIt().fetchAppDetail(appPackage = bareAppId).copy(videoId = bareVideoId, isApproved = false)
                ShelfAPI.addApp(
                    "0", bareAppId, bareVideoId, object : ApiResponse {
                        override fun onSuccess(response: Any) {
                        }

                        override fun onError(response: Any) {
                            return
                        }

                    })
            }
        } else {
            showToast("Fill all fields")
        }
    }

    /**
     * Applies the same id trimming as fetchData to the strings it is given, without trimming
     * whitespace. On success it toasts the server's response and reloads the list; on error it
     * shows a fixed message.
     */
    fun addApp(appId: String, videoId: String) {
        if (videoId.isNotEmpty() && appId.isNotEmpty()) {
            var bareAppId = appId
            if (bareAppId.contains("=")) {
                bareAppId = bareAppId.substringAfter("=")
            }



            var bareVideoId = videoId
            if (bareVideoId.contains("/")) {
                bareVideoId = bareVideoId.substringAfterLast("/")
            }

            ShelfAPI.addApp("0", bareAppId, bareVideoId, object : ApiResponse {
                override fun onSuccess(response: Any) {
                    showToast(response.toString())
                    runOnUiThread {
                        getAllApps()
                    }
                }

                override fun onError(response: Any) {
                    runOnUiThread {
                        showToast("Error while execution!")
                    }
                }

            })
        } else {
            showToast("Fill all fields")
        }
    }

    /**
     * Orders the fetched list by descending id, then on the UI thread stores it as the admin list
     * and shows it, scrolling to the top. An error is ignored and leaves the current list in
     * place.
     */
    fun getAllApps() {
        ShelfAPI.getAppsByStatus("TAG", "0", "0", object : ApiResponse {
            override fun onSuccess(response: Any) {
                // Expects the success response to be an AppsResponse; any other type makes this
                // cast throw.
                val parsedData = (response as AppsResponse).appsList
                if (parsedData.size > 1) {
                    parsedData.sortByDescending { it.id }
                }

                runOnUiThread {
                    // Stored before it is shown, so a later search filters the same list that is
                    // on screen.
                    MyPreference.newInstance(this@AdminActivity).adminAppList = parsedData
                    homeAppsAdapter.submitList(parsedData)
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }

            override fun onError(response: Any) {
                return
            }

        })
    }

    override fun onClick(appItem: AppItem) {
        showDeleteInfo(appItem)
    }

    /**
     * Confirmation dialog: "yes" dismisses and then deletes. Back, "no" or a tap outside only
     * closes it.
     */
    private fun showDeleteInfo(appItem: AppItem) {
        val dialog = Dialog(this@AdminActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_delete)
        val noBtn = dialog.findViewById<TextView>(R.id.noMessage)
        val yesBtn = dialog.findViewById<TextView>(R.id.yesMessage)

        noBtn.setOnClickListener {
            dialog.dismiss()
        }

        yesBtn.setOnClickListener {
            dialog.dismiss()
            deleteApp(appItem)
        }

        // Copies the current window attributes so that only the width changes to full screen; the
        // transparent background lets the layout's own shape show.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()
    }

    /**
     * Deletes by the item's id and, on success, reloads the whole list from the server.
     */
    fun deleteApp(appItem: AppItem) {
        ShelfAPI.deleteApp(appItem.id, object : ApiResponse {
            override fun onSuccess(response: Any) {
                showToast(response.toString())
                runOnUiThread {
                    getAllApps()
                }
            }

            override fun onError(response: Any) {
                runOnUiThread {
                    showToast("Error while execution!")
                }
            }

        })
    }

    /**
     * Works through the queue one app per coroutine: it stores the remaining queue, fetches the
     * first app's detail, removes it and calls itself again. For [A, B, C] it stores [A, B, C],
     * fetches A, then repeats with [B, C]. An empty queue logs completion and stops.
     */
    fun updateApp(appList: MutableList<AppItem>) {
        if (appList.isEmpty()) {
            Log.i("DFG", "----Completed----")
            return
        }

        val item = appList[0]
        // Stored before the fetch so the exception handler can read back the queue still left,
        // with the failing app first. This replaces the admin list that search reads.
        MyPreference.newInstance(this).adminAppList = appList
        MainScope().launch(exHandler) {
            ScrapIt().fetchAppDetail(appPackage = item.appId)
            appList.removeAt(0)
            updateApp(appList)
        }
    }


    /**
     * Submit passes the raw field text to addApp; the dialog stays open afterwards.
     */
    private fun showAddApp() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.item_dialog_add_app)

        val btn = dialog.findViewById<MaterialButton>(R.id.submit)
        val appID = dialog.findViewById<TextInputEditText>(R.id.appId)
        val videoID = dialog.findViewById<TextInputEditText>(R.id.videoId)

        btn.setOnClickListener {
            addApp(appID.text.toString(), videoID.text.toString())
        }


        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()
    }

    // On a failed update, drops the first app if its page element was missing and continues with the rest
    val exHandler =
        CoroutineExceptionHandler { _, throwable ->
            val appsList = MyPreference.newInstance(this@AdminActivity).adminAppList
            Log.i("DFG", "Exception at $index === ${throwable.message}")

            throwable.message?.let {
                // A missing page element drops that app and moves on; any other failure stops the
                // run, as one with no message does, leaving the remaining queue stored.
                if (it.contains("Could not find element")) {
                    // The stored queue still starts with the failing app, because updateApp
                    // removes an item only after fetchAppDetail returns.
                    appsList.removeAt(0)
                    updateApp(appsList)
                }
            }


            // A copy is shown, since updateApp goes on shrinking appsList.
            runOnUiThread {
                homeAppsAdapter.submitList(appsList.toList())
            }
        }
}
