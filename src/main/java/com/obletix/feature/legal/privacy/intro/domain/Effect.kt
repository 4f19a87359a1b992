/*
 * The privacy intro's single effect: moving on to the details step.
 */
package com.obletix.feature.legal.privacy.intro.domain

sealed class Effect {
    object NavigateNext : Effect()
}
