/*
 * Bridges the messaging UI and the chat service. start wires two composite listeners that turn bot
 * conversation state and plain updates into observer notifications, marks the shared status as
 * started, and hands a ChatContext to the start completion. onEvent routes each UI event by its
 * type string to the chat provider, the form driver, the connection provider or the nested input
 * processor, and answers some events with dialogs or banners. The end-chat and transcript paths
 * share the askForTranscriptEmail flag: start seeds it from the configuration, and requesting a
 * transcript clears it. stop marks the status stopped and drops the listeners, so a later start
 * can add them again without duplicates.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import zendesk.messaging.AgentDetails;
import zendesk.messaging.AttachmentSettings;
import zendesk.messaging.Banner;
import zendesk.messaging.DialogContent;
import zendesk.messaging.Engine;
import zendesk.messaging.Event;
import zendesk.messaging.MenuItem;
import zendesk.messaging.MessagingApi;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.ObservableEngine;
import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.bot.BotMessageDispatcher;

/**
 * <p>
 * The Engine that connects Messaging with Chat.
 */
@ChatSdkScope
public class ChatEngine extends ObservableEngine implements Engine.UpdateObserver {

    /**
     * onEvent matches clicked menu entries against these items by item id.
     */
    static final MenuItem MENU_ITEM_END_CHAT = new MenuItem(R.string.zch_end_chat, R.string.zch_end_chat);
    static final MenuItem MENU_ITEM_CHAT_TRANSCRIPT = new MenuItem(R.string.zch_request_transcript, R.string.zch_request_transcript);

    /**
     * Engine id, returned by getId and used in the transfer option description.
     */
    private static final String ENGINE_ID = "zendesk_chat";
    private static final String LOG_TAG = "ChatEngine";

    /**
     * When true, ending the chat first asks whether a transcript is wanted instead of ending at
     * once.
     */
    private final AtomicBoolean askForTranscriptEmail = new AtomicBoolean(false);

    private final ConnectionProvider connectionProvider;
    private final ChatProvider chatProvider;
    private final ProfileProvider profileProvider;
    private final ChatConversationOngoingChecker chatConversationOngoingChecker;
    private final InputProcessor inputProcessor;
    private final ChatStringProvider chatStringProvider;
    private final CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateActionListener;
    private final CompositeActionListener<Update> updateActionListener;
    private final EngineStartedCompletion engineStartedCompletion;
    /**
     * Shared, scoped status; start checks it so that a second start before stop does nothing.
     */
    private final ObservableData<Status> engineStatusObservable;
    private final ChatFormDriver chatFormDriver;
    private final ChatBotMessagingItems chatBotMessagingItems;
    private final Engine.TransferOptionDescription transferOptionDescription;

    /**
     * Returns null, after logging, when the chat providers component is not yet initialised. Each
     * call builds a new component, so scoped objects such as the status observable are not shared
     * with engines from earlier calls.
     */
    public static ChatEngine engine() {
        final ChatProvidersComponent chatProvidersComponent = Chat.INSTANCE.component();
        if (chatProvidersComponent == null) {
            Logger.e(LOG_TAG, "Chat SDK needs to be initialized first. Call Chat.INSTANCE.init(...)");
            return null;
        }
        return DaggerChatSdkComponent.builder()
                .chatProvidersComponent(chatProvidersComponent)
                .build()
                .chat();
    }

    /**
     * Called once per effective start with the new context; the module supplies a status check
     * stage here.
     */
    interface EngineStartedCompletion {
        void onEngineStarted(ChatContext chatContext);
    }

