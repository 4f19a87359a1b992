/*
 * The step the screen is on; each delegate acts only in its own step.
 */
package com.obletix.feature.feedback.data

enum class FeedbackState {
    Landing,
    Feedback,
    Review
}
