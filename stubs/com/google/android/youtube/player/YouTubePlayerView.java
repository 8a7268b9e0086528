// Stand-in for the YouTube Android Player API's YouTubePlayerView (com.google.android.youtube.player);
// the YouTube player is not rebuilt here. A plain view that shows which video is loaded and whether it
// plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows no video, unlike YouTube's player: a label names the video and says "Playing" only after
 * play(), while the real loadVideo starts playback itself; the developer key is ignored.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView label;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        YouTubePlayer player = new YouTubePlayer() {
            private String videoId;

            @Override
            public void loadVideo(String videoId) {
                this.videoId = videoId;
                label.setText("YouTube video " + videoId);
            }

            @Override
            public void play() {
                if (videoId != null) {
                    label.setText("Playing YouTube video " + videoId);
                }
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }
}
