/*
 * Chooses which backend module serves each feature API. Every property is a custom getter, so each
 * read asks the underlying module again instead of holding a value here.
 */
package com.obletix.api.delegate.dependency

import com.obletix.api.delegate.feature.DelegateAuthApi
import com.obletix.api.delegate.feature.DelegateLegalApi
import com.obletix.api.delegate.feature.DelegateUserApi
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
import com.obletix.dependency.module.ApiModule

/**
 * Takes each feature API from the module that implements it: GraphQL from [apollo], app usage
 * stats from [labs], the rest from [retrofit]. Auth, legal and user APIs are split between Apollo
 * and Retrofit call by call.
 */
class DelegateApiModule(
    private val apollo: ApiModule,
    private val labs: ApiModule,
    private val retrofit: ApiModule
) : ApiModule {

    /**
     * The activity, post and product APIs come straight from apollo, with no wrapper.
     */
    override val activityApi: ActivityApi get() = apollo.activityApi

    /**
     * Builds a new DelegateAuthApi on every read from the current apollo and retrofit auth APIs; a
     * caller that keeps one reference keeps that instance.
     */
    override val authApi: AuthApi get() = DelegateAuthApi(apollo.authApi, retrofit.authApi)

    override val cognitoApi: CognitoApi get() = retrofit.cognitoApi

    override val feedApi: FeedApi get() = retrofit.feedApi

    /**
     * Uses the same per-read construction as authApi and pairs the two legal APIs.
     */
    override val legalApi: LegalApi get() = DelegateLegalApi(apollo.legalApi, retrofit.legalApi)

    override val notificationApi: NotificationApi get() = retrofit.notificationApi

    override val pollApi: PollApi get() = retrofit.pollApi

    override val postApi: PostApi get() = apollo.postApi

    override val productApi: ProductApi get() = apollo.productApi

    /**
     * Stats are the only API taken from labs.
     */
    override val statsApi: StatsApi get() = labs.statsApi

    override val submissionApi: SubmissionApi get() = retrofit.submissionApi

    override val surveyApi: SurveyApi get() = retrofit.surveyApi

    /**
     * Uses the same per-read construction and pairs the apollo and retrofit user APIs.
     */
    override val userApi: UserApi get() = DelegateUserApi(apollo.userApi, retrofit.userApi)
}
