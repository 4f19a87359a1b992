package com.obletix.feature.feed.domain.tips

/**
 * The tips that a feed result carries. Its callers so far only name the type.
 */
class FeedTips
