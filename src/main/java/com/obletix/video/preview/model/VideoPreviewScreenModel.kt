/*
 * Carries the video URI string that the preview presenter exposes.
 */
package com.obletix.video.preview.model

import com.obletix.video.preview.VideoPreviewScreen

class VideoPreviewScreenModel(override val uri: String) : VideoPreviewScreen.Model
