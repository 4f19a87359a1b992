package zendesk.chat;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the latest value and tells observers when it changes.
 */
public class ObservableData<T> {

    private T data;
    private final Set<Observer<T>> observers = new HashSet<>();

    public synchronized void observe(ObservationScope observationScope, final Observer<T> observer) {
        observers.add(observer);
        // Cancelling the scope removes this observer. When the last one goes, onInactive runs.
        observationScope.invokeOnCancellation(new Runnable() {
            @Override
            public void run() {
                synchronized (ObservableData.this) {
                    observers.remove(observer);
                    if (observers.isEmpty()) {
                        onInactive();
                    }
                }
            }
        });
        // onActive runs only when the set grows from empty to one observer.
        if (observers.size() == 1) {
            onActive();
        }
        // A new observer receives the current value at once, if there is one.
        if (data != null) {
            observer.update(data);
        }
    }

    /**
     * Adds an observer to the list
     *
     * @param observer The observer wishing to follow updates
     */
    public void addObserver(Observer<T> observer) {
        // Unlike observe, this skips onActive and the current value. Null is ignored.
        if (observer != null) {
            synchronized (this) {
                observers.add(observer);
            }
        }
    }

    public synchronized void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    public synchronized T getData() {
        return data;
    }

    /**
     * Does not notify. The next non-null setData will notify even if it equals the earlier value.
     */
    public synchronized void clearData() {
        data = null;
    }

    public synchronized void setData(T newData) {
        T oldData = data;
        data = newData;
        // null to null and X to an equal X stay silent; null to X, or X to Y, notify.
        if (shouldNotifyObservers(oldData, newData)) {
            notifyObservers(newData);
        }
    }

    public synchronized void notifyObservers(T data) {
        // Iterates over a copy so observers can unsubscribe during update.
        for (Observer<T> observer : new HashSet<>(observers)) {
            observer.update(data);
        }
    }

    /**
     * Checks whether observers should be notified of change in data, this happens
     * if the old data is different from the new data.
     *
     * @param oldData The old data object
     * @param newData The new data object
     * @return Whether observers should be notified of change in data
     */
    protected boolean shouldNotifyObservers(T oldData, T newData) {
        return oldData == null
                ? newData != null
                : !oldData.equals(newData);
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

}
