/*
 * Outgoing write of a value to a path. Gson serialises it with its id under "__messageID", next to
 * "path" and "value". Equality and the hash code use all three fields, so two writes of the same
 * value to the same path are equal only when their ids also match.
 */
package zendesk.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class PathValue {

    @SerializedName("__messageID")
    private String id;
    @SerializedName("path")
    private final List<String> path;
    @SerializedName("value")
    private final Object value;

    PathValue(List<String> path, Object value) {
        // The default id is the current Clock.SYSTEM_CLOCK time in milliseconds as a decimal
        // string. Two values built in the same millisecond therefore get the same id.
        this.id = String.valueOf(Clock.SYSTEM_CLOCK.nowMillis());
        this.path = path;
        this.value = value;
    }

    PathValue(String id, List<String> path, Object value) {
        this.id = id;
        this.path = path;
        this.value = value;
    }

    String getId() {
        return id;
    }

    List<String> getPath() {
        return path;
    }

    Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        PathValue pathValue = (PathValue) o;

        // Null-safe comparison: two null ids count as equal, and a null id never equals a non-null
        // one. The path and value checks below follow the same rule.
        if (id != null ? !id.equals(pathValue.id) : pathValue.id != null)
            return false;

        if (path != null ? !path.equals(pathValue.path) : pathValue.path != null)
            return false;

        // noinspection SimplifiableIfStatement
        if (value != null)
            return value.equals(pathValue.value);

        return pathValue.value == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual multiplier 31, so equal values
        // produce equal hashes.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
