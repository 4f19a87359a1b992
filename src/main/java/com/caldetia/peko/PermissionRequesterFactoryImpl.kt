package com.caldetia.peko

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class PermissionRequesterFactoryImpl : PermissionRequesterFactory {

    override fun getRequesterAsync(context: Context): Deferred<PermissionRequester> {
        val deferred = CompletableDeferred<PermissionRequester>()
        // This is a single static slot set before the activity starts, so a second call overwrites
        // the earlier deferred.
        PekoActivity.requesterDeferred = deferred
        val intent = Intent(context, PekoActivity::class.java)
        context.startActivity(intent)
        return deferred
    }
}
