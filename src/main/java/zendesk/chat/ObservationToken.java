package zendesk.chat;

/**
 * An observation token that can be used to cancel the event callbacks for an {@link Observer}.
 */
public final class ObservationToken<T> {
    /**
     * The observer is registered first, so it misses no update between creation and a forced
     * publish.
     */
    public static <T> ObservationToken<T> create(ObservableData<T> observable, Observer<T> observer, boolean forcePublish) {
        return new ObservationToken<>(observable, observer, forcePublish);
    }

    private final ObservableData<T> observableData;
    private final Observer<T> observer;

    private ObservationToken(ObservableData<T> observableData, Observer<T> observer, boolean forcePublish) {
        this.observableData = observableData;
        this.observer = observer;
        observableData.addObserver(observer);
        // A forced publish is skipped while no data has been set yet, so observers never get a
        // null.
        if (forcePublish && observableData.getData() != null) {
            observer.update(observableData.getData());
        }
    }

    /**
     * Cancel event subscription.
     */
    public void cancel() {
        // Removes only this token's observer; calling it again leaves the observable unchanged.
        observableData.removeObserver(observer);
    }
}
