package com.obletix.cytatro

import com.obletix.payment.Payout
import kotlinx.serialization.Serializable

/**
 * Payout and CytaTroCategory must also be serializable for this to compile.
 */
@Serializable
data class CytaTroSurvey(
    val id: String,
    val duration: Long,
    val payout: Payout,
    val categories: List<CytaTroCategory>,
)
