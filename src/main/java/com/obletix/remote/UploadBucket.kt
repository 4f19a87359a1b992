package com.obletix.remote

/**
 * The storage bucket a file goes to, chosen by what the file belongs to.
 */
enum class UploadBucket {
    SUBMISSION,
    PROFILE,
    PRODUCT
}
