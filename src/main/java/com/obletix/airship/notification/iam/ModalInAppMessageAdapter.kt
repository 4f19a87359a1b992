/*
 * Turns an Airship in-app message of type "html" into an app dialog: the HTML content URL and the
 * "type" and "style" extras become a dialog destination, which is pushed on the navigator with a
 * top slide transition. Preparation and readiness always succeed, so display starts at once. After
 * the push, later displays are cancelled and completion is reported back to Airship after a delay.
 */
package com.obletix.airship.notification.iam

import android.content.Context
import com.obletix.message.MessageStyle
import com.obletix.message.MessageType
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.navigation.data.TransitionDirection
import com.obletix.navigation.Destination
import com.urbanairship.iam.DisplayHandler
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageAdapter
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.iam.assets.Assets
import com.urbanairship.iam.html.HtmlDisplayContent
import com.urbanairship.json.JsonValue
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ModalInAppMessageAdapter(private val message: InAppMessage, private val navigator: Navigator): InAppMessageAdapter {


    override fun onPrepare(context: Context, assets: Assets): Int = 0

    override fun isReady(context: Context): Boolean = true

    /**
     * Only "html" messages are handled; a message of any other type leaves this method without
     * showing anything.
     */
    override fun onDisplay(context: Context, displayHandler: DisplayHandler) {
        when (message.type) {
            "html" -> {
                val content = message.getDisplayContent<HtmlDisplayContent>() ?: return
                val type = message.extras["type"]?.toMessageType() ?: MessageType.Default
                val style = message.extras["style"]?.toMessageStyle() ?: MessageStyle.Unknown
                val dialog = Destination.Message.Dialog(type = type, style = style, url = content.url)
                val transition = TransitionAnimation.Slide(false, TransitionDirection.Top)
                navigator.push(Route(destination = dialog, enter = transition, exit = transition))
                displayHandler.cancelFutureDisplays()

                // Report the message as dismissed after a random delay of 500 to 3500 ms
                (context as? CoroutineScope)?.launch {
                    // nextFloat is in [0, 1), so this gives 500 to 3499; for example, 0.25 gives
                    // 750 + 500 = 1250 ms, and that value is also passed to finished as the
                    // display time.
                    val delay = Random.nextFloat().let { it * 3000 }.toLong().plus(500)
                    delay(delay)
                    displayHandler.finished(ResolutionInfo.dismissed(), delay)
                }
            }
        }
    }

    /**
     * Matching ignores case: the string is lowercased and compared with each entry's type; a
     * non-string or no match gives null, so onDisplay falls back to Default.
     */
    private fun JsonValue.toMessageType(): MessageType? {
        if (!isString) return null
        val value = (value as? String)?.lowercase() ?: return null
        return MessageType.entries.firstOrNull { it.type == value }
    }

    private fun JsonValue.toMessageStyle(): MessageStyle? {
        if (!isString) return null
        val value = (value as? String)?.lowercase() ?: return null
        return MessageStyle.entries.firstOrNull { it.style == value }
    }

    override fun onFinish(context: Context) {

    }
}
