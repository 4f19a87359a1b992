/*
 * Exposes visitor-profile operations for the current chat session and keeps an observable copy of
 * the visitor info. Write calls for tags, notes, visitor path and visitor info go to the session
 * the manager holds at call time, with callbacks wrapped by the main-thread poster. When the
 * manager reports a new session, update() cancels the old visitor-info subscription and reapplies
 * the visitor info from the providers configuration to the new session. It then subscribes to that
 * session's visitor info and writes the values into the shared observable on the main thread.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import com.zendesk.service.ZendeskCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@SuppressLint("RestrictedApi")
@ChatProvidersScope
final class ZendeskProfileProvider implements
    ProfileProvider,
    Observer<ChatSession> {

    private final ChatSessionManager chatSessionManager;
    private final MainThreadPoster mainThreadPoster;
    private final ObservableData<VisitorInfo> observableVisitorInfo;
    /**
     * Holds the scope of the subscription to the current session's visitor info. It starts with a
     * placeholder so the first update() has something non-null to cancel.
     */
    private final AtomicReference<ObservationScope> observationScopeReference;
    private final ChatProvidersConfigurationStore chatProvidersConfigurationStore;

    public ZendeskProfileProvider(
        ChatSessionManager chatSessionManager,
        MainThreadPoster mainThreadPoster,
        ObservableData<VisitorInfo> observableVisitorInfo,
        ChatProvidersConfigurationStore chatProvidersConfigurationStore) {
        this.chatSessionManager = chatSessionManager;
        this.mainThreadPoster = mainThreadPoster;
        this.observableVisitorInfo = observableVisitorInfo;
        this.observationScopeReference = new AtomicReference<>(new ObservationScope());

        this.chatProvidersConfigurationStore = chatProvidersConfigurationStore;
        // Registered under its own scope, separate from the one that update() swaps out and
        // cancels.
        this.chatSessionManager.observe(
            new ObservationScope(),
            this);
    }

    @Override
    public void trackVisitorPath(VisitorPath visitorPath, ZendeskCallback<Void> callback) {
        // Each of these methods reads the session at call time, so a call made during a session
        // switch goes to whichever session the manager holds at that moment.
        chatSessionManager.getData().sendVisitorPath(
            visitorPath,
            mainThreadPoster.wrapCallback(callback));
    }

    @Override
    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        chatSessionManager.getData().setVisitorInfo(visitorInfo, mainThreadPoster.wrapCallback(callback));
    }

    @Override
    public VisitorInfo getVisitorInfo() {
        return observableVisitorInfo.getData();
    }

    @Override
    public void addVisitorTags(List<String> tags, ZendeskCallback<Void> callback) {
        chatSessionManager.getData().addVisitorTags(tags, mainThreadPoster.wrapCallback(callback));
    }

    @Override
    public void removeVisitorTags(List<String> tags, ZendeskCallback<Void> callback) {
        chatSessionManager.getData().removeVisitorTags(tags, mainThreadPoster.wrapCallback(callback));
    }

    @Override
    public void setVisitorNote(String note, ZendeskCallback<Void> callback) {
        chatSessionManager.getData().setVisitorNote(note, mainThreadPoster.wrapCallback(callback));
    }

    @Override
    public void setVisitorNote(String note) {
        // The variants without a callback pass null straight to the session rather than wrapping
        // it.
        chatSessionManager.getData().setVisitorNote(note, null);
    }

    @Override
    public void appendVisitorNote(String note, ZendeskCallback<Void> callback) {
        chatSessionManager.getData().appendVisitorNote(note, mainThreadPoster.wrapCallback(callback));
    }

    @Override
    public void appendVisitorNote(String note) {
        chatSessionManager.getData().appendVisitorNote(note, null);
    }

    @Override
    public void clearVisitorNotes(ZendeskCallback<Void> callback) {
        // Clearing is expressed as setting the note to an empty string, going through the
        // wrapped-callback variant above.
        setVisitorNote("", callback);
    }

    @Override
    public void observeVisitorInfo(ObservationScope observationScope, Observer<VisitorInfo> visitorInfoObserver) {
        observableVisitorInfo.observe(observationScope, visitorInfoObserver);
    }

    @Override
    public void update(ChatSession chatSession) {
        ObservationScope newScope = new ObservationScope();
        // Cancelling before subscribing again means only the newest session's visitor info reaches
        // the observable.
        observationScopeReference.getAndSet(newScope).cancel();
        // In case something has been set in chatProvidersConfigInfo
        setVisitorInfo(
            chatProvidersConfigurationStore
                .getChatProvidersConfiguration()
                .getVisitorInfo(),
            null);

        chatSession.observeVisitorInfo(
            newScope,
            mainThreadPoster.wrapObserver(new Observer<VisitorInfo>() {
                @Override
                public void update(VisitorInfo data) {
                    observableVisitorInfo.setData(data);
                }
            }));
    }
}
