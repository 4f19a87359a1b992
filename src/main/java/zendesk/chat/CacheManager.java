/*
 * Clears the cached visitor info, chat state and account by calling clearData on three
 * ObservableData holders. It receives the holders rather than creating them, so any other code
 * sharing those same instances sees the cleared data.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

@ChatProvidersScope
class CacheManager {

    private final ObservableData<VisitorInfo> observableVisitorInfo;
    private final ObservableData<ChatState> observableChatState;
    private final ObservableData<Account> observableAccount;

    CacheManager(ObservableData<VisitorInfo> observableVisitorInfo, ObservableData<ChatState> observableChatState, ObservableData<Account> observableAccount) {
        this.observableVisitorInfo = observableVisitorInfo;
        this.observableChatState = observableChatState;
        this.observableAccount = observableAccount;
    }

    @SuppressLint("RestrictedApi")
    void clearCache() {
        observableVisitorInfo.clearData();
        observableChatState.clearData();
        observableAccount.clearData();
    }

}
