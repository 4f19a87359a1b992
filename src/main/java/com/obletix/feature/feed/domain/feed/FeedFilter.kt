/*
 * Seven plain filter options for the feed, with no data attached to any.
 */
package com.obletix.feature.feed.domain.feed

enum class FeedFilter {
    All,
    NewToday,
    Quick,
    NoMedia,
    LowQuota,
    Partners,
    Cooldown
}
