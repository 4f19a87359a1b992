/*
 * Wires the Retrofit implementations of the feature APIs into the ApiModule interface. At
 * construction it builds one Moshi instance, wraps it as a Retrofit converter factory and gives
 * the same instance to ApiResponseParser, so response bodies and error bodies are decoded by one
 * Moshi. It then builds a single ObletixApi on the network wrapper's client and the config. Each
 * implemented feature getter constructs a fresh Retrofit*Api around that shared ObletixApi and
 * parser on every read, so a caller that wants one stable instance has to keep it.
 */
package com.obletix.api.retrofit.dependency

import com.squareup.moshi.Moshi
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
import com.obletix.api.retrofit.error.ApiResponseParser
import com.obletix.api.retrofit.feature.RetrofitAuthApi
import com.obletix.api.retrofit.feature.RetrofitCognitoApi
import com.obletix.api.retrofit.feature.RetrofitFeedApi
import com.obletix.api.retrofit.feature.RetrofitLegalApi
import com.obletix.api.retrofit.feature.RetrofitNotificationApi
import com.obletix.api.retrofit.feature.RetrofitPollApi
import com.obletix.api.retrofit.feature.RetrofitSubmissionApi
import com.obletix.api.retrofit.feature.RetrofitSurveyApi
import com.obletix.api.retrofit.feature.RetrofitUserApi
import com.obletix.api.retrofit.obletix.RetrofitObletixApiBuilder
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.ApiModule
import com.obletix.log.LogService
import com.obletix.network.NetworkWrapper
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds one Retrofit-backed ObletixApi and hands it, with a shared error parser, to each
 * feature API below.
 */
class RetrofitApiModule(
        private val log: LogService,
        network: NetworkWrapper,
        config: ApiConfig
) : ApiModule {
    private val moshi = Moshi.Builder().build()
    private val converter: Converter.Factory = MoshiConverterFactory.create(moshi)
    /**
     * Shares the Moshi instance behind the converter, so error bodies use the same adapters as
     * normal responses.
     */
    private val parser = ApiResponseParser(log, moshi)
    /**
     * Built once here; every implemented getter below reuses this one instance instead of creating
     * its own service.
     */
    private val api: ObletixApi = RetrofitObletixApiBuilder(
            client = network.client,
            config = config,
            converter = converter
    ).build()

    override val statsApi: StatsApi
        get() = TODO("Not implemented in Retrofit API")

    override val legalApi: LegalApi
        get() = RetrofitLegalApi(api, parser)

    override val postApi: PostApi
        get() = TODO("Not implemented in Retrofit API")

    override val cognitoApi: CognitoApi
        get() = RetrofitCognitoApi(api, parser)

    override val pollApi: PollApi
        get() = RetrofitPollApi(api, parser)

    override val authApi: AuthApi
        get() = RetrofitAuthApi(api, parser)

    override val activityApi: ActivityApi
        get() = TODO("Not implemented in Retrofit API")

    override val submissionApi: SubmissionApi
        get() = RetrofitSubmissionApi(api, parser)

    override val userApi: UserApi
        get() = RetrofitUserApi(api, parser)

    override val surveyApi: SurveyApi
        get() = RetrofitSurveyApi(api, parser)

    /**
     * Unlike the other implemented getters, the feed API also receives the log service alongside
     * the parser.
     */
    override val feedApi: FeedApi
        get() = RetrofitFeedApi(api, log, parser)

    override val productApi: ProductApi
        get() = TODO("Not implemented in Retrofit API")

    override val notificationApi: NotificationApi
        get() = RetrofitNotificationApi(api, parser)
}
