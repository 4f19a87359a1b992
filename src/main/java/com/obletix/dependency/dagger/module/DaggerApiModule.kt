/*
 * Exposes each feature API held by the shared ApiModule as its own Dagger binding. A class can
 * then inject one API, such as SurveyApi, without depending on the whole module. None of these
 * providers is scoped, so Dagger reads the property again for every injection. Whether that
 * returns the same object depends on the ApiModule implementation, which DaggerApiProviderModule
 * builds as a singleton.
 */
package com.obletix.dependency.dagger.module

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
import dagger.Module
import dagger.Provides

@Module
object DaggerApiModule {

    /**
     * Each provider only forwards a property. Adding an API means adding it to ApiModule and
     * adding a matching provider here.
     */
    @JvmStatic
    @Provides
    fun provideActivityApi(module: ApiModule): ActivityApi = module.activityApi

    @JvmStatic
    @Provides
    fun provideAuthApi(module: ApiModule): AuthApi = module.authApi

    @JvmStatic
    @Provides
    fun provideCognitoApi(module: ApiModule): CognitoApi = module.cognitoApi

    @JvmStatic
    @Provides
    fun provideFeedApi(module: ApiModule): FeedApi = module.feedApi

    @JvmStatic
    @Provides
    fun provideLegalApi(module: ApiModule): LegalApi = module.legalApi

    @JvmStatic
    @Provides
    fun provideNotificationApi(module: ApiModule): NotificationApi = module.notificationApi

    @JvmStatic
    @Provides
    fun providePollApi(module: ApiModule): PollApi = module.pollApi

    @JvmStatic
    @Provides
    fun providePostApi(module: ApiModule): PostApi = module.postApi

    @JvmStatic
    @Provides
    fun provideProductApi(module: ApiModule): ProductApi = module.productApi

    @JvmStatic
    @Provides
    fun provideStatsApi(module: ApiModule): StatsApi = module.statsApi

    @JvmStatic
    @Provides
    fun provideSubmissionApi(module: ApiModule): SubmissionApi = module.submissionApi

    @JvmStatic
    @Provides
    fun provideSurveyApi(module: ApiModule): SurveyApi = module.surveyApi

    @JvmStatic
    @Provides
    fun provideUserApi(module: ApiModule): UserApi = module.userApi
}
