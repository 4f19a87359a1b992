// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.service

/** One HTTP header, name and value. */
class Header(private val name: String?, private val value: String?) {

    override fun toString(): String = "$name: $value"
}
