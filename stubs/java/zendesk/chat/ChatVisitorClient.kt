// Stand-in for the Zendesk Chat SDK's visitor client (not served here). Its sessions would talk to Zendesk's chat server,
// which can't be had: a session here is that server's stand-in. It keeps the chat on the device (account, settings,
// visitor, chat log), answers at once, and shows what it was asked, with the visitor information it was given, on the
// standard output and in `received`. No agent takes part, so no one answers the visitor.
package zendesk.chat

import com.zendesk.service.ZendeskCallback
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.ScheduledExecutorService

class ChatVisitorClient private constructor(private val baseUrl: String?) {

    /**
     * appId, sessionTag and authenticator are ignored; the session's account is the base URL and
     * account key joined by a slash, so an unset base URL puts the text null before it.
     */
    fun createNewSession(
        accountKey: String?,
        appId: String?,
        sessionTag: String?,
        visitorPath: VisitorPath?,
        authenticator: JwtAuthenticator?,
    ): ChatSession = Session("$baseUrl/$accountKey", visitorPath)

    class Builder {
        private var baseUrl: String? = null

        fun withBaseUrl(baseUrl: String?) = apply { this.baseUrl = baseUrl }
        // Only the base URL is kept; the HTTP client, executor, connectivity, SDK and app info and
        // the storages passed to these builder calls are dropped.
        fun withOkHttpClient(okHttpClient: OkHttpClient?) = this
        fun withScheduledExecutorService(executor: ScheduledExecutorService?) = this
        fun withNetworkConnectivity(networkConnectivity: NetworkConnectivity?) = this
        fun withSdkInfo(name: String?, version: String?) = this
        fun withMachineIdStorage(storage: MachineIdStorage?) = this
        fun withAuthenticationStorage(storage: AuthenticationStorage?) = this
        fun withAppInfo(packageName: String?, versionName: String?) = this
        fun build() = ChatVisitorClient(baseUrl)
    }

    private class Session(private val account: String, private val visitorPath: VisitorPath?) : ChatSession {
        private val connectionStatus = ObservableData<ConnectionStatus>().apply { setData(ConnectionStatus.DISCONNECTED) }
        private val observableAccount = ObservableData<Account>().apply { setData(Account(AccountStatus.ONLINE, emptyList())) }
        private val settings = ObservableData<ChatSettings>().apply { setData(DnConverterUtils.chatSettings(null)) }
        private val visitorInfo = ObservableData<VisitorInfo>().apply { setData(VisitorInfo.builder().build()) }
        private val chatState = ObservableData<ChatState>()
        private var departmentId: Long? = null
        private var departmentName: String? = null

        private fun ask(what: String, value: Any?) {
            val visitor = visitorInfo.data
            val line = "$what: $value (visitor ${visitor?.name}, ${visitor?.email}, ${visitor?.phoneNumber})"
            received.add(line)
            println("chat server: $account received $line")
        }

        override fun connect() = connectionStatus.setData(ConnectionStatus.CONNECTED)

        override fun disconnect() = connectionStatus.setData(ConnectionStatus.DISCONNECTED)

        override fun getConnectionStatus(): ConnectionStatus = connectionStatus.data

        override fun sendPushToken(token: String?, callback: ZendeskCallback<Void?>?) = done("push token", token, callback)
        override fun addVisitorTags(tags: List<String>?, callback: ZendeskCallback<Void?>?) = done("visitor tags added", tags, callback)
        override fun removeVisitorTags(tags: List<String>?, callback: ZendeskCallback<Void?>?) = done("visitor tags removed", tags, callback)
        override fun appendVisitorNote(note: String?, callback: ZendeskCallback<Void?>?) = done("visitor note appended", note, callback)
        override fun setVisitorNote(note: String?, callback: ZendeskCallback<Void?>?) = done("visitor note", note, callback)
        override fun sendVisitorPath(visitorPath: VisitorPath?, callback: ZendeskCallback<Void?>?) = done("visitor path", visitorPath, callback)
        /**
         * Typing status is dropped without being recorded in `received` or printed.
         */
        override fun sendTyping(isTyping: Boolean) = Unit
        override fun sendChatComment(postChatComment: String?, callback: ZendeskCallback<Void?>?) = done("chat comment", postChatComment, callback)
        override fun sendChatRating(chatRating: ChatRating?, callback: ZendeskCallback<Void?>?) = done("chat rating", chatRating, callback)
        override fun sendEmailTranscript(email: String?, callback: ZendeskCallback<Void?>?) = done("transcript to", email, callback)

