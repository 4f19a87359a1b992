package com.obletix.log

object Logger {
    /**
     * This stays null until init is called, and until then e and d drop everything silently.
     */
    private var delegate: LogService? = null

    fun init(service: LogService) {
        delegate = service
    }

    fun e(error: Throwable) {
        delegate?.error(error)
    }

    fun d(message: String, e: Throwable? = null) {
        delegate?.debug(message, e)
    }
}
