package com.obletix.sync.submission.media

import com.obletix.sync.TaskResult

/**
 * Compresses the image of one sync entry, by the entry's id.
 */
interface ImageCompressTask {

    suspend fun run(id: String): TaskResult
}
