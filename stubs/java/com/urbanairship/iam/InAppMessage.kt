// Part of the Airship SDK stand-in (in-app messages): a message of a display type ("html"...) with
// its content and extras, and what an adapter that displays one is given and implements.
package com.urbanairship.iam

import android.content.Context
import com.urbanairship.iam.assets.Assets
import com.urbanairship.json.JsonValue

interface DisplayContent

class InAppMessage(val type: String, private val content: DisplayContent?, val extras: Map<String, JsonValue> = emptyMap()) {

    @Suppress("UNCHECKED_CAST")
    fun <T : DisplayContent> getDisplayContent(): T? = content as? T
}

interface InAppMessageAdapter {
    fun onPrepare(context: Context, assets: Assets): Int

    fun isReady(context: Context): Boolean

    fun onDisplay(context: Context, displayHandler: DisplayHandler)

    fun onFinish(context: Context)
}

/** How a display ended: "dismissed" when the user closed it. */
class ResolutionInfo private constructor(val type: String) {
    companion object {
        @JvmStatic
        fun dismissed() = ResolutionInfo("dismissed")
    }
}

/** Told by the adapter when its display ends; holds back other messages meanwhile if asked to. */
class DisplayHandler(private val onFinished: (ResolutionInfo, Long) -> Unit) {

    var isHoldingFutureDisplays = false
        private set

    fun cancelFutureDisplays() {
        isHoldingFutureDisplays = true
    }

    fun finished(resolution: ResolutionInfo, displayMilliseconds: Long) = onFinished(resolution, displayMilliseconds)
}
