// Part of the Airship SDK stand-in: an analytics event, as it is uploaded.
package com.urbanairship.analytics

import org.json.JSONObject

abstract class Event {
    internal abstract fun toJson(): JSONObject
}
