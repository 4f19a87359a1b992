// Stand-in for the Zendesk Chat SDK's data-node updates (not served here): the path updates the visitor sends to the chat server.
// File-private, so that it may name the package-private PathValue; Java in this package sees it as package-private.
package zendesk.chat

private object DnUpdateModels {
    /** A visitor's chat message, keyed by its timestamp so that the delivery monitor finds it in the channel's log. */
    @JvmStatic
    fun createChatMessage(timestamp: Long, message: String, departmentId: Long?): PathValue = PathValue(
        listOf("livechat", "channel", "log", timestamp.toString()),
        mapOf(
            "type\$string" to "chat.msg",
            "msg\$string" to message,
            "__message_id\$int" to timestamp,
            "department_id\$int" to departmentId,
        )
    )

    /** Tells the server that the visitor is active. */
    @JvmStatic
    fun createVisitorActive(): PathValue = PathValue(listOf("livechat", "profile", "active\$bool"), true)
}
