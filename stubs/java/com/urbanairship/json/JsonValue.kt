// Part of the Airship SDK stand-in: one JSON value of an in-app message's extras.
package com.urbanairship.json

class JsonValue(val value: Any?) {
    val isString: Boolean get() = value is String
}
