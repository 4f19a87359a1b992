// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.util

import java.util.Collections

object CollectionUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !isEmpty(collection)

    /** A new mutable copy of the list; null gives an empty list. */
    @JvmStatic
    fun <T> copyOf(list: List<T>?): MutableList<T> = if (list == null) ArrayList() else ArrayList(list)

    /** The list itself, or a new empty list for null. */
    @JvmStatic
    fun <T> ensureEmpty(list: List<T>?): List<T> = list ?: ArrayList()

    /** A read-only copy of the list; null gives an empty list. */
    @JvmStatic
    fun <T> unmodifiableList(list: List<T>?): List<T> = Collections.unmodifiableList(copyOf(list))
}
