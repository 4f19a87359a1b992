/*
 * Navigation effects that PhotoEditUpdate emits and PhotoEditEffectBuilder carries out.
 */
package com.obletix.feature.photo.edit.domain

import com.obletix.navigation.MediaScreenConfig

sealed class Effect {
    object NavigateBack : Effect()
    data class NavigateToReplace(val id: Long, val config: MediaScreenConfig) : Effect()
}
