/*
 * One in-app message: its page lives at bodyUrl, and isRead tracks whether it was read.
 */
package com.obletix.message

import kotlinx.serialization.Serializable

@Serializable
data class UserMessage(
    val id: String,
    val title: String,
    val icon: String?,
    val bodyUrl: String,
    val isRead: Boolean
)
