// Part of the Airship SDK stand-in (Preference Center): a preference center's sections and their
// items, as the Airship server sends them.
package com.urbanairship.preferencecenter.data

import com.urbanairship.contacts.Scope
import org.json.JSONArray
import org.json.JSONObject

class PreferenceCenterConfig internal constructor(json: JSONObject) {
    val id: String = json.getString("id")
    val sections: List<Section> = json.getJSONArray("sections").objects().map(::Section)

    class Section internal constructor(json: JSONObject) {
        val items: List<Item> = json.getJSONArray("items").objects().map(Item::from)
    }
}

sealed class Item {

    /** A subscription list shown with one switch for each group of channels. */
    class ContactSubscriptionGroup internal constructor(json: JSONObject) : Item() {
        val subscriptionId: String = json.getString("subscription_id")
        val components: List<Component> = json.getJSONArray("components").objects().map(::Component)

        class Component internal constructor(json: JSONObject) {
            val scopes: Set<Scope> = json.getJSONArray("scopes").let { scopes ->
                (0 until scopes.length()).map { i -> Scope.entries.first { it.value == scopes.getString(i) } }.toSet()
            }
        }
    }

    /** Any other kind of item (the app shows none of them). */
    class Other internal constructor(val type: String) : Item()

    internal companion object {
        fun from(json: JSONObject): Item = when (val type = json.getString("type")) {
            "contact_subscription_group" -> ContactSubscriptionGroup(json)
            else -> Other(type)
        }
    }
}

internal fun JSONArray.objects() = (0 until length()).map(::getJSONObject)
