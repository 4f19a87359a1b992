/*
 * Names two chat menu actions: ending the chat and the chat transcript.
 */
package zendesk.chat;

public enum ChatMenuAction {
    END_CHAT,
    CHAT_TRANSCRIPT
}
