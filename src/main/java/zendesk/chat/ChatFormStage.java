/*
 * Handles the outcome of the agent-availability check by implementing both continuations of
 * ChatAgentAvailabilityStage. When an agent is available, it either starts the chat through
 * chatInitCompletion, sometimes after posting a handover welcome, or asks chatFormDriver to
 * collect the pre-chat form. When no agent is available, it either disconnects and posts a fixed
 * offline notice, or posts a welcome and asks chatFormDriver to collect the offline form. Every
 * message goes through botMessageDispatcher and is stamped by dateProvider.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;

import java.util.List;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

/**
 * Holds no mutable state, since every field is set once in the constructor. Nothing carries over
 * between calls of the two continuation methods.
 */
class ChatFormStage implements ChatAgentAvailabilityStage.AgentAvailableContinuation,
                               ChatAgentAvailabilityStage.AgentUnavailableContinuation {
    private static final String LOG_TAG = "ChatFormStage";

    /**
     * Every offline notice gets this fixed id instead of a fresh idProvider id, so each such
     * notice carries the same id.
     */
    static final String OFFLINE_MESSAGE_ID = "0-offline-message";

    /**
     * Used only on the path where no agent is available and the offline form is disabled.
     */
    private final ConnectionProvider connectionProvider;
    /**
     * Receives the context when the chat can start without a pre-chat form, either at once or
     * after the handover welcome is dispatched.
     */
    private final ChatStatusCheckStage.ChatInitCompletion chatInitCompletion;
    /**
     * Only handed to chatFormDriver.drivePreChatFormCollection; this class never calls it itself.
     */
    private final PreChatFormCompletion preChatFormCompletion;
    /**
     * Only handed to chatFormDriver.driveOfflineFormCollection; this class never calls it itself.
     */
    private final OfflineFormCompletion offlineFormCompletion;
    private final ChatFormDriver chatFormDriver;
    private final BotMessageDispatcher<MessagingItem> botMessageDispatcher;
    private final DateProvider dateProvider;
    /**
     * Supplies fresh ids for the handover and offline-form welcome messages, but not for the
     * offline notice.
     */
    private final IdProvider idProvider;
    private final ChatStringProvider chatStringProvider;
    /**
     * hasIdentity() is queried each time a form is driven and is not cached here.
     */
    private final IdentityManager identityManager;

    /**
     * Stores the ten collaborators as given, with no null checks, so a null one fails only when a
     * branch that uses it runs.
     */
    ChatFormStage(ConnectionProvider connectionProvider, ChatStatusCheckStage.ChatInitCompletion chatInitCompletion, PreChatFormCompletion preChatFormCompletion, OfflineFormCompletion offlineFormCompletion, ChatFormDriver chatFormDriver, BotMessageDispatcher<MessagingItem> botMessageDispatcher, DateProvider dateProvider, IdProvider idProvider, ChatStringProvider chatStringProvider, IdentityManager identityManager) {
        this.connectionProvider = connectionProvider;
        this.chatInitCompletion = chatInitCompletion;
        this.preChatFormCompletion = preChatFormCompletion;
        this.offlineFormCompletion = offlineFormCompletion;
        this.chatFormDriver = chatFormDriver;
        this.botMessageDispatcher = botMessageDispatcher;
        this.dateProvider = dateProvider;
        this.idProvider = idProvider;
        this.chatStringProvider = chatStringProvider;
        this.identityManager = identityManager;
    }

    /**
     * Callback type passed to the form driver for the pre-chat form; this class only forwards it.
     */
    interface PreChatFormCompletion {

        /**
         * Called when the Pre-Chat Form has been completed
         *
         * @param chatContext State of the current Chat
         * @param visitorInfo The form information
         * @param department The department selected to direct the chat to
         * @param initialMesage The initial message (if any) to start the chat with
         */
        void onPreChatFormCompleted(ChatContext chatContext, VisitorInfo visitorInfo, Department department, String initialMesage);
    }

    /**
     * Callback type passed to the form driver for the offline form; this class only forwards it.
     */
    interface OfflineFormCompletion {

        /**
         * Called when the Offline Form has been completed
         *
         * @param chatContext State of the current Chat
         * @param offlineForm The form information
         */
        void onOfflineFormCompleted(ChatContext chatContext, OfflineForm offlineForm);
    }

    /**
     * Has three outcomes: the pre-chat form is enabled, so collection is driven; the form is
     * disabled after a handover, so a welcome is posted and init follows; or the form is disabled
     * otherwise, so init runs at once. Only the first path uses departments.
     */
    @Override
    public void onAgentAvailable(final ChatContext chatContext, final List<Department> departments) {
        if(!chatContext.chatConfiguration.isPreChatFormEnabled()) {
            Logger.d(LOG_TAG, "Pre-Chat form disabled");
            //If pre chat form not enabled but they have a Handover message add it with a typing indicator
            if(chatContext.handedOverToChat) {
                // Chat init is deferred to the DispatchListener, so onChatInit runs when the
                // dispatcher reports the welcome as dispatched rather than right away. The final
                // argument re-enables the input field with empty text.
                botMessageDispatcher.addMessageWithTypingIndicator(new MessagingItem.TextResponse(
                                dateProvider.now(),
                                idProvider.getNewId(),
                                chatContext.messagingApi.getBotAgentDetails(),
                                chatStringProvider.handoverWelcomeMessage()
                        )
                        , new BotMessageDispatcher.DispatchListener() {
                            @Override
                            public void onDispatch() {
                                chatInitCompletion.onChatInit(chatContext);
                            }
                        }
                        // Re-enable the original message box.
                        , new Update.State.UpdateInputFieldState("", Boolean.TRUE, null, Integer.valueOf(131073))
                );
            } else {
                // With no handover welcome to show, the chat is initialised immediately, without
                // the dispatcher.
                chatInitCompletion.onChatInit(chatContext);
            }
        } else {
            Logger.d(LOG_TAG, "Drive pre-chat completion");
            // Passes hasIdentity() unchanged, whereas the offline path passes its negation.
            chatFormDriver.drivePreChatFormCollection(chatContext, departments, identityManager.hasIdentity(), preChatFormCompletion);
        }
    }

    /**
     * Ignores departments on both branches. Whether the offline form is enabled decides between a
     * dead-end notice and form collection.
     */
    @Override
    public void onAgentUnavailable(final ChatContext chatContext, List<Department> departments) {
        if(!chatContext.chatConfiguration.isOfflineFormEnabled()) {
            Logger.d(LOG_TAG, "Offline form disabled");
            // Disconnects before posting the notice, and the input field is then disabled, which
            // leaves the visitor nothing further to send.
            connectionProvider.disconnect();
            MessagingItem.TextResponse offlineMessage = new MessagingItem.TextResponse(
                    dateProvider.now(),
                    OFFLINE_MESSAGE_ID,
                    chatContext.messagingApi.getBotAgentDetails(),
                    chatStringProvider.offlineMessage()
            );
            // Unlike the handover path, no DispatchListener is given, so nothing runs after this
            // notice is dispatched.
            botMessageDispatcher.addMessageWithTypingIndicator(offlineMessage,
                    // Disable the original message box.
                    Update.State.UpdateInputFieldState.updateInputFieldEnabled(false));
        } else {
            Logger.d(LOG_TAG, "Drive offline form completion");
            MessagingItem.TextResponse offlineFormMessage = new MessagingItem.TextResponse(
                    dateProvider.now(),
                    idProvider.getNewId(),
                    chatContext.messagingApi.getBotAgentDetails(),
                    chatStringProvider.offlineFormWelcomeMessage()
            );
            // No listener is attached, so form collection starts right after the welcome is queued
            // and does not wait for it to be dispatched.
            botMessageDispatcher.addMessageWithTypingIndicator(offlineFormMessage);

            // The driver receives !hasIdentity(), which is true when no identity exists. This is
            // the reverse of the flag the pre-chat driver gets.
            chatFormDriver.driveOfflineFormCollection(chatContext, !identityManager.hasIdentity(), offlineFormCompletion);
        }
    }
}
