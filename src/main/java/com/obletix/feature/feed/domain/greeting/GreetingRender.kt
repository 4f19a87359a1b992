package com.obletix.feature.feed.domain.greeting

/**
 * The part of the day that the feed's greeting names.
 */
enum class GreetingRender {
    Morning, Afternoon, Evening
}
