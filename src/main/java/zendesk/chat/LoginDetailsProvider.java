/*
 * Callback-based source of login details; implementations may complete immediately or later.
 */
package zendesk.chat;

interface LoginDetailsProvider {

    void getLoginDetails(CompletionCallback<LoginDetails> callback);

}
