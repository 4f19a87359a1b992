/*
 * Keeps a mutable JSON tree in memory, merges partial updates into it at key paths, and lets
 * callers watch a path decoded as a given class. update and localUpdate deep-merge an update
 * object into the branch at its path, delete the keys the update sets to JSON null, then re-decode
 * every observed branch from the whole tree. Reads, writes and branch registration all lock on the
 * node itself, and the helpers marked as needing the lock assume the caller already holds it.
 */
package zendesk.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zendesk.logger.Logger;
import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A node which holds json data, based on a tree structure
 */
class DataNode {

    private static final String LOG_TAG = "DataNode";

    /**
     * Never replaced, only mutated in place; every path is resolved from here, and walking a path
     * may add empty objects to it.
     */
    private final JsonObject rootValue;
    private final Gson gson;
    /**
     * Uses ConcurrentHashMap; observe() checks and adds branches under the lock, and
     * updateBranches() iterates it under the lock.
     */
    private final Map<String,ObservableBranch<?>> observableBranchMap;

    DataNode(Gson gson) {
        this.gson = gson;
        rootValue = new JsonObject();
        observableBranchMap = new ConcurrentHashMap<>();
    }

    <T> T getValue(List<String> path, Class<T> clazz) {
        synchronized (this) {
            JsonElement element = getJsonBranchForPath(rootValue,path);
            return gson.fromJson(element,clazz);
        }
    }

    /**
     * Unlike getValue, this walk never adds nodes. A missing key or a non-object on the way gives
     * null, as does ending on an object, array or JSON null. With {"a":{"b":5}}, path [a, b] gives
     * "5" and path [a] gives null.
     */
    String getString(List<String> path) {
        synchronized (this) {
            JsonElement currentElement = rootValue;
            // An empty path addresses the root, which is always an object, so the result is null.
            if (CollectionUtils.isEmpty(path)) {
                return currentElement.isJsonPrimitive() ? currentElement.getAsString() : null;
            }
            for (String pathPart : path) {
                if(!currentElement.isJsonObject()) {
                    return null;
                }
                if(!currentElement.getAsJsonObject().has(pathPart)) {
                   return null;
                }
                currentElement = currentElement.getAsJsonObject().get(pathPart);
            }

            return currentElement.isJsonPrimitive() ? currentElement.getAsString() : null;
        }
    }

    <T> ObservationToken observe(List<String> path, Class<T> clazz, Observer<T> observer) {
        // Branches are keyed by the path joined as CSV, so a second observer of the same path
        // shares the first branch and the class its first caller gave.
        String pathString = StringUtils.toCsvString(path);
        ObservableBranch<T> branch;
        synchronized (this) {
            if(!observableBranchMap.containsKey(pathString)) {
                branch = new ObservableBranch<>(gson,path,clazz);
                observableBranchMap.put(pathString,branch);

            } else {
                //noinspection unchecked
                branch = (ObservableBranch<T>) observableBranchMap.get(pathString);
            }
        }
        // A new branch is not filled here; it first gets data at the next call to updateBranches.
        return ObservationToken.create(branch,observer,true);
    }

    /**
     * Entries are merged in list order, so a later entry wins for the same key, or for arrays
     * appends after the earlier one. Observers are refreshed once after the whole list, even if
     * every entry was skipped.
     */
    void update(List<PathUpdate> updateList) {
        synchronized (this) {
          for (PathUpdate next : updateList) {
            JsonElement branch = getJsonBranchForPath(rootValue, next.getPath());
            if(branch !=null && branch.isJsonObject()) {
                extendLocalWithRemote(branch.getAsJsonObject(), next.getUpdate());
                // Runs after the merge because the merge copies nulls into local; this pass then
                // deletes those keys.
                removeKeysWithNullValues(branch.getAsJsonObject(), next.getUpdate());
            } else {
                Logger.e(LOG_TAG,"Unable to extend JSON primitive with an object");
            }
          }
          updateBranches();
        }
    }

    void localUpdate(@NonNull PathValue pathValue) {
        synchronized (this) {
            if (CollectionUtils.isNotEmpty(pathValue.getPath())) {
                List<String> path = pathValue.getPath();
                // A leading "root" segment in any letter case is dropped, so ["Root", "chat"]
                // addresses the same branch as ["chat"].
                if ("root".equals(path.get(0).toLowerCase(Locale.US))) {
                    path = pathValue.getPath().subList(1, pathValue.getPath().size());
                }
                JsonElement remoteUpdate = null;
                try {
                    remoteUpdate = gson.toJsonTree(pathValue.getValue());
                } catch (JsonIOException e) {
                    Logger.w(LOG_TAG, "Unable to deserialize path value.");
                }

                // Only object values are merged; a primitive or array value is ignored without a
                // log, and observers are not refreshed.
                if (remoteUpdate != null && remoteUpdate.isJsonObject()) {
                    JsonElement branch = getJsonBranchForPath(rootValue, path);
                    if (branch != null && branch.isJsonObject()) {
                        extendLocalWithRemote(branch.getAsJsonObject(), remoteUpdate.getAsJsonObject());
                        removeKeysWithNullValues(branch.getAsJsonObject(), remoteUpdate.getAsJsonObject());
                        updateBranches();
                    } else {
                        Logger.w(LOG_TAG, "Unable to extend JSON primitive with an object");
                    }
                }
            } else {
                Logger.w(LOG_TAG, "Invalid path value path.");
            }
        }
    }

