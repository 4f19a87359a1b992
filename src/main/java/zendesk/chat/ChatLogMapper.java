/*
 * Turns a chat session's state into the ordered list of messaging items the messaging UI shows,
 * and decides whether an agent-typing indicator is shown. convert walks the chat logs in order,
 * skips any the blacklister flags, and hands each log type to its own converter. Visitor logs
 * become queries with a delivery status, and other participants' logs become responses with agent
 * details looked up by nick. Rating and comment logs each expand into a visitor query plus an
 * agent follow-up. A single footer system message is appended last.
 */
package zendesk.chat;

import android.content.Context;
import android.content.res.Resources;

import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import zendesk.messaging.AgentDetails;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

/**
 * Maps the Chat Log to the Zendesk Log.
 */
@ChatSdkScope
class ChatLogMapper {
    /**
     * isImageAttachment tests whether the MIME type starts with this prefix, so "image/png" is
     * treated as an image and "application/pdf" as a file.
     */
    private static final String IMAGE_MIME_PREFIX = "image";
    /**
     * The chat-ended and queue-position footers share this id, and each convert call adds at most
     * one of them.
     */
    private static final String FOOTER_SYSTEM_MESSAGE_ID = "footer_system_message_id";

    /**
     * Action ids for the comment prompt and for the good and bad rating choices, so a selected
     * action can be told apart by its id.
     */
    final static String CHAT_COMMENT_PROMPT_ID = "chat_comment_prompt_id";
    final static String CHAT_RATING_OPTION_GOOD_ID = "action_good";
    final static String CHAT_RATING_OPTION_BAD_ID = "action_bad";
    /**
     * Appended to a rating's or comment's id to give its follow-up response a distinct id; for
     * example, comment id "42" gives "42_followup".
     */
    final static String FOLLOW_UP_MESSAGE_ID_POSTFIX = "_followup";

    private final Resources res;
    private final ChatLogBlacklister chatLogBlacklister;

    ChatLogMapper(Context context, ChatLogBlacklister chatLogBlacklister) {
        // Only the Resources are kept; they supply every localized string and format the display
        // names and queue position.
        this.res = context.getResources();
        this.chatLogBlacklister = chatLogBlacklister;
    }

    /**
     * Returns an update to either show or hide agent typing
     *
     * @return The update to show or hide agent typing
     */
    Update getTypingUpdate(ChatState chatState) {
        // If any of the agent is typing, we have to show typing.
        for (Agent agent : chatState.getAgents()) {
            // The first typing agent in iteration order decides the details shown with the
            // indicator.
            if (agent.isTyping())
                return new Update.State.ShowTyping(createAgentDetails(agent));
        }
        // Reached when no agent is typing, including when the agent list is empty.
        return new Update.State.HideTyping();
    }

