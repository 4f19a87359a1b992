/*
 * Value object for file-sending settings: an on/off flag, the allowed file types and a maximum
 * file size, compared by value in equals and hashCode.
 */
package zendesk.chat;

import java.util.HashSet;
import java.util.Set;

public class ChatSettings {

    private final boolean fileSendingEnabled;
    private final Set<String> allowedFileTypes;
    private final long maxFileSize;

    ChatSettings(boolean fileSendingEnabled, Set<String> allowedFileTypes, long maxFileSize) {
        this.fileSendingEnabled = fileSendingEnabled;
        this.allowedFileTypes = allowedFileTypes;
        this.maxFileSize = maxFileSize;
    }

    public boolean isFileSendingEnabled() {
        return fileSendingEnabled;
    }

    public Set<String> getAllowedFileTypes() {
        // Returns a new HashSet on each call, so callers can change the result without affecting
        // this object.
        return new HashSet<>(allowedFileTypes);
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatSettings that = (ChatSettings) o;
        if (fileSendingEnabled != that.fileSendingEnabled) return false;
        if (maxFileSize != that.maxFileSize) return false;
        return allowedFileTypes != null ? allowedFileTypes.equals(that.allowedFileTypes) : that.allowedFileTypes == null;
    }

    @Override
    public int hashCode() {
        int result = fileSendingEnabled ? 1 : 0;
        result = 31 * result + (allowedFileTypes != null ? allowedFileTypes.hashCode() : 0);
        // Folds the 64-bit size into an int by xoring its high and low halves. For 4294967297
        // (2^32 + 1), the xor gives 4294967296, which casts to 0.
        result = 31 * result + (int) (maxFileSize ^ (maxFileSize >>> 32));
        return result;
    }
}
