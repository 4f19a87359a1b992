// Part of the Airship SDK stand-in: a named event with its properties.
package com.urbanairship.analytics

import org.json.JSONObject

class CustomEvent private constructor(private val name: String, private val properties: JSONObject) : Event() {

    override fun toJson(): JSONObject = JSONObject().put("name", name).put("properties", properties)

    class Builder internal constructor(private val name: String) {
        private val properties = JSONObject()

        fun addProperty(key: String, value: String) = apply { properties.put(key, value) }

        fun addProperty(key: String, value: Int) = apply { properties.put(key, value) }

        fun addProperty(key: String, value: Long) = apply { properties.put(key, value) }

        fun addProperty(key: String, value: Boolean) = apply { properties.put(key, value) }

        fun build() = CustomEvent(name, properties)
    }

    companion object {
        @JvmStatic
        fun newBuilder(name: String) = Builder(name)
    }
}
