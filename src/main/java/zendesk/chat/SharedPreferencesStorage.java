/*
 * Keeps strings, and objects turned into JSON by Gson, in SharedPreferences, and turns the JSON
 * back into objects on read. Writes and removals with a null or empty key are ignored, and each
 * change is committed with apply.
 */
package zendesk.chat;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zendesk.util.StringUtils;

@ChatProvidersScope
class SharedPreferencesStorage implements BaseStorage {

    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    SharedPreferencesStorage(SharedPreferences sharedPreferences, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    @Override
    public void put(String key, String value) {
        if (StringUtils.hasLength(key)) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    @Override
    public void put(String key, Object value) {
        if (StringUtils.hasLength(key)) {
            // A null object is stored as a null string, and SharedPreferences treats putString
            // with null as removing the key.
            String objectJson = value != null ? gson.toJson(value) : null;
            put(key, objectJson);
        }
    }

    @Override
    public String get(String key) {
        return sharedPreferences.getString(key, null);
    }

    @Override
    public <E> E get(String key, Class<E> type) {
        // A missing key yields a null string, and Gson returns null for null input, so absent
        // entries read back as null.
        return gson.fromJson(get(key), type);
    }

    @Override
    public void remove(String key) {
        if (StringUtils.hasLength(key)) {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
