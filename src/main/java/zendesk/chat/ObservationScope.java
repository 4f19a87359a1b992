/*
 * Collects cleanup runnables, such as the one ObservableData registers for each observe call, and
 * runs them when cancel is called.
 */
package zendesk.chat;

import java.util.HashSet;
import java.util.Set;

public class ObservationScope {

    private final Set<Runnable> cancellations = new HashSet<>();
    private boolean cancelled = false;

    public synchronized void cancel() {
        // The set is copied and cleared before running the runnables, so each one runs once and a
        // second cancel runs nothing. The cancelled flag is set only after all of them have run.
        Set<Runnable> cancellationsCopy = new HashSet<>(cancellations);
        cancellations.clear();
        for (Runnable runnable : cancellationsCopy) {
            runnable.run();
        }
        cancelled = true;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    synchronized void invokeOnCancellation(Runnable runnable) {
        // A runnable added after cancel is kept, and it runs only if cancel is called again.
        cancellations.add(runnable);
    }

}
