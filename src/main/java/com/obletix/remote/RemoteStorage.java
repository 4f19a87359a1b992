/*
 * Uploads the file at a Uri under a filename into a bucket, looks up a filename's public URL, and
 * refreshes, all as suspending calls.
 */
package com.obletix.remote;

import android.net.Uri;

import arrow.core.Either;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RemoteStorage {

    /**
     * Completes with an Either that holds a RemoteError on the Left or a String on the Right.
     */
    public Object upload(
            final Uri path,
            final String filename,
            final UploadBucket bucket,
            final Continuation<? super Either<? extends RemoteError, String>> continuation
    );

    /**
     * Uses the same Either shape as upload.
     */
    public Object getPublicUrl(
            final String filename,
            final UploadBucket bucket,
            final Continuation<? super Either<? extends RemoteError, String>> continuation
    );

    /**
     * Completes with Unit and carries no payload.
     */
    public Object refresh(final Continuation<? super Unit> continuation);

}
