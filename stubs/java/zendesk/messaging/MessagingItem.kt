// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

import java.util.Date

/** One entry of the conversation: a timestamp and an id, plus what each kind carries. */
abstract class MessagingItem(private val timestamp: Date?, val id: String?) {

    /** A line from the system, not from either side. */
    class SystemMessage(timestamp: Date?, id: String?, val text: String?) : MessagingItem(timestamp, id)

    /** Something the user sent, with its delivery status. */
    abstract class Query(timestamp: Date?, id: String?, private val status: Status?) : MessagingItem(timestamp, id) {
        enum class Status {
            PENDING,
            DELIVERED,
            FAILED,
            FAILED_NO_RETRY,
        }
    }

    class TextQuery(timestamp: Date?, id: String?, status: Status?, val message: String?) :
        Query(timestamp, id, status)

    open class FileQuery(
        timestamp: Date?,
        id: String?,
        status: Status?,
        private val attachment: Attachment?,
        private val failureReason: FailureReason?,
    ) : Query(timestamp, id, status) {
        enum class FailureReason {
            FILE_SIZE_TOO_LARGE,
            FILE_SENDING_DISABLED,
            UNSUPPORTED_FILE_TYPE,
        }
    }

    class ImageQuery(timestamp: Date?, id: String?, status: Status?, attachment: Attachment?, failureReason: FailureReason?) :
        FileQuery(timestamp, id, status, attachment, failureReason)

    /** Something the other side (agent or bot) sent. */
    abstract class Response(timestamp: Date?, id: String?, private val agentDetails: AgentDetails?) :
        MessagingItem(timestamp, id)

    class TextResponse(timestamp: Date?, id: String?, agentDetails: AgentDetails?, val text: String?) :
        Response(timestamp, id, agentDetails)

    open class FileResponse(timestamp: Date?, id: String?, agentDetails: AgentDetails?, private val attachment: Attachment?) :
        Response(timestamp, id, agentDetails)

    class ImageResponse(timestamp: Date?, id: String?, agentDetails: AgentDetails?, attachment: Attachment?) :
        FileResponse(timestamp, id, agentDetails, attachment)

    /** A message with buttons (actions) the user can press. */
    class ActionResponse(
        timestamp: Date?,
        id: String?,
        agentDetails: AgentDetails?,
        private val message: String?,
        private val actions: List<Action>,
    ) : Response(timestamp, id, agentDetails)

    /** Choices offered to the user as quick replies. */
    class OptionsResponse(timestamp: Date?, id: String?, val options: List<Option>) : MessagingItem(timestamp, id)

    class Option(val id: String?, val text: String?)

    class Action(val actionId: String?, val displayName: String?)
}
