/*
 * Receives an incoming link and, after a short delay, opens the matching user screen with a
 * transformation animation, otherwise sends the user to the main screen. onCreate draws the window
 * edge to edge with transparent bars, then schedules openSharedItem on the main looper. Its
 * Boolean result decides whether MainActivity is started before the activity finishes.
 */
package com.lannodor.app.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.lannodor.app.R
import com.lannodor.app.databinding.ActivityShareableBinding
import com.skydoves.transformationlayout.TransformationCompat

class ShareableActivity : AppCompatActivity() {

    /**
     * Inflated on first access. onCreate touches it first through setContentView, and
     * openSharedItem later uses its transformationLayout as the animation source.
     */
    private val binding by lazy {
        ActivityShareableBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // Open the shared link after a second; when it opens nothing, fall back to the main screen
        Handler(Looper.getMainLooper()).postDelayed({
            val opened = openSharedItem()

            // Runs a second after openSharedItem, so any screen it launched starts first. The
            // activity finishes in both cases.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!opened) startActivity(Intent(this, MainActivity::class.java))
                finish()
            }, 1000)
        }, 1000)
    }

    /**
     * Returns true only when a user screen was started. Links without the website string return
     * false, and so do shelve links, which are only split and logged.
     */
    private fun openSharedItem(): Boolean {
        if (intent.data != null) {
            val data = intent.data.toString()
            Log.i("PSL", data)
            if (data.contains(resources.getString(R.string.website))) {

                Log.i("PSL", data)
                if (data.contains("shelve")) {
                    val split = data.split("/")
                    // Shelve links end with ".../<user id>/<shelve name>"
                    val shelveName = split[split.size - 1]
                    val userId = split[split.size - 2]
                    Log.i("PSL", "$userId, $shelveName")
                }
                else {
                    val split = data.split("/")
                    // The last path segment is taken as the user id, so a link ending in "/"
                    // yields an empty id.
                    val userId = split[split.size - 1]
                    Log.i("PSL", userId)

                    val intent = Intent(this, UserActivity::class.java)
                    intent.putExtra("U_ID", userId)
                    TransformationCompat.startActivity(binding.transformationLayout, intent)
                    return true
                }
            }
        }
        return false
    }
}
