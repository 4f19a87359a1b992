/*
 * Passes each logging call on to every wrapped service in list order, so one call reaches all
 * backends. An exception thrown by one delegate stops the services after it.
 */
package com.obletix.log.delegate

import com.obletix.log.LogService

class DelegateLogService(private val delegates: List<LogService>) : LogService {

    override fun init() {
        delegates.forEach { it.init() }
    }

    override fun identify(id: Long) {
        delegates.forEach { it.identify(id) }
    }

    override fun log(message: String) {
        delegates.forEach { it.log(message) }
    }

    override fun error(error: Throwable) {
        delegates.forEach { it.error(error) }
    }

    override fun debug(message: String, error: Throwable?) {
        delegates.forEach { it.debug(message, error) }
    }

}
