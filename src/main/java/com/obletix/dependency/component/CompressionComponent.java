/*
 * Exposes one getter that yields the ImageCompressor to holders of an implementation.
 */
package com.obletix.dependency.component;

import com.obletix.compression.ImageCompressor;

public interface CompressionComponent {
    ImageCompressor getImageCompressor();
}
