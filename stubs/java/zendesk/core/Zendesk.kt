// Stand-in for the Zendesk core SDK (not served here): the Zendesk account that the app's support runs on, and the
// identity of the user it serves.
package zendesk.core

import android.content.Context

enum class Zendesk {
    INSTANCE;

    var zendeskUrl: String? = null
        private set
    var identity: Identity? = null

    fun init(context: Context, zendeskUrl: String, applicationId: String, oauthClientId: String) {
        this.zendeskUrl = zendeskUrl
    }
}
