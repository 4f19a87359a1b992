/*
 * Exposes one BroadcastPool as a read-only property that implementers must supply.
 */
package com.obletix.dependency.module

import com.obletix.broadcast.BroadcastPool

interface BroadcastModule {
    val broadcastPool: BroadcastPool
}
