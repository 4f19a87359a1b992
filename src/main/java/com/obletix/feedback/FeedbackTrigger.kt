/*
 * What can prompt feedback. PAYOUT is the only trigger.
 */
package com.obletix.feedback

enum class FeedbackTrigger {
    PAYOUT
}
