/*
 * Pairs a progress flag with a RenderState in one immutable value.
 */
package com.obletix.feature.camera.video.domain

import com.obletix.feature.camera.video.domain.state.RenderState

data class Render(
    val isInProgress: Boolean,
    val state: RenderState,
)
