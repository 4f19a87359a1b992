/*
 * Logger forwards its error, debug and tagged messages to this sink.
 */
package com.obletix.log

interface LogService {
    fun init()
    fun log(message: String)
    fun identify(id: Long)
    fun error(e: Throwable)
    fun debug(message: String, e: Throwable? = null)
}
