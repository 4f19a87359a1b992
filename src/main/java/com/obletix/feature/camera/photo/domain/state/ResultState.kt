package com.obletix.feature.camera.photo.domain.state

import kotlinx.serialization.Serializable

/**
 * The photo's result; the model holds none (null) before anything is taken.
 */
@Serializable
sealed class ResultState