    // region construction
    ChatEngine(ConnectionProvider connectionProvider,
               ChatProvider chatProvider,
               ProfileProvider profileProvider,
               ChatStringProvider chatStringProvider,
               CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateActionListener,
               CompositeActionListener<Update> updateActionListener,
               EngineStartedCompletion engineStartedCompletion,
               ChatConversationOngoingChecker chatConversationOngoingChecker,
               ObservableData<Status> engineStatusObservable,
               ChatFormDriver chatFormDriver,
               ChatBotMessagingItems chatBotMessagingItems,
               ObservableData<ChatSettings> observableSettings) {
        this.connectionProvider = connectionProvider;
        this.chatProvider = chatProvider;
        this.profileProvider = profileProvider;
        this.chatConversationOngoingChecker = chatConversationOngoingChecker;
        // The input processor holds a reference back to this engine so that it can push input
        // field updates to the same observers.
        this.inputProcessor = new InputProcessor(this, chatProvider, observableSettings, chatStringProvider);
        this.chatStringProvider = chatStringProvider;
        // Built once at construction, using the transfer string that the string provider gives at
        // that moment.
        this.transferOptionDescription = new Engine.TransferOptionDescription(ENGINE_ID, chatStringProvider.transferString());
        this.stateActionListener = stateActionListener;
        this.updateActionListener = updateActionListener;
        this.engineStartedCompletion = engineStartedCompletion;
        this.engineStatusObservable = engineStatusObservable;
        this.chatFormDriver = chatFormDriver;
        this.chatBotMessagingItems = chatBotMessagingItems;
    }

    // endregion

    // region Engine lifecycle

    @SuppressLint("RestrictedApi")
    @Override
    public void start(final MessagingApi messagingApi) {

        // Re-entry guard: if the engine is already started, the call returns before listeners are
        // added again or the completion runs a second time.
        if (engineStatusObservable.getData() == Status.ENGINE_STARTED) {
            return;
        }

        // The context reads the configuration and the conversation log history at this moment.
        final ChatContext chatContext = new ChatContext(messagingApi, this);
        final AgentDetails agentDetails = messagingApi.getBotAgentDetails();

        // Listeners are added before the status flips and the completion runs, so state that the
        // completion's stages dispatch already reaches observers.
        setupActionListeners(agentDetails);

        engineStatusObservable.setData(Status.ENGINE_STARTED);
        engineStartedCompletion.onEngineStarted(chatContext);

        // The flag is reseeded on every effective start, so a transcript sent in an earlier
        // session does not carry over.
        askForTranscriptEmail.set(chatContext.chatConfiguration.isTranscriptEnabled());
    }

    /**
     * The agent details are captured once and reused for every typing indicator shown while these
     * listeners live.
     */
    private void setupActionListeners(final AgentDetails agentDetails) {
        stateActionListener.addListener(new ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>() {
            @Override
            public void onAction(BotMessageDispatcher.ConversationState<MessagingItem> conversationState) {

                // Each state change first toggles the typing indicator and then replaces the shown
                // messaging items with the full list from the state.
                if (conversationState.shouldShowTypingIndicator()) {
                    notifyObservers(new Update.State.ShowTyping(agentDetails));
                } else {
                    notifyObservers(new Update.State.HideTyping());
                }

                notifyObservers(new Update.State.ApplyMessagingItems(conversationState.getMessages()));

                // Keeps the latest bot items after observers have been told about them.
                chatBotMessagingItems.setBotMessagingItems(conversationState.getMessages());
            }
        });

        // Plain updates from the dispatcher are forwarded to observers unchanged.
        updateActionListener.addListener(new ActionListener<Update>() {
            @Override
            public void onAction(Update update) {
                notifyObservers(update);
            }
        });
    }

