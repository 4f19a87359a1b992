// Stand-in for the Zendesk Chat SDK (not served here): gives the path update to send when the connection is ready.
// File-private, so that it may name the package-private PathValue; Java in this package sees it as package-private.
package zendesk.chat

private interface PathValueProvider {
    fun provide(): PathValue
}
