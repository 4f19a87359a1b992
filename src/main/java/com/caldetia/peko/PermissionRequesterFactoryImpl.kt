/*
 * Stores a new pending deferred in PekoActivity's shared requesterDeferred slot, starts that
 * activity, and returns the deferred for the caller to await.
 */
package com.caldetia.peko

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class PermissionRequesterFactoryImpl : PermissionRequesterFactory {

    override fun getRequesterAsync(context: Context): Deferred<PermissionRequester> {
        val deferred = CompletableDeferred<PermissionRequester>()
        PekoActivity.requesterDeferred = deferred
        val intent = Intent(context, PekoActivity::class.java)
        // Android needs NEW_TASK to start an activity from a non-Activity context, such as an
        // application context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return deferred
    }
}
