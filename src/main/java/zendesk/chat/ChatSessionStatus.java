package zendesk.chat;

/**
 * Represents the states that a {@link ChatSession} can be in.
 */
public enum ChatSessionStatus {

    /**
     * The chat session is initializing
     */
    INITIALIZING,

    /**
     * The chat session is configuring
     */
    CONFIGURING,

    /**
     * The chat session has started
     */
    STARTED,

    /**
     * The chat session is in the process of ending
     */
    ENDING,

    /**
     * The chat session has ended
     */
    ENDED;
}
