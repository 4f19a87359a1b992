/*
 * Immutable snapshot of a chat agent: nick, display name, avatar path and whether the agent is
 * typing. Equality and hashing cover all four fields, so any change in typing state makes two
 * snapshots unequal.
 */
package zendesk.chat;

public final class Agent {

    private final String nick;
    private final String displayName;
    private final String avatarPath;
    private final boolean isTyping;

    Agent(String nick, String displayName, String avatarPath, boolean isTyping) {
        this.nick = nick;
        this.displayName = displayName;
        this.avatarPath = avatarPath;
        this.isTyping = isTyping;
    }

    public String getNick() {
        return nick;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public boolean isTyping() {
        return isTyping;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing against Agent.class directly matches getClass() here, because the class is
        // final and can have no subclasses.
        if (o == null || Agent.class != o.getClass()) {
            return false;
        }

        Agent agent = (Agent) o;

        //noinspection SimplifiableIfStatement
	    if (isTyping != agent.isTyping) {
		    return false;
	    }
        // nick and displayName are dereferenced without a null check, so both must be non-null for
        // equals and hashCode to work. avatarPath alone may be null.
        if (!nick.equals(agent.nick)) {
	        return false;
        }
        if (!displayName.equals(agent.displayName)) {
	        return false;
        }
        return avatarPath != null ? avatarPath.equals(agent.avatarPath) : agent.avatarPath == null;

    }

    @Override
    public int hashCode() {
        int result = nick.hashCode();
        result = 31 * result + displayName.hashCode();
        result = 31 * result + (avatarPath != null ? avatarPath.hashCode() : 0);
        // The boolean adds 1 or 0, so two agents that differ only in typing state get different
        // hashes.
        result = 31 * result + (isTyping ? 1 : 0);
        return result;
    }
}
