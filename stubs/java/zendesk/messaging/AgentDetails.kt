// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

/** Who a response comes from: name, nick, whether it is a bot, and an avatar (drawable resource or URL/path). */
class AgentDetails private constructor(
    private val agentName: String?,
    private val agentId: String?,
    private val isBot: Boolean,
    private val avatarDrawableRes: Int?,
    private val avatarPath: String?,
) {
    constructor(agentName: String?, agentId: String?, isBot: Boolean) :
        this(agentName, agentId, isBot, null, null)

    constructor(agentName: String?, agentId: String?, isBot: Boolean, avatarDrawableRes: Int) :
        this(agentName, agentId, isBot, avatarDrawableRes, null)

    constructor(agentName: String?, agentId: String?, isBot: Boolean, avatarPath: String?) :
        this(agentName, agentId, isBot, null, avatarPath)
}
