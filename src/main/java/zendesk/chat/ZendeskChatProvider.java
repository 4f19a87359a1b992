/*
 * Front for chat operations. Most calls take the current ChatSession from ChatSessionManager and
 * delegate to it, wrapping callbacks and upload listeners so results arrive on the main thread.
 * The class also observes the session manager. On each session update it applies the stored
 * department and moves the chat-state subscription to that session, feeding the shared
 * ObservableData behind getChatState and observeChatState. getChatInfo answers from live state,
 * from a REST lookup by stored machine id, or from a temporary connection when a JWT authenticator
 * is set.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

@SuppressLint("RestrictedApi")
@ChatProvidersScope
final class ZendeskChatProvider implements ChatProvider, Observer<ChatSession> {

    /**
     * Tag used for every log line in this class.
     */
    private static final String LOG_TAG = "ChatProvider";

    private final ChatSessionManager chatSessionManager;
    private final MainThreadPoster mainThreadPoster;
    private final ObservableData<ChatState> observableChatState;
    private final ObservableData<JwtAuthenticator> observableAuthenticator;
    private final ChatService chatService;
    private final ChatProvidersStorage chatProvidersStorage;
    private final ChatConfig chatConfig;
    /**
     * Holds the scope of the current session's chat-state subscription, which update swaps out.
     */
    private final AtomicReference<ObservationScope> observationScopeReference;
    private final ChatProvidersConfigurationStore chatProvidersConfigurationStore;

    ZendeskChatProvider(ChatSessionManager chatSessionManager, MainThreadPoster mainThreadPoster, ObservableData<ChatState> observableChatState, ObservableData<JwtAuthenticator> observableAuthenticator, ChatService chatService, ChatProvidersStorage chatProvidersStorage, ChatConfig chatConfig, ChatProvidersConfigurationStore chatProvidersConfigurationStore) {
        this.chatSessionManager = chatSessionManager;
        this.mainThreadPoster = mainThreadPoster;
        this.observableChatState = observableChatState;
        this.observableAuthenticator = observableAuthenticator;
        this.chatService = chatService;
        this.chatProvidersStorage = chatProvidersStorage;
        this.chatConfig = chatConfig;
        this.observationScopeReference = new AtomicReference<>(new ObservationScope());
        this.chatProvidersConfigurationStore = chatProvidersConfigurationStore;
        // This scope is never cancelled here, so the provider keeps receiving sessions for its
        // whole life.
        this.chatSessionManager.observe(new ObservationScope(), this);
    }

    @Override
    @Deprecated
    public void requestChat() {
        // Like the other delegating methods, this assumes the manager already holds a session.
        chatSessionManager.getData().requestChat();
    }

    @Override
    public void sendChatRating(ChatRating rating, ZendeskCallback<Void> callback) {
        // Wrapping moves the result to the main thread before the caller's callback sees it.
        ZendeskCallback<Void> mainThreadCallback = mainThreadPoster.wrapCallback(callback);
        chatSessionManager.getData().sendChatRating(rating, mainThreadCallback);
    }

    @Override
    public void sendChatComment(String comment, ZendeskCallback<Void> callback) {
        ZendeskCallback<Void> mainThreadCallback = mainThreadPoster.wrapCallback(callback);
        chatSessionManager.getData().sendChatComment(comment, mainThreadCallback);
    }

    @Override
    public void sendEmailTranscript(String email, ZendeskCallback<Void> callback) {
        ZendeskCallback<Void> mainThreadCallback = mainThreadPoster.wrapCallback(callback);
        chatSessionManager.getData().sendEmailTranscript(email, mainThreadCallback);
    }

    @Override
    public void setDepartment(String department, ZendeskCallback<Void> callback) {
        ZendeskCallback<Void> mainThreadCallback = mainThreadPoster.wrapCallback(callback);
        chatSessionManager.getData().setDepartment(department, mainThreadCallback);
    }

    @Override
    public void setDepartment(long id, ZendeskCallback<Void> callback) {
        ZendeskCallback<Void> mainThreadCallback = mainThreadPoster.wrapCallback(callback);
        chatSessionManager.getData().setDepartment(id, mainThreadCallback);
    }

    @Override
    public void clearDepartment(ZendeskCallback<Void> callback) {
        // Clearing is done by setting an empty department name through the name-based overload.
        setDepartment("", callback);
    }

    @Override
    public void endChat(final ZendeskCallback<Void> callback) {
        // Both outcomes reset the session manager, so the local session is discarded even when
        // ending the chat fails.
        chatSessionManager.getData().endChat(new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                chatSessionManager.reset();
                if (callback != null) {
                    // The callback is wrapped only when present, and success passes null as the
                    // Void result.
                    mainThreadPoster.wrapCallback(callback).onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                // The failure is logged and also forwarded, so the caller still learns of it after
                // the reset.
                Logger.e(LOG_TAG, "Failed to end chat. Reason: " + error.getReason());
                chatSessionManager.reset();
                if (callback != null) {
                    mainThreadPoster.wrapCallback(callback).onError(error);
                }
            }
        });
    }

    @Override
    public void setTyping(boolean isTyping) {
        chatSessionManager.getData().sendTyping(isTyping);
    }

    @Override
    public void sendOfflineForm(OfflineForm offlineForm, ZendeskCallback<Void> callback) {
        // Unlike the other callback methods, this one passes the callback on without main-thread
        // wrapping.
        chatSessionManager.getData().sendOfflineForm(offlineForm, callback);
    }

    @Override
    public ChatLog.AttachmentMessage sendFile(File file, FileUploadListener fileUploadListener) {
        FileUploadListener mainThreadFileUploadListener = mainThreadPoster.wrapFileUploadListener(fileUploadListener);
        // Returns the session's attachment message at once. Upload progress goes to the wrapped
        // listener.
        return chatSessionManager.getData().sendFile(file, null, mainThreadFileUploadListener);
    }

    @Override
    public ChatLog.Message sendMessage(String message) {
        // Returns the session's log entry synchronously. No callback is involved.
        return chatSessionManager.getData().sendMessage(message, null);
    }

    @Override
    public ChatLog.Message resendFailedMessage(String localMessageId) {
        // Retries a failed message through the session, looked up by its local id.
        return chatSessionManager.getData().resendFailedMessage(localMessageId, null);
    }

    @Override
    public ChatLog.AttachmentMessage resendFailedFile(String filePath, FileUploadListener fileUploadListener) {
        FileUploadListener mainThreadFileUploadListener = mainThreadPoster.wrapFileUploadListener(fileUploadListener);
        return chatSessionManager.getData().resendFailedFile(filePath, null, mainThreadFileUploadListener);
    }

    @Override
    public boolean deleteFailedMessage(String localMessageId) {
        // Returns the session's result of removing that failed entry.
        return chatSessionManager.getData().deleteFailedChatLog(localMessageId);
    }

    @Override
    public void observeChatState(ObservationScope observationScope, Observer<ChatState> observer) {
        observableChatState.observe(observationScope, observer);
    }

    @Override
    public ChatState getChatState() {
        // Reads the state last copied from the current session, not the session itself.
        return observableChatState.getData();
    }

    @Override
    public void update(ChatSession data) {
        // Runs first on every session update so the department from the stored configuration is
        // applied. The null callback means the outcome is not reported.
        setDepartment(chatProvidersConfigurationStore.getChatProvidersConfiguration().getDepartmentName(), null);

        ObservationScope newObservationScope = new ObservationScope();
        // The atomic swap cancels the previous session's observer, so only the new session feeds
        // observableChatState.
        ObservationScope oldScope = observationScopeReference.getAndSet(newObservationScope);
        oldScope.cancel();
        data.observeChatState(newObservationScope, mainThreadPoster.wrapObserver(new Observer<ChatState>() {
            @Override
            public void update(ChatState data) {
                observableChatState.setData(data);
            }
        }));
    }


    @Override
    public void getChatInfo(final ZendeskCallback<ChatInfo> chatInfoCallback) {
        final JwtAuthenticator jwtAuthenticator = observableAuthenticator.getData();
        final String machineId = chatProvidersStorage.loadMachineId();
        // When connected with a cached state, the answer comes from local state and no network
        // call is made.
        if (chatSessionManager.getData().getConnectionStatus() == ConnectionStatus.CONNECTED && getChatState() != null) {
            chatInfoCallback.onSuccess(new ChatInfo(getChatState().isChatting()));
        } else if (StringUtils.hasLength(machineId)) {
            // A stored machine id allows a REST lookup together with the account key. The adapter
            // relays the result to the callback.
            chatService.getChatInfo(chatProvidersStorage.loadMachineId(), chatConfig.getAccountKey())
                    .enqueue(new RetrofitZendeskCallbackAdapter<ChatInfo>(chatInfoCallback));

        } else if (jwtAuthenticator != null) {
            // Reached only with a JWT authenticator and no machine id: a connection is opened and
            // the method waits for the first non-null chat state.
            final ObservationScope observationScope = new ObservationScope();
            observableChatState.observe(observationScope, new Observer<ChatState>() {
                @Override
                public void update(ChatState data) {
                    if (data != null) {
                        // Cancelling before the callback fires makes it run once, even if more
                        // states follow.
                        observationScope.cancel();
                        chatInfoCallback.onSuccess(new ChatInfo(data.isChatting()));

                        ChatSessionStatus chatSessionStatus = data.getChatSessionStatus();
                        // If the chat has ended or is ending, the connection opened for this query
                        // is closed again. An active chat keeps it open.
                        if (chatSessionStatus == ChatSessionStatus.ENDED || chatSessionStatus == ChatSessionStatus.ENDING) {
                            Logger.d(LOG_TAG, "JWT has been setup - chat ended, auto-disconnecting...");
                            chatSessionManager.getData().disconnect();

                        }
                    }
                }
            });
            // The observer is registered before the connect call below, so a state produced after
            // connecting reaches it.
            Logger.d(LOG_TAG, "JWT has been setup - opening WS to get Chat Info");
            //Open connection to get the chat state
            chatSessionManager.getData().connect();
        } else {
            // With no live state, no machine id and no JWT, the visitor is reported as not
            // chatting without any lookup.
            chatInfoCallback.onSuccess(new ChatInfo(false));
        }
    }
}
