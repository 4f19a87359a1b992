/*
 * The side a screen slides in from and back out to.
 */
package com.obletix.navigation.data

enum class TransitionDirection {
    Start,
    End,
    Top
}
