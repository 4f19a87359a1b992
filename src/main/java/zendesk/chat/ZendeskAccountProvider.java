/*
 * Exposes the chat account in two ways: a direct fetch through ChatService, or a cached observable
 * value. The class observes ChatSessionManager, and each new ChatSession gets a fresh account
 * subscription. Account updates are posted to the main thread and then copied into the shared
 * ObservableData that getAccount() and observeAccount read.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

import java.util.concurrent.atomic.AtomicReference;

@SuppressLint("RestrictedApi")
class ZendeskAccountProvider implements AccountProvider, Observer<ChatSession> {

    private final MainThreadPoster mainThreadPoster;
    private final ChatService chatService;
    private final String accountKey;
    private final ObservableData<Account> observableAccount;
    private final AtomicReference<ObservationScope> observationScopeReference;

    public ZendeskAccountProvider(ChatSessionManager chatSessionManager, MainThreadPoster mainThreadPoster, ChatService chatService, ChatConfig chatConfig, ObservableData<Account> account) {
        this.mainThreadPoster = mainThreadPoster;
        this.chatService = chatService;
        this.accountKey = chatConfig.getAccountKey();
        this.observableAccount = account;
        this.observationScopeReference = new AtomicReference<>(new ObservationScope());
        // This scope is separate from the one held in observationScopeReference. Cancelling that
        // reference's scopes therefore never stops session updates.
        chatSessionManager.observe(new ObservationScope(), this);
    }

    @Override
    public void getAccount(ZendeskCallback<Account> callback) {
        // Fetches with the configured account key and skips the cached value. The adapter forwards
        // the response to the callback.
        chatService.getAccount(accountKey)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    @Override
    public Account getAccount() {
        // Reads the value last copied from a session's account stream and does not start a fetch.
        return observableAccount.getData();
    }

    @Override
    public void observeAccount(ObservationScope observationScope, Observer<Account> observer) {
        observableAccount.observe(observationScope, observer);
    }

    @Override
    public void update(ChatSession data) {
        ObservationScope newObservationScope = new ObservationScope();
        // getAndSet swaps scopes atomically. Each old scope is cancelled once, and only the latest
        // session's observer keeps writing into observableAccount.
        ObservationScope oldScope = observationScopeReference.getAndSet(newObservationScope);
        oldScope.cancel();
        data.observeAccount(newObservationScope, mainThreadPoster.wrapObserver(new Observer<Account>() {
            @Override
            public void update(Account data) {
                observableAccount.setData(data);
            }
        }));
    }
}
