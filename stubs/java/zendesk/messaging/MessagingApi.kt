// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

import zendesk.configurations.Configuration

/** What the messaging host offers an engine when it starts. */
interface MessagingApi {
    val botAgentDetails: AgentDetails?
    val configurations: List<Configuration>
    val conversationLog: ConversationLog
}
