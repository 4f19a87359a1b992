package com.obletix.submission.view

import com.bumptech.glide.request.RequestOptions

/**
 * The options that the answering screen's media load with: Glide's defaults.
 */
fun mediaLoadOptionsDefault(): RequestOptions = RequestOptions()
