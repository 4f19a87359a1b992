/*
 * Holds the value types for websocket frames and the constants that shape their text. Base carries
 * the header values parsed from every frame, Message adds the decoded path updates and message
 * acknowledgements, and NewConnection adds the keep-alive interval. Command maps each wire code to
 * an enum value, with UNKNOWN for anything unmatched. LINE_SEPARATOR separates both the lines
 * FrameFactory writes and those FrameMapper reads.
 */
package zendesk.chat;

import java.util.List;

/**
 * The frames namespace contains the {@link Frames.Base} and {@link Frames.Command} classes used for modelling the
 * messages that are transmitted over the websocket between the client and the server.
 */
final class Frames {

    /**
     * Base Frame
     */
    static class Base {

        /**
         * remoteSentTime and remoteSmoothSkewedTransitTimeIn come from the first two header lines
         * of a received frame, and sequenceNumber from the third.
         */
        private final long remoteSentTime;
        private final double remoteSmoothSkewedTransitTimeIn;
        private final long sequenceNumber;
        private final Frames.Command command;

        Base(long remoteSentTime, double remoteSmoothSkewedTransitTimeIn, long sequenceNumber, Command command) {
            this.remoteSentTime = remoteSentTime;
            this.remoteSmoothSkewedTransitTimeIn = remoteSmoothSkewedTransitTimeIn;
            this.sequenceNumber = sequenceNumber;
            this.command = command;
        }

        long getRemoteSentTime() {
            return remoteSentTime;
        }

        double getRemoteSmoothSkewedTransitTimeIn() {
            return remoteSmoothSkewedTransitTimeIn;
        }

        long getSequenceNumber() {
            return sequenceNumber;
        }

        Command getCommand() {
            return command;
        }
    }

    /**
     * The message frame
     */
    static class Message extends Base {

        /**
         * Either list may be empty when the frame carried no lines of that kind.
         */
        private final List<PathUpdate> pathUpdates;
        private final List<MessageAck> messageAck;

        Message(long remoteSentTime,
                double remoteSmoothSkewedTransitTimeIn,
                long sequenceNumber,
                Command command,
                List<PathUpdate> pathUpdates,
                List<MessageAck> messageAck) {
            super(remoteSentTime, remoteSmoothSkewedTransitTimeIn, sequenceNumber, command);
            this.pathUpdates = pathUpdates;
            this.messageAck = messageAck;
        }

        List<PathUpdate> getPathUpdates() {
            return pathUpdates;
        }

        List<MessageAck> getMessageAck() {
            return messageAck;
        }
    }

    static class NewConnection extends Base {

        /**
         * Parsed as a long from the payload line of a new-connection frame.
         */
        private final long keepAliveInterval;


        NewConnection(long remoteSentTime, double remoteSmoothSkewedTransitTimeIn, long sequenceNumber, Command command, long keepAliveInterval) {
            super(remoteSentTime, remoteSmoothSkewedTransitTimeIn, sequenceNumber, command);
            this.keepAliveInterval = keepAliveInterval;
        }

        long getKeepAliveInterval() {
            return keepAliveInterval;
        }
    }

    /**
     * The supported command types for a frame
     */
    enum Command {

        MESSAGE("d"), NEW_CONNECTION("n"), PING("p"), ABORT("a"), INQUIRY("e"),
        UNKNOWN("unknown");

        private final String command;

        Command(String command) {
            this.command = command;
        }

        /**
         * Matches the raw code exactly and case-sensitively; a null or unmatched code returns
         * UNKNOWN, and the text "unknown" also maps to UNKNOWN.
         */
        static Command fromCommand(String command) {
            for (Command searchedCommand : values()) {
                if (searchedCommand.command.equals(command)) {
                    return searchedCommand;
                }
            }
            return UNKNOWN;
        }

        public String getRawCommand() {
            return command;
        }
    }

    /**
     * KEEP_ALIVE_PAYLOAD is the payload text FrameMapper treats as a keep-alive; LINE_SEPARATOR is
     * the single newline between frame lines.
     */
    static String KEEP_ALIVE_PAYLOAD = "null";
    static String LINE_SEPARATOR = "\n";

    private Frames() {
    }
}