    /**
     * Clearing both composites detaches the listeners added in start; the scoped composites
     * themselves stay and are filled again on the next start.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void stop() {
        engineStatusObservable.setData(Status.ENGINE_STOPPED);
        updateActionListener.clearListeners();
        stateActionListener.clearListeners();
    }
    // endregion

    @NonNull
    public Engine.TransferOptionDescription getTransferOptionDescription() {
        return transferOptionDescription;
    }

    @Override
    public void isConversationOngoing(Engine.ConversationOnGoingCallback callback) {
        // Delegates to the checker, passing this engine so that the callback reports it.
        chatConversationOngoingChecker.isConversationOngoing(callback, this);
    }

    @Override
    public void update(Update update) {
        // Updates pushed through the context's update observer go to this engine's observers.
        notifyObservers(update);
    }

    // region events
    @Override
    public void onEvent(final Event event) {
        // Each case casts the event to the class matching its type string; a mismatched pair would
        // throw ClassCastException.
        switch (event.getType()) {
            case "response_option_clicked":
                final Event.ResponseOptionClicked optionClicked = (Event.ResponseOptionClicked) event;
                // Option clicks are ignored unless the form driver is waiting for input.
                if (chatFormDriver.isAwaitingInput()) {
                    chatFormDriver.updateWithOptionSelection(optionClicked.getClickedOption());
                }
                break;
            case "menu_item_clicked":
                final Event.MenuItemClicked menuItemClicked = (Event.MenuItemClicked) event;
                // End chat: if the transcript flag is set, a prompt dialog is shown and the method
                // returns without ending the chat; the user's answer arrives later as
                // dialog_item_clicked with the TRANSCRIPT_PROMPT config.
                if (menuItemClicked.getMenuItemId() == MENU_ITEM_END_CHAT.getItemId()) {
                    if (askForTranscriptEmail.get()) {
                        final DialogContent requestTranscriptDialog = new DialogContent.Builder(DialogContent.Config.TRANSCRIPT_PROMPT)
                                .withTitle(chatStringProvider.requestTranscript())
                                .withMessage(chatStringProvider.requestTranscriptText())
                                .build();
                        notifyObservers(new Update.ShowDialog(requestTranscriptDialog));
                        return;
                    }
                    // No transcript prompt is due, so the chat ends at once with no callback.
                    chatProvider.endChat(null);
                } else if (menuItemClicked.getMenuItemId() == MENU_ITEM_CHAT_TRANSCRIPT.getItemId()) {
                    // Transcript request: nothing happens if there is no visitor info. An email on
                    // file is used directly; otherwise the user is asked for one.
                    VisitorInfo visitorInfo = profileProvider.getVisitorInfo();
                    if (visitorInfo != null) {
                        final String email = visitorInfo.getEmail();
                        if (StringUtils.hasLength(email)) {
                            chatProvider.sendEmailTranscript(email, new ZendeskCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    final Banner transcriptEmailUpdateConfirmationBanner = new Banner.Builder(chatStringProvider.transcriptConfirmation(email)).build();
                                    // After a successful send, ending the chat no longer prompts
                                    // for a transcript; a failure is only logged and leaves the
                                    // flag as it was.
                                    askForTranscriptEmail.set(false);
                                    notifyObservers(new Update.ShowBanner(transcriptEmailUpdateConfirmationBanner));
                                }

                                @Override
                                public void onError(ErrorResponse error) {
                                    Logger.d(LOG_TAG, "Failed to update transcript email. Reason: %s", error);
                                }
                            });
                        } else {
                            // This dialog carries no previous config, so confirming it sends the
                            // transcript but does not end the chat.
                            final DialogContent transcriptEmailDialog = new DialogContent.Builder(DialogContent.Config.TRANSCRIPT_EMAIL)
                                    .withTitle(chatStringProvider.requestTranscript())
                                    .withMessage(chatStringProvider.requestTranscriptEmailText())
                                    .build();
                            notifyObservers(new Update.ShowDialog(transcriptEmailDialog));
                        }
                    }
                }
                break;
            case "action_option_clicked":
                final Event.ActionOptionClicked actionOptionClicked = (Event.ActionOptionClicked) event;
                final String actionId = actionOptionClicked.getAction().getActionId();
                switch (actionId) {
                    // The comment prompt makes the next submitted text a chat comment instead of a
                    // message.
                    case "chat_comment_prompt_id":
                        inputProcessor.setExpectComment(true);
                        break;
                    case "action_good":
                        // Ratings are sent without a callback, so failures go unreported here.
                        chatProvider.sendChatRating(ChatRating.GOOD, null);
                        break;
                    case "action_bad":
                        chatProvider.sendChatRating(ChatRating.BAD, null);
                        break;
                    default:
                        // unrecognized action - send its display name as a message
                        chatProvider.sendMessage(actionOptionClicked.getAction().getDisplayName());
                        break;
                }
                break;
            case "typing_started":
                chatProvider.setTyping(true);
                break;
            case "typing_stopped":
                chatProvider.setTyping(false);
                break;
            case "message_submitted":
                final Event.MessageSubmitted messageSubmitted = (Event.MessageSubmitted) event;
                // While a form is collecting answers, typed text feeds the form; otherwise the
                // input processor decides between a message and a comment.
                if (chatFormDriver.isAwaitingInput()) {
                    chatFormDriver.updateWithTextInput(messageSubmitted.getTextInput());
                } else {
                    inputProcessor.update(messageSubmitted.getTextInput());
                }
                break;
            case "message_resent":
                final Event.MessageResent messageResent = (Event.MessageResent) event;
                // Resend and delete both target the failed message by its id.
                chatProvider.resendFailedMessage(messageResent.getQuery().getId());
                break;
            case "message_deleted":
                final Event.MessageDeleted messageDeleted = (Event.MessageDeleted) event;
                chatProvider.deleteFailedMessage(messageDeleted.getMessage().getId());
                break;
            case "file_selected":
                final Event.FileSelected fileSelected = (Event.FileSelected) event;
                // Each selected file is sent separately, without a callback.
                for (File file : fileSelected.getAttachments()) {
                    chatProvider.sendFile(file, null);
                }
                break;
            case "reconnect_button_clicked":
                // The reconnect button only asks the connection provider to connect.
                connectionProvider.connect();
                break;
            case "retry_send_attachment_clicked":
                final Event.RetrySendAttachmentClick retrySendAttachmentClick = (Event.RetrySendAttachmentClick) event;
                chatProvider.resendFailedFile(retrySendAttachmentClick.getFailedFileQuery().getId(), null);
                break;
            case "dialog_item_clicked":
                // Visitor info is read once, before the dialog answer is examined.
                final VisitorInfo visitorInfo = profileProvider.getVisitorInfo();
                final Event.DialogItemClicked newEvent = (Event.DialogItemClicked) event;
                // Prompt answers: a negative answer ends the chat. A positive answer with no
                // stored email opens the email dialog, tagged with the prompt as its previous
                // config. A positive answer with an email sends the transcript, ends the chat and
                // clears the flag.
                if (newEvent.getConfig() == DialogContent.Config.TRANSCRIPT_PROMPT) {
                    if (!newEvent.isPositive()) {
                        // If the user doesn't want a transcript, just end the chat.
                        chatProvider.endChat(null);
                    } else if (visitorInfo == null || !StringUtils.hasLength(visitorInfo.getEmail())) {
                        final DialogContent transcriptEmailDialog = new DialogContent.Builder(DialogContent.Config.TRANSCRIPT_EMAIL)
                                .withTitle(chatStringProvider.requestTranscript())
                                .withMessage(chatStringProvider.requestTranscriptEmailText())
                                .withPreviousConfig(DialogContent.Config.TRANSCRIPT_PROMPT)
                                .build();
                        notifyObservers(new Update.ShowDialog(transcriptEmailDialog));
                    } else {
                        // The transcript is requested before endChat is called, and neither call
                        // has a callback.
                        chatProvider.sendEmailTranscript(visitorInfo.getEmail(), null);
                        chatProvider.endChat(null);
                        askForTranscriptEmail.set(false);
                    }
                }
                // The payload of the email dialog is the address the user entered; negative
                // answers do nothing.
                if (newEvent.getConfig() == DialogContent.Config.TRANSCRIPT_EMAIL && newEvent.isPositive()) {
                    chatProvider.sendEmailTranscript(newEvent.getPayload(), new ZendeskCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            final Banner transcriptEmailUpdateConfirmationBanner = new Banner.Builder(chatStringProvider.transcriptConfirmation(newEvent.getPayload())).build();
                            notifyObservers(new Update.ShowBanner(transcriptEmailUpdateConfirmationBanner));

                        }

                        @Override
                        public void onError(ErrorResponse error) {
                            Logger.d(LOG_TAG, "Failed to update transcript email. Reason: %s", error);
                        }
                    });
                    // The flag is cleared right after the request is sent, before the callback
                    // reports success or failure.
                    askForTranscriptEmail.set(false);

                    // The chat ends only when the email dialog came from the end-chat prompt. For
                    // example, end chat leads to prompt, then yes, then entered email, then
                    // transcript, then end; but transcript menu leads to entered email, then
                    // transcript, and the chat continues.
                    if (newEvent.getPreviousConfig() == DialogContent.Config.TRANSCRIPT_PROMPT) {
                        chatProvider.endChat(null);
                    }
                }
            // The dialog case has no break and falls through here, which only breaks.
            default:
                break;
        }
    }

    // endregion

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public String getId() {
        return ENGINE_ID;
    }

    /**
     * The module seeds the status as ENGINE_STOPPED, start sets ENGINE_STARTED and stop sets
     * ENGINE_STOPPED again.
     */
    enum Status {
        ENGINE_STARTED,
        ENGINE_STOPPED
    }

