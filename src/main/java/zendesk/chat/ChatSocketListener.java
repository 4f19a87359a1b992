/*
 * Callbacks from a chat socket connection for state changes, batches of received path updates, and
 * errors.
 */
package zendesk.chat;

import com.zendesk.service.ErrorResponse;

import java.util.List;

interface ChatSocketListener {
    void onStateUpdate(ChatSocketConnection.State state);

    void onPathUpdateReceived(List<PathUpdate> pathUpdateField);

    void onError(ErrorResponse errorResponse);
}
