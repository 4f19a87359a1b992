/*
 * Parses the newline-separated text of an incoming frame into Frames objects. It checks the line
 * count, reads the numeric header and maps the command code, then builds a Base, Message or
 * NewConnection frame depending on the command. For message frames, each line from the payload
 * position onward is one JSON document. Each is sorted by whether it has a "raw" member into
 * message acknowledgements or path updates and decoded with Gson; lines that cannot be decoded are
 * logged and dropped.
 */
package zendesk.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zendesk.logger.Logger;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Transforms {@link String}s to {@link Frames.Base} implementations.
 */
class FrameMapper {
    private static final String LOG_TAG = "FrameMapper";

    /**
     * Line positions within a frame; index 3 is part of the header but is not read here.
     */
    private final static int REMOTE_TIME_INDEX = 0;
    private final static int REMOTE_SKEWED_TIME_INDEX = 1;
    private final static int SEQUENCE_NUMBER_INDEX = 2;
    private final static int COMMAND_INDEX = 4;
    private final static int PAYLOAD_INDEX = 5;

    private final Gson gson;

    FrameMapper(Gson gson) {
        this.gson = gson;
    }

    /**
     * Returns null for empty input, fewer than five lines, a non-numeric header, an unknown
     * command or a message or new-connection frame without a payload line.
     */
    Frames.Base transform(String rawMessage) {
        if (!StringUtils.hasLength(rawMessage)) {
            return null;
        }

        // String.split drops trailing empty strings, so a frame that ends right after the command
        // line has five parts and is treated as having no payload.
        String[] frameParts = rawMessage.split(Frames.LINE_SEPARATOR);
        // The command at index 4 must exist, so four or fewer lines return null.
        if (frameParts.length <= COMMAND_INDEX) {
            Logger.w(LOG_TAG, "Frame isn't long enough. Skipping. '%s'", rawMessage);
            return null;
        }

        // try to read the header
        long remoteTime;
        double remoteSkewedTime;
        long sequenceNumber;

        // Any header value that is not a number makes the whole frame null rather than partly
        // parsed.
        try {
            remoteTime = Long.parseLong(frameParts[REMOTE_TIME_INDEX]);
            remoteSkewedTime = Double.parseDouble(frameParts[REMOTE_SKEWED_TIME_INDEX]);
            sequenceNumber = Long.parseLong(frameParts[SEQUENCE_NUMBER_INDEX]);
        } catch (NumberFormatException ne) {
            Logger.w(LOG_TAG, "Unable to parse number. Skipping.");
            return null;
        }

        Frames.Command command = Frames.Command.fromCommand(frameParts[COMMAND_INDEX]);

        // Only message and new-connection frames need a payload line; ping, abort and inquiry
        // frames are accepted with just the header and command.
        if ((command == Frames.Command.MESSAGE || command == Frames.Command.NEW_CONNECTION)
                && frameParts.length <= PAYLOAD_INDEX) {
            Logger.w(LOG_TAG, "Frame has no payload. Skipping. '%s'", rawMessage);
            return null;
        }

        // process the frame according to the command
        switch (command) {
            // Only the first payload line is compared with the keep-alive text; a match yields a
            // plain Base frame with no updates or acks.
            case MESSAGE:
                // Check if we got a keep alive message
                if (Frames.KEEP_ALIVE_PAYLOAD.equals(frameParts[PAYLOAD_INDEX])) {
                    Logger.d(LOG_TAG, "Keep alive message.");
                    return new Frames.Base(remoteTime, remoteSkewedTime, sequenceNumber, command);
                }

                List<String> pathUpdateStrings = new ArrayList<>();
                List<String> messageAckStrings = new ArrayList<>();

                // Each payload line is classified on its own, so one frame can carry path updates
                // and acks in any mix; a line that does not parse as a JSON object is treated as a
                // path update.
                for (String payload: Arrays.copyOfRange(frameParts, PAYLOAD_INDEX, frameParts.length) ) {
                    if (isMessageAck(payload)) {
                        messageAckStrings.add(payload);
                    } else {
                        pathUpdateStrings.add(payload);
                    }
                }

                return new Frames.Message(remoteTime, remoteSkewedTime, sequenceNumber, command,
                        stringsToPathUpdates(pathUpdateStrings),
                        stringsToMessageAcks(messageAckStrings));
            case ABORT:
            case PING:
            case INQUIRY:
                return new Frames.Base(remoteTime, remoteSkewedTime, sequenceNumber, command);
            case NEW_CONNECTION:
                // A non-numeric keep-alive interval still yields a usable Base frame with the
                // NEW_CONNECTION command, just without the interval.
                try {
                    long keepAliveInterval = Long.parseLong(frameParts[PAYLOAD_INDEX]);
                    return new Frames.NewConnection(remoteTime, remoteSkewedTime, sequenceNumber, command, keepAliveInterval);
                } catch (NumberFormatException ne) {
                    // we can recover
                    return new Frames.Base(remoteTime, remoteSkewedTime, sequenceNumber, command);
                }
            // Unknown command codes are logged and then fall through to return null, the same as
            // default.
            case UNKNOWN:
                Logger.w(LOG_TAG, "Unknown command received: '%s'", frameParts[COMMAND_INDEX]);
                // fall through
            default:
                return null;
        }
    }

    private List<PathUpdate> stringsToPathUpdates(final List<String> strings) {
        List<PathUpdate> pathUpdates = new ArrayList<>(strings.size());
        for (final String string : strings) {
            try {
                PathUpdate pathUpdate = gson.fromJson(string, PathUpdate.class);
                pathUpdates.add(pathUpdate);
            } catch (JsonParseException e) {
                Logger.w(LOG_TAG, "Unable to parse PathUpdate: '%s'", string);
            }
        }
        return pathUpdates;
    }

    /**
     * Returns true only for a JSON object that has a "raw" member; text that is malformed or not
     * an object is logged and gives false.
     */
    private boolean isMessageAck(final String string) {
        try {
            JsonObject root = new JsonParser().parse(string).getAsJsonObject();
            if (root.get("raw") != null) {
                return true;
            }
        } catch (Exception exception) {
            Logger.e(LOG_TAG, exception.getMessage());
        }
        return false;
    }

    private List<MessageAck> stringsToMessageAcks(final List<String> strings) {
        List<MessageAck> messageAcks = new ArrayList<>(strings.size());
        for (final String string : strings) {
            try {
                // Each line is decoded as a wrapper and the inner ack is taken from it; a line
                // Gson cannot parse is logged and skipped, so the result may be shorter than the
                // input.
                MessageAck.Wrapper wrapper = gson.fromJson(string, MessageAck.Wrapper.class);
                messageAcks.add(wrapper.getMessageAck());
            } catch (JsonParseException e) {
                Logger.w(LOG_TAG, "Unable to parse MessageAck: '%s'", string);
            }
        }
        return messageAcks;
    }
}