    /**
     * Routes free text typed outside a form, sending it either as a chat message or, once after
     * the comment prompt, as a chat comment.
     */
    static class InputProcessor implements Observer<String> {

        /**
         * Set by the comment prompt action and cleared after one comment has been sent.
         */
        private final AtomicBoolean expectComment = new AtomicBoolean(false);

        private final ChatEngine chatEngine;
        private final ChatProvider chatProvider;
        private final ObservableData<ChatSettings> observableSettings;
        private final ChatStringProvider chatStringProvider;

        InputProcessor(
                ChatEngine chatEngine,
                ChatProvider chatProvider,
                ObservableData<ChatSettings> observableSettings,
                ChatStringProvider chatStringProvider
        ) {
            this.chatEngine = chatEngine;
            this.chatProvider = chatProvider;
            this.observableSettings = observableSettings;
            this.chatStringProvider = chatStringProvider;
        }

        void setExpectComment(boolean expectComment) {
            this.expectComment.set(expectComment);
            // The composer hint is shown only while a comment is expected.
            final String hint = expectComment ? chatStringProvider.expectCommentComposerHint() : "";

            // update the input form to display a text prompt to the user
            final ChatSettings chatSettings = observableSettings.getData();
            final AttachmentSettings attachmentSettings;
            // Attachments are turned off while a comment is expected. For example, with file
            // sending enabled and expectComment true, the result is disabled; once it is false
            // again, sending returns to enabled with the configured maximum size.
            if (chatSettings != null) {
                attachmentSettings = new AttachmentSettings(chatSettings.getMaxFileSize(),
                        !expectComment && chatSettings.isFileSendingEnabled());
            } else {
                // Until settings arrive, attachments are disabled with a maximum size of zero.
                attachmentSettings = new AttachmentSettings(0, false);
            }
            // The input field update goes out through the engine's observers, the same channel
            // used for conversation state.
            chatEngine.notifyObservers(new Update.State.UpdateInputFieldState(hint, null, attachmentSettings, null));
        }

        @Override
        public void update(@NonNull String input) {
            // A single comment is consumed, then the mode resets, which also restores the hint and
            // the attachment settings.
            if (expectComment.get()) {
                // we're looking for a chat comment - send it as such
                chatProvider.sendChatComment(input, null);
                setExpectComment(false);
            } else {
                // The ordinary path sends the text as a chat message.
                chatProvider.sendMessage(input);
            }
        }
    }
}
