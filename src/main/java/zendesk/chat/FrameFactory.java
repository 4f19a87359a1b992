/*
 * Builds outgoing frames as newline-separated text and tracks the sequence and timing state
 * stamped into each header. Every generated frame carries the local time, a smoothed transit time,
 * an incremented local sequence number and the last remote sequence number seen, followed by the
 * command code and a JSON payload. Incoming frames feed checkAndUpdateRemoteSequenceNumber and
 * updateClocks, which change what later headers report.
 */
package zendesk.chat;

import com.google.gson.Gson;
import com.zendesk.logger.Logger;

/**
 * FrameFactory is in charge of creating messages in the expected wire format.
 */
final class FrameFactory {

    private static final String LOG_TAG = "FrameFactory";

    private double smoothSkewedTransitTimeIn = 0;
    private long lastFrameTime = Clock.SYSTEM_CLOCK.nowMillis();
    private long remoteSequenceNumber = 0;
    private long localSequenceNumber = 0;

    private final Gson gson;
    private final Clock clock;

    FrameFactory(Gson gson) {
        this(gson, Clock.SYSTEM_CLOCK);
    }

    FrameFactory(Gson gson, Clock clock) {
        this.gson = gson;
        this.clock = clock;
    }

    String generateRawMessage(Frames.Command command, Object payload) {
        return generateRawMessage(command, gson.toJson(payload));
    }

    String generateRawMessage(Frames.Command command, String json) {
        return getHeaderRawMessage()
                .append(command.getRawCommand())
                .append(Frames.LINE_SEPARATOR)
                .append(json)
                .toString();
    }

    void checkAndUpdateRemoteSequenceNumber(long sequenceNumber) {
        long toAdd = sequenceNumber - remoteSequenceNumber + 1;
        // This only logs when frames arrive out of step; the remote number is overwritten with the
        // new value either way, even when it goes backwards.
        if (remoteSequenceNumber + 1 != sequenceNumber) {
            Logger.v(LOG_TAG, "Lost frames: '%s'", toAdd);
        }
        setRemoteSequenceNumber(sequenceNumber);
    }

    void setRemoteSequenceNumber(long sequenceNumber) {
        this.remoteSequenceNumber = sequenceNumber;
    }

    void updateClocks(long remoteSentTime) {
        long localTimeNow = clock.nowMillis();
        long transitTime = localTimeNow - remoteSentTime;

        // Zero means no sample yet, so the first frame sets the average to its raw transit time;
        // an average that works out to exactly zero would be reseeded the same way.
        if (smoothSkewedTransitTimeIn != 0) {
            long delta = Math.max(0L, localTimeNow - lastFrameTime);
            // Smoothing weighted by the gap since the last frame. With 45000 ms since the previous
            // frame the weight is 0.5, so the new value lies halfway between the old average and
            // the latest transit time. A gap of 0 ms gives weight 1 and leaves the average
            // unchanged.
            double weight = 1.0 / (1 + ((double) delta) / (30 * 1500));
            smoothSkewedTransitTimeIn = smoothSkewedTransitTimeIn * weight + (1 - weight) * transitTime;
        } else {
            smoothSkewedTransitTimeIn = transitTime;
        }
        lastFrameTime = localTimeNow;
    }


    private StringBuilder getHeaderRawMessage() {
        StringBuilder sb = new StringBuilder();
        // The header values sit at the positions FrameMapper reads as remote time, skewed time and
        // sequence number (indices 0 to 2), with the command following at index 4; the
        // pre-increment makes the first frame's local sequence number 1.
        sb.append(clock.nowMillis())
                .append(Frames.LINE_SEPARATOR)
                .append(smoothSkewedTransitTimeIn)
                .append(Frames.LINE_SEPARATOR)
                .append(++localSequenceNumber)
                .append(Frames.LINE_SEPARATOR)
                .append(remoteSequenceNumber)
                .append(Frames.LINE_SEPARATOR);
        return sb;
    }
}
