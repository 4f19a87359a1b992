// Stand-in for the Zendesk Chat SDK (not served here): the clock that frames, message ids and logins read.
package zendesk.chat

fun interface Clock {
    fun nowMillis(): Long

    companion object {
        @JvmField
        val SYSTEM_CLOCK: Clock = Clock { System.currentTimeMillis() }
    }
}
