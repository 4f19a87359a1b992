/*
 * Sole input event of the approval flow: the submit click.
 */
package com.obletix.feature.submission.approval.domain

sealed class Event {
    object SubmitClicked : Event()
}
