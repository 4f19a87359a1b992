/*
 * Declares a read-only property for each of thirteen feature API types, so one implementing object
 * can supply every API client that callers need.
 */
package com.obletix.dependency.module

import com.obletix.api.feature.ActivityApi
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.CognitoApi
import com.obletix.api.feature.FeedApi
import com.obletix.api.feature.LegalApi
import com.obletix.api.feature.NotificationApi
import com.obletix.api.feature.PollApi
import com.obletix.api.feature.PostApi
import com.obletix.api.feature.ProductApi
import com.obletix.api.feature.StatsApi
import com.obletix.api.feature.SubmissionApi
import com.obletix.api.feature.SurveyApi
import com.obletix.api.feature.UserApi

/**
 * A val in an interface only promises a getter, so an implementation may return one shared
 * instance or build a new one on each read.
 */
interface ApiModule {
    val cognitoApi: CognitoApi
    val authApi: AuthApi
    val userApi: UserApi
    val pollApi: PollApi
    val surveyApi: SurveyApi
    val submissionApi: SubmissionApi
    val notificationApi: NotificationApi
    val feedApi: FeedApi
    val legalApi: LegalApi
    val postApi: PostApi
    val productApi: ProductApi
    val statsApi: StatsApi
    val activityApi: ActivityApi
}
