package zendesk.chat;

/**
 * An interface to observe data that may change.
 * @param <T> The type of data to be observed.
 */
public interface Observer<T> {
    /**
     * The data has changed to `t`.
     *
     * @param t The new data.
     */
    void update(T t);
}
