/*
 * Checks whether feedback is available for a trigger, and fires it for that trigger.
 */
package com.obletix.feedback

interface Feedback {
    fun isAvailable(trigger: FeedbackTrigger): Boolean

    fun trigger(trigger: FeedbackTrigger)
}
