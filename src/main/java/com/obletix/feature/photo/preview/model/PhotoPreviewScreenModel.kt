/*
 * Holds the URL of the image the photo preview screen shows.
 */
package com.obletix.feature.photo.preview.model

import com.obletix.feature.photo.preview.PhotoPreviewScreen

class PhotoPreviewScreenModel(override val url: String) : PhotoPreviewScreen.Model
