/*
 * A serializable holder for optional error messages: one general message plus one per profile
 * field, each null when that key is absent from the input.
 */
package com.obletix.user.profile.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfileError(
    val error: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val avatarUrl: String? = null,
    val email: String? = null,
    val payment: String? = null,
    val gender: String? = null,
    val dateOfBirth: String? = null,
    val referral: String? = null
)
