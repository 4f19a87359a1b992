package com.obletix.review.google

import android.app.Activity
import kotlin.coroutines.cancellation.CancellationException
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.obletix.log.LogService
import com.obletix.review.AppReview

/**
 * Implementation of [AppReview] backed by the Google Play in-app review API
 */
class GooglePlayAppReview(private val activity: Activity, private val log: LogService) : AppReview {

  /**
   * Created once per instance from the activity and reused for both the request and the launch.
   */
  private val manager: ReviewManager = ReviewManagerFactory.create(activity)
  private val available: Boolean = true

  /**
   * Always true when using this
   */
  override fun isAvailable(): Boolean = available

  /**
   * Show the sheet for submitting a rating to the app store
   */
  override suspend fun show() {
    // Failures from requesting or launching the flow are only logged; only cancellation is
    // passed on to the caller.
    try {
      val reviewInfo = manager.requestReviewFlow().await()
      manager.launchReviewFlow(activity, reviewInfo).await()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      log.error(e)
    }
  }
}
