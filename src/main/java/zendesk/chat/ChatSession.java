package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.List;

/**
 * A chat session with one connection. Completion of most operations is reported through a
 * ZendeskCallback. Observers are registered against an ObservationScope. sendMessage and sendFile
 * return the local ChatLog entry, and that entry's local id is what deleteFailedChatLog,
 * resendFailedMessage and resendFailedFile take. setDepartment is overloaded by department id or
 * by department name.
 */
public interface ChatSession {

    /**
     * Starts the connection
     */
    void connect();

    /**
     * Sends a push notification token to the chat backend.
     *
     * @param token    the token to be used to send out a notification
     * @param callback a {@link ZendeskCallback} implementation to be used to get notified when the
     *                 operation is complete
     */
    void sendPushToken(final String token, final ZendeskCallback<Void> callback);

    /**
     * Disconnects the current connection to the chat server
     */
    void disconnect();

    /**
     * Add tags to the visitors profile
     *
     * @param tags     One or more string tags to apply to the visitors account
     * @param callback a callback to handle success or error relating to the call
     */
    void addVisitorTags(List<String> tags, ZendeskCallback<Void> callback);

    /**
     * Removes tags from the current visitors profile
     *
     * @param tags     One or more string tags to remove from the visitor
     * @param callback a callback to handle success or error relating to the call
     */
    void removeVisitorTags(List<String> tags, ZendeskCallback<Void> callback);

    /**
     * Appends text to the current visitors note
     *
     * @param note     A {@link String} notes to append to the current visitor
     * @param callback a callback to handle success or error relating to the call
     */
    void appendVisitorNote(final String note, final ZendeskCallback<Void> callback);

    /**
     * Set the current visitors note
     *
     * @param note     A {@link String} notes to be set as the current visitor notes
     * @param callback a callback to handle success or error relating to the call
     */
    void setVisitorNote(final String note, final ZendeskCallback<Void> callback);

    /**
     * Sends the visitor path
     *
     * @param visitorPath A {@link VisitorPath} instance containing the visitors information
     * @param callback    a callback to handle success or error relating to the call
     */
    void sendVisitorPath(final VisitorPath visitorPath, final ZendeskCallback<Void> callback);

    /**
     * @return the current {@link ConnectionStatus}
     */
    ConnectionStatus getConnectionStatus();

    /**
     * Set if the current visitor is typing so other parties on the chat can be notified.
     *
     * @param isTyping whether or not the current visitor is typing.
     */
    void sendTyping(final boolean isTyping);

    /**
     * Set the department ID that your visitor should be assigned to.
     *
     * @param id       A {@link Long} id for the department
     * @param callback a callback to handle success or error relating to the call
     */
    void setDepartment(final long id, final ZendeskCallback<Void> callback);

    /**
     * Sets the department by name that your visitor should be assigned to.
     *
     * @param name    A {@link String} name of the department to set
     * @param callback a callback to handle success or error relating to the call
     */
    void setDepartment(final String name, final ZendeskCallback<Void> callback);

    /**
     * Registers a listener for the agent availability.
     *
     * @param scope    the {@link ObservationScope} instance
     * @param listener the observer which will be notified when any updates occur
     */
    void observeAccount(ObservationScope scope, Observer<Account> listener);

    /**
     * Registers a listener for the chat settings.
     *
     * @param scope    the {@link ObservationScope} instance
     * @param listener the observer which will be notified when any updates occur
     */
    void observeChatSettings(ObservationScope scope, Observer<ChatSettings> listener);

    /**
     * Registers a listener for the visitor information.
     *
     * @param scope    the {@link ObservationScope} instance
     * @param listener the observer which will be notified when any updates occur
     */
    void observeVisitorInfo(ObservationScope scope, Observer<VisitorInfo> listener);

    /**
     * Registers a listener for changes in the connection status. These statuses represent the
     * connection itself
     *
     * @param scope    ObservationScope
     * @param listener the observer which will be notified when any updates occur
     */
    void observeConnectionStatus(ObservationScope scope, Observer<ConnectionStatus> listener);

    /**
     * Sets the visitor info for the current visitor.
     *
     * @param visitorInfo the current visitors info
     * @param callback    a callback to handle success or error relating to the call
     */
    void setVisitorInfo(final VisitorInfo visitorInfo, final ZendeskCallback<Void> callback);

    /**
     * Ends the current chat
     *
     * @param callback a {@link ZendeskCallback} to be used to get notified when the
     *                 operation is complete
     */
    void endChat(ZendeskCallback<Void> callback);

    /**
     * Sends the post chat comment to server
     *
     * @param postChatComment the post chat comment to be set
     * @param callback        a callback to handle success or error relating to the call
     */
    void sendChatComment(String postChatComment, ZendeskCallback<Void> callback);

    /**
     * Sends a post chat rating to the server
     *
     * @param chatRating the rating for the chat
     * @param callback   a callback to handle success or error relating to the call
     */
    void sendChatRating(ChatRating chatRating, ZendeskCallback<Void> callback);

    /**
     * Sends a copy of the current chat transcript to the provided {@code email}.
     *
     * @param email    the address to send the transcript to
     * @param callback a {@link ZendeskCallback} implementation to be used to get notified when the
     *                 operation is complete
     */
    void sendEmailTranscript(String email, ZendeskCallback<Void> callback);

    /**
     * Sends the current visitors offline form.
     *
     * @param offlineForm the visitors offline form data
     * @param callback    a callback to handle success or error relating to the call
     */
    void sendOfflineForm(OfflineForm offlineForm, ZendeskCallback<Void> callback);

    /**
     * Observes the current {@link ChatState}.
     *
     * @param scope    the {@link ObservationScope} instance
     * @param listener the observer which will be notified when any updates occur
     */
    void observeChatState(ObservationScope scope, Observer<ChatState> listener);

    /**
     * <p>
     * Sends a message on the current chat session
     */
    ChatLog.Message sendMessage(final String message, final ZendeskCallback<ChatLog.Message> callback);

    /**
     * Deletes a chat message that failed to be sent
     *
     * @param id the message Id
     * @return true if the message was deleted; otherwise, false
     */
    boolean deleteFailedChatLog(String id);

    /**
     * Given a {@link ChatLog.Message} id, this will re-send the message
     *
     * @param messageId The local {@link ChatLog.Message} id
     * @param callback  A {@link ZendeskCallback} that will be invoked with the message that is being
     *                  re-send
     */
    ChatLog.Message resendFailedMessage(String messageId, ZendeskCallback<ChatLog.Message> callback);

    /**
     * Deprecated and without documented behaviour. Implementations must still provide it while it
     * is part of this interface.
     */
    @Deprecated
    void requestChat();

    /**
     * <p>
     * Sends a {@link File} on the current chat session
     */
    ChatLog.AttachmentMessage sendFile(File file, ZendeskCallback<ChatLog.AttachmentMessage> callback, FileUploadListener fileUploadListener);

    /**
     * Given an {@link ChatLog.AttachmentMessage} id, this method will attempt to re-send it.
     *
     * @param id        The local {@link ChatLog.AttachmentMessage} id of the file to be re-send
     * @param callback  A {@link ZendeskCallback} that will be invoked with the file that is being re-send
     * @param fileUploadListener listener that will be invoked with upload progress and errors/success
     */
    ChatLog.AttachmentMessage resendFailedFile(String id, ZendeskCallback<ChatLog.AttachmentMessage> callback, FileUploadListener fileUploadListener);
}
