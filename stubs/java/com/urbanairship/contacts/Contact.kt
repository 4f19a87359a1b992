// Part of the Airship SDK stand-in: the contact (the named user that the app identifies), its
// attributes and its subscription lists, kept by the Airship server.
package com.urbanairship.contacts

import com.urbanairship.AirshipServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class Contact internal constructor() {

    /** The named user; a contact that nobody identified yet is anonymous. */
    @Volatile
    private var namedUser: String = "anonymous"

    fun identify(id: String) {
        namedUser = id
    }

    fun editAttributes() = AttributeEditor(namedUser)

    suspend fun fetchSubscriptionLists(): Result<Map<String, Set<Scope>>> = withContext(Dispatchers.IO) {
        val lists = AirshipServer.call("GET", "contacts/$namedUser/subscription_lists")?.getJSONObject("lists")
            ?: return@withContext Result.failure(IllegalStateException("The subscription lists could not be fetched"))
        Result.success(lists.keys().asSequence().associateWith { list ->
            lists.getJSONArray(list).let { scopes -> (0 until scopes.length()).map { scope(scopes.getString(it)) }.toSet() }
        })
    }

    fun editSubscriptionLists() = ScopedSubscriptionListEditor(namedUser)

    class AttributeEditor internal constructor(private val contact: String) {
        private val attributes = JSONObject()

        fun setAttribute(name: String, value: String) = apply { attributes.put(name, value) }

        fun apply() = AirshipServer.send("contacts/$contact/attributes", JSONObject().put("attributes", attributes))
    }

    class ScopedSubscriptionListEditor internal constructor(private val contact: String) {
        private val updates = JSONArray()

        fun subscribe(list: String, scope: Scope) = apply { update("subscribe", list, scope) }

        fun unsubscribe(list: String, scope: Scope) = apply { update("unsubscribe", list, scope) }

        private fun update(action: String, list: String, scope: Scope) {
            updates.put(JSONObject().put("action", action).put("list", list).put("scope", scope.value))
        }

        fun apply() = AirshipServer.send("contacts/$contact/subscription_lists", JSONObject().put("updates", updates))
    }

    private fun scope(value: String) = Scope.entries.first { it.value == value }
}
