/*
 * Renders the answer area for an image question in a submission conversation, choosing what to
 * show from two flags and the current answer value. While work is in progress, an image answer
 * shows a cancel control and a progress bar whose fill follows the media state, a barcode answer
 * shows its picture above an indeterminate bar, and any other value shows only an indeterminate
 * bar. Otherwise an image answer gets cancel and, outside edit mode, retry controls, and with no
 * value yet the user is offered camera, optional gallery and optional skip actions. Every user
 * action leaves this composable only as an Event passed to the events callback.
 */
package com.obletix.feature.submission.ui.input.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.media.MediaState
import com.obletix.ui.theme.ApplicationTheme
import java.io.File

/**
 * isInProgress is tested before value, so it decides which of the two branches runs. isInEdit only
 * hides the retry control. A null value means the question has no answer yet.
 */
@Composable
fun ImageInput(
    input: ConversationInput.Image,
    isInProgress: Boolean,
    isInEdit: Boolean,
    value: ConversationInputValue?,
    events: (Event) -> Unit
) {
    // The column stacks whichever branch is chosen, aligned to the top and start.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Because this flag wins over the value, a null value while in progress falls through to
        // the else arm and shows only an indeterminate bar, not the capture actions.
        if (isInProgress) {
            when(value){
                is ConversationInputValue.Image -> {
                    // The box centres the image and draws the cancel icon and progress bar on top
                    // of it in declaration order, so both stay visible over the picture.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The url is wrapped in a File, so it is loaded as a local path. Crop
                        // fills the fixed 200dp height and may trim the edges.
                        Image(
                            painter = rememberImagePainter(data = File(value.url)),
                            contentDescription = null,
                            modifier = Modifier
                                .height(200.dp)
                                .background(color = ApplicationTheme.colors.surface),
                            contentScale = ContentScale.Crop
                        )
                        // The value's id is converted to Long before it is put into the cancel
                        // event, and the same conversion is used for retry below.
                        Icon(
                            imageVector = Icons.Outlined.Cancel,
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp)
                                .clickable { events(Event.Media.Cancel(value.id.toLong())) },
                            tint = Color.White
                        )

                        // The state maps to a fixed fill amount. For example, COMPRESSED gives
                        // 0.5, a half-full bar. UPLOADED and COMPLETED both give 0.9, so the bar
                        // never reaches full here. A null state still shows 0.1, so some fill
                        // appears before any state is known. The when has no else, so a new
                        // MediaState constant must be added here.
                        val progress = when(value.state) {
                            MediaState.NEW -> 0.2f
                            MediaState.COMPRESSED -> 0.5f
                            MediaState.UPLOADED, MediaState.COMPLETED -> 0.9f
                            null -> 0.1f
                        }

                        // BottomCenter alignment inside the box puts the bar over the lower part
                        // of the image instead of below it.
                        LinearProgressIndicator(
                            progress = progress,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 24.dp)
                        )
                    }
                }
                is ConversationInputValue.Barcode -> {
                    // TopStart alignment and no fixed height let the barcode picture keep its own
                    // size, unlike the 200dp image.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = rememberImagePainter(data = File(value.url)),
                            contentDescription = null,
                            modifier = Modifier.background(color = ApplicationTheme.colors.surface),
                            contentScale = ContentScale.Crop
                        )
                    }

                    // No progress is passed, so this bar is indeterminate. It sits below the box
                    // in the column and is not overlaid on the picture.
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                    )
                }
                else -> {
                    // This arm covers null and any other value type while in progress.
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                    )
                }
            }

        } else {

            // Outside progress, the value alone chooses between controls, a static picture,
            // capture actions or a bar.
            when (value) {
                is ConversationInputValue.Image -> {
                    // The layout matches the in-progress image box, but a row of controls takes
                    // the place of the progress bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = rememberImagePainter(data = File(value.url)),
                            contentDescription = null,
                            modifier = Modifier
                                .height(200.dp)
                                .background(color = ApplicationTheme.colors.surface),
                            contentScale = ContentScale.Crop
                        )
                        // The row keeps cancel and retry side by side over the centre of the
                        // image.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.Cancel,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(48.dp)
                                    .clickable { events(Event.Media.Cancel(value.id.toLong())) },
                                tint = Color.White
                            )
                            // Retry is offered only outside edit mode. The spacer is inside the
                            // same condition, so no gap is left when retry is hidden.
                            if (!isInEdit) {
                                Spacer(modifier = Modifier.width(16.dp))
                                Icon(
                                    imageVector = Icons.Outlined.Refresh,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(48.dp)
                                        .clickable { events(Event.Media.Retry(value.id.toLong())) },
                                    tint = Color.White
                                )
                            }
                        }
                    }
                }
                is ConversationInputValue.Barcode -> {
                    // A finished barcode answer is shown read-only, with no cancel or retry
                    // control.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = rememberImagePainter(data = File(value.url)),
                            contentDescription = null,
                            modifier = Modifier.background(color = ApplicationTheme.colors.surface),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // With no answer yet, a stack of text actions is shown, each separated by a
                // divider.
                null -> {
                    // clickable is applied before padding, so the padded area also responds to
                    // taps.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .clickable { events(Event.Input.Media.GetCameraImage) }
                            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // All three action labels share the body2 style with the same fixed
                        // colour.
                        Text(
                            text = stringResource(R.string.feature_submission_input_image_camera),
                            style = ApplicationTheme.typography.primary.body2.copy(color = Color(0xFF233EED))
                        )
                    }

                    // The gallery action is added only when the input allows it. Its divider is
                    // inside the same condition, so no stray line is left.
                    if (input.isGalleryEnabled) {
                        Divider(color = ApplicationTheme.colors.surface)
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .clickable { events(Event.Input.Media.GetGalleryImage) }
                                .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.feature_submission_input_image_library),
                                style = ApplicationTheme.typography.primary.body2.copy(color = Color(0xFF233EED))
                            )
                        }
                    }

                    // Skip is offered only for non-mandatory inputs and sends the input's own id,
                    // not a media id.
                    if (!input.isMandatory) {
                        Divider(color = ApplicationTheme.colors.surface)
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .clickable { events(Event.Input.Skip(input.id)) }
                                .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.feature_submission_input_image_skip),
                                style = ApplicationTheme.typography.primary.body2.copy(color = Color(0xFF233EED))
                            )
                        }
                    }
                }
                else -> {
                    // Any other value type outside progress falls back to an indeterminate bar.
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                    )
                }
            }
        }
    }
}
