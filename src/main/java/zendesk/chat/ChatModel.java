/*
 * Drives a chat session through its stages by reacting to completion callbacks from the form and
 * status-check stages. onPreChatFormCompleted stores visitor info, may set a department, sends the
 * initial message, and then calls onChatInit. onChatInit may first send the handed-over
 * conversation, then onChatStarted subscribes settings, state and connection observers, connects,
 * and activates the supervisor. The subscriptions share one ObservationScope, which is cancelled
 * together with disconnecting and clearing the cache once the engine reports ENGINE_STOPPED.
 * Messages sent as the initial message are blacklisted, so ChatLogMapper leaves them out of the
 * list.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.List;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

/**
 * Chat model connects to the connection and the provider to fulfill the UI required logic.
 */
@ChatSdkScope
class ChatModel implements ChatFormStage.PreChatFormCompletion, ChatFormStage.OfflineFormCompletion,
        ChatStatusCheckStage.ChatInitCompletion, ChatStatusCheckStage.ChatStartedCompletion,
        ChatStatusCheckStage.ChatEndedCompletion {

    private static final String LOG_TAG = "ChatModel";

    private final ConnectionProvider connectionProvider;
    private final ChatObserverFactory chatProcessorFactory;
    private final ProfileProvider profileProvider;
    private final SettingsProvider settingsProvider;
    private final ChatProvider chatProvider;
    /**
     * Watched from onChatStarted; an ENGINE_STOPPED status triggers the session teardown.
     */
    private final ObservableData<ChatEngine.Status> observableEngineStatus;
    /**
     * Handed to each chat state observer the factory builds, in onChatStarted and again in
     * onChatEnded.
     */
    private final Provider<List<MessagingItem>> botMessagingItemProvider;
    private final ChatConnectionSupervisor chatConnectionSupervisor;
    private final ChatLogBlacklister chatLogBlacklister;
    private final CacheManager cacheManager;

    @SuppressLint("RestrictedApi")
    ChatModel(ConnectionProvider connectionProvider,
              ProfileProvider profileProvider,
              SettingsProvider settingsProvider,
              ChatProvider chatProvider,
              ChatObserverFactory chatObserverFactory,
              ChatBotMessagingItems botMessagingItemProvider,
              ObservableData<ChatEngine.Status> observableEngineStatus,
              ChatConnectionSupervisor chatConnectionSupervisor,
              ChatLogBlacklister chatLogBlacklister,
              CacheManager cacheManager) {
        this.connectionProvider = connectionProvider;
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
        this.chatProvider = chatProvider;
        this.chatProcessorFactory = chatObserverFactory;
        this.botMessagingItemProvider = botMessagingItemProvider;
        this.observableEngineStatus = observableEngineStatus;
        this.chatConnectionSupervisor = chatConnectionSupervisor;
        this.chatLogBlacklister = chatLogBlacklister;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onChatInit(ChatContext chatContext) {
        // When the chat was handed over, the conversation log is sent as the first chat message
        // and blacklisted like any initial message.
        if (chatContext.handedOverToChat) {
            sendInitialMessage(chatContext.messagingApi.getConversationLog().getLog());
        }
        onChatStarted(chatContext);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onChatStarted(ChatContext chatContext) {
        // The three observers are subscribed under one shared scope before connect() is called;
        // cancelling that scope ends all three subscriptions at once.
        Observer<ChatSettings> settingsObserver = chatProcessorFactory.chatSettingsObserver(chatContext);
        Observer<ChatState> chatStateObserver = chatProcessorFactory.chatStateObserver(chatContext, botMessagingItemProvider);
        Observer<ConnectionStatus> connectionStatusObserver = chatProcessorFactory.connectionStatusObserver(chatContext);
        final ObservationScope observationScope = new ObservationScope();

        connectionProvider.observeConnectionStatus(observationScope, connectionStatusObserver);
        settingsProvider.observeChatSettings(observationScope, settingsObserver);
        chatProvider.observeChatState(observationScope, chatStateObserver);

        connectionProvider.connect();
        chatConnectionSupervisor.activate();

        // Statuses other than ENGINE_STOPPED are ignored. The observer removes itself before
        // tearing down, so teardown runs once per onChatStarted call. Each call adds its own
        // observer and scope.
        observableEngineStatus.addObserver(new Observer<ChatEngine.Status>() {
            @Override
            public void update(ChatEngine.Status status) {
                if (status != ChatEngine.Status.ENGINE_STOPPED) {
                    return;
                }
                ChatModel.this.observableEngineStatus.removeObserver(this);
                ChatModel.this.chatConnectionSupervisor.deactivate();
                ChatModel.this.connectionProvider.disconnect();
                ChatModel.this.cacheManager.clearCache();
                observationScope.cancel();
            }
        });
    }

    @Override
    public void onChatEnded(ChatContext chatContext) {
        // Disables input. The state is then pushed through a newly built observer rather than one
        // of those subscribed in onChatStarted.
        chatContext.updateObserver.update(Update.State.UpdateInputFieldState.updateInputFieldEnabled(false));
        // manually push the current chat state to a chat state observer so the UI renders the ended state
        chatProcessorFactory.chatStateObserver(chatContext, botMessagingItemProvider).update(chatProvider.getChatState());
    }

    @Override
    public void onPreChatFormCompleted(final ChatContext chatContext, VisitorInfo visitorInfo, final Department department, final String initialMessage) {
        Logger.d(LOG_TAG, "onPreChatFormCompleted: initializing session...");
        // Input stays disabled until the initial message has been sent; each of the three paths
        // below re-enables it.
        chatContext.updateObserver.update(Update.State.UpdateInputFieldState.updateInputFieldEnabled(false));
        chatContext.updateObserver.update(Update.State.UpdateInputFieldState.resetHintToDefault());
        profileProvider.setVisitorInfo(visitorInfo, null); // intentionally not listening to the callback

        if (department != null) {
            // The initial message is sent whether setting the department succeeds or fails; the
            // failure branch only chooses which debug line to log.
            chatProvider.setDepartment(department.getName(), new ZendeskCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    sendInitialMessage(initialMessage);
                    chatContext.updateObserver.update(Update.State.UpdateInputFieldState.updateInputFieldEnabled(true));
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    if (chatProvider.getChatState() != null && chatProvider.getChatState().isChatting()) {
                        Logger.d(LOG_TAG, "Setting the department %s has failed. Chat is already ongoing. Are you using a server side trigger to send a message?", department.getName());
                    } else {
                        Logger.d(LOG_TAG, "onPreChatFormCompleted: failed to set department. Department ID: %s, Failure Reason: %s", department.getId(), errorResponse.getReason());
                    }
                    sendInitialMessage(initialMessage);
                    chatContext.updateObserver.update(Update.State.UpdateInputFieldState.updateInputFieldEnabled(true));
                }
            });
        } else {
            sendInitialMessage(initialMessage);
            chatContext.updateObserver.update(Update.State.UpdateInputFieldState.updateInputFieldEnabled(true));
        }

        // onChatInit is called right after the department request is issued, not from its
        // callback.
        onChatInit(chatContext);
    }

    private void sendInitialMessage(String initialMessage) {
        // A null or empty message is not sent. Otherwise the returned log is blacklisted, so
        // convert skips it.
        if (StringUtils.hasLength(initialMessage)) {
            ChatLog.Message sentChatLog = chatProvider.sendMessage(initialMessage);
            chatLogBlacklister.blacklist(sentChatLog);
        }
    }

    @Override
    public void onOfflineFormCompleted(final ChatContext chatContext, OfflineForm form) {
        Logger.d(LOG_TAG, "onOfflineFormCompleted: submitting form...");
        // Connects just for the submission with the supervisor deactivated; both the success and
        // error callbacks disconnect again.
        chatContext.updateObserver.update(Update.State.UpdateInputFieldState.updateInputFieldEnabled(false));
        connectionProvider.connect();
        chatConnectionSupervisor.deactivate();
        chatProvider.sendOfflineForm(form, new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                connectionProvider.disconnect();
                Logger.d(LOG_TAG, "onOfflineFormCompleted: submission completed");
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                connectionProvider.disconnect();
                Logger.e(LOG_TAG, "onOfflineFormCompleted: submission failed, reason=%s", errorResponse.getReason());
            }
        });
    }
}
