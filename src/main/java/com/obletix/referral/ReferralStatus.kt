/*
 * Pairs five referral status entries with the string values they carry.
 */
package com.obletix.referral

enum class ReferralStatus(val value: String) {
    STARTED("started"),
    PENDING("pending"),
    COMPLETED("completed"),
    PAID("paid"),
    UNKNOWN("")
}