        override fun sendOfflineForm(offlineForm: OfflineForm, callback: ZendeskCallback<Void?>?) {
            offlineForm.visitorInfo?.let { visitorInfo.setData(it) }
            done("offline message", offlineForm.message, callback)
        }

        override fun setDepartment(id: Long, callback: ZendeskCallback<Void?>?) {
            departmentId = id
            done("department", id, callback)
        }

        override fun setDepartment(name: String?, callback: ZendeskCallback<Void?>?) {
            departmentName = name
            done("department", name, callback)
        }

        override fun setVisitorInfo(visitorInfo: VisitorInfo?, callback: ZendeskCallback<Void?>?) {
            visitorInfo?.let { this.visitorInfo.setData(it) }
            done("visitor info", null, callback)
        }

        override fun observeAccount(scope: ObservationScope, listener: Observer<Account>) = observableAccount.observe(scope, listener)
        override fun observeChatSettings(scope: ObservationScope, listener: Observer<ChatSettings>) = settings.observe(scope, listener)
        override fun observeVisitorInfo(scope: ObservationScope, listener: Observer<VisitorInfo>) = visitorInfo.observe(scope, listener)
        override fun observeConnectionStatus(scope: ObservationScope, listener: Observer<ConnectionStatus>) = connectionStatus.observe(scope, listener)
        override fun observeChatState(scope: ObservationScope, listener: Observer<ChatState>) = chatState.observe(scope, listener)

        override fun endChat(callback: ZendeskCallback<Void?>?) {
            chatState.data?.let { chatState.setData(state(it.chatLogs, false, ChatSessionStatus.ENDED)) }
            done("end of chat", null, callback)
        }

        override fun sendMessage(message: String, callback: ZendeskCallback<ChatLog.Message>?): ChatLog.Message {
            val now = System.currentTimeMillis()
            val visitor = visitorInfo.data
            val log = ChatLog.Message(now.toString(), now, now, ChatParticipant.VISITOR, "visitor", visitor?.name, DeliveryStatus.DELIVERED, message)
            chatState.setData(state(chatState.data?.chatLogs.orEmpty() + log, true, ChatSessionStatus.STARTED))
            ask("message", message)
            callback?.onSuccess(log)
            return log
        }

        override fun deleteFailedChatLog(id: String?): Boolean = false

        override fun resendFailedMessage(messageId: String?, callback: ZendeskCallback<ChatLog.Message>?): ChatLog.Message? = null

        @Deprecated("The SDK's own deprecation")
        override fun requestChat() = ask("chat", null)

        /**
         * The file is only recorded; null is returned and neither the callback nor the upload
         * listener is ever called.
         */
        override fun sendFile(file: File?, callback: ZendeskCallback<ChatLog.AttachmentMessage>?, fileUploadListener: FileUploadListener?): ChatLog.AttachmentMessage? {
            // File sending is off in this stand-in's settings.
            ask("file (refused)", file?.name)
            return null
        }

        override fun resendFailedFile(id: String?, callback: ZendeskCallback<ChatLog.AttachmentMessage>?, fileUploadListener: FileUploadListener?): ChatLog.AttachmentMessage? = null

        private fun state(logs: List<ChatLog>, isChatting: Boolean, status: ChatSessionStatus) =
            ChatState(account, logs, emptyMap(), ChatState.NO_QUEUE_POSITION, isChatting, status, null, null, null)

        private fun done(what: String, value: Any?, callback: ZendeskCallback<Void?>?) {
            ask(what, value)
            callback?.onSuccess(null)
        }
    }

    companion object {
        /** What the chat server stand-in was asked, each with the visitor information it had then. */
        @JvmField
        val received: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    }
}
