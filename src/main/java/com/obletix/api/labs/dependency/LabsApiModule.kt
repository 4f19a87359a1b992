/*
 * Builds one Retrofit service for the Labs endpoints and exposes it through the app's ApiModule
 * interface. Construction wires the shared network client, the labs base URL from ApiConfig and a
 * Moshi JSON converter into a single LabsApi instance, held for the module's lifetime. Stats calls
 * reach it through statsApi, which wraps that instance in LabsStatsApi.
 */
package com.obletix.api.labs.dependency

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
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
import com.obletix.api.labs.LabsStatsApi
import com.obletix.api.labs.internal.LabsApi
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.ApiModule
import com.obletix.network.NetworkWrapper
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Both constructor parameters are read only while the properties below are initialized and are not
 * kept as fields.
 */
class LabsApiModule(network: NetworkWrapper, config: ApiConfig) : ApiModule {

    // The request bodies here are plain Kotlin classes, read by reflection.
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val converter: Converter.Factory = MoshiConverterFactory.create(moshi)
    /**
     * Retrofit requires a base URL that has a path to end in a slash. create builds a dynamic
     * proxy, so LabsApi has to be an interface.
     */
    private val api = Retrofit.Builder()
        .client(network.client)
        .addConverterFactory(converter)
        .baseUrl(config.labsUrl)
        .build()
        .create(LabsApi::class.java)

    override val activityApi: ActivityApi get() = TODO("Not implemented in Labs API")
    override val authApi: AuthApi get() = TODO("Not implemented in Labs API")
    override val cognitoApi: CognitoApi get() = TODO("Not implemented in Labs API")
    override val feedApi: FeedApi get() = TODO("Not implemented in Labs API")
    override val legalApi: LegalApi get() = TODO("Not implemented in Labs API")
    override val notificationApi: NotificationApi get() = TODO("Not implemented in Labs API")
    override val pollApi: PollApi get() = TODO("Not implemented in Labs API")
    override val postApi: PostApi get() = TODO("Not implemented in Labs API")
    override val productApi: ProductApi get() = TODO("Not implemented in Labs API")
    /**
     * This is a getter, so each access creates a new LabsStatsApi, and all of them share the one
     * api built above.
     */
    override val statsApi: StatsApi get() = LabsStatsApi(api)
    override val submissionApi: SubmissionApi get() = TODO("Not implemented in Labs API")
    override val surveyApi: SurveyApi get() = TODO("Not implemented in Labs API")
    override val userApi: UserApi get() = TODO("Not implemented in Labs API")
}
