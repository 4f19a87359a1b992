/*
 * The landing screen's view state, copied from the model by LandingReducer.
 */
package com.obletix.feature.landing.domain

data class Render(
    val isInProgress: Boolean
)
