// Stand-in for the Zendesk Chat SDK's session data store (not served here): the visitor profile and the account that a chat
// session keeps as the server sends them.
package zendesk.chat

class DataStore {
    private val profile = ObservableData<DnModels.Profile>()
    private val account = ObservableData<Account>()

    fun getObservableProfile(): ObservableData<DnModels.Profile> = profile

    fun getObservableAccount(): ObservableData<Account> = account
}
