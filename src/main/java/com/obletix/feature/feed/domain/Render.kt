/*
 * Models the three states of the feed screen: loaded content, an error without content, and
 * loading. Every state carries a greeting and a refreshing flag, so the header can be drawn in any
 * state.
 */
package com.obletix.feature.feed.domain

import com.obletix.feature.feed.domain.banner.FeedBanner
import com.obletix.feature.feed.domain.feed.FeedError
import com.obletix.feature.feed.domain.feed.FeedFilter
import com.obletix.feature.feed.domain.greeting.GreetingRender
import com.obletix.feature.feed.domain.referral.ReferralState
import com.obletix.feature.feed.domain.tips.FeedTips

sealed class Render {

    abstract val greeting: GreetingRender
    abstract val isRefreshing: Boolean

    /**
     * Holds its own nullable error, so content and an error can be shown together. The section
     * lists are typed List<*>, so their item types are not checked at compile time.
     */
    data class Result(
        override val greeting: GreetingRender,
        override val isRefreshing: Boolean,
        val filter: FeedFilter,
        val filters: List<*>,
        val isEmpty: Boolean,
        val banner: FeedBanner?,
        val inProgress: List<*>,
        val intro: List<*>,
        val moments: List<*>,
        val featured: List<*>,
        val feed: List<*>,
        val locked: List<*>,
        val background: List<*>,
        val polls: List<*>,
        val posts: List<*>,
        val referral: ReferralState,
        val cytatro: List<*>,
        val tips: FeedTips,
        val error: FeedError?
    ) : Render()

    data class Error(
        override val greeting: GreetingRender,
        override val isRefreshing: Boolean,
        val error: FeedError
    ) : Render()

    data class Loading(
        override val greeting: GreetingRender
    ) : Render() {
        /**
         * Fixed to true, so loading always reports a refresh in progress.
         */
        override val isRefreshing: Boolean = true
    }
}
