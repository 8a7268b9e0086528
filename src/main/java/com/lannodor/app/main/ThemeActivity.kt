/*
 * Base activity that applies the stored theme choice before creation. A toggle of 0 forces light,
 * 1 follows the system, and any other value forces dark.
 */
package com.lannodor.app.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.lannodor.app.util.MyPreference

open class ThemeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val themeToggle = MyPreference.newInstance(this).themeToggle
        when (themeToggle) {
            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        // The night mode is set before super.onCreate so the activity is created with the chosen
        // theme.
        super.onCreate(savedInstanceState)
    }
}
