package zendesk.chat;

/**
 * This defines who is sending a chat message
 */
public enum ChatParticipant {
    /**
     * This is a message from the visitor
     */
    VISITOR,
    /**
     * This is a message from the agent
     */
    AGENT,
    /**
     * This is a message from triggers
     */
    TRIGGER,
    /**
     * This is a message from the system (feedback, system messages, greeting, etc.)
     */
    SYSTEM
}
