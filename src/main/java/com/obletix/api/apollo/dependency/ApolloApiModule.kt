/*
 * Wires up the Apollo-backed API layer. One ApolloClient is built from the shared OkHttp client
 * and the configured GraphQL URL, with ISO8601 date-time values mapped through
 * OffsetDateTimeAdapter. One ApolloApiResultParser is built with the log service. Feature
 * properties such as activityApi pass that client and parser to a feature class, so those features
 * share one transport and one error mapping.
 */
package com.obletix.api.apollo.dependency

import com.apollographql.apollo.ApolloClient
import com.obletix.api.apollo.adapter.OffsetDateTimeAdapter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.data.ApolloApiResultParser
import com.obletix.api.apollo.feature.ApolloActivityApi
import com.obletix.api.apollo.feature.ApolloAuthApi
import com.obletix.api.apollo.feature.ApolloFeedApi
import com.obletix.api.apollo.feature.ApolloLegalApi
import com.obletix.api.apollo.feature.ApolloPostApi
import com.obletix.api.apollo.feature.ApolloProductApi
import com.obletix.api.apollo.feature.ApolloUserApi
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
import com.obletix.api.type.CustomType
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.ApiModule
import com.obletix.log.LogService
import com.obletix.network.NetworkWrapper

class ApolloApiModule(config: ApiConfig, log: LogService, network: NetworkWrapper) : ApiModule {
    /**
     * Built once per module. Passing network.client means Apollo sends its requests through the
     * same OkHttp instance, with its settings, as any other code using that wrapper.
     */
    private val client: ApolloClient = ApolloClient
        .builder()
        .okHttpClient(network.client)
        .serverUrl(config.graphUrl)
        .addCustomTypeAdapter(CustomType.ISO8601DATETIME, OffsetDateTimeAdapter())
        .build()

    /**
     * Holds only the logger, so this one instance is shared by every feature class built below.
     */
    private val parser: ApiResultParser = ApolloApiResultParser(log)

    /**
     * An expression-bodied getter, not a stored value, so each read constructs a new
     * ApolloActivityApi. Callers that want a single instance should keep the reference. The same
     * holds for the other getters written as get() = a feature class.
     */
    override val activityApi: ActivityApi get() = ApolloActivityApi(client, parser)

    override val authApi: AuthApi get() = ApolloAuthApi(client, parser)

    override val cognitoApi: CognitoApi get() {
        TODO()
    }

    override val feedApi: FeedApi get() = ApolloFeedApi(client, parser)

    override val legalApi: LegalApi get() = ApolloLegalApi(client, parser)

    override val notificationApi: NotificationApi get() {
        TODO()
    }

    override val pollApi: PollApi get() {
        TODO()
    }

    override val postApi: PostApi get() = ApolloPostApi(client, parser)

    override val productApi: ProductApi get() = ApolloProductApi(client, parser)

    override val statsApi: StatsApi get() {
        TODO()
    }

    override val submissionApi: SubmissionApi get() {
        TODO()
    }

    override val surveyApi: SurveyApi get() {
        TODO()
    }

    override val userApi: UserApi get() = ApolloUserApi(client, parser)
}
