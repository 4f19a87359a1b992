// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.service

/** An ErrorResponse carrying only a reason; everything else has neutral defaults and can be overridden. */
open class ErrorResponseAdapter(private val reason: String?) : ErrorResponse {

    constructor() : this("")

    override fun isNetworkError(): Boolean = false

    override fun isHTTPError(): Boolean = false

    override fun getReason(): String? = reason

    override fun getStatus(): Int = -1

    override fun getUrl(): String? = ""

    override fun getResponseBody(): String? = ""

    override fun getResponseBodyType(): String? = ""

    override fun toString(): String = "ErrorResponse{status=" + getStatus() + ", reason=" + getReason() + "}"
}
