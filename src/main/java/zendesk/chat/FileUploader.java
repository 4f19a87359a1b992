/*
 * Uploads a file over HTTPS as a multipart POST tied to the current socket connection, and reports
 * the outcome as a DeliveryStatus. send reads the socket id from the Connection. buildRequest then
 * reads the server host and the mid and uid values from the DataNode and assembles the URL,
 * headers and body, and OkHttp runs the call asynchronously. The file part is wrapped in
 * MeteredRequestBody, which passes cumulative byte counts to the optional FileUploadListener while
 * OkHttp streams the body.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.util.FileUtils;
import com.zendesk.util.MimeUtils;
import com.zendesk.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Responsible for uploading file to the Zendesk server.
 */
class FileUploader {

    private static final String LOG_TAG = "FileUploader";
    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    private final OkHttpClient okHttpClient;
    private final DataNode dataNode;
    private final Connection connection;

    /**
     * Scheme and port for every upload URL; they are static and not final, so a change affects all
     * uploaders.
     */
    static String SCHEME = "https";
    static int PORT = 443;

    FileUploader(OkHttpClient okHttpClient,
                 DataNode dataNode,
                 Connection connection) {
        this.dataNode = dataNode;
        this.okHttpClient = okHttpClient;
        this.connection = connection;
    }

    /**
     * Completes with CANCELLED at once, without making a request, when there is no socket id.
     * Otherwise the callback is invoked from the enqueued call: FAILED_UNKNOWN_REASON on an I/O
     * failure, or a status mapped from the HTTP code on any response.
     */
    void send(
            final String uploadId,
            final File file,
            final FileUploadListener fileUploadListener,
            final CompletionCallback<DeliveryStatus> completionCallback) {

        // Check we're connected before trying to use the socketId.
        String socketId = connection.getSocketId();
        // The socket id is sent as the __socketID query parameter, so a null id ends the attempt
        // here.
        if (socketId == null) {
            // Connection was closed, cancel any pending message.
            Logger.e(LOG_TAG, "File cannot be uploaded while the connection is closed.");
            completionCallback.onCompleted(DeliveryStatus.CANCELLED);
            return;
        }

        okHttpClient
                .newCall(buildRequest(uploadId, socketId, file, fileUploadListener))
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        completionCallback.onCompleted(DeliveryStatus.FAILED_UNKNOWN_REASON);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Any HTTP response, including error codes, goes to
                            // fromHttpStatusCode; the finally closes the response even if the
                            // callback throws, which releases the connection.
                            completionCallback.onCompleted(DeliveryStatus.fromHttpStatusCode(response.code()));
                        } finally {
                            response.close();
                        }
                    }
                });
    }

    private okhttp3.Request buildRequest(
            final String uploadId,
            final String socketId,
            final File file,
            final FileUploadListener fileUploadListener) {

        // serverLocation becomes the URL host, and mid and uid become header values; OkHttp
        // rejects a null host or header value, so these data node entries must be present before
        // an upload.
        String serverLocation = dataNode.getString(Arrays.asList("connection", "server$string"));

        // Pull the MID and UID so we can attach them to the headers.
        String mid = dataNode.getString(Arrays.asList("livechat", "profile", "mid$string"));
        String uid = dataNode.getString(Arrays.asList("livechat", "profile", "uid$string"));

        HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
        // The upload id fills both ts and __messageID and also names the form part, so the request
        // carries the same id in all three places.
        httpUrlBuilder.scheme(SCHEME)
                .port(PORT)
                .host(serverLocation)
                .addPathSegments("client/widget/upload")
                .addEncodedQueryParameter("ts", uploadId)
                .addEncodedQueryParameter("__messageID", uploadId)
                .addEncodedQueryParameter("__socketID", socketId);

        return new okhttp3.Request.Builder()
                .url(httpUrlBuilder.build())
                .post(new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addPart(
                                MultipartBody.Part.create(
                                        buildMultiPartHeaders(uploadId, file.getName()),
                                        new MeteredRequestBody(uploadId, file, fileUploadListener)
                                )
                        )
                        .build())
                .addHeader("X-Zopim-MID", mid)
                .addHeader("X-Zopim-UID", uid)
                .build();
    }

    /**
     * Builds a Content-Disposition value of the form form-data; name="..."; filename="...",
     * leaving out the filename clause when it is null; addUnsafeNonAscii lets non-ASCII file names
     * through where Headers.Builder.add would reject them.
     */
    private Headers buildMultiPartHeaders(String name, String filename) {
        StringBuilder headerValue = new StringBuilder("form-data; name=");
        OkHttpUtils.appendQuotedString(headerValue, name);

        if (filename != null) {
            headerValue.append("; filename=");
            OkHttpUtils.appendQuotedString(headerValue, filename);
        }

        return new Headers.Builder()
                .addUnsafeNonAscii("Content-Disposition", headerValue.toString())
                .build();
    }

    /**
     * Wraps a plain file body so that the bytes written can be counted for progress reporting; the
     * content type is taken from the wrapped body.
     */
    private static class MeteredRequestBody extends RequestBody {
        private final FileUploadListener listener;
        private final RequestBody requestBody;
        private final String uploadId;

        private MeteredRequestBody(String uploadId, File file, FileUploadListener fileUploadListener) {
            this.uploadId = uploadId;
            this.listener = fileUploadListener;
            // The MIME type is guessed from the file extension, and application/octet-stream is
            // used when the guess is empty, so a file with no known extension still uploads.
            String mimeType = MimeUtils.guessMimeTypeFromExtension(FileUtils.getFileExtension(file.getName()));
            if (StringUtils.isEmpty(mimeType)) {
                mimeType = DEFAULT_MIME_TYPE;
            }
            this.requestBody = RequestBody.create(MediaType.parse(mimeType), file);
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Escape early if it's a raw request body
            if (listener == null) {
                requestBody.writeTo(sink);
                return;
            }

            // Each chunk OkHttp writes passes through this forwarding sink, which adds the chunk
            // size to a running total and reports it against the file length; a 10000-byte file
            // written as 8192 then 1808 bytes reports 8192/10000, then 10000/10000.
            BufferedSink sinkToUse = Okio.buffer(new ForwardingSink(sink) {
                long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    listener.onProgress(uploadId, bytesWritten, requestBody.contentLength());
                }
            });

            requestBody.writeTo(sinkToUse);
            // sinkToUse is a new buffer over the sink; without this flush, bytes still held in it
            // would never reach the request stream or the progress count.
            sinkToUse.flush();
        }
    }
}