    /**
     * Processes a {@link ChatState} object and converts it into a list of {@link MessagingItem}
     * that can be used by the Messaging UI.
     * <p>
     * This method will also skip chat log items that are blacklisted. See {@link
     * ChatLogBlacklister} for details.
     *
     * @param chatState The chat state
     * @param triggerAgentDetail The agent details for a trigger message
     * @return The list of items to display
     */
    List<MessagingItem> convert(ChatState chatState, AgentDetails triggerAgentDetail) {
        List<MessagingItem> messagingItems = new ArrayList<>();

        // A null state gives an empty list with no footer.
        if (chatState == null) {
            return messagingItems;
        }

        // Output keeps log order. Most logs give one item, but comments give two, and ratings give
        // two or none. Visitor join and leave events give nothing.
        for (ChatLog chatLog : chatState.getChatLogs()) {
            if (chatLogBlacklister.isBlackListed(chatLog)) {
                // blacklisted items, e.g. the initial message sent via
                // ChatModel#sendInitialMessage, are skipped
                continue;
            }
            // A log type not listed in this switch adds no item.
            switch (chatLog.getType()) {
                case MESSAGE:
                    messagingItems.add(convertMessage(chatState, (ChatLog.Message) chatLog));
                    break;
                case ATTACHMENT_MESSAGE:
                    messagingItems.add(convertAttachment(chatState, (ChatLog.AttachmentMessage) chatLog));
                    break;
                case OPTIONS_MESSAGE:
                    messagingItems.add(convertOptionsMessage(chatState, (ChatLog.OptionsMessage) chatLog));
                    break;
                case MEMBER_JOIN:
                    // Join and leave events of the visitor are not shown; only those of other
                    // participants become system messages.
                    if (chatLog.getChatParticipant() != ChatParticipant.VISITOR) {
                        messagingItems.add(convertMemberJoin(chatLog));
                    }
                    break;
                case MEMBER_LEAVE:
                    if (chatLog.getChatParticipant() != ChatParticipant.VISITOR) {
                        messagingItems.add(convertMemberLeave(chatLog));
                    }
                    break;
                case RATING_REQUEST:
                    // Rating items take the caller's triggerAgentDetail rather than looking up an
                    // agent by nick.
                    messagingItems.add(convertChatRatingRequest(chatLog, triggerAgentDetail));
                    break;
                case RATING:
                    messagingItems.addAll(convertChatRating((ChatLog.Rating) chatLog, triggerAgentDetail));
                    break;
                case COMMENT:
                    messagingItems.addAll(convertChatComment((ChatLog.Comment) chatLog, triggerAgentDetail));
                    break;
            }
        }

        // put the queue position / chat ended system message at the bottom (only once)
        if (chatState.getChatSessionStatus() == ChatSessionStatus.ENDING
                || chatState.getChatSessionStatus() == ChatSessionStatus.ENDED) {
            // ENDING and ENDED both show the chat-ended footer, and this takes precedence over any
            // queue position. The footer is stamped with the current time rather than a log
            // timestamp.
            messagingItems.add(new MessagingItem.SystemMessage(new Date(), FOOTER_SYSTEM_MESSAGE_ID,
                    res.getString(R.string.zch_chat_ended)));
        } else {
            // Only a positive position adds a footer; for example, 3 is formatted into
            // zch_queue_position, while 0 or less adds nothing.
            if (chatState.getQueuePosition() > 0) {
                messagingItems.add(new MessagingItem.SystemMessage(new Date(), FOOTER_SYSTEM_MESSAGE_ID,
                        res.getString(R.string.zch_queue_position, chatState.getQueuePosition())));
            }
        }

        return messagingItems;
    }

    /**
     * Converts an attachment message into an image or file query (visitor) or response (agent).
     *
     * @param chatState The chatState
     * @param attachment The attachment
     * @return the converted {@link MessagingItem}
     */
    private MessagingItem convertAttachment(ChatState chatState, ChatLog.AttachmentMessage attachment) {
        // Two flags pick one of four items: an image from the visitor gives ImageQuery, an image
        // from anyone else gives ImageResponse, and the same split for files gives FileQuery or
        // FileResponse.
        boolean isImage = isImageAttachment(attachment);
        boolean isVisitor = (attachment.getChatParticipant() == ChatParticipant.VISITOR);

        if (isImage) {
            if (isVisitor) {
                // Queries carry a delivery status and a failure reason, which stays null unless
                // delivery failed for a file-specific cause. Responses carry agent details
                // instead.
                return new MessagingItem.ImageQuery(new Date(attachment.getLastModifiedTimestamp()),
                        attachment.getId(), queryStatus(attachment), attachment(attachment.getAttachment()),
                        queryFailureReason(attachment));
            } else {
                return new MessagingItem.ImageResponse(new Date(attachment.getLastModifiedTimestamp()),
                        attachment.getId(), createAgentDetails(chatState, attachment),
                        attachment(attachment.getAttachment()));
            }
        }

        if (isVisitor) {
            return new MessagingItem.FileQuery(new Date(attachment.getLastModifiedTimestamp()),
                    attachment.getId(), queryStatus(attachment), attachment(attachment.getAttachment()),
                    queryFailureReason(attachment));
        } else {
            return new MessagingItem.FileResponse(new Date(attachment.getLastModifiedTimestamp()),
                    attachment.getId(), createAgentDetails(chatState, attachment),
                    attachment(attachment.getAttachment()));
        }
    }

