// Stand-in for corbind-swiperefreshlayout (not served here): SwipeRefreshLayout.refreshes(), the
// only member the app calls. Emits once each time the user pulls the layout to refresh.
package ru.ldralighieri.corbind.swiperefreshlayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SwipeRefreshLayout.refreshes(): Flow<Unit> = callbackFlow {
    setOnRefreshListener { trySend(Unit) }
    awaitClose { setOnRefreshListener(null) }
}
