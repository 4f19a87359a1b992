// Stand-in for the Zendesk support SDK (not served here): the support SDK runs on an initialised Zendesk account.
package zendesk.support

import zendesk.core.Zendesk

enum class Support {
    INSTANCE;

    var zendesk: Zendesk? = null
        private set

    fun init(zendesk: Zendesk) {
        this.zendesk = zendesk
    }
}
