/*
 * Issues strictly increasing, millisecond-based message IDs. As an observer of ChatState, it
 * raises its floor to the newest chat log timestamp, so new IDs exceed those already in the log.
 * Both methods synchronize on the instance.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;

import java.util.List;

class MessageIdGenerator implements Observer<ChatState> {

    private static final String LOG_TAG = "MessageIdGenerator";

    private final Clock clock;

    private long lastMillis;

    MessageIdGenerator() {
        clock = Clock.SYSTEM_CLOCK;
    }

    synchronized long newId() {
        long nowMillis = clock.nowMillis();

        // If the clock has not passed the last ID, the ID is bumped instead. For example, a last
        // ID of 500 and a clock reading of 500 give 501.
        if (nowMillis <= lastMillis) {
            Logger.d(LOG_TAG, "Collision detected, regenerating id...");
            nowMillis = lastMillis + 1;
        }

        lastMillis = nowMillis;
        return lastMillis;
    }

    @Override
    public synchronized void update(ChatState chatState) {
        List<ChatLog> chatLogs = chatState.getChatLogs();
        // An empty log leaves the floor unchanged.
        if (chatLogs.isEmpty()) {
            return;
        }

        // the oldest update is first, the most recent is last
        ChatLog newestChatLog = chatLogs.get(chatLogs.size() - 1);
        long nowMillis = newestChatLog.getLastModifiedTimestamp();
        // The floor only moves forward, so an older log never lowers it.
        if (nowMillis > lastMillis) {
            lastMillis = nowMillis;
        }
    }

}
