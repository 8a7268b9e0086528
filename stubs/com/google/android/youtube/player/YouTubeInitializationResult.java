// Stand-in for the YouTube Android Player API's YouTubeInitializationResult
// (com.google.android.youtube.player): why a player could not start. The stand-in player always
// starts, so there is no reason to give.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
