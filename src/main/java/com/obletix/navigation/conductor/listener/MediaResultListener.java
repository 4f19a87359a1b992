package com.obletix.navigation.conductor.listener;

import com.obletix.media.MediaResult;

/**
 * Pass back {@link MediaResult} objects to listeners when media is requested
 * by the caller
 *
 */
public interface MediaResultListener {

    /**
     * Called when the media camera result object is available
     *
     * @param id The unique id associated with the result
     * @param result The result object
     */
    void onNewResult(final long id, final MediaResult result);

}
