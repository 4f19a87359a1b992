/*
 * Dagger module that fetches the platform DownloadManager through the activity's context. The
 * non-null assertion throws at injection if the system returns no such service.
 */
package com.obletix.dependency.dagger.module

import android.app.Activity
import android.app.DownloadManager
import androidx.core.content.ContextCompat
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object SystemServiceModule {

    @JvmStatic
    @Singleton
    @Provides
    fun provideAppUpdate(activity: Activity): DownloadManager =
        ContextCompat.getSystemService(activity, DownloadManager::class.java)!!
}
