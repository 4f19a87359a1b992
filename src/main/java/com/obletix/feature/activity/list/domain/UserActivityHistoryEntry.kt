/*
 * Sealed entry kinds for a sectioned history list: a single header object, labelled section
 * headers, labelled empty-section placeholders, and entries wrapping one card each.
 */
package com.obletix.feature.activity.list.domain

sealed class UserActivityHistoryEntry {
    object Header: UserActivityHistoryEntry()
    data class SectionHeader(val label: String): UserActivityHistoryEntry()
    data class EmptySection(val label: String): UserActivityHistoryEntry()
    data class Entry(val card: UserActivityCard): UserActivityHistoryEntry()
}
