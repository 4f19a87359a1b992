package com.obletix.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import arrow.core.Either

/**
 * Turns the link an activity was opened with into a [Destination].
 */
interface DynamicLinkParser {

    fun init(context: Context)

    suspend fun onStart(activity: Activity, intent: Intent): Either<DynamicLinkError, Destination>

    suspend fun onNewIntent(activity: Activity, intent: Intent): Either<DynamicLinkError, Destination>
}
