/*
 * Runs a pre-chat or offline form as a bot conversation. One of the two drive methods builds a
 * ChatForm, stores it with the chat context and a dispatch listener, then calls next(). User
 * replies arrive through updateWithOptionSelection or updateWithTextInput, which echo the reply as
 * a delivered query, feed it to the form and call next() again. next() either queues the form's
 * next prompts and input state on the BotMessageDispatcher or, once the form is complete, queues
 * the completion message with the stored listener. That listener's onDispatch hands the collected
 * data to the caller's continuation. The isStarted flag lets only the first drive call on an
 * instance take effect.
 */
package zendesk.chat;

import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

/**
 * Drives the collection of user input through a {@link Form}, and provides
 * the user with updates and prompts based on its state.
 */
@ChatSdkScope
class ChatFormDriver {
    private final BotMessageDispatcher<MessagingItem> botMessageDispatcher;
    private final DateProvider dateProvider;
    private final IdProvider idProvider;
    private final ChatStringProvider chatStringProvider;
    private final EmailInputValidator emailInputValidator;
    private final ChatProvidersConfigurationStore chatProvidersConfigurationStore;

    ChatContext chatContext;                                                // the chat handling the form conversation
    ChatForm form;                                                          // the form currently being driven
    BotMessageDispatcher.DispatchListener dispatchListener;                 // called when the form's completion message has been dispatched

    /**
     * Ensures the acknowledgement of the user's message is queued at most once per driver
     * instance, ahead of the first batch of prompts that follows a known message.
     */
    private final AtomicBoolean hasShownMessageAcknowledgement = new AtomicBoolean(false);
    /**
     * Set by whichever drive method runs first. The update paths check it, so text is neither
     * echoed nor applied before a form exists.
     */
    private final AtomicBoolean isStarted = new AtomicBoolean(false);

    ChatFormDriver(
            BotMessageDispatcher<MessagingItem> botMessageDispatcher,
            DateProvider dateProvider,
            IdProvider idProvider,
            ChatStringProvider chatStringProvider,
            EmailInputValidator emailInputValidator,
            ChatProvidersConfigurationStore chatProvidersConfigurationStore) {
        this.botMessageDispatcher = botMessageDispatcher;
        this.dateProvider = dateProvider;
        this.idProvider = idProvider;
        this.chatStringProvider = chatStringProvider;
        this.emailInputValidator = emailInputValidator;
        this.chatProvidersConfigurationStore = chatProvidersConfigurationStore;
    }

