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

    /**
     * The same as [e], in the form that the media requester calls.
     */
    fun error(error: Throwable) = e(error)

    fun d(message: String, e: Throwable? = null) {
        delegate?.debug(message, e)
    }

    /**
     * The same as [d], in the form that the sync tasks call.
     */
    fun debug(message: String) = d(message)

    /**
     * A message of one part of the app ([tag]) with the values that it concerns.
     */
    fun log(tag: String, context: Map<String, Any?> = emptyMap(), message: String) {
        delegate?.log("$tag: $message $context")
    }
}
