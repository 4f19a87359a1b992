/*
 * Carries a video's url, instructions and orientation as fixed constructor values for the video
 * edit screen.
 */
package com.obletix.feature.video.edit.model

import com.obletix.feature.video.edit.VideoEditScreen
import com.obletix.media.MediaOrientation

class VideoEditScreenModel(
    override val url: String,
    override val instructions: String,
    override val orientation: MediaOrientation
) : VideoEditScreen.Model
