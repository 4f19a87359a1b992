/*
 * The kinds of media handled: still images and videos.
 */
package com.obletix.media;

public enum MediaType {
    IMAGE,
    VIDEO
}
