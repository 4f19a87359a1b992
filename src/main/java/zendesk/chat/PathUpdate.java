/*
 * Holds one incoming update addressed to a path. The Gson deserializer parses it from a JSON
 * object with "path" and "update" members and is lenient about both. A missing or non-object
 * update becomes an empty object. The path may be a JSON array of strings or a dot-separated
 * string, and any other shape leaves it unset before ensureEmpty is applied. getUpdate returns
 * deep copies, so callers cannot change the stored object.
 */
package zendesk.chat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class PathUpdate {

    /**
     * getAsJsonObject throws if the top-level element is not a JSON object, so only the two
     * members inside it are handled leniently.
     */
    final static JsonDeserializer GSON_DESERIALIZER = new JsonDeserializer<PathUpdate>() {
        @Override
        public PathUpdate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement pathElement = jsonObject.get("path");
            JsonElement updateElement = jsonObject.get("update");
            List<String> path = parsePath(pathElement, context);
            JsonObject update = parseUpdate(updateElement);
            return new PathUpdate(path, update);
        }

        private JsonObject parseUpdate(JsonElement updateElement) {
            return (updateElement != null && updateElement.isJsonObject()) ? updateElement.getAsJsonObject() : new JsonObject();
        }

        private List<String> parsePath(JsonElement pathElement, JsonDeserializationContext context) {
            if (pathElement == null) {
                return Collections.emptyList();
            }

            List<String> path = null;
            if (pathElement.isJsonArray()) {
                // An array is deserialised through the Gson context as a List<String>, using a
                // TypeToken to keep the element type.
                path = context.deserialize(pathElement, new TypeToken<List<String>>() {}.getType());
            } else if (pathElement.isJsonPrimitive()) {
                String pathString = pathElement.getAsString();
                if (StringUtils.hasLength(pathString)) {
                    // split takes a regular expression, so the dot is escaped; "a.b.c" gives [a,
                    // b, c]. An empty string leaves path null.
                    path = Arrays.asList(pathString.split("\\."));
                }
            }

            // path is still null here for an empty string, a JSON null or an object-valued path.
            return CollectionUtils.ensureEmpty(path);
        }
    };


    private final List<String> path;
    private final JsonObject update;

    PathUpdate(List<String> path, JsonObject update) {
        this.path = path;
        this.update = update;
    }

    List<String> getPath() {
        return path;
    }

    JsonObject getUpdate() {
        // Copied on every call, so a caller may modify the result without affecting this update or
        // other callers.
        return update.deepCopy();
    }

    @Override
    public String toString() {
        return "PathUpdate{" +
                "path=" + path +
                ", update=" + update +
                '}';
    }
}
