/*
 * The privacy intro's single input: the tap that moves on.
 */
package com.obletix.feature.legal.privacy.intro.domain

sealed class Event {
    object NavigateNext : Event()
}
