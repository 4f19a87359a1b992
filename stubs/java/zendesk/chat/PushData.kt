// Stand-in for the Zendesk Chat SDK (not served here): the chat data that a push carries, read from its "data" entry.
package zendesk.chat

class PushData
