// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging.components

import java.util.UUID

interface IdProvider {

    fun getNewId(): String

    companion object {
        /** Gives a random UUID string each time. */
        @JvmField
        val UUID_PROVIDER: IdProvider = object : IdProvider {
            override fun getNewId(): String = UUID.randomUUID().toString()
        }
    }
}
