package com.obletix.dependency

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obletix.dependency.dagger.DaggerGoogleActivityComponent
import com.obletix.dependency.dagger.GoogleApplicationComponent
import com.obletix.dependency.dagger.GoogleApplicationGraph
import com.obletix.dependency.dagger.module.ActivityModule
import kotlinx.coroutines.CoroutineScope

/**
 * Method used in Application to extract a component for dependency management.
 */
fun getApplicationComponent(application: Application): ApplicationComponent =
    GoogleApplicationGraph(application)

/**
 * Method used in Activities to extract a component for dependency management.
 */
fun getActivityComponent(activity: Activity, state: Bundle): ActivityComponent {
    // The Dagger activity builder needs a GoogleApplicationComponent. Any other
    // ApplicationComponent from the holder fails here.
    val parent = getParentComponent(activity) as? GoogleApplicationComponent
        ?: throw IllegalArgumentException("Wrong parent component type")

    // The activity itself is handed to ActivityModule as its coroutine scope, so it must implement
    // CoroutineScope.
    val scope = activity as? CoroutineScope ?: throw IllegalArgumentException(
        "Activity does not implement coroutine scope"
    )

    // state is non-null here, so callers must pass a Bundle even on a first launch.
    return DaggerGoogleActivityComponent.builder()
        .googleApplicationComponent(parent)
        .activityModule(
            ActivityModule(
                activity = activity,
                scope = scope,
                state = state
            )
        )
        .build()
}

/**
 * Retrieve the existing component implementation or create a new one from the application.
 */
private fun getParentComponent(activity: Activity): ApplicationComponent =
    (activity.application as? ApplicationComponentHolder)?.component
        ?: getApplicationComponent(activity.application)
