/*
 * Sealed set of feed banner kinds; Payment, Notification and Marketing carry only an in-progress
 * flag.
 */
package com.obletix.feature.feed.domain.banner

sealed class FeedBanner {

    data class Payment(
            val isInProgress: Boolean
    ) : FeedBanner()

    data class Notification(
            val isInProgress: Boolean
    ) : FeedBanner()

    /**
     * Language alone holds a list of suggestions instead of a progress flag.
     */
    data class Language(
            val suggestion: List<LanguageSuggestion>
    ) : FeedBanner()

    data class Marketing(
            val isInProgress: Boolean
    ) : FeedBanner()
}
