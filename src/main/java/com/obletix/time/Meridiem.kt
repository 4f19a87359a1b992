package com.obletix.time

/**
 * The half of the day of a 12-hour clock; [None] where the clock has no halves.
 */
enum class Meridiem {
    Am,
    Pm,
    None
}
