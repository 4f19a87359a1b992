/*
 * Snapshot of one chat: its id, message log, agents keyed by nick, queue position, chatting flag,
 * session status, rating, comment and department. Every field is final and is set only through the
 * package-private constructor. rebuildWithChatStatus makes a copy that differs only in session
 * status. The public getters return chat logs and agents as wrapped or copied lists, while the
 * package-level getAgentsByNick returns the stored map itself.
 */
package zendesk.chat;

import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * State class representing the current chat and agents
 * <p>
 */
public class ChatState {

    public static final int NO_QUEUE_POSITION = -1;

    private final String chatId;
    private final List<ChatLog> chatLogs;
    private final Map<String, Agent> agentsByNick;
    private final int queuePosition;
    private final boolean isChatting;
    private final ChatSessionStatus chatSessionStatus;
    private final ChatRating chatRating;
    private final String chatComment;
    private final Department department;

    public static ChatState rebuildWithChatStatus(ChatState chatState, ChatSessionStatus chatSessionStatus) {
        // A null state yields null instead of throwing. All the other fields are read through the
        // getters, so the chat logs come from getChatLogs, not from the raw field.
        if (chatState == null) return null;

        return new ChatState(
                chatState.getChatId(),
                chatState.getChatLogs(),
                chatState.getAgentsByNick(),
                chatState.getQueuePosition(),
                chatState.isChatting(),
                chatSessionStatus,
                chatState.getChatRating(),
                chatState.getChatComment(),
                chatState.getDepartment()
        );
    }

    ChatState(
            String chatId,
            List<ChatLog> chatLogs,
            Map<String, Agent> agentsByNick,
            int queuePosition,
            boolean isChatting,
            ChatSessionStatus chatSessionStatus,
            final ChatRating chatRating,
            final String chatComment,
            final Department department) {

        this.chatId = chatId;
        this.chatLogs = chatLogs;
        this.agentsByNick = agentsByNick;
        this.queuePosition = queuePosition;
        this.isChatting = isChatting;
        this.chatSessionStatus = chatSessionStatus;
        this.chatRating = chatRating;
        this.chatComment = chatComment;
        this.department = department;
    }

    public String getChatId() {
        return chatId;
    }

    public List<ChatLog> getChatLogs() {
        return CollectionUtils.unmodifiableList(chatLogs);
    }

    public List<Agent> getAgents() {
        // Copies the map's values into a new list on each call. The list follows the map's
        // iteration order, and changing the list does not touch the map.
        return new ArrayList<>(agentsByNick.values());
    }

    Map<String, Agent> getAgentsByNick() {
        return agentsByNick;
    }

    public Agent getAgentByNick(String agentNick) {
        // Returns null for a nick that is not in the map.
        return agentsByNick.get(agentNick);
    }


    public int getQueuePosition() {
        return queuePosition;
    }

    public boolean isChatting() {
        return isChatting;
    }

    public ChatSessionStatus getChatSessionStatus() {
        return chatSessionStatus;
    }

    public ChatRating getChatRating() {
        return chatRating;
    }

    public String getChatComment() {
        return chatComment;
    }

    public Department getDepartment() {
        return department;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatState chatState = (ChatState) o;

        if (queuePosition != chatState.queuePosition) return false;
        if (isChatting != chatState.isChatting) return false;
        if (chatId != null ? !chatId.equals(chatState.chatId) : chatState.chatId != null)
            return false;
        // chatLogs and agentsByNick are used here without null checks, so equals and hashCode need
        // both to be non-null; hashCode also needs a non-null chatSessionStatus.
        if (!chatLogs.equals(chatState.chatLogs)) return false;
        if (!agentsByNick.equals(chatState.agentsByNick)) return false;
        // Session status and rating are enums, so comparing references is enough.
        if (chatSessionStatus != chatState.chatSessionStatus) return false;
        if (chatRating != chatState.chatRating) return false;
        if (chatComment != null ? !chatComment.equals(chatState.chatComment) : chatState.chatComment != null)
            return false;
        return department != null ? department.equals(chatState.department) : chatState.department == null;
    }

    @Override
    public int hashCode() {
        // Example: a null chatId gives 0; empty logs (a list hash of 1) give 31*0+1=1; an empty
        // agent map (hash 0) gives 31; queue position -1 gives 31*31-1=960; isChatting false gives
        // 29760.
        int result = chatId != null ? chatId.hashCode() : 0;
        result = 31 * result + chatLogs.hashCode();
        result = 31 * result + agentsByNick.hashCode();
        result = 31 * result + queuePosition;
        result = 31 * result + (isChatting ? 1 : 0);
        // Enum hashCode is identity-based, so this result can differ between runs and only holds
        // within one process.
        result = 31 * result + chatSessionStatus.hashCode();
        result = 31 * result + (chatRating != null ? chatRating.hashCode() : 0);
        result = 31 * result + (chatComment != null ? chatComment.hashCode() : 0);
        result = 31 * result + (department != null ? department.hashCode() : 0);
        return result;
    }
}
