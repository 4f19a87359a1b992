/*
 * Dagger factory for ChatLogBlacklister. get() calls the BaseStorage provider on every call and
 * builds a new blacklister with no caching.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatLogBlacklister_Factory implements Factory<ChatLogBlacklister> {
    private final Provider<BaseStorage> baseStorageProvider;

    public ChatLogBlacklister_Factory(Provider<BaseStorage> baseStorageProvider) {
        this.baseStorageProvider = baseStorageProvider;
    }

    @Override
    public ChatLogBlacklister get() {
        return new ChatLogBlacklister(baseStorageProvider.get());
    }

    public static ChatLogBlacklister_Factory create(Provider<BaseStorage> baseStorageProvider) {
        return new ChatLogBlacklister_Factory(baseStorageProvider);
    }

    /**
     * Accepts Object and casts it, so an argument that is not a BaseStorage throws
     * ClassCastException.
     */
    public static ChatLogBlacklister newInstance(Object baseStorage) {
        return new ChatLogBlacklister((BaseStorage) baseStorage);
    }
}
