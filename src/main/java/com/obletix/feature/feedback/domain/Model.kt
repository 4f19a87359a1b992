/*
 * Serializable state of the feedback flow; it starts not in progress, on the Landing state.
 */
package com.obletix.feature.feedback.domain

import com.obletix.feature.feedback.data.FeedbackState

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val state: FeedbackState = FeedbackState.Landing
)
