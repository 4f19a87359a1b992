/*
 * Defines chat log entries as records with final fields. The base ChatLog carries what every entry
 * shares: the id, two timestamps, the type, the participant, the names and the delivery status.
 * Nested subclasses add the payload for text, attachment, option-prompt, rating and comment
 * entries, each passing its own fixed Type to the base constructor. Constructors are
 * package-private and there are no setters. equals and hashCode are value-based and layered: each
 * subclass first defers to the base comparison and then adds its own fields, and objects of
 * different classes never compare equal.
 */
package zendesk.chat;

import java.util.Comparator;
import java.util.List;

/**
 * Non-final, with a package-private constructor that accepts any Type, so the package can create
 * plain entries for types that have no subclass here.
 */
public class ChatLog {

    /** Compares two logs using their created timestamp.*/
    public static Comparator<ChatLog> CREATED_TIMESTAMP_COMPARATOR = new Comparator<ChatLog>() {
        @Override
        public int compare(ChatLog lhs, ChatLog rhs) {
            // Uses Long.compare rather than subtracting and casting, so timestamps far apart
            // cannot overflow into the wrong sign. For example, lhs 5 and rhs 9 give a negative
            // result, which puts lhs first in an ascending sort. Equal timestamps give 0, so their
            // relative order is left to the sort.
            return Long.compare(lhs.getCreatedTimestamp(), rhs.getCreatedTimestamp());
        }
    };

    private final String id;
    /**
     * Neither timestamp has a unit or range checked here, and only createdTimestamp feeds
     * CREATED_TIMESTAMP_COMPARATOR.
     */
    private final long createdTimestamp;
    private final long lastModifiedTimestamp;
    private final Type type;
    private final ChatParticipant chatParticipant;
    private final String nick;
    private final String displayName;
    private final DeliveryStatus deliveryStatus;

    /**
     * Stores all eight values as given, with no null or range checks, which is why equals and
     * hashCode guard each reference field against null.
     */
    ChatLog(String id,
            long createdTimestamp,
            long lastModifiedTimestamp,
            Type type,
            ChatParticipant chatParticipant,
            String nick,
            String displayName,
            DeliveryStatus deliveryStatus) {

        this.id = id;
        this.createdTimestamp = createdTimestamp;
        this.lastModifiedTimestamp = lastModifiedTimestamp;
        this.type = type;
        this.chatParticipant = chatParticipant;
        this.nick = nick;
        this.displayName = displayName;
        this.deliveryStatus = deliveryStatus;
    }

