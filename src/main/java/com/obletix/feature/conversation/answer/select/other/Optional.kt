package com.obletix.feature.conversation.answer.select.other

/** This value, or the fallback's where it is null. */
internal inline fun <T : Any> T?.or(fallback: () -> T): T = this ?: fallback()

/** The block's value where this is true, else null. */
internal inline fun <T> Boolean.maybe(block: () -> T): T? = if (this) block() else null

/** True where both this and the block are. */
internal inline fun Boolean.and(block: () -> Boolean): Boolean = this && block()
