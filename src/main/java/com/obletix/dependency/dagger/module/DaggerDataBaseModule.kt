/*
 * Exposes each database accessor held by the shared DatabaseModule as its own binding. That module
 * is built once by DaggerDatabaseProviderModule as a Room module over the Application. Only the
 * MetaDatabase provider is scoped. Every other provider is unscoped, so each injection reads the
 * module property again, and whether that yields the same accessor is up to DatabaseModule.
 */
package com.obletix.dependency.dagger.module

import com.obletix.database.AchievementDatabase
import com.obletix.database.ActivityDatabase
import com.obletix.database.AnswerDatabase
import com.obletix.database.FeedDatabase
import com.obletix.database.MediaDatabase
import com.obletix.database.MetaDatabase
import com.obletix.database.PollDatabase
import com.obletix.database.PostDatabase
import com.obletix.database.ProductDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.database.SurveyQuestionDatabase
import com.obletix.dependency.module.DatabaseModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaggerDataBaseModule {

    @JvmStatic
    @Provides
    @Singleton
    fun provideDatabaseInstance(module: DatabaseModule): MetaDatabase = module.metaDatabase

    /**
     * The remaining providers follow one pattern: one accessor type mapped to one module property,
     * with no scope.
     */
    @JvmStatic
    @Provides
    fun provideAchievementDatabase(module: DatabaseModule): AchievementDatabase = module.achievementDatabase

    @JvmStatic
    @Provides
    fun provideActivityDatabase(module: DatabaseModule): ActivityDatabase = module.activityDatabase

    @JvmStatic
    @Provides
    fun provideAnswerDatabase(module: DatabaseModule): AnswerDatabase = module.answerDatabase

    @JvmStatic
    @Provides
    fun provideFeedDataBase(module: DatabaseModule): FeedDatabase = module.feedDatabase

    @JvmStatic
    @Provides
    fun providePollDataBase(module: DatabaseModule): PollDatabase = module.pollDatabase

    @JvmStatic
    @Provides
    fun providePostDataBase(module: DatabaseModule): PostDatabase = module.postDatabase

    @JvmStatic
    @Provides
    fun provideProductDatabase(module: DatabaseModule): ProductDatabase = module.productDatabase

    @JvmStatic
    @Provides
    fun provideSubmissionDataBase(module: DatabaseModule): SubmissionDatabase = module.submissionDatabase

    /**
     * MediaDatabase is bound to submissionMediaDatabase, so every class that injects MediaDatabase
     * gets that accessor.
     */
    @JvmStatic
    @Provides
    fun provideSubmissionMediaDataBase(module: DatabaseModule): MediaDatabase = module.submissionMediaDatabase

    @JvmStatic
    @Provides
    fun provideSurveyDataBase(module: DatabaseModule): SurveyDatabase = module.surveyDatabase

    /**
     * This returns the survey question accessor, which is kept separate from the survey accessor
     * above.
     */
    @JvmStatic
    @Provides
    fun provideSurveyQuestionDatabase(module: DatabaseModule): SurveyQuestionDatabase = module.surveyQuestionDatabase
}
