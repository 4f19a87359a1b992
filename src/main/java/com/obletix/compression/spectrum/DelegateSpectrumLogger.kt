/*
 * Forwards Spectrum logging callbacks to LogService: debug on start and finish, error on failure.
 */
package com.obletix.compression.spectrum

import com.facebook.spectrum.SpectrumResult
import com.facebook.spectrum.logging.SpectrumLogger
import com.facebook.spectrum.options.Options
import com.obletix.log.LogService

/**
 * Passes Spectrum's request events to the log service.
 */
class DelegateSpectrumLogger(private val log: LogService) : SpectrumLogger {

    override fun onStart(options: Options, callerContext: Any?): Any? {
        log.debug("Spectrum started $options context=$callerContext")
        // The returned value is the loggingContext later handed to onError and onFinish; here it
        // is simply the caller context.
        return callerContext
    }

    override fun onError(loggingContext: Any?, exception: Exception) {
        log.error(exception)
    }

    override fun onFinish(loggingContext: Any?, result: SpectrumResult?) {
        log.debug("Spectrum finished $result context=$loggingContext")
    }
}
