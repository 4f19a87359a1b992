package com.obletix.review

/**
 * Interface used to show the app review flow
 */
interface AppReview {

  /**
   * Whether the Review is available for this platform
   */
  fun isAvailable(): Boolean

  /**
   * Attempt to show the app review flow
   */
  suspend fun show()
}
