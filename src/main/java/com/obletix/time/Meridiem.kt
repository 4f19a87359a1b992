package com.obletix.time

/**
 * The half of the day of a 12-hour clock; None stands for a 24-hour clock, which has no halves.
 */
enum class Meridiem {
    Am,
    Pm,
    None
}
