// Stand-in for the renamed partner permission SDK com.caldetia.peko (not served here): its helper activity, with no UI.
package com.caldetia.peko

import android.app.Activity
import android.os.Bundle
import kotlinx.coroutines.CompletableDeferred

class PekoActivity : Activity(), PermissionRequester {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requesterDeferred?.complete(this)
        requesterDeferred = null
    }

    companion object {
        var requesterDeferred: CompletableDeferred<PermissionRequester>? = null
    }
}