    /**
     * Gives two items with the comment's timestamp: the visitor's comment text as a query, then an
     * acknowledgement attributed to the passed agent details under the id plus the follow-up
     * suffix.
     */
    private List<MessagingItem> convertChatComment(ChatLog.Comment comment, AgentDetails agentDetails) {
        List<MessagingItem> messages = new ArrayList<>(2);
        messages.add(new MessagingItem.TextQuery(new Date(comment.getLastModifiedTimestamp()),
                comment.getId(), queryStatus(comment), comment.getNewChatComment()));
        messages.add(new MessagingItem.TextResponse(new Date(comment.getLastModifiedTimestamp()),
                comment.getId() + FOLLOW_UP_MESSAGE_ID_POSTFIX, agentDetails,
                res.getString(R.string.zch_chat_comment_acknowledgement)));
        return messages;
    }

    /**
     * The join and leave converters differ only in the string resource; the log's display name is
     * formatted into it.
     */
    private MessagingItem convertMemberLeave(ChatLog chatLog) {
        return new MessagingItem.SystemMessage(new Date(chatLog.getLastModifiedTimestamp()),
                chatLog.getId(), res.getString(R.string.zch_member_leave, chatLog.getDisplayName()));
    }

    private MessagingItem convertMemberJoin(ChatLog chatLog) {
        return new MessagingItem.SystemMessage(new Date(chatLog.getLastModifiedTimestamp()),
                chatLog.getId(), res.getString(R.string.zch_member_join, chatLog.getDisplayName()));
    }

    private MessagingItem convertMessage(ChatState chatState, ChatLog.Message message) {
        // Visitor messages become queries with a delivery status; messages from agents or triggers
        // become responses with resolved agent details.
        if (message.getChatParticipant() == ChatParticipant.VISITOR) {
            return new MessagingItem.TextQuery(new Date(message.getLastModifiedTimestamp()),
                    message.getId(), queryStatus(message), message.getMessage());
        }
        return new MessagingItem.TextResponse(new Date(message.getLastModifiedTimestamp()),
                message.getId(), createAgentDetails(chatState, message), message.getMessage());
    }

    /**
     * Copies the name, size, URL and file into the messaging-layer Attachment type.
     */
    private static zendesk.messaging.Attachment attachment(Attachment attachment) {
        return new zendesk.messaging.Attachment(attachment.getName(), attachment.getSize(), attachment.getUrl(),
                attachment.getFile());
    }

    /**
     * If there is no agent yet in the log, we map the chat log and use what is in it since it
     * may have the correct display name.
     */
    private AgentDetails createAgentDetails(ChatState chatState, ChatLog log) {
        String nick = log.getNick();

        // Trigger logs never consult the agent list; they use the log's display name and a fixed
        // trigger avatar drawable.
        if (log.getChatParticipant() == ChatParticipant.TRIGGER) {
            return new AgentDetails(log.getDisplayName(), nick, false,
                    R.drawable.zch_trigger_message_avatar);
        }

        // A null nick, or a nick that matches no agent in the state, falls back to the log's own
        // display name and nick, with no avatar.
        if (nick != null) {
            Agent agent = chatState.getAgentByNick(nick);
            if (agent != null) {
                return createAgentDetails(agent);
            }
        }
        return new AgentDetails(log.getDisplayName(), nick, false);
    }

    /**
     * Builds the details from the agent record itself, including its avatar path.
     */
    private AgentDetails createAgentDetails(Agent agent) {
        return new AgentDetails(agent.getDisplayName(), agent.getNick(), false, agent.getAvatarPath());
    }

    private MessagingItem convertChatRatingRequest(ChatLog ratingRequest, AgentDetails agentDetails) {
        // The prompt always offers exactly two fixed actions, good and bad, with the log's display
        // name formatted into the question.
        List<MessagingItem.Action> actionList = new ArrayList<>(2);
        actionList.add(new MessagingItem.Action(CHAT_RATING_OPTION_GOOD_ID,
                res.getString(R.string.zch_chat_rating_label_good)));
        actionList.add(new MessagingItem.Action(CHAT_RATING_OPTION_BAD_ID,
                res.getString(R.string.zch_chat_rating_label_bad)));

        return new MessagingItem.ActionResponse(new Date(ratingRequest.getLastModifiedTimestamp()),
                ratingRequest.getId(), agentDetails,
                res.getString(R.string.zch_chat_rating_request_prompt, ratingRequest.getDisplayName()),
                actionList);
    }

