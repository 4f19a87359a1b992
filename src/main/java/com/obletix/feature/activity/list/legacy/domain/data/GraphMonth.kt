/*
 * Describes one bar of a monthly payout graph: its month start, its total, the graph-wide maximum,
 * and the neighbouring months' totals when present.
 */
package com.obletix.feature.activity.list.legacy.domain.data

import com.obletix.payment.Payout
import com.obletix.serializer.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
data class GraphMonth(
    @Serializable(with = OffsetDateTimeSerializer::class)
    val created: OffsetDateTime,
    val payout: Payout,
    val max: Payout,
    val previous: Payout?,
    val next: Payout?
) : Comparable<GraphMonth> {

    /**
     * Ordered only by month start.
     */
    override fun compareTo(other: GraphMonth): Int = created.compareTo(other.created)
}
