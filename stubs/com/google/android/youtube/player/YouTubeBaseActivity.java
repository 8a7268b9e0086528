// Stand-in for the YouTube Android Player API's YouTubeBaseActivity
// (com.google.android.youtube.player); the YouTube player is not rebuilt here. A plain activity that
// may hold a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
