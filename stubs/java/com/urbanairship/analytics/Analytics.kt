// Part of the Airship SDK stand-in: screens and events, uploaded to the Airship server.
package com.urbanairship.analytics

import com.urbanairship.AirshipServer
import org.json.JSONObject

class Analytics internal constructor() {

    fun trackScreen(screen: String) = AirshipServer.send("events", JSONObject().put("screen", screen))

    fun addEvent(event: Event) = AirshipServer.send("events", event.toJson())
}
