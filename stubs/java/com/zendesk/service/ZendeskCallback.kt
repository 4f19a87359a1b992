// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.service

abstract class ZendeskCallback<T> {

    abstract fun onSuccess(result: T)

    abstract fun onError(error: ErrorResponse?)
}
