/*
 * Plays one YouTube video full screen, using the id from the "V_ID" extra. It extends
 * YouTubeBaseActivity so YouTubePlayerView can be initialized. onCreate builds API_KEY before
 * calling playVideo, which initializes the view with that key. On success the video loads and
 * starts; on failure a toast is shown.
 */
package com.lannodor.app.main

import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.lannodor.app.databinding.ActivityVideoPlayerBinding
import com.lannodor.app.util.AndroidUtils

class VideoPlayerActivity : YouTubeBaseActivity() {
    private val binding by lazy { ActivityVideoPlayerBinding.inflate(layoutInflater) }
    private var KEY_PART = "KEY_PART_PLACEHOLDER"
    /**
     * This value is overwritten in onCreate before playVideo reads it.
     */
    private var API_KEY = "00000-0000-00000"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        AndroidUtils.hideSystemUI(this)

        // The "V_ID" extra is required; if it is missing, the !! throws.
        val videoId = intent.getStringExtra("V_ID")!!
        // The key is assembled by putting KEY_PART in place of each "0"
        API_KEY = "YOUR_YOUTUBE_API_KEY_0".replace("0", KEY_PART)
        playVideo(videoId)
    }

    private fun playVideo(videoId: String) {
        binding.youTubePlayerView.initialize(API_KEY, object : YouTubePlayer.OnInitializedListener {

            override fun onInitializationSuccess(
                provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean
            ) {
                // A null player skips both calls without any message.
                player?.loadVideo(videoId)
                player?.play()
            }

            override fun onInitializationFailure(
                provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?
            ) {
                // The failure result is not inspected, so every initialization error shows the
                // same toast.
                Toast.makeText(
                    this@VideoPlayerActivity,
                    "Something went wrong",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
}
