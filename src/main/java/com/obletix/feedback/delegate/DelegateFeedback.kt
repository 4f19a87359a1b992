/*
 * Decides whether a feedback prompt may be shown and records when one was shown. isAvailable
 * returns false if app review is unavailable, if feedback was already given, or if a trigger was
 * stored less than three months ago. trigger writes the flag and timestamp that the cooldown check
 * reads, so it should run whenever a prompt is actually shown.
 */
package com.obletix.feedback.delegate

import com.obletix.feedback.Feedback
import com.obletix.feedback.FeedbackTrigger
import com.obletix.log.LogService
import com.obletix.preferences.feature.FeedbackPreferences
import com.obletix.review.AppReview
import org.threeten.bp.OffsetDateTime

class DelegateFeedback(private val log: LogService,
                       private val preferences: FeedbackPreferences,
                       private val review: AppReview) : Feedback {
    override fun isAvailable(trigger: FeedbackTrigger): Boolean {
        if(!review.isAvailable()) return false

        log.debug("Check if Feedback available for trigger=$trigger")

        if(preferences.isGiven) {
            log.debug("Feedback is given ignoring trigger")
            return false
        }

        // The cooldown ends only once now is strictly after triggeredAt plus three months, so a
        // trigger stored exactly three months ago still blocks.
        if(preferences.isTriggered && !preferences.triggeredAt.plusMonths(3).isBefore(OffsetDateTime.now())) {
            log.debug("Feedback is triggered and not expired yet ignoring trigger")
            return false
        }

        return true
    }

    override fun trigger(trigger: FeedbackTrigger) {
        preferences.isTriggered = true
        preferences.triggeredAt = OffsetDateTime.now()
    }
}
