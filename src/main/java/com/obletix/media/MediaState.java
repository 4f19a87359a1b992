/*
 * Stages a media item moves through: new, compressed, uploaded and completed.
 */
package com.obletix.media;

public enum MediaState {
    NEW,
    COMPRESSED,
    UPLOADED,
    COMPLETED
}
