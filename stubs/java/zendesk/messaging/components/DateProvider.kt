// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging.components

import java.util.Date

open class DateProvider {
    open fun now(): Date = Date()
}
