/*
 * Declares the chat providers module. Abstract methods pair each public provider interface with
 * its Zendesk implementation class, and static methods create the observable holders for account,
 * chat state, JWT authenticator, visitor info and settings. Each static method carries
 * ChatProvidersScope and returns a new holder per call. The separate ChatProvidersModule_* factory
 * classes call these static methods.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

abstract class ChatProvidersModule {
    /**
     * Six interface/implementation pairs are declared here; the implementations themselves are not
     * built in this class.
     */
    abstract ChatProvider chatProvider(ZendeskChatProvider chatProvider);

    abstract AccountProvider accountProvider(ZendeskAccountProvider accountProvider);

    abstract PushNotificationsProvider pushNotificationsProvider(ZendeskPushNotificationsProvider pushNotificationsProvider);

    abstract ProfileProvider profileProvider(ZendeskProfileProvider profileProvider);

    abstract SettingsProvider settingsProvider(ZendeskSettingsProvider settingsProvider);

    abstract ConnectionProvider connectionProvider(ZendeskConnectionProvider connectionProvider);

    @SuppressLint("RestrictedApi")
    @ChatProvidersScope
    static ObservableData<Account> observableAccount() {
        return new ObservableData<>();
    }

    @SuppressLint("RestrictedApi")
    @ChatProvidersScope
    static ObservableData<ChatState> observableChatState() {
        return new ObservableData<>();
    }

    @SuppressLint("RestrictedApi")
    @ChatProvidersScope
    static ObservableData<JwtAuthenticator> observableJwtAuthenticator() {
        // Unlike the other holders, this one overrides shouldNotifyObservers to return true for
        // every old and new pair. Notification is therefore never skipped on that check, even when
        // the same authenticator is set again.
        return new ObservableData<JwtAuthenticator>() {
                @Override
                protected boolean shouldNotifyObservers(JwtAuthenticator oldJwtAuthenticator, JwtAuthenticator newJwtAuthenticator) {
                    return true;
                }
            };
    }

    @SuppressLint("RestrictedApi")
    @ChatProvidersScope
    static ObservableData<VisitorInfo> observableVisitorInfo() {
        return new ObservableData<>();
    }

    @SuppressLint("RestrictedApi")
    @ChatProvidersScope
    static ObservableData<ChatSettings> observableChatSettings() {
        return new ObservableData<>();
    }
}
