/*
 * The survey's location state. Unknown is its only case.
 */
package com.obletix.feature.survey.domain.data

import kotlinx.serialization.Serializable

@Serializable
sealed class LocationState {
    @Serializable
    object Unknown : LocationState()
}
