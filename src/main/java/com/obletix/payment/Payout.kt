/*
 * Holds a serializable money amount with its currency, writing the amount through
 * BigDecimalSerializer and fixing both emptiness flags once at construction.
 */
package com.obletix.payment

import com.obletix.serializer.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
class Payout(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val currency: Currency
) {
    /**
     * Compares with compareTo, so 0.00 and -1 both count as empty.
     */
    val isEmpty: Boolean = amount <= BigDecimal.ZERO
    val isPayout: Boolean = (!isEmpty && !currency.isEmpty)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payout) return false

        // BigDecimal equality includes scale, so amounts 1.0 and 1.00 make unequal payouts.
        if (amount != other.amount) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "Payout(amount=$amount, currency=$currency)"
    }

    companion object {
        val EMPTY = Payout(BigDecimal.ZERO, Currency.EMPTY)
    }
}
