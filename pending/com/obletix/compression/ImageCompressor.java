/*
 * Contract compressing a source image into a File at a MediaQuality, yielding a Throwable or a
 * Uri.
 */
package com.obletix.compression;

import android.net.Uri;

import arrow.core.Either;

import com.obletix.media.MediaQuality;

import java.io.File;

public interface ImageCompressor {
	Either<Throwable, Uri> compress(Uri source, File file, MediaQuality quality);
}
