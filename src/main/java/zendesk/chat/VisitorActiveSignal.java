/*
 * Sends a visitor-active message over the connection once a minute, but only while the visitor is
 * flagged active and the connection state machine reports CONNECTED. The object observes the state
 * machine from construction. Status changes and setVisitorActive toggles both go through
 * performUpdate, which starts or cancels one scheduled task. The active flag is the state those
 * two paths share.
 */
package zendesk.chat;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Activate or deactivate the periodic sending of the "visitor active" messages.
 */
class VisitorActiveSignal implements Observer<ConnectionStatus> {

    /**
     * Wraps the connection in the runnable that the executor invokes, so the signal never calls
     * the connection itself.
     */
    static VisitorActiveSignal create(Connection connection, ConnectionStateMachine machineData, ScheduledExecutorService scheduledExecutorService) {
        VisitorActiveRunnable visitorActiveRunnable = new VisitorActiveRunnable(connection);
        return new VisitorActiveSignal(machineData, scheduledExecutorService, visitorActiveRunnable);
    }

    /**
     * A zero delay sends the first message as soon as scheduling starts.
     */
    private static final long INITIAL_DELAY = TimeUnit.MINUTES.toMillis(0);
    private static final long INTERVAL = TimeUnit.MINUTES.toMillis(1);

    private final ConnectionStateMachine connectionStateMachine;
    private final ScheduledExecutorService scheduledExecutorService;
    private final VisitorActiveRunnable activeRunnable;
    private boolean active;
    private ScheduledFuture scheduledFuture;

    VisitorActiveSignal(ConnectionStateMachine connectionStateMachine, ScheduledExecutorService scheduledExecutorService, VisitorActiveRunnable activeRunnable) {
        this.scheduledExecutorService = scheduledExecutorService;
        this.activeRunnable = activeRunnable;
        this.connectionStateMachine = connectionStateMachine;
        ObservationToken.create(connectionStateMachine, this, true);
    }

    @Override
    public void update(ConnectionStatus data) {
        // Pairs the stored flag with the new status. A drop from CONNECTED cancels the task, and a
        // later CONNECTED update starts it again.
        performUpdate(active, data);
    }

    void setVisitorActive(boolean active) {
        // Calls with the value already held do nothing, so this path never starts or cancels for a
        // repeated value.
        if (this.active == active) {
            return;
        }
        // Uses the requested value with the machine's current status. For example, setting true
        // while not CONNECTED records the flag but schedules nothing until a CONNECTED update
        // arrives.
        performUpdate(active, connectionStateMachine.getData());
        this.active = active;
    }

    // Starts the periodic signal while active and connected, otherwise stops it.
    private void performUpdate(boolean active, ConnectionStatus data) {
        if (active && data == ConnectionStatus.CONNECTED) {
            scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(activeRunnable, INITIAL_DELAY, INTERVAL, TimeUnit.MILLISECONDS);
        } else if (scheduledFuture != null) {
            // cancel(true) may interrupt a send in progress. Clearing the field makes a later stop
            // call a no-op.
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    /**
     * The executor uses this TimerTask only as a Runnable.
     */
    private static class VisitorActiveRunnable extends TimerTask {
        private final Connection connection;

        private VisitorActiveRunnable(Connection connection) {
            this.connection = connection;
        }

        @Override
        public void run() {
            connection.send(DnUpdateModels.createVisitorActive(), null);
        }
    }
}
