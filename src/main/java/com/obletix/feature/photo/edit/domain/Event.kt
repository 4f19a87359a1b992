package com.obletix.feature.photo.edit.domain

/**
 * Clicks from the screen view.
 */
sealed class Event {
    object ClickedBack : Event()
    object ClickedReplace : Event()
}
