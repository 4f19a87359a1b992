package com.obletix.navigation.data

import com.obletix.navigation.Destination

/**
 * A destination with the animations used when it is shown ([enter]) and when it is popped
 * ([exit]).
 */
data class Route(
    val destination: Destination,
    val enter: TransitionAnimation = TransitionAnimation.Default,
    val exit: TransitionAnimation = TransitionAnimation.Default
)
