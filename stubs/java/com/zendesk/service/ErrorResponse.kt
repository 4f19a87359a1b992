// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.service

interface ErrorResponse {

    fun isNetworkError(): Boolean

    fun isHTTPError(): Boolean

    fun getReason(): String?

    fun getStatus(): Int

    fun getUrl(): String?

    fun getResponseBody(): String?

    fun getResponseBodyType(): String?
}
