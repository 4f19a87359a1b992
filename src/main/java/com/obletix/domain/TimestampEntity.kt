/*
 * Lets any entity with a creation time be ordered chronologically, so sorting puts the earliest
 * created first.
 */
package com.obletix.domain

import org.threeten.bp.OffsetDateTime

interface TimestampEntity : Comparable<TimestampEntity> {
    val created: OffsetDateTime

    override fun compareTo(other: TimestampEntity): Int {
        return created.compareTo(other.created)
    }
}
