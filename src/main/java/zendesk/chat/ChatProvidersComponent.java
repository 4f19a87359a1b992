/*
 * Declares the chat providers graph. On top of Providers it exposes the observable holders for
 * account, chat state, visitor info and settings, plus the context, identity, cache, storage,
 * configuration store and session manager.
 */
package zendesk.chat;

import android.content.Context;

/**
 * Dependency graph containing all the dependencies required to handle settings, profile, push requests.
 */
@ChatProvidersScope
interface ChatProvidersComponent extends Providers {
    ObservableData<Account> observableAccount();

    ObservableData<ChatState> observableChatState();

    ObservableData<VisitorInfo> observableVisitorInfo();

    ObservableData<ChatSettings> observableChatSettings();

    Context context();

    IdentityManager identityManager();

    CacheManager cacheManager();

    BaseStorage baseStorage();

    ChatProvidersConfigurationStore chatProvidersConfigurationStore();

    ChatSessionManager chatSessionManager();

    /**
     * Takes the ChatConfig and Android Context, each setter returning the builder for chaining,
     * before build() creates the component.
     */
    interface Builder {
        ChatProvidersComponent build();

        Builder chatConfig(ChatConfig chatConfig);

        Builder context(Context context);
    }
}
