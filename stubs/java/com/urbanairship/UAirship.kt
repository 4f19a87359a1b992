// Stand-in for the Airship SDK's entry point (the Airship service can't be had here): one instance
// with the contact and analytics that the app calls, ready at once, talking to the server that the
// `urbanairship.url` setting names (the back-end stand-in's Airship part).
package com.urbanairship

import com.urbanairship.analytics.Analytics
import com.urbanairship.contacts.Contact

class UAirship private constructor() {

    val contact = Contact()

    val analytics = Analytics()

    companion object {
        private val instance by lazy { UAirship() }

        @JvmStatic
        fun shared(): UAirship = instance

        /** There is no take-off to wait for: the callback runs at once. */
        @JvmStatic
        fun shared(callback: (UAirship) -> Unit) = callback(instance)
    }
}