    /**
     * Starts the collection and driving of a Pre-Chat Form until it is completed.
     *
     * @param chatContext      The current {@link ChatContext}.
     * @param departments      A list of {@link Department}s that this user can choose.
     * @param skipVisitorInfo  If {@code true}, the Pre Chat Form does not ask the user for name, email or phone.
     * @param completionContinuation A continuation to return this form's completion to.
     */
    void drivePreChatFormCollection(ChatContext chatContext,
                                           List<Department> departments,
                                           boolean skipVisitorInfo,
                                           ChatFormStage.PreChatFormCompletion completionContinuation) {

        // A second or later drive call on the same instance returns here without touching the
        // current form or listener.
        if (isStarted.get()) {
            return;
        }
        isStarted.set(true);

        // Values already present in the provider configuration decide which fields the form asks
        // for.
        final ChatProvidersConfiguration chatProvidersConfiguration = chatProvidersConfigurationStore.getChatProvidersConfiguration();
        final VisitorInfo visitorInfo = chatProvidersConfiguration.getVisitorInfo();
        final List<Department> onlineDepartments = filterOnline(departments);

        // A contact field is asked only when visitor info is not skipped and the configured value
        // is empty. For example, a configured name with an empty email and phone yields email and
        // phone fields only.
        final boolean showNameField = !skipVisitorInfo && StringUtils.isEmpty(visitorInfo.getName());
        final boolean showEmailField = !skipVisitorInfo && StringUtils.isEmpty(visitorInfo.getEmail());
        final boolean showPhoneField = !skipVisitorInfo && StringUtils.isEmpty(visitorInfo.getPhoneNumber());
        // The department field needs both an empty preset department name and at least one online
        // department. With three departments that are all offline, the field is left out.
        final boolean showDepartmentField = StringUtils.isEmpty(chatProvidersConfiguration.getDepartmentName()) && !onlineDepartments.isEmpty();

        this.chatContext = chatContext;
        // The message field is included only while handedOverToChat is false.
        form = ChatForm.createPreChatForm(
                chatContext.chatConfiguration,
                chatStringProvider,
                chatContext.messagingApi.getBotAgentDetails(),
                emailInputValidator,
                onlineDepartments,
                !chatContext.handedOverToChat,
                showNameField,
                showEmailField,
                showPhoneField,
                showDepartmentField
        );

        // the department is read from the form when it was asked for, otherwise from the configuration
        final boolean inquiryFromOutput = showDepartmentField;
        // Runs once the completion message has been dispatched, not at the moment the last field
        // is answered.
        dispatchListener = new BotMessageDispatcher.DispatchListener() {
            @Override
            public void onDispatch() {

                final String departmentName = inquiryFromOutput ?
                    form.extractDepartmentName() :
                    chatProvidersConfiguration.getDepartmentName();

                    // An empty or missing department name completes the form with a null
                    // department.
                    if (StringUtils.isEmpty(departmentName)) {
                        completionContinuation.onPreChatFormCompleted(chatContext, form.extractVisitorInfo(visitorInfo), null, form.extractMessage());
                        return;
                    }

                // Matching is by exact name against the full department list passed in, not only
                // the online subset. This means a preset department that is offline can still be
                // resolved.
                for (Department department : departments) {
                    if (departmentName.equals(department.getName())) {
                        completionContinuation.onPreChatFormCompleted(chatContext, form.extractVisitorInfo(visitorInfo), department, form.extractMessage());
                        return;
                    }
                }

                // A name that matches no department also completes the form with a null department
                // instead of failing.
                completionContinuation.onPreChatFormCompleted(chatContext, form.extractVisitorInfo(visitorInfo), null, form.extractMessage());
            }
        };

        next();
    }

    /**
     * Starts the collection and driving of the Offline Form until it is completed.
     *
     * @param chatContext                      The current {@link ChatContext}.
     * @param requiresName                     If {@code true}, the Name and Email {@link FormField}s are included.
     * @param offlineFormCompletionContinuation A continuation to return this form's completion to.
     */
    void driveOfflineFormCollection(ChatContext chatContext,
                                           boolean requiresName,
                                           ChatFormStage.OfflineFormCompletion offlineFormCompletionContinuation) {
        // Shares the isStarted guard with the pre-chat path, so once either drive method has run,
        // the other one does nothing.
        if (isStarted.get()) {
            return;
        }
        isStarted.set(true);

        this.chatContext = chatContext;
        // requiresName adds both the optional name field and the required email field. The message
        // field again depends on handedOverToChat being false.
        form = ChatForm.createOfflineForm(
                chatStringProvider,
                chatContext.messagingApi.getBotAgentDetails(),
                emailInputValidator,
                !chatContext.handedOverToChat,
                requiresName
        );
        // The offline message is the conversation log when it has text, else the form's message
        // field. Visitor info is built from the form's fields with no base info.
        dispatchListener = new BotMessageDispatcher.DispatchListener() {
            @Override
            public void onDispatch() {
                offlineFormCompletionContinuation.onOfflineFormCompleted(chatContext,
                        OfflineForm.builder(getMessage(chatContext, form))
                                .withVisitorInfo(form.extractVisitorInfo(null))
                                .build()
                );
            }
        };
        next();
    }

    /**
     * False before any drive call and again once the form reports completion.
     */
    boolean isAwaitingInput() {
        return form != null && !form.isComplete();
    }

    /**
     * The chosen option's text is echoed first. An option whose id is skip_field skips the current
     * field instead of being used as its value. next() runs even when no form exists, and in that
     * case it does nothing.
     */
    void updateWithOptionSelection(MessagingItem.Option messagingOption) {
        updateConversationWithMessage(messagingOption.getText());
        if (form != null) {
            if (messagingOption.getId().equals("skip_field")) {
                form.skipCurrentField();
            } else {
                form.update(messagingOption.getText());
            }
        }
        next();
    }

    void updateWithTextInput(String text) {
        // Empty text, or any text arriving before a drive call, is dropped without an echo or any
        // state change.
        if (isStarted.get() && !StringUtils.isEmpty(text)) {
            updateConversationWithMessage(text);
            if (form != null) {
                form.update(text);
                next();
            }
        }
    }

