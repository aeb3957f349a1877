// Stand-in for Play's review-ktx (com.google.android.play.core.ktx, not served here): the suspend
// extensions over the served review library's ReviewManager tasks.
@file:JvmName("ReviewManagerKtxKt")

package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.tasks.await

/** Asks for a review flow; fails with the task's exception when none can be had. */
suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()

/** Launches the review flow and returns when it is done (whether or not the user reviewed). */
suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).await()
}
