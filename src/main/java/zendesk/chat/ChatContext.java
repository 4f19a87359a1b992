/*
 * Holds, for one engine start, the messaging API, the chat configuration parsed from its
 * configurations, the update observer, and whether a prior conversation log exists.
 */
package zendesk.chat;

import com.zendesk.util.StringUtils;

import zendesk.messaging.Engine;
import zendesk.messaging.MessagingApi;

class ChatContext {

    final MessagingApi messagingApi;
    final ChatConfiguration chatConfiguration;
    final Engine.UpdateObserver updateObserver;
    final boolean handedOverToChat;

    ChatContext(MessagingApi messagingApi, Engine.UpdateObserver updateObserver) {
        this.messagingApi = messagingApi;
        chatConfiguration = ChatConfiguration.from(messagingApi.getConfigurations());
        this.updateObserver = updateObserver;
        final String conversationLogHistory = messagingApi.getConversationLog().getLog();
        // A log with any text marks the conversation as already handed over to chat.
        handedOverToChat = StringUtils.hasLength(conversationLogHistory);
    }
}
