/*
 * Sends the keep-alive frame over a chat socket at a fixed rate, using a shared scheduled
 * executor. Starting while a timer is already running does nothing. Stopping cancels the timer and
 * clears the future, so it can be started again.
 */
package zendesk.chat;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class KeepAliveSignal {

    /**
     * Extends TimerTask but is only used as a Runnable passed to the executor.
     */
    static class PingRunnable extends TimerTask {
        private final DefaultChatSocketConnection connection;

        PingRunnable(DefaultChatSocketConnection chatSocketConnection) {
            connection = chatSocketConnection;
        }

        @Override
        public void run() {
            connection.sendObject(Frames.KEEP_ALIVE_PAYLOAD);
        }
    }

    private final ScheduledExecutorService scheduledExecutorService;

    private ScheduledFuture scheduledFuture;

    KeepAliveSignal(ScheduledExecutorService scheduledExecutorService) {
        this.scheduledExecutorService = scheduledExecutorService;
    }

    void startKeepAliveTimer(DefaultChatSocketConnection defaultChatSocketConnection, long interval) {
        // While a timer runs, a later start with another connection or interval is ignored until
        // stopKeepAlive is called.
        if (scheduledFuture == null) {
            // The first ping goes out after one full interval, not immediately. The interval is in
            // milliseconds.
            scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(new PingRunnable(defaultChatSocketConnection), interval, interval, TimeUnit.MILLISECONDS);
        }
    }

    void stopKeepAlive() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

}
