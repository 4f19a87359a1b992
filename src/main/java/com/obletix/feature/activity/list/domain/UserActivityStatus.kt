/*
 * Serializable card status, where Unknown is a separate constant alongside Submitted, Approved,
 * Rejected and Paid.
 */
package com.obletix.feature.activity.list.domain

import kotlinx.serialization.Serializable

@Serializable
enum class UserActivityStatus {
    Submitted, Approved, Rejected, Paid, Unknown
}
