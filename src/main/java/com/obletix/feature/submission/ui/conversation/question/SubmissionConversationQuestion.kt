/*
 * Renders one question entry of a submission conversation, either as a plain question bubble or as
 * a bubble paired with an input widget. SubmissionConversationQuestion picks the wrapper, and
 * SubmissionConversationQuestionContent draws the question body according to its kind. Each body
 * reports Event.Conversation.Question.Render through the shared events callback, but at a
 * different moment per kind: on entering composition for HTML and unknown entries, on tap for
 * video, and on a successful load for image. Navigation to full-screen media also goes out through
 * the same callback.
 */
package com.obletix.feature.submission.ui.conversation.question

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.annotation.ExperimentalCoilApi
import coil.compose.rememberImagePainter
import coil.decode.VideoFrameDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.videoFrameMillis
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationEntry
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.feature.submission.ui.input.media.BarcodeInput
import com.obletix.feature.submission.ui.input.media.ImageInput
import com.obletix.feature.submission.ui.input.media.VideoInput
import com.obletix.ui.span.HtmlText
import com.obletix.ui.theme.ApplicationTheme
import java.io.File

/**
 * Chooses the wrapper and input widget for one question. The value and isInEdit parameters reach
 * only ImageInput, so barcode and video inputs never see them.
 */
@Composable
@ExperimentalCoilApi
internal fun SubmissionConversationQuestion(
    modifier: Modifier,
    item: ConversationEntry.Question,
    input: ConversationInput?,
    value: ConversationInputValue?,
    isAvatarVisible: Boolean,
    isInProgress: Boolean,
    isInEdit: Boolean,
    events: (Event) -> Unit
) {
    // An input belongs to one question at a time. Only the question whose id equals input.id shows
    // it, so every other question in the list stays a plain bubble while that input is active.
    if(
        input != null
        && input.id == item.id
    ) {
        // Only barcode, image and video inputs get an inline widget here. Any other input type for
        // the matching question falls through to the plain bubble, the same as having no input.
        when(input) {
            is ConversationInput.Barcode -> ConversationInputQuestion(
                modifier = modifier,
                isAvatarVisible = isAvatarVisible,
                content = { SubmissionConversationQuestionContent(modifier, item, events) },
                input = { BarcodeInput(input, isInProgress, events) }
            )
            is ConversationInput.Image -> ConversationInputQuestion(
                modifier = modifier,
                isAvatarVisible = isAvatarVisible,
                content = { SubmissionConversationQuestionContent(modifier, item, events) },
                input = { ImageInput(input, isInProgress, isInEdit, value, events) }
            )
            is ConversationInput.Video -> ConversationInputQuestion(
                modifier = modifier,
                isAvatarVisible = isAvatarVisible,
                content = { SubmissionConversationQuestionContent(modifier, item, events) },
                input = { VideoInput(input, isInProgress, events) }
            )
            else -> ConversationQuestion(
                content = { SubmissionConversationQuestionContent(modifier, item, events) },
                isAvatarVisible = isAvatarVisible
            )
        }
    } else {
        // Reached when there is no active input or the input belongs to a different question.
        ConversationQuestion(
            content = { SubmissionConversationQuestionContent(modifier, item, events) },
            isAvatarVisible = isAvatarVisible
        )
    }
}

@Composable
@ExperimentalCoilApi
private fun SubmissionConversationQuestionContent(modifier: Modifier, item: ConversationEntry.Question, events: (Event) -> Unit) {
    when(item) {
        is ConversationEntry.Question.Html -> {
            HtmlText(modifier, source = item.source)

            // Keyed on item.id, this runs once when the HTML body enters composition and again
            // only if the id changes, so recompositions do not resend Render.
            LaunchedEffect(item.id) {
                events(Event.Conversation.Question.Render(item.id))
            }
        }

        is ConversationEntry.Question.Video -> {
            Box(
                modifier = modifier.clickable {
                    // For video, Render is sent only when the user taps, and it goes out before
                    // the navigation event. A video question that is never tapped never reports
                    // Render.
                    events(Event.Conversation.Question.Render(item.id))
                    events(Event.Navigation.Video(item.url))
                },
                contentAlignment = Alignment.Center,
            ) {
                // The loader registers Coil's video frame fetchers for File and Uri data plus the
                // frame decoder, so the video at item.url is shown as a still image.
                // videoFrameMillis(1000) picks the frame at one second, for example as the
                // thumbnail.
                Image(
                    modifier = modifier
                        .height(200.dp)
                        .background(color = ApplicationTheme.colors.surface),
                    painter = rememberImagePainter(
                        data = item.url,
                        imageLoader = ImageLoader.Builder(LocalContext.current)
                            .componentRegistry {
                                add(VideoFrameFileFetcher(LocalContext.current), File::class.java)
                                add(VideoFrameUriFetcher(LocalContext.current), Uri::class.java)
                                add(VideoFrameDecoder(LocalContext.current))
                            }
                            .build(),
                        builder = {
                            videoFrameMillis(1000)
                        }
                    ),
                    contentDescription = null
                )

                // The Box centres this play icon over the frame, tinted with the background colour
                // so it stands out against the surface-coloured image area.
                Icon(
                    modifier = Modifier.size(80.dp),
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    tint = ApplicationTheme.colors.background
                )
            }
        }

        is ConversationEntry.Question.Image -> {
            Box(
                modifier = modifier.clickable {
                    // Tapping an image only navigates. Render for images comes from the load
                    // listener below, not from the tap.
                    events(Event.Navigation.Image(item.url))
                },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = modifier
                        .height(200.dp)
                        .background(color = ApplicationTheme.colors.surface),
                    painter = rememberImagePainter(
                        data = item.url,
                        builder = {
                            listener(object : ImageRequest.Listener {
                                override fun onCancel(request: ImageRequest) {
                                    // no-op
                                }

                                override fun onError(request: ImageRequest, throwable: Throwable) {
                                    // no-op
                                }

                                override fun onStart(request: ImageRequest) {
                                    // no-op
                                }

                                // Render fires only after the image has loaded. On cancel or error
                                // nothing is sent, so a failed image leaves its question
                                // unreported.
                                override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                                    events(Event.Conversation.Question.Render(item.id))
                                }
                            })
                        }
                    ),
                    contentDescription = null
                )
            }
        }

        is ConversationEntry.Question.Unknown -> {
            // Fallback for unrecognised entries: the entry's toString text is shown, and Render is
            // still sent once per id so the conversation is not blocked on it.
            Text(text = item.toString(), modifier = modifier)

            LaunchedEffect(item.id) {
                events(Event.Conversation.Question.Render(item.id))
            }
        }
    }
}
