/*
 * Bundles the io, computation and ui RxJava schedulers behind one interface.
 */
package com.obletix.rxjava

import io.reactivex.Scheduler

interface SchedulerPool {
  val io: Scheduler
  val computation: Scheduler
  val ui: Scheduler
}
