// Stand-in for the Zendesk Chat SDK (not served here): the callback that the chat's requests complete with.
package zendesk.chat

interface CompletionCallback<T> {
    fun onCompleted(result: T)
}
