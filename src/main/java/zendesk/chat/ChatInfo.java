/*
 * Value object holding one boolean, isChatting, fixed at construction.
 */
package zendesk.chat;

public class ChatInfo {

    private final boolean isChatting;

    public ChatInfo(boolean isChatting) {
        this.isChatting = isChatting;
    }

    public boolean isChatting() {
        return isChatting;
    }
}