    private MessagingItem convertOptionsMessage(ChatState chatState, ChatLog.OptionsMessage log) {
        // Each option string serves as both the action id and its label. An empty option list
        // gives an ActionResponse with no actions, and duplicate options give duplicate actions.
        List<MessagingItem.Action> actionList = new ArrayList<>(log.getMessageOptions().size());

        for (String option : log.getMessageOptions()) {
            actionList.add(new MessagingItem.Action(option, option));
        }

        return new MessagingItem.ActionResponse(new Date(log.getLastModifiedTimestamp()),
                log.getId(), createAgentDetails(chatState, log), log.getMessageQuestion(), actionList);
    }

    private List<MessagingItem> convertChatRating(ChatLog.Rating newRating, AgentDetails agentDetails) {
        // A rating log with no rating value gives no items.
        if (newRating.getNewChatRating() == null) {
            return Collections.emptyList();
        }
        String message;
        List<MessagingItem> messages = new ArrayList<>(2);

        // GOOD maps to the good label; any other value maps to the bad label. That label becomes
        // the visitor's query text.
        int ratingString = (newRating.getNewChatRating() == ChatRating.GOOD
                ? R.string.zch_chat_rating_label_good
                : R.string.zch_chat_rating_label_bad);

        message = res.getString(ratingString);
        messages.add(new MessagingItem.TextQuery(new Date(newRating.getLastModifiedTimestamp()),
                newRating.getId(), queryStatus(newRating), message));
        // The follow-up asks for a comment through a single action carrying
        // CHAT_COMMENT_PROMPT_ID.
        messages.add(new MessagingItem.ActionResponse(new Date(newRating.getLastModifiedTimestamp()),
                newRating.getId() + FOLLOW_UP_MESSAGE_ID_POSTFIX, agentDetails,
                res.getString(R.string.zch_chat_rating_comment_prompt_message),
                Collections.singletonList(new MessagingItem.Action(CHAT_COMMENT_PROMPT_ID,
                        res.getString(R.string.zch_chat_rating_comment_action_label)))));
        return messages;
    }

    private boolean isImageAttachment(ChatLog.AttachmentMessage chatAttachment) {
        // The MIME type passes through ensureEmpty before the prefix check, and an empty type
        // fails startsWith, so the attachment is treated as a file.
        String mimeType = StringUtils.ensureEmpty(chatAttachment.getAttachment().getMimeType());
        return mimeType.startsWith(IMAGE_MIME_PREFIX);
    }

    private MessagingItem.Query.Status queryStatus(ChatLog chatLog) {
        // The three file-specific failures map to FAILED_NO_RETRY, and any other status that is
        // not DELIVERED or PENDING maps to FAILED.
        switch (chatLog.getDeliveryStatus()) {
            case DELIVERED:
                return MessagingItem.Query.Status.DELIVERED;
            case PENDING:
                return MessagingItem.Query.Status.PENDING;
            case FAILED_FILE_SIZE_TOO_LARGE:
            case FAILED_FILE_SENDING_DISABLED:
            case FAILED_UNSUPPORTED_FILE_TYPE:
                return MessagingItem.Query.Status.FAILED_NO_RETRY;
            default:
                return MessagingItem.Query.Status.FAILED;
        }
    }

    private MessagingItem.FileQuery.FailureReason queryFailureReason(ChatLog chatLog) {
        // Gives a reason only for the same three statuses that queryStatus maps to
        // FAILED_NO_RETRY; every other status, including a plain failure, gives null.
        switch (chatLog.getDeliveryStatus()) {
            case FAILED_FILE_SIZE_TOO_LARGE:
                return MessagingItem.FileQuery.FailureReason.FILE_SIZE_TOO_LARGE;
            case FAILED_FILE_SENDING_DISABLED:
                return MessagingItem.FileQuery.FailureReason.FILE_SENDING_DISABLED;
            case FAILED_UNSUPPORTED_FILE_TYPE:
                return MessagingItem.FileQuery.FailureReason.UNSUPPORTED_FILE_TYPE;
            default:
                return null;
        }
    }
}
