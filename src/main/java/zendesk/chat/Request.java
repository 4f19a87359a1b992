package zendesk.chat;

/**
 * RequestSender removes each queued request and then calls either execute or cancel on it.
 */
interface Request {
    /**
     * Transmits pending change(s) to NodeDB after the request is allowed to proceed further by the gating in the data flow.
     */
    void execute();

    /**
     * Instructs that this request will be cancelled and thence not be executed, and makes the request to
     * clean up the resources.
     */
    void cancel();
}
