package zendesk.chat;

public interface JwtAuthenticator {

    /**
     * This method will be called to acquire a JWT when the chat service
     * does not yet have a JWT. Invoke the completion object's
     * <code>onTokenLoaded()</code> method with a valid JWT as the token
     * argument when a JWT is available. Invoke the completion object's
     * <code>onError()</code> method if a valid JWT cannot be provided.
     */
    void getToken(JwtCompletion completion);

    /**
     * JwtLoginDetailsProvider acts only on the first call to either method; any later call on the
     * same completion is ignored.
     */
    interface JwtCompletion {
        void onTokenLoaded(String jwt);

        void onError();
    }
}
