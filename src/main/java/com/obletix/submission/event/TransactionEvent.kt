/*
 * A closed set of events for a survey transaction, each carrying only the id, answer, URL or media
 * options its handler needs. Because the class is sealed, a when over these events can cover all
 * cases without an else branch.
 */
package com.obletix.submission.event

import com.obletix.navigation.MediaScreenConfig
import com.obletix.submission.SubmissionAnswer

sealed class TransactionEvent {

    data class OnEdit(val id: Long) : TransactionEvent()

    data class OnUpdate(val answer: SubmissionAnswer) : TransactionEvent()

    data class OnOpenUrl(val url: String) : TransactionEvent()

    /**
     * The id is private, so code outside the class can't read it, yet it still counts in equals,
     * hashCode and toString.
     */
    data class OnDisplayInput(private val id: Long) : TransactionEvent()

    data class OnGetMedia(
        val id: Long,
        val type: MediaType,
        val config: MediaScreenConfig,
        val source: MediaSource
    ) : TransactionEvent()

    data class OnGetBarcode(val id: Long) : TransactionEvent()

    data class OnDisplayMedia(val url: String, val type: MediaType) : TransactionEvent()

    data class OnRender(val id: Long) : TransactionEvent()

    /**
     * A single shared instance with no data.
     */
    object GoBackToFeed : TransactionEvent()

    enum class MediaType {
        IMAGE,
        VIDEO,
        CHART
    }

    enum class MediaSource {
        CAMERA,
        LIBRARY,
    }
}
