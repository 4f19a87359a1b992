// Stand-in for the Zendesk Chat SDK (not served here): progress of a file that the chat uploads.
package zendesk.chat

interface FileUploadListener {
    fun onProgress(uploadId: String, bytesUploaded: Long, totalBytes: Long)
}
