// Stand-in for the Zendesk Chat SDK's data-node models (not served here): the parts of the chat server's data tree that
// the in-tree chat code reads. Keys carry the server's type suffix ("mid$string"), as FileUploader reads them.
package zendesk.chat

import com.google.gson.annotations.SerializedName

object DnModels {
    @JvmField val PATH_CONNECTION_STATUS: List<String> = listOf("connection", "status\$string")
    @JvmField val PATH_LIVE_CHAT: List<String> = listOf("livechat")
    @JvmField val PATH_CHANNEL: List<String> = listOf("livechat", "channel")

    class Profile(@SerializedName("mid\$string") private val machineId: String?) {
        fun getMachineId(): String? = machineId
    }

    object Connection {
        enum class Status {
            @SerializedName("reattached") REATTACHED,
        }
    }

    class LiveChat(@SerializedName("channel") private val channel: Channel?) {
        fun getChannel(): Channel? = channel
    }

    class Channel(@SerializedName("log") private val log: Map<String, ChatLog>?) {
        fun getLog(): Map<String, ChatLog>? = log
    }

    /** One entry of the channel's log: the server sets chat_id once the message is delivered. */
    class ChatLog(
        @JvmField @SerializedName("__message_id\$int") val messageId: Long?,
        @JvmField @SerializedName("chat_id\$string") val chatId: String?,
        @JvmField @SerializedName("failed\$bool") val failed: Boolean?,
        @JvmField @SerializedName("unverified\$bool") val unverified: Boolean?,
    )

    class Settings(
        @SerializedName("file_sending") val fileSending: FileSending?,
    )

    class FileSending(
        @SerializedName("enabled\$bool") val enabled: Boolean?,
        @SerializedName("allowed_extensions\$string") val allowedExtensions: String?,
        @SerializedName("max_size\$int") val maxSize: Long?,
    )
}
