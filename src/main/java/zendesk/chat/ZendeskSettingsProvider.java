/*
 * Keeps an observable copy of the chat settings of whichever session the manager currently holds.
 * On each new session, update() cancels the subscription to the previous session's settings and
 * subscribes to the new one. Values pass through the main-thread poster into the injected
 * observable.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import java.util.concurrent.atomic.AtomicReference;

@SuppressLint("RestrictedApi")
@ChatProvidersScope
final class ZendeskSettingsProvider implements
    SettingsProvider,
    Observer<ChatSession> {

    private final MainThreadPoster mainThreadPoster;
    private final ObservableData<ChatSettings> observableChatSettings;
    private final AtomicReference<ObservationScope> observationScopeReference;

    /**
     * The session manager is used only to register this object and is not kept in a field, since
     * nothing else here calls it.
     */
    ZendeskSettingsProvider(
        ChatSessionManager chatSessionManager,
        MainThreadPoster mainThreadPoster,
        ObservableData<ChatSettings> observableChatSettings) {
        this.mainThreadPoster = mainThreadPoster;
        this.observableChatSettings = observableChatSettings;
        // The placeholder scope gives the first update() a non-null scope to cancel.
        this.observationScopeReference = new AtomicReference<>(new ObservationScope());
        chatSessionManager.observe(
            new ObservationScope(),
            this);
    }

    @Override
    public void observeChatSettings(ObservationScope scope, Observer<ChatSettings> chatSettingsObserver) {
        observableChatSettings.observe(scope, chatSettingsObserver);
    }

    @Override
    public ChatSettings getChatSettings() {
        return observableChatSettings.getData();
    }

    @Override
    public void update(ChatSession chatSession) {
        ObservationScope newScope = new ObservationScope();
        observationScopeReference.getAndSet(newScope).cancel();
        chatSession.observeChatSettings(
            newScope,
            mainThreadPoster.wrapObserver(new Observer<ChatSettings>() {
                @Override
                public void update(ChatSettings data) {
                    observableChatSettings.setData(data);
                }
            }));
    }
}
