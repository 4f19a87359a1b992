/*
 * Hands the activity, its coroutine scope and its saved-state bundle, all given at construction,
 * to the activity-level Dagger graph. It also binds the UI configuration and instance interfaces
 * to their AndroidX classes. Each provider returns the same constructor value on every call.
 */
package com.obletix.dependency.dagger.module

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.obletix.ui.ActivityConfiguration
import com.obletix.ui.ActivityInstance
import com.obletix.ui.androidx.AndroidXActivityConfiguration
import com.obletix.ui.androidx.AndroidXActivityInstance
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class ActivityModule(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val state: Bundle
) {
    @Provides
    fun provideActivity(): Activity = activity

    /**
     * Context requests get the activity itself, not the application context.
     */
    @Provides
    fun provideContext(): Context = activity

    @Provides
    fun provideState(): Bundle = state

    @Provides
    fun provideCoroutineScope(): CoroutineScope = scope

    @Provides
    fun provideActivityConfiguration(delegate: AndroidXActivityConfiguration): ActivityConfiguration = delegate

    @Provides
    fun provideActivityInstance(delegate: AndroidXActivityInstance): ActivityInstance = delegate
}
