/*
 * Creates the app's one DatabaseModule as a Room-backed module over the Application.
 */
package com.obletix.dependency.dagger.module

import android.app.Application
import com.obletix.database.room.dependency.RoomDatabaseModule
import com.obletix.dependency.module.DatabaseModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaggerDatabaseProviderModule {
    /**
     * It takes the Application rather than an Activity, so the singleton holds no screen-bound
     * context.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideDatabaseModuleModule(
        application: Application
    ): DatabaseModule = RoomDatabaseModule(application)
}
