package com.obletix.message

/**
 * The user's in-app messages (the Message Center inbox): listed, read one by one and marked read;
 * getAuth gives the headers that a message's page must be fetched with.
 */
interface MessageRepository {
    fun getMessage(id: String): UserMessage?

    fun getMessages(): List<UserMessage>

    fun hasUnreadMessages(): Boolean

    fun getAuth(): Map<String, String>

    fun markAsRead(id: String)
}
