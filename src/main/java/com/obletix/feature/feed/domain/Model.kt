/*
 * Holds one immutable, serializable snapshot that combines the feed's filter and content with
 * language, location, notification, marketing, payment, referral, survey and reminder state and an
 * optional error; since every property is a val, updates go through copy.
 */
package com.obletix.feature.feed.domain

import com.obletix.feature.feed.domain.feed.FeedError
import com.obletix.feature.feed.domain.feed.FeedFilter
import com.obletix.feature.feed.domain.feed.FeedState
import com.obletix.feature.feed.domain.language.LanguageState
import com.obletix.feature.feed.domain.referral.ReferralState
import com.obletix.feature.feed.location.LocationState
import com.obletix.feature.feed.marketing.MarketingState
import com.obletix.feature.feed.notification.NotificationState
import com.obletix.feature.feed.payment.PaymentState
import com.obletix.cytatro.CytaTroSurvey
import com.obletix.survey.reminder.Reminder
import kotlinx.serialization.Serializable

/**
 * The defaults form the starting snapshot: isRefreshing begins true while isInProgress begins
 * false, and six sections begin as Loading. Reminder begins null rather than empty, so it stays
 * distinguishable from an empty list. kotlinx.serialization requires every property type here to
 * be serializable as well.
 */
@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isRefreshing: Boolean = true,
    val filter: FeedFilter = FeedFilter.All,
    val feed: FeedState = FeedState.Loading,
    val cytatro: List<CytaTroSurvey> = emptyList(),
    val language: LanguageState = LanguageState(),
    val location: LocationState = LocationState.Loading,
    val notification: NotificationState = NotificationState.Loading,
    val marketing: MarketingState = MarketingState.Loading,
    val payment: PaymentState = PaymentState.Loading,
    val referral: ReferralState = ReferralState.Loading,
    val reminder: List<Reminder>? = null,
    val error: FeedError? = null,
)
