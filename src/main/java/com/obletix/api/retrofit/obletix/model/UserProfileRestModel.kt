package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so any subset of keys parses. Property names
 * double as JSON keys, so renaming one, such as own_referal_code, changes the key that is read and
 * written.
 */
@JsonClass(generateAdapter = true)
class UserProfileRestModel(
  /**
   * ID of the user
   */
  val id: Long? = null,
  /**
   * User phone number
   */
  val phone_number: String? = null,
  /**
   * User phone number prefix
   */
  val phone_number_prefix: String? = null,
  /**
   * User phone number country code
   */
  val phone_number_country_code: String? = null,
  /**
   * User's own referral code
   */
  val own_referal_code: String? = null,
  /**
   * User referral scheme
   */
  val referral_scheme: PayoutRestModel? = null,
  /**
   * User email address
   */
  val email: String? = null,
  /**
   * A first name provided by the user
   */
  val first_name: String? = null,
  /**
   * A last name provided by the user
   */
  val last_name: String? = null,
  val gender: String? = null,
  val date_of_birth: String? = null,
  /**
   * The user's paypal email address
   */
  val paypal_email: String? = null,
  /**
   * User avatar URL
   */
  val avatar_url: String? = null,
  /**
   * User country
   */
  val country: String? = null,
  /**
   * User language
   */
  val language: String? = null
)
