/*
 * The video screen's only event: a tap on close.
 */
package com.obletix.feature.media.video.domain

sealed class Event {
    sealed class Click : Event() {
        object Close : Click()
    }
}
