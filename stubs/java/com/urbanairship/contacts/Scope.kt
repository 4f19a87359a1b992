// Part of the Airship SDK stand-in: the channels a subscription list is kept for.
package com.urbanairship.contacts

enum class Scope(val value: String) {
    APP("app"), EMAIL("email"), SMS("sms"), WEB("web")
}
