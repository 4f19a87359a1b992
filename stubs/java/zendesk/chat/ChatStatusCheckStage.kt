// Stand-in for the Zendesk Chat SDK's first chat stage (not served here): when the engine starts, it looks at the chat
// that the providers hold and goes on to the ongoing chat, the ended chat, or a new chat (agent availability, forms).
// File-private, so that it may name the package-private chat classes; Java in this package sees it as package-private.
package zendesk.chat

import com.zendesk.logger.Logger
import zendesk.messaging.MessagingItem
import zendesk.messaging.components.DateProvider
import zendesk.messaging.components.IdProvider
import zendesk.messaging.components.bot.BotMessageDispatcher

private class ChatStatusCheckStage(
    private val chatProvider: ChatProvider,
    private val chatInitCompletion: ChatInitCompletion,
    private val chatStartedCompletion: ChatStartedCompletion,
    private val chatEndedCompletion: ChatEndedCompletion,
    // The dispatcher, providers and texts are taken as the SDK's stage takes them; the checks below need none of them.
    botMessageDispatcher: BotMessageDispatcher<MessagingItem>,
    dateProvider: DateProvider,
    idProvider: IdProvider,
    chatStringProvider: ChatStringProvider,
) : ChatEngine.EngineStartedCompletion {

    interface ChatInitCompletion {
        fun onChatInit(chatContext: ChatContext)
    }

    interface ChatStartedCompletion {
        fun onChatStarted(chatContext: ChatContext)
    }

    interface ChatEndedCompletion {
        fun onChatEnded(chatContext: ChatContext)
    }

    override fun onEngineStarted(chatContext: ChatContext) {
        val chatState = chatProvider.chatState
        when {
            chatState != null && chatState.isChatting -> {
                Logger.d(LOG_TAG, "Chat is ongoing, resuming it")
                chatStartedCompletion.onChatStarted(chatContext)
            }
            chatState != null && chatState.chatSessionStatus == ChatSessionStatus.ENDED -> chatEndedCompletion.onChatEnded(chatContext)
            else -> chatInitCompletion.onChatInit(chatContext)
        }
    }

    companion object {
        private const val LOG_TAG = "ChatStatusCheckStage"
    }
}