    public String getId() {
        return id;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    public Type getType() {
        return type;
    }

    public ChatParticipant getChatParticipant() {
        return chatParticipant;
    }

    public String getNick() {
        return nick;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DeliveryStatus getDeliveryStatus() {
        return deliveryStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass() instead of using instanceof, so a plain ChatLog never equals a
        // Message with identical shared fields. This keeps equals symmetric with the subclass
        // overrides.
        if (o == null || getClass() != o.getClass()) return false;

        ChatLog chatLog = (ChatLog) o;

        // The primitive timestamp checks run first, so mismatches are caught before any string
        // comparison.
        if (createdTimestamp != chatLog.createdTimestamp) return false;
        if (lastModifiedTimestamp != chatLog.lastModifiedTimestamp) return false;
        // Null-safe: two null ids match, while a null and a non-null id do not.
        if (id != null ? !id.equals(chatLog.id) : chatLog.id != null) return false;
        if (type != chatLog.type) return false;
        // type, chatParticipant and deliveryStatus are compared with ==, that is, by identity
        // rather than by equals.
        if (chatParticipant != chatLog.chatParticipant) return false;
        if (nick != null ? !nick.equals(chatLog.nick) : chatLog.nick != null) return false;
        if (displayName != null ? !displayName.equals(chatLog.displayName) : chatLog.displayName != null)
            return false;
        return deliveryStatus == chatLog.deliveryStatus;

    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, multiplying by 31 at each step, so equal
        // logs hash equally; a null field adds 0.
        int result = id != null ? id.hashCode() : 0;
        // XORs the high 32 bits into the low 32 bits before casting to int. For example, 2^32 + 3
        // XOR 1 gives 2^32 + 2, and the cast keeps the low half, 2.
        result = 31 * result + (int) (createdTimestamp ^ (createdTimestamp >>> 32));
        result = 31 * result + (int) (lastModifiedTimestamp ^ (lastModifiedTimestamp >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (chatParticipant != null ? chatParticipant.hashCode() : 0);
        result = 31 * result + (nick != null ? nick.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (deliveryStatus != null ? deliveryStatus.hashCode() : 0);
        return result;
    }

    /**
     * MESSAGE, ATTACHMENT_MESSAGE, OPTIONS_MESSAGE, RATING and COMMENT are each fixed by the
     * matching subclass. MEMBER_JOIN, MEMBER_LEAVE and RATING_REQUEST have no subclass in this
     * file.
     */
    public enum Type {
        MESSAGE,
        ATTACHMENT_MESSAGE,
        OPTIONS_MESSAGE,
        MEMBER_JOIN,
        MEMBER_LEAVE,
        RATING_REQUEST,
        RATING,
        COMMENT
    }

    /**
     * Text entry whose constructor always sets Type.MESSAGE.
     */
    public static class Message extends ChatLog {

        private final String message;

        Message(String id,
                long createdTimestamp,
                long lastModifiedTimestamp,
                ChatParticipant chatParticipant,
                String nick,
                String displayName,
                DeliveryStatus deliveryStatus,
                String message) {

            super(id, createdTimestamp, lastModifiedTimestamp, Type.MESSAGE, chatParticipant, nick, displayName, deliveryStatus);
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // super.equals runs after the class check, so the shared fields must match before
            // message is compared. A null message equals only another null message.
            if (!super.equals(o)) return false;

            Message message1 = (Message) o;

            return message != null ? message.equals(message1.message) : message1.message == null;

        }

        @Override
        public int hashCode() {
            // Extends the base hash with message, so it stays consistent with the overridden
            // equals.
            int result = super.hashCode();
            result = 31 * result + (message != null ? message.hashCode() : 0);
            return result;
        }
    }

    /**
     * Entry fixed to Type.ATTACHMENT_MESSAGE; equality of its payload is decided by Attachment's
     * own equals and hashCode.
     */
    public static class AttachmentMessage extends ChatLog {

        private final Attachment attachment;

        AttachmentMessage(String id,
                          long createdTimestamp,
                          long lastModifiedTimestamp,
                          ChatParticipant chatParticipant,
                          String nick,
                          String displayName,
                          DeliveryStatus deliveryStatus,
                          Attachment attachment) {

            super(id, createdTimestamp, lastModifiedTimestamp, Type.ATTACHMENT_MESSAGE, chatParticipant, nick, displayName, deliveryStatus);
            this.attachment = attachment;
        }

        public Attachment getAttachment() {
            return attachment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            AttachmentMessage that = (AttachmentMessage) o;

            return attachment != null ? attachment.equals(that.attachment) : that.attachment == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (attachment != null ? attachment.hashCode() : 0);
            return result;
        }
    }

    /**
     * Entry fixed to Type.OPTIONS_MESSAGE, holding a question string and a list of option strings.
     */
    public static class OptionsMessage extends ChatLog {

        private final String messageQuestion;
        private final List<String> messageOptions;

        OptionsMessage(String id,
                       long createdTimestamp,
                       long lastModifiedTimestamp,
                       ChatParticipant chatParticipant,
                       String nick,
                       String displayName,
                       DeliveryStatus deliveryStatus,
                       String messageQuestion,
                       List<String> messageOptions) {

            super(id, createdTimestamp, lastModifiedTimestamp, Type.OPTIONS_MESSAGE, chatParticipant, nick, displayName, deliveryStatus);
            this.messageQuestion = messageQuestion;
            // The list is kept as passed in, and getMessageOptions returns that same reference.
            this.messageOptions = messageOptions;
        }

        public String getMessageQuestion() {
            return messageQuestion;
        }

        public List<String> getMessageOptions() {
            return messageOptions;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            OptionsMessage that = (OptionsMessage) o;

            if (messageQuestion != null ? !messageQuestion.equals(that.messageQuestion) : that.messageQuestion != null)
                return false;
            // List.equals compares elements in order, so the same options in a different order
            // make two messages unequal.
            return messageOptions != null ? messageOptions.equals(that.messageOptions) : that.messageOptions == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (messageQuestion != null ? messageQuestion.hashCode() : 0);
            result = 31 * result + (messageOptions != null ? messageOptions.hashCode() : 0);
            return result;
        }
    }

    /**
     * Entry fixed to Type.RATING that carries two ChatRating values, chatRating and newChatRating.
     */
    public static class Rating extends ChatLog {

        private final ChatRating chatRating;
        private final ChatRating newChatRating;

        Rating(String id,
             long createdTimestamp,
             long lastModifiedTimestamp,
             ChatParticipant chatParticipant,
             String nick,
             String displayName,
             DeliveryStatus deliveryStatus,
             ChatRating chatRating,
             ChatRating newChatRating) {

            super(id, createdTimestamp, lastModifiedTimestamp, Type.RATING, chatParticipant, nick, displayName, deliveryStatus);
            this.chatRating = chatRating;
            this.newChatRating = newChatRating;
        }

        public ChatRating getChatRating() {
            return chatRating;
        }

        public ChatRating getNewChatRating() {
            return newChatRating;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Rating rating = (Rating) o;

            // Both ratings are compared with ==, by identity, while the string payloads in the
            // other subclasses use equals.
            if (chatRating != rating.chatRating) return false;
            return newChatRating == rating.newChatRating;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (chatRating != null ? chatRating.hashCode() : 0);
            result = 31 * result + (newChatRating != null ? newChatRating.hashCode() : 0);
            return result;
        }
    }

    /**
     * Entry fixed to Type.COMMENT that carries two strings, chatComment and newChatComment, either
     * of which may be null.
     */
    public static class Comment extends ChatLog {


        private final String chatComment;
        private final String newChatComment;

        Comment(String id,
                long createdTimestamp,
                long lastModifiedTimestamp,
                ChatParticipant chatParticipant,
                String nick,
                String displayName,
                DeliveryStatus deliveryStatus,
                String chatComment,
                String newChatComment) {

            super(id, createdTimestamp, lastModifiedTimestamp, Type.COMMENT, chatParticipant, nick, displayName, deliveryStatus);
            this.chatComment = chatComment;
            this.newChatComment = newChatComment;
        }

        public String getChatComment() {
            return chatComment;
        }

        public String getNewChatComment() {
            return newChatComment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Comment comment = (Comment) o;

            // Each comment string is compared null-safely: two nulls match, and a null against a
            // non-null does not.
            if (chatComment != null ? !chatComment.equals(comment.chatComment) : comment.chatComment != null)
                return false;
            return newChatComment != null ? newChatComment.equals(comment.newChatComment) : comment.newChatComment == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (chatComment != null ? chatComment.hashCode() : 0);
            result = 31 * result + (newChatComment != null ? newChatComment.hashCode() : 0);
            return result;
        }
    }
}
