// Stand-in for the store's in-app review prompt (com.google.android.play.core.review): hands out the
// ReviewManager stand-in.
package com.google.android.play.core.review

import android.content.Context

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context) = ReviewManager()
}
