package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

import java.io.File;

/**
 * Retrieves and send information related to an ongoing chat session.
 */
public interface ChatProvider {
    /**
     * Observe chat connection status changes. The one who's interested will be handed an observable
     * coming from the providers graph. It's up to the caller of this method to decide when to attach
     * (and detach) the observer.
     *
     * @param scope    defines the scope when the observer is attached and detached
     * @param observer to be attached and detached
     */
    void observeChatState(ObservationScope scope, Observer<ChatState> observer);

    /**
     * Gets the chat information of the current chat
     *
     * @param callback for observing success and errors
     */
    void getChatInfo(ZendeskCallback<ChatInfo> callback);

    /**
     * Sends the user's chat rating to the server
     *
     * @param chatRating chat rating to be sent, usually a positive one or negative one
     * @param callback   for observing success and errors
     */
    void sendChatRating(ChatRating chatRating, ZendeskCallback<Void> callback);

    /**
     * Sends the user's chat comment to the server
     *
     * @param comment  comment to be sent
     * @param callback for observing success and errors
     */
    void sendChatComment(String comment, ZendeskCallback<Void> callback);

    /**
     * Sets the visitor chat state to 'typing'.
     * When the visitor stops typing you should send this again with 'false'.
     *
     * @param isTyping flag to indicate whether the user is typing
     */
    void setTyping(boolean isTyping);

    /**
     * Sends a chat log to the chat session.
     *
     * @param text the message to be sent
     * @return the sent message
     */
    ChatLog.Message sendMessage(String text);

    /**
     * Selects a department to talk to
     *
     * @param departmentName the department name
     * @param callback       for observing success and errors
     */
    void setDepartment(String departmentName, ZendeskCallback<Void> callback);

    /**
     * Selects a department to talk to
     *
     * @param departmentId the department id
     * @param callback     for observing success and errors
     */
    void setDepartment(long departmentId, ZendeskCallback<Void> callback);

    /**
     * Clears a department from a chat and reverts to default department
     *
     * @param callback for observing success and errors
     */
    void clearDepartment(ZendeskCallback<Void> callback);

    /**
     * Requests a chat
     */
    @Deprecated
    void requestChat();

    /**
     * Ends a chat session
     *
     * @param callback for observing success and errors
     */
    void endChat(ZendeskCallback<Void> callback);

    /**
     * Sends an offline form with the given contents. Success or failure is reported through the
     * callback.
     */
    void sendOfflineForm(OfflineForm offlineForm, ZendeskCallback<Void> callback);

    /**
     * Sends a chat transcript to the given email address. Success or failure is reported through
     * the callback.
     */
    void sendEmailTranscript(String email, ZendeskCallback<Void> callback);

    /**
     * Send an attachment to the chat session
     * <p>
     * Use this method to send user files
     * <p>
     * On send success, you will receive a message item update on the provided {@link FileUploadListener}
     * <p>
     * On send failure, you will receive either:
     * - A failed attachment message item update on the provided {@link FileUploadListener}
     * - An exception on {@link FileUploadListener#onError(Exception)}
     * <p>
     *
     * @param file               the file to be sent
     * @param fileUploadListener a listener for success or failed message updates
     */
    ChatLog.AttachmentMessage sendFile(File file, FileUploadListener fileUploadListener);

    /**
     * Gets the current {@link ChatState}
     *
     * @return the {@link ChatState} or null if not available
     */
    ChatState getChatState();

    /**
     * Delete a message that has failed to send
     *
     * @param uniqueId the unique id of the failed message to delete
     * @return true if the message was successfully deleted, false otherwise
     */
    boolean deleteFailedMessage(String uniqueId);

    /**
     * Delete and resend a failed message item
     *
     * @param uniqueId the message item to resend
     */
    ChatLog.Message resendFailedMessage(String uniqueId);

    /**
     * Resend a failed attachment message item
     * The resent attachment will be logged on the provided {@link FileUploadListener}
     *
     * @param messageItemId the id of the message item to resend
     * @param listener      a listener for observing success and errors
     * @see #sendFile(File, FileUploadListener)
     */
    ChatLog.AttachmentMessage resendFailedFile(String messageItemId, FileUploadListener listener);
}
