package zendesk.chat;

import android.os.Handler;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * Wraps callbacks, listeners and observers so that they are invoked on the main thread.
 */
@ChatProvidersScope
class MainThreadPoster {

    /**
     * Every wrapped call is posted to this handler, so it runs later in the handler's queue, never
     * before the wrapper returns.
     */
    private final Handler mainHandler;

    MainThreadPoster(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    /**
     * If the callback is null, null is returned.
     * @param callback the {@link ZendeskCallback} that will be wrapped
     * @param <T> the type of the callback
     * @return the wrapped callback, if the input was null then null
     */
    <T> ZendeskCallback<T> wrapCallback(final ZendeskCallback<T> callback) {
        if (callback == null) {
            return null;
        }

        return new ZendeskCallback<T>() {
            @Override
            public void onSuccess(final T result) {
                // The result is captured and delivered on the handler's thread. Posts made from
                // one thread arrive in the order they were made.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(final ErrorResponse error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        };
    }

	<T> CompletionCallback<T> wrapCallback(final CompletionCallback<T> callback) {
		// As with ZendeskCallback, a null callback gives back null rather than a wrapper.
		if (callback == null) {
			return null;
		}

		return new CompletionCallback<T>() {
			@Override
			public void onCompleted(final T result) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onCompleted(result);
					}
				});
			}
		};
	}

    /**
     * If the listener is null, null is returned.
     * @param fileUploadListener the {@link FileUploadListener} that will be wrapped
     * @return the wrapped callback, if the input was null then null
     */
    FileUploadListener wrapFileUploadListener(final FileUploadListener fileUploadListener) {
        if (fileUploadListener == null) {
            return null;
        }

        // Each progress report is posted separately, so values arrive in the order they were
        // reported.
        return new FileUploadListener() {
            @Override
            public void onProgress(final String uploadId,final long bytesUploaded, final long totalBytes) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
						fileUploadListener.onProgress(uploadId, bytesUploaded, totalBytes);
                    }
                });
            }
        };
    }

    <T> Observer<T> wrapObserver(final Observer<T> observer) {
        return new Observer<T>() {
            @Override
            public void update(final T data) {
                // Null data is dropped here and never posted, so a wrapped observer never sees a
                // value being cleared.
                if (data == null) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        observer.update(data);
                    }
                });
            }
        };
    }
}