    //Has to be called within synchronized block.
    @Nullable
    private static JsonElement getJsonBranchForPath(JsonElement root, List<String> path) {
        JsonElement currentElement = root;
        for (String pathPart : path) {
            if (currentElement.isJsonPrimitive()) {
                return null;
            }
            JsonObject parent = currentElement.getAsJsonObject();
            if (!parent.has(pathPart)) {
                JsonObject newNode = new JsonObject();
                parent.add(pathPart,newNode);
                currentElement = newNode;
            } else {
                currentElement = parent.get(pathPart);
            }
        }
        return currentElement;
    }

    /**
     * The path needs at least one key, since the last one is read unguarded. An observed branch at
     * exactly this path has its data cleared even when the key is absent, but observers are
     * refreshed, and true returned, only when a key is actually removed.
     */
    boolean remove(List<String> path) {
        synchronized (this) {
            String lastKey = path.get(path.size() - 1);
            // Walking to the parent creates missing ancestors as empty objects.
            JsonElement branch = getJsonBranchForPath(rootValue, path.subList(0, path.size() - 1));
            String pathString = StringUtils.toCsvString(path);
            if (observableBranchMap.containsKey(pathString)) {
                observableBranchMap.get(pathString).clearData();
            }

            if (branch != null && branch.isJsonObject()) {
                if (branch.getAsJsonObject().has(lastKey)) {
                    branch.getAsJsonObject().remove(lastKey);
                    updateBranches();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    //Has to be called within synchronized block.
    private static void removeKeysWithNullValues(JsonObject local, JsonObject remote) {
        Iterator<Map.Entry<String, JsonElement>> iterator = remote.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> pair = iterator.next();
            String key = pair.getKey();
            JsonElement value = pair.getValue();

            if(local.has(key)) {
                if(value.isJsonNull()) {
                    //If we have the key and the value is null, remove it
                    local.remove(key);
                } else if (local.get(key).isJsonObject() && value.isJsonObject()) {
                    //Both values are objects, remove null keys from the nested object
                    removeKeysWithNullValues(local.getAsJsonObject(key), value.getAsJsonObject());
                }
            }
        }
    }


    //Has to be called within synchronized block.
    private static void extendLocalWithRemote(JsonObject local, JsonObject remote) {
        Iterator<Map.Entry<String, JsonElement>> iterator = remote.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> pair = iterator.next();
            String key = pair.getKey();
            JsonElement value = pair.getValue();
            if (local.has(key)) {
                JsonElement localElement = local.get(key);
                if (localElement.isJsonArray() && value.isJsonArray()) {
                    localElement.getAsJsonArray().addAll(value.getAsJsonArray());
                } else if (localElement.isJsonObject() && value.isJsonObject()) {
                    //Both values are objects, merge the two objects together
                    extendLocalWithRemote(localElement.getAsJsonObject(), value.getAsJsonObject());
                } else {
                    local.add(key, value.deepCopy());
                }
            } else {
                local.add(key, value.deepCopy());
            }
        }
    }

    /**
     * The caller must hold the lock; every observed branch is re-decoded from the root, whether or
     * not its part of the tree changed.
     */
    private void updateBranches() {
        for(ObservableBranch<?> observable : observableBranchMap.values()) {
            observable.updateBranch(rootValue);
        }
    }

    /**
     * Holds the latest decoded value of one path; within this code only DataNode pushes data into
     * it, through updateBranch.
     */
    static class ObservableBranch<T> extends ObservableData<T> {
        private final Gson gson;
        private final List<String> branchPath;
        private final Class<T> branchClazz;

        ObservableBranch(Gson gson, List<String> branchPath, Class<T> branchClazz) {
            this.gson = gson;
            this.branchPath = branchPath;
            this.branchClazz = branchClazz;
        }

        void updateBranch(JsonObject rootJson) {
            // Resolving the path also adds empty objects for missing keys to the root passed in; a
            // null result leaves the previous data in place.
            JsonElement branchJson = DataNode.getJsonBranchForPath(rootJson,branchPath);
            if(branchJson == null) {
                return;
            }

            /* We can consider an object that has no properties to represent an object that has not
               been initalised with any values, if we treat it as a null node, we can avoid trying to
               serialize some broken object.
             */
            if(branchJson.isJsonObject() && branchJson.getAsJsonObject().size() == 0) {
                return;
            }

            // A decode failure is logged and the previous data kept, so observers are not handed a
            // half-decoded value.
            try {
                T data = gson.fromJson(branchJson,branchClazz);
                this.setData(data);
            } catch (JsonSyntaxException err) {
                Logger.e(LOG_TAG, "Failed to update branch", err);
            }
        }
    }

}
