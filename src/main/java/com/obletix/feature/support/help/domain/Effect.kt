package com.obletix.feature.support.help.domain

import com.obletix.support.SupportType

/**
 * Requested by SupportHelpInit, carried out by SupportHelpEffect.
 */
sealed class Effect {
    data class Init(val type: SupportType) : Effect()
}
