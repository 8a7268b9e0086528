/*
 * Holds three immutable string identifiers: a user, a video and an app.
 */
package com.lannodor.app.models

class AppAdmin(
    val userId: String,
    val videoId: String,
    val appId: String
) {
    companion object
}
