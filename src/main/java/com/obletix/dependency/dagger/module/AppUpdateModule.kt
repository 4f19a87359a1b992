/*
 * Binds AppUpdate to a GooglePlayAppUpdate that is given an APK-based update as its fallback.
 */
package com.obletix.dependency.dagger.module

import android.app.Activity
import com.obletix.log.LogService
import com.obletix.update.AppUpdate
import com.obletix.update.apk.ApkAppUpdate
import com.obletix.update.google.play.GooglePlayAppUpdate
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AppUpdateModule {
    /**
     * As a singleton, this is built once per component with whichever Activity that component
     * injects at that time.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideAppUpdate(
        activity: Activity,
        log: LogService,
        fallback: ApkAppUpdate
    ): AppUpdate = GooglePlayAppUpdate(activity, log, fallback)
}
