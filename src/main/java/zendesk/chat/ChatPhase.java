package zendesk.chat;

/**
 * This represents all the states that chat can be in. It should be used to drive the flow and populate initial data
 */
enum ChatPhase {
    /**
     * Chat is created but we haven't tried to talk to the chat server yet
     */
    INIT,
    /**
     * We currently are, or have successfully finished, talking to the chat server to get config values and now
     * waiting for user input
     */
    CONFIG,
    /**
     * We have received (or created) a chat session and sent a chat start
     */
    ACTIVE
}
