/*
 * Acts as the launch screen: it checks which store installed the app, then routes to the pirate,
 * onboarding or main flow. onCreate holds the splash screen, subscribes to push topics for a
 * verified install, and hands off to one of the start methods. Each of those methods starts the
 * next screen and finishes this one. Incoming links are only read in startMainActivity, which
 * turns them into an AnotherUserActivity launch.
 */
package com.lannodor.app.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.lannodor.app.R
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.liquid.LiquidActivity
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference

class ShelfActivity : ThemeActivity() {

    /**
     * Returns false when the installer package is null or unknown, as for sideloaded installs.
     * Only the two listed package names pass.
     */
    fun verifyInstallerId(context: Context): Boolean {
        // A list with valid installers package name
        val validInstallers: List<String> = ArrayList(
            listOf("com.android.vending", "com.google.android.feedback")
        )

        // To get the package name of the installer
        val installer = context.packageManager.getInstallerPackageName(context.packageName)

        // Only installs from a known installer pass
        return installer != null && validInstallers.contains(installer)
    }
    /**
     * Puts the text on the clipboard as a plain-text clip labelled "text" and confirms with a long
     * toast.
     */
    private fun copyTextToClipboard(textToCopy: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", textToCopy)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "App data copied to clipboard", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The splash screen is installed before super.onCreate. Its keep condition is always true,
        // so it stays up until this activity finishes and the next screen takes over.
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition {
            true
        }
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            splashScreenView.remove()
        }

        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        AndroidUtils.hideSystemUI(this)

        if (verifyInstallerId(this)) {
            ShelfAPI.printMessage("SCH","TRUE")
            FirebaseMessaging.getInstance().subscribeToTopic("Admin")
            FirebaseMessaging.getInstance().subscribeToTopic("RandomAdmin")
            // A stored id of 0 is treated as no signed-in user, which sends the app to
            // LiquidActivity instead of the main screen.
            val user = MyPreference.newInstance(this).user

            if (user.id != 0) {
                // Per-user topics are the id followed by a suffix, so user 42 subscribes to
                // "42Follower", "42Comment" and so on.
                FirebaseMessaging.getInstance().subscribeToTopic("${user.id}Follower")
                FirebaseMessaging.getInstance().subscribeToTopic("${user.id}Comment")
                FirebaseMessaging.getInstance().subscribeToTopic("${user.id}Reply")
                FirebaseMessaging.getInstance().subscribeToTopic("${user.id}CommentLike")
                FirebaseMessaging.getInstance().subscribeToTopic("${user.id}AddApp")


                startMainActivity()
            }
            else {
                startLiquidActivity()
            }
        }
        else {
            ShelfAPI.printMessage("SCH","FALSE")
            startPirateActivity()
        }
    }

    /**
     * Repeats the installer check from onCreate without any topic subscriptions, and only leaves
     * for PirateActivity when the check fails.
     */
    fun checkLicense() {
        if (verifyInstallerId(this)) {
            ShelfAPI.printMessage("SCH","TRUE")
        }
        else {
            ShelfAPI.printMessage("SCH","FALSE")
            startPirateActivity()
        }
    }

    fun startPirateActivity() {
        startActivity(Intent(this,PirateActivity::class.java))
        finish()
    }

    fun startLiquidActivity() {
        startActivity(Intent(this, LiquidActivity::class.java))
        finish()
    }

    fun startMainActivity() {
        // Without a link, the plain main screen opens. With a link, only links containing the
        // website string start a screen, and any other link just finishes this activity.
        if (intent.data == null) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        else {
            val data = intent.data
            data?.let { link ->
                val data = link.toString()
                Log.i("PSL", data)
                if (data.contains(resources.getString(R.string.website))) {

                    Log.i("PSL", data)
                    // Shelve links end with ".../<user id>/<shelve name>"
                    if (data.contains("shelve")) {
                        val split = data.split("/")
                        val S_NAME = split[split.size - 1]
                        val U_ID = split[split.size - 2]
                        Log.i("PSL", "$S_NAME, $U_ID")

                        // Shelve links open AnotherUserActivity with the "shelves" action plus the
                        // user id and shelve name. For example, ".../42/Reading" gives U_ID "42"
                        // and SHELVE_NAME "Reading".
                        val intent = Intent(
                            this,
                            AnotherUserActivity::class.java
                        )
                        intent.putExtra("U_ID", U_ID)
                        intent.action = "shelves"
                        intent.putExtra("SHELVE_NAME", S_NAME)

                        startActivity(intent)
                    }
                    else {
                        // Other website links use the last segment as the user id and carry no
                        // shelve name.
                        val split = data.split("/")
                        val U_ID = split[split.size - 1]
                        Log.i("PSL", U_ID)

                        val intent = Intent(
                            this,
                            AnotherUserActivity::class.java
                        )
                        intent.action = "shelves"
                        intent.putExtra("U_ID", U_ID)

                        startActivity(intent)
                    }
                }
            }
        }
        // Runs on every path, so this launcher is finished whichever screen, if any, was started.
        finish()
    }

    private fun openSharedItem() {
        intent.data
    }
}
