/*
 * Models the two states of a user activity tab as a serializable sealed hierarchy, each with its
 * own refresh flag and cards.
 */
package com.obletix.feature.activity.list.domain

import kotlinx.serialization.Serializable

@Serializable
public sealed class UserActivityTab {

    /**
     * Payout keeps cards in three separate lists; only the lists must be given, since both flags
     * default to false.
     */
    @Serializable
    public data class Payout(
        val isRefreshing: Boolean = false,
        val isPaymentHintVisible: Boolean = false,
        val submitted: List<UserActivityCard>,
        val approved: List<UserActivityCard>,
        val paid: List<UserActivityCard>,
    ) : UserActivityTab()

    /**
     * History keeps all cards in one list.
     */
    @Serializable
    public data class History(
        val isRefreshing: Boolean = false,
        val activity: List<UserActivityCard>
    ) : UserActivityTab()
}
