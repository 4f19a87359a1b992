/*
 * Serialises identity changes: each setIdentity call is queued and runs only after the previous
 * one finishes. For a queued change, the stored machine id and authentication wrapper decide
 * whether the old identity must first clear its push token, end its chat, both or neither.
 * IdentityResetCompletion tracks those steps with two flags. When both are done it clears identity
 * storage, disconnects, clears the cache and installs the new JWT authenticator. It then calls the
 * caller's callback and moves on to the next queued change.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An object used to manage identity changes and the related clean up.
 */
@SuppressLint("RestrictedApi")
@ChatProvidersScope
class IdentityManager {

    /**
     * Pending identity changes in call order; updateInProgress marks that one has been taken off
     * the queue and has not yet completed.
     */
    private final Queue<QueueItem> updateQueue = new LinkedList<>();

    private final ChatProvidersStorage chatProvidersStorage;
    private final ObservableData<JwtAuthenticator> observableJwtAuthenticator;
    private final CacheManager cacheManager;
    private final MainThreadPoster mainThreadPoster;
    private final ChatSessionManager chatSessionManager;
    private final AtomicBoolean updateInProgress = new AtomicBoolean();

    IdentityManager(ChatProvidersStorage chatProvidersStorage,
                    ObservableData<JwtAuthenticator> observableJwtAuthenticator,
                    CacheManager cacheManager,
                    ChatSessionManager chatSessionManager,
                    MainThreadPoster mainThreadPoster) {
        this.chatProvidersStorage = chatProvidersStorage;
        this.observableJwtAuthenticator = observableJwtAuthenticator;
        this.cacheManager = cacheManager;
        this.chatSessionManager = chatSessionManager;
        this.mainThreadPoster = mainThreadPoster;
    }

    /**
     * Sets the identity, making sure the login, clearing and logout are executed in order and serially.
     *
     * @param newJwtAuthenticator The new JwtAuthenticator, which can be `null`
     * @param completionCallback  An optional completion callback, that will be invoked on the main thread once the reset has completed.
     */
    void setIdentity(JwtAuthenticator newJwtAuthenticator, CompletionCallback<Void> completionCallback) {
        // The change joins the queue even while another is running; processQueue starts it at once
        // only if nothing is in progress.
        updateQueue.add(new QueueItem(
                newJwtAuthenticator,
                mainThreadPoster.wrapCallback(completionCallback))
        );

        processQueue();
    }

    private void processQueue() {
        // return early if there's an update pending, or the queue is empty
        if (updateInProgress.get() || updateQueue.isEmpty()) {
            return;
        }

        // Reaching here means no change is running; the finished change calls processQueue again,
        // which is how later items get picked up.
        QueueItem updateItem = updateQueue.poll();
        if (updateItem == null) {
            return;
        }

        // set the state
        updateInProgress.set(true);

        ChatSession chatSession = chatSessionManager.getData();

        // finish callback
        final IdentityResetCompletion identityResetCompletion = new IdentityResetCompletion(
                chatSession,
                updateItem.completionCallback,
                updateItem.jwtAuthenticator
        );

        final String machineId = chatProvidersStorage.loadMachineId();
        final AuthenticationWrapper authenticationWrapper = chatProvidersStorage.loadAuthenticationWrapper();
        // With an authentication wrapper, only the push token is cleared. With a machine id and no
        // wrapper, the push token is cleared and the chat is ended. With neither, both flags are
        // set at once and complete runs synchronously.
        boolean needsUnregistering = authenticationWrapper != null || StringUtils.hasLength(machineId);

        // An empty push token is sent to remove the registration; success and error both count as
        // done, so a failed unregister does not hold up the change.
        if (needsUnregistering) {
            // connect to the widget
            chatSession.connect();

            // delete the push token if we need to unregister
            chatSession.sendPushToken("", identityResetCompletion.unregisterCallback);
        } else {
            identityResetCompletion.hasUnregistered = true;
        }

        boolean needsEndChat = StringUtils.hasLength(machineId) && authenticationWrapper == null;
        if (needsEndChat) {
            chatSession.connect();
            chatSession.endChat(identityResetCompletion.endChatCallback);
        } else {
            identityResetCompletion.hasEndedChat = true;
        }
        // When no remote step was started, no callback will call complete, so it is called
        // directly here.
        if (!needsUnregistering && !needsEndChat) {
            identityResetCompletion.complete();
        }
    }

    boolean hasIdentity() {
        // True when an authentication wrapper is stored, or when no machine id is stored and a JWT
        // authenticator is set.
        return chatProvidersStorage.loadAuthenticationWrapper() != null || (!StringUtils.hasLength(chatProvidersStorage.loadMachineId()) && (observableJwtAuthenticator.getData() != null));
    }

    /**
     * Joins the two asynchronous steps for one queued change; each callback sets its flag and
     * calls complete, which acts only once both flags are set.
     */
    private class IdentityResetCompletion {
        private boolean hasEndedChat = false;
        private boolean hasUnregistered = false;
        private boolean hasCompleted = false;
        private final CompletionCallback<Void> completionCallback;
        private final ChatSession chatSession;
        private final JwtAuthenticator jwtAuthenticator;

        IdentityResetCompletion(ChatSession chatSession,
                                CompletionCallback<Void> completionCallback,
                                JwtAuthenticator jwtAuthenticator) {
            this.chatSession = chatSession;
            this.completionCallback = completionCallback;
            this.jwtAuthenticator = jwtAuthenticator;
        }

        private ZendeskCallback<Void> endChatCallback = new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(final Void dataNode) {
                hasEndedChat = true;
                complete();
            }

            @Override
            public void onError(final ErrorResponse errorResponse) {
                hasEndedChat = true;
                complete();
            }
        };

        private ZendeskCallback<Void> unregisterCallback = new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(final Void dataNode) {
                hasUnregistered = true;
                complete();
            }

            @Override
            public void onError(final ErrorResponse errorResponse) {
                hasUnregistered = true;
                complete();
            }
        };


        private void complete() {
            // hasCompleted prevents a second run if complete is called again after both flags are
            // set.
            if (!hasEndedChat || !hasUnregistered || hasCompleted) {
                return;
            }

            // Storage is cleared, the session disconnected and the cache cleared before the new
            // authenticator is set, so it is installed only after the old identity's data is gone.
            hasCompleted = true;

            // clear chat provider storage
            chatProvidersStorage.clearIdentityStorage();

            // disconnect
            chatSession.disconnect();

            // ensure the cache is cleared
            cacheManager.clearCache();

            // set the new jwt authenticator data
            observableJwtAuthenticator.setData(jwtAuthenticator);

            if (completionCallback != null) {
                completionCallback.onCompleted(null);
            }

            // update the updateInProgress state
            updateInProgress.set(false);
            // updateInProgress is released just before this call; if it were still set,
            // processQueue would return early and the next queued change would never start.
            processQueue();
        }
    }

    /**
     * One queued identity change: the authenticator to install, which may be null, and the wrapped
     * completion callback.
     */
    static class QueueItem {
        private final JwtAuthenticator jwtAuthenticator;
        private final CompletionCallback<Void> completionCallback;

        QueueItem(JwtAuthenticator jwtAuthenticator, CompletionCallback<Void> completionCallback) {
            this.jwtAuthenticator = jwtAuthenticator;
            this.completionCallback = completionCallback;
        }
    }
}
