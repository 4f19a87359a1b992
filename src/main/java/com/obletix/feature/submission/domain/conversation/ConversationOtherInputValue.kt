/*
 * Serializable holder pairing a nullable text value with selection and edit flags.
 */
package com.obletix.feature.submission.domain.conversation

import kotlinx.serialization.Serializable

@Serializable
data class ConversationOtherInputValue(val value: String?, val isSelected: Boolean, val isInEdit: Boolean)
