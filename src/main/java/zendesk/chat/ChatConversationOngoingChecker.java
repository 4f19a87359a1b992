/*
 * Answers whether a chat is already in progress. It asks the chat provider for its chat info and
 * then reports the result, together with the given engine, to the caller's callback.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.messaging.Engine;

@ChatSdkScope
class ChatConversationOngoingChecker {

    private static final String LOG_TAG = "ChatConversationOngoing";

    private final ChatProvider chatProvider;

    ChatConversationOngoingChecker(ChatProvider chatProvider) {
        this.chatProvider = chatProvider;
    }

    void isConversationOngoing(final Engine.ConversationOnGoingCallback conversationOnGoingCallback, final Engine engine) {
        chatProvider.getChatInfo(new ZendeskCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo result) {
                // Relays the provider's chatting flag unchanged.
                conversationOnGoingCallback.onConversationOngoing(engine, result.isChatting());
            }

            @Override
            public void onError(ErrorResponse error) {
                Logger.e(LOG_TAG, "Failed to check if we are already chatting.", error);
                // A failed lookup is logged and reported as not ongoing, so the caller still gets
                // an answer instead of waiting forever.
                conversationOnGoingCallback.onConversationOngoing(engine, false);
            }
        });
    }
}
