// Stand-in for the store's in-app review prompt (com.google.android.play.core.review); the store is
// not rebuilt here. A review flow can always be requested, and launching it shows nothing, as the
// store does when it decides not to ask.
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewManager internal constructor() {

    fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo?): Task<Void?> = Tasks.forResult(null)
}

/** A granted review flow. */
class ReviewInfo internal constructor()
