package com.obletix.feature.payment.settings.domain.payment

/**
 * Account state
 */
sealed class AccountState {

  /**
   * Nullable only for Empty; Valid and Invalid always carry a non-null account string.
   */
  abstract val account: String?

  /**
   * Account is empty
   */
  data object Empty : AccountState() {
    // Empty is the only state whose account is null.
    override val account: String? = null
  }

  /**
   * Valid account
   *
   * @property account account
   */
  data class Valid(override val account: String) : AccountState()

  /**
   * Invalid account
   *
   * @property account account
   */
  data class Invalid(override val account: String) : AccountState()
}
