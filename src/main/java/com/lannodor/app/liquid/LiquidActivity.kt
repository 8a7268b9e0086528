/*
 * Sets the lazily built layout as content, fills the pager from LiquidPager, and when next is
 * tapped opens LoginActivity with play set to true, then closes itself.
 */
package com.lannodor.app.liquid

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.lannodor.app.databinding.ActivityLiquidBinding
import com.lannodor.app.login.LoginActivity
import com.lannodor.app.main.ThemeActivity

/**
 * Onboarding for signed-out users: the four intro pages of LiquidPager, then sign-in with the
 * wave animation ("play").
 */
class LiquidActivity : ThemeActivity() {

    private val binding: ActivityLiquidBinding by lazy {
        ActivityLiquidBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // With this behaviour only the visible page reaches resumed, while pages off screen stay
        // started.
        binding.liquidPager.adapter = LiquidPager(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )

        binding.next.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("play", true)
            startActivity(intent)
            // Closing here means Back from LoginActivity does not return to onboarding.
            finish()
        }
    }
}
