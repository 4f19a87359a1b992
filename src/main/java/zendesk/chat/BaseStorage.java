package zendesk.chat;

/**
 * Key-value store for string or object values; the typed get reads a value back as the given
 * class.
 */
interface BaseStorage {

    void put(String key, String value);

    void put(String key, Object value);

    String get(String key);

    <E> E get(String key, Class<E> type);

    /**
     * Removes value identified by key from the store.
     *
     * @param key value to be removed
     */
    void remove(String key);

    /**
     * Clears the storage
     */
    void clear();
}