    private void updateConversationWithMessage(String text) {
        if (isStarted.get() && !StringUtils.isEmpty(text)) {
            // An options bubble left as the last message is removed, so the user's echoed answer
            // takes its place instead of appearing below choices that no longer apply.
            if (botMessageDispatcher.getLastMessage() instanceof MessagingItem.OptionsResponse) {
                botMessageDispatcher.removeLastMessages(1);//remove options response
            }
            botMessageDispatcher.addMessage(new MessagingItem.TextQuery(
                    dateProvider.now(),
                    idProvider.getNewId(),
                    MessagingItem.Query.Status.DELIVERED,
                    text));
        }
    }

    private void next() {
        if (form != null && chatContext != null) {
            FormField currentField = form.getCurrentField();
            // When the current field is the name field and already holds a complete answer, an
            // accepted-response message is queued before anything else.
            if (currentField != null && ChatForm.NAME_FIELD_ID.equals(currentField.getId()) && currentField.isComplete()) {
                botMessageDispatcher.addMessageWithTypingIndicator(new MessagingItem.TextResponse(
                        dateProvider.now(),
                        idProvider.getNewId(),
                        chatContext.messagingApi.getBotAgentDetails(),
                        chatStringProvider.preChatResponseAcceptedMessage()
                ));
            }

            // Completion is checked before prompts are fetched, so a complete form queues only the
            // completion message.
            if (form.isComplete()) {
                handleFormCompletion(chatContext, form);
            } else {
                List<MessagingItem> messagingItems = form.getNextMessagingItems();
                // The acknowledgement needs non-empty prompts, a message from either the log or
                // the form, and no earlier acknowledgement. With no message field and an empty
                // log, this check fails and no acknowledgement is queued.
                if (CollectionUtils.isNotEmpty(messagingItems)
                        && StringUtils.hasLength(getMessage(chatContext, form))
                        && !hasShownMessageAcknowledgement.get()) {
                    hasShownMessageAcknowledgement.set(true);
                    botMessageDispatcher.addMessageWithTypingIndicator(new MessagingItem.TextResponse(
                            dateProvider.now(),
                            idProvider.getNewId(),
                            chatContext.messagingApi.getBotAgentDetails(),
                            form.getMessageAcknowledgementMessage()
                    ));
                }
                updateWithMessagingItems(form, messagingItems);
            }
        }
    }

    /**
     * The dispatch listener set by the drive method is attached to this message, and that is what
     * triggers the completion continuation.
     */
    private void handleFormCompletion(ChatContext chatContext, ChatForm form) {
        if (form != null) {
            MessagingItem.TextResponse messagingItem = new MessagingItem.TextResponse(
                    dateProvider.now(),
                    idProvider.getNewId(),
                    chatContext.messagingApi.getBotAgentDetails(),
                    form.getCompletionAcknowledgementMessage()
            );
            botMessageDispatcher.addMessageWithTypingIndicator(messagingItem, dispatchListener);
        }
    }

    /**
     * The prompts are queued first, and only then is the form's next input-field state dispatched.
     */
    private void updateWithMessagingItems(final ChatForm form, List<MessagingItem> messagingItems) {
        botMessageDispatcher.addMessagesWithTypingIndicator(messagingItems);
        if (form != null) {
            botMessageDispatcher.dispatchUpdate(form.getNextInputFieldState());
        }
    }

    /**
     * Keeps only ONLINE departments, in their original order. An empty input list gives an empty
     * result.
     */
    private static List<Department> filterOnline(List<Department> departments) {
        final List<Department> onlineDepartments = new ArrayList<>();
        for (Department department : departments) {
            if (department.getStatus() == DepartmentStatus.ONLINE) {
                onlineDepartments.add(department);
            }
        }
        return onlineDepartments;
    }

    /**
     * The conversation log wins whenever it has any text. Otherwise the form's message field value
     * is used, which is null when the form has no message field.
     */
    private String getMessage(ChatContext chatContext, ChatForm form) {
        final String chat = chatContext.messagingApi.getConversationLog().getLog();
        if (StringUtils.hasLength(chat)) {
            return chat;
        }
        if (form == null) {
            return null;
        }
        return form.extractMessage();
    }
}
