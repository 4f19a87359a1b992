/*
 * Turns video-related conversation events into model updates and tasks, and acts only when the
 * event's id matches the current prompt's id. Capture and Gallery act only outside navigation and
 * only on an Idle answer: they set the answer to Requesting and ask to open the camera or gallery.
 * Process marks the answer Processing, stores the picked url, and requests analytics plus
 * compression. Upload, which follows compression, is accepted only while the answer is still
 * Processing and requests the remote upload. Any event that fails its checks returns empty() and
 * leaves the model unchanged.
 */
package com.obletix.feature.conversation.media.video

import com.obletix.architecture.FlowEventHandler
import com.obletix.conversation.prompt.ConversationPrompt
import com.obletix.feature.conversation.domain.Event
import com.obletix.feature.conversation.domain.Model
import com.obletix.feature.conversation.domain.Task
import com.obletix.feature.conversation.domain.analytics.ConversationMediaAnalyticsEvent
import com.obletix.feature.conversation.domain.answer.ConversationAnswer
import com.obletix.feature.conversation.domain.answer.ConversationAnswerState
import com.obletix.feature.conversation.domain.answer.ConversationAnswerValue
import com.obletix.media.MediaQuality

internal class MediaVideoEventHandler : FlowEventHandler<Model, Event.Media.Video, Task> {

    override fun take(model: Model, event: Event.Media.Video): FlowEventHandler.Result<Model, Task> = when(event) {
        is Event.Media.Video.Capture -> onCapture(model, event)
        is Event.Media.Video.Gallery -> onGallery(model, event)
        is Event.Media.Video.Process -> onProcess(model, event)
        is Event.Media.Video.Upload -> onUpload(model, event)
    }

    private fun onCapture(model: Model, capture: Event.Media.Video.Capture): FlowEventHandler.Result<Model, Task> = when {
        // While navigation is in progress, capture events do nothing, so a repeated tap cannot
        // queue a second camera navigation.
        model.isInNavigation -> empty()
        else -> {
            // Only a video prompt qualifies; a missing prompt or any other prompt kind yields
            // null, and the event is dropped below.
            val video = when(val prompt = model.prompt?.prompt) {
                is ConversationPrompt.Media.Video -> prompt
                else -> null
            }

            when {
                video == null -> empty()
                // An event aimed at a prompt other than the current one is ignored.
                video.id != capture.id -> empty()
                else -> {
                    val answer = model.answer ?: ConversationAnswer(video.id)
                    when(answer.state) {
                        ConversationAnswerState.Idle -> {
                            // Setting Requesting before navigating means a repeated Capture for
                            // the same prompt reaches the else branch and returns empty().
                            next(
                                model.copy(answer = answer.copy(state = ConversationAnswerState.Requesting)),
                                Task.Navigate.Camera.Video(video.id, video.orientation)
                            )
                        }
                        else -> empty()
                    }
                }
            }
        }
    }

    private fun onGallery(model: Model, event: Event.Media.Video.Gallery): FlowEventHandler.Result<Model, Task> = when {
        model.isInNavigation -> empty()
        else -> {
            // Unlike onCapture, this matches on id alone without checking that the prompt is a
            // video prompt, so any prompt kind with event.id passes.
            val video = when(val prompt = model.prompt) {
                null -> null
                else -> {
                    when(val p = prompt.prompt) {
                        null -> null
                        else -> {
                            when(p.id) {
                                event.id -> p
                                else -> null
                            }
                        }
                    }
                }
            }

            when(video) {
                null -> empty()
                else -> {
                    val answer = model.answer ?: ConversationAnswer(video.id)
                    // As with capture, only an Idle answer starts gallery navigation, and the
                    // switch to Requesting blocks duplicates.
                    when(answer.state) {
                        ConversationAnswerState.Idle -> {
                            next(
                                model.copy(answer = answer.copy(state = ConversationAnswerState.Requesting)),
                                Task.Navigate.Gallery.Video(video.id)
                            )
                        }
                        else -> empty()
                    }
                }
            }
        }
    }

    /**
     * Unlike capture and gallery, this handler does not check isInNavigation.
     */
    private fun onProcess(model: Model, process: Event.Media.Video.Process): FlowEventHandler.Result<Model, Task> {
        val prompt = when(val prompt = model.prompt) {
            null -> null
            else -> {
                when(val p = prompt.prompt) {
                    null -> null
                    else -> {
                        when(p.id) {
                            process.id -> p
                            else -> null
                        }
                    }
                }
            }
        }

        return when(prompt) {
            null -> empty()
            else -> {
                val answer = model.answer ?: ConversationAnswer(prompt.id)
                // Only an answer that is already Processing is rejected, so Process is accepted
                // from Idle, Requesting or any other state, and a second Process during processing
                // is a no-op.
                when(answer.state) {
                    is ConversationAnswerState.Processing -> empty()
                    else -> {
                        // Emits the new model (Processing, with the original url as the answer
                        // value) plus two tasks: a StartVideoUpload analytics event carrying the
                        // conversation and prompt ids, and HIGH-quality compression of that url.
                        next(
                            model.copy(
                                answer = answer.copy(
                                    state = ConversationAnswerState.Processing(),
                                    answer = ConversationAnswerValue.Media.Video(process.url)
                                )
                            ),
                            Task.TrackAnalyticsEvent(
                                ConversationMediaAnalyticsEvent.StartVideoUpload(
                                    model.conversation.id,
                                    process.id,
                                    null
                                )
                            ),
                            Task.Media.Video.Compress(prompt.id, process.url, MediaQuality.HIGH)
                        )
                    }
                }
            }
        }
    }

    /**
     * Arrives after compression, so upload.url is the compressed file's path rather than the
     * picked one.
     */
    private fun onUpload(model: Model, upload: Event.Media.Video.Upload): FlowEventHandler.Result<Model, Task> = when(val prompt = model.prompt?.prompt) {
        null -> empty()
        else -> {
            when(prompt.id) {
                upload.id -> {
                    val answer = model.answer ?: ConversationAnswer(prompt.id)
                    when(answer.state) {
                        // Processing is set only by onProcess, so an Upload without a preceding
                        // Process is dropped.
                        !is ConversationAnswerState.Processing -> empty()
                        else -> {
                            // Replaces the answer value with the compressed url while leaving the
                            // state at Processing.
                            next(
                                model.copy(answer = answer.copy(answer = ConversationAnswerValue.Media.Video(upload.url))),
                                Task.Media.Video.Upload(prompt.id, upload.url)
                            )
                        }
                    }
                }
                else -> empty()
            }
        }
    }

}
