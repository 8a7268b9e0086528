/*
 * Shows a full-screen, edge-to-edge screen with two actions: one opens the store listing for this
 * app's own package, the other opens an email chooser addressed to a fixed support address.
 * onCreate sets up the window before content, then wires both click listeners.
 */
package com.lannodor.app.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.lannodor.app.databinding.ActivityPirateBinding
import com.lannodor.app.util.AndroidUtils

class PirateActivity : ThemeActivity() {

    private val binding: ActivityPirateBinding by lazy {
        ActivityPirateBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setSharedElementsUseOverlay(false)
        window.enterTransition = null
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Along with setDecorFitsSystemWindows(false) and the transparent bar colors, this lets
        // the layout draw under the status and navigation bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        binding.addApp.setOnClickListener {
            AndroidUtils.openPlayStore(this, this.packageName)
        }

        binding.error.setOnClickListener {
            navToEmailCompose(
                "support@mail.example",
                "Shelf",
                "Shelf"
            )
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI targets email apps, and the chooser lets the user pick one.
     */
    fun navToEmailCompose(email: String, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$email")
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(intent, "Email"))
    }

}
