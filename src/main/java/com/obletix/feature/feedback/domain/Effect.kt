/*
 * The three stateless side effects the feedback flow can request.
 */
package com.obletix.feature.feedback.domain

sealed class Effect {
    object Dismiss : Effect()
    object Review : Effect()
    object Feedback : Effect()
}
