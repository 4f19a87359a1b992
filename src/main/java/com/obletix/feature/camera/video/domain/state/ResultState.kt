package com.obletix.feature.camera.video.domain.state

import kotlinx.serialization.Serializable

/**
 * The recording's result; [Init] before anything is recorded.
 */
@Serializable
sealed class ResultState {
    @Serializable
    object Init : ResultState()
}
