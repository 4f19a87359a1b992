package com.obletix.feature.media.image.domain

sealed class Event {
    sealed class Click : Event() {
        /** The image was tapped: its controls show or hide. */
        object Controls : Click()
        object Close : Click()
        object Share : Click()
    }
}
