/*
 * Dagger module for the chat SDK scope. It creates one composite listener for conversation state
 * and one for updates, and gives the bot message dispatcher thin ActionListener wrappers that
 * forward into them; ChatEngine adds its own listeners to those same composites on start. It also
 * assembles the objects behind the engine's start completion, where the status check stage
 * receives the agent availability stage and that stage receives the form stage. Finally, it seeds
 * the engine status as stopped.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.Timer;
import zendesk.messaging.components.bot.BotMessageDispatcher;

@Module
abstract class ChatEngineModule {

    /**
     * Any request for the string provider interface is served by the default implementation.
     */
    @Binds
    abstract ChatStringProvider chatStringProvider(DefaultChatStringProvider chatStringProvider);

    @Provides
    @ChatSdkScope
    static BotMessageDispatcher<MessagingItem> provideBotMessageDispatcher(
            BotMessageDispatcher.MessageIdentifier<MessagingItem> botMessageIdentifier,
            ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateActionListener,
            ActionListener<Update> updateActionListener,
            Timer.Factory timerFactory) {
        // The dispatcher reports state and updates only through the two wrapper listeners below,
        // which relay into the scoped composites.
        return new BotMessageDispatcher<>(
                botMessageIdentifier,
                stateActionListener,
                updateActionListener,
                timerFactory
        );
    }

    @Provides
    @ChatSdkScope
    static BotMessageDispatcher.MessageIdentifier<MessagingItem> provideBotMessageIdentifier() {
        // Bot messages are identified by each item's own id.
        return new BotMessageDispatcher.MessageIdentifier<MessagingItem>() {
            @NonNull
            @Override
            public String getId(@NonNull MessagingItem messagingItem) {
                return messagingItem.getId();
            }
        };
    }

    @Provides
    @ChatSdkScope
    static ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> provideStateListener(
            final CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> observer) {
        // The dispatcher holds only this fixed wrapper. Because the composite it forwards to is
        // scoped, it is the same instance ChatEngine fills and clears, so listeners added later
        // still receive the actions.
        return new ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>() {
            @Override
            public void onAction(@NonNull BotMessageDispatcher.ConversationState<MessagingItem> action) {
                observer.onAction(action);
            }
        };
    }

    @Provides
    @ChatSdkScope
    static CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> compositeActionListener() {
        // Scoped, so the dispatcher's wrapper and the engine share this one instance.
        return CompositeActionListener.create();
    }

    @Provides
    @ChatSdkScope
    static ActionListener<Update> provideUpdateActionListener(final CompositeActionListener<Update> observer) {
        // Same forwarding pattern as the state wrapper, for plain updates.
        return new ActionListener<Update>() {
            @Override
            public void onAction(@NonNull Update action) {
                observer.onAction(action);
            }
        };
    }

    @Provides
    @ChatSdkScope
    static CompositeActionListener<Update> provideCompositeUpdateListener() {
        return CompositeActionListener.create();
    }

    @Provides
    @ChatSdkScope
    static DateProvider provideDateProvider() {
        return new DateProvider();
    }

    @Provides
    @ChatSdkScope
    static IdProvider provideIdProvider() {
        // Ids come from the messaging library's UUID-based provider.
        return IdProvider.UUID_PROVIDER;
    }

    @Provides
    @ChatSdkScope
    static ChatEngine.EngineStartedCompletion engineStartedCompletion(ChatProvider chatProvider,
                                                           ChatAgentAvailabilityStage chatAgentAvailabilityStage,
                                                           ChatModel chatModel,
                                                           BotMessageDispatcher<MessagingItem> botMessageDispatcher,
                                                           DateProvider dateProvider,
                                                           IdProvider idProvider,
                                                           ChatStringProvider chatStringProvider) {
        // The same chat model instance fills two of this stage's constructor parameters.
        return new ChatStatusCheckStage(chatProvider,
                chatAgentAvailabilityStage,
                chatModel,
                chatModel,
                botMessageDispatcher,
                dateProvider,
                idProvider,
                chatStringProvider);
    }

    @Provides
    @ChatSdkScope
    static ChatAgentAvailabilityStage getChatAgentAvailabilityStage(AccountProvider accountProvider,
                                                                    ChatModel chatModel,
                                                                    ChatFormStage chatFormStage) {
        // The form stage instance fills two constructor parameters.
        return new ChatAgentAvailabilityStage(accountProvider,
                chatModel,
                chatFormStage,
                chatFormStage);
    }

    @Provides
    @ChatSdkScope
    static ChatFormStage chatFormStage(ConnectionProvider connectionProvider,
                                       ChatModel chatModel,
                                       ChatFormDriver chatFormDriver,
                                       BotMessageDispatcher<MessagingItem> botMessageDispatcher,
                                       DateProvider dateProvider,
                                       IdProvider idProvider,
                                       ChatStringProvider chatStringProvider,
                                       IdentityManager identityManager) {
        // The chat model instance fills three constructor parameters.
        return new ChatFormStage(connectionProvider,
                chatModel,
                chatModel,
                chatModel,
                chatFormDriver,
                botMessageDispatcher,
                dateProvider,
                idProvider,
                chatStringProvider,
                identityManager);
    }

    @SuppressLint("RestrictedApi")
    @Provides
    @ChatSdkScope
    static ObservableData<ChatEngine.Status> engineStatusObservable() {
        ObservableData<ChatEngine.Status> observableData = new ObservableData<>();
        // Starting as stopped lets the first start call get past the already-started check.
        observableData.setData(ChatEngine.Status.ENGINE_STOPPED);
        return observableData;
    }

    @Provides
    @ChatSdkScope
    static LifecycleOwner lifecycleOwner() {
        // Supplies the process-wide lifecycle owner, which is not tied to any one activity.
        return ProcessLifecycleOwner.get();
    }

    /**
     * The module is never instantiated; Dagger uses only its abstract binds and static provides
     * methods.
     */
    private ChatEngineModule() {
    }
}
