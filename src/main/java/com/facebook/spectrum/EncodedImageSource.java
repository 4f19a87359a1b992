package com.facebook.spectrum;

import com.facebook.spectrum.utils.Preconditions;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Data structure that wraps and image stream allowing image operations to take place on the stream.
 * It is backed by an {@link InputStream}.
 *
 * Each created {@link EncodedImageSource} demands a later call to {@link EncodedImageSource#close()}.
 * This should be handled with a try-with-resource block.
 */
public class EncodedImageSource implements Closeable {

  private final InputStream mInputStream;
  private final boolean mCloseUnderlyingStream;

  /**
   * Constructs {@link EncodedImageSource}.
   *
   * @param inputStream stream that will be used.
   * @param closeUnderlyingStream whether the underlying stream should be closed on call to
   *                              {@link EncodedImageSource#close()}
   */
  private EncodedImageSource(InputStream inputStream, boolean closeUnderlyingStream) {
    mInputStream = Preconditions.checkNotNull(inputStream);
    mCloseUnderlyingStream = closeUnderlyingStream;
  }

  /**
   * Creates a {@link EncodedImageSource} based on an {@link InputStream}
   */
   public static EncodedImageSource from(InputStream inputStream) {
    // The caller keeps ownership of the stream. The close flag is always false here, so close()
    // leaves the stream open.
    return new EncodedImageSource(inputStream, false);
  }

  public InputStream getInputStream() {
    return mInputStream;
  }

  /**
   * Closes underlying stream if this source was created to close it.
   *
   * @throws IOException
   */
  @Override
  public void close() throws IOException {
    // Only a source built with the flag set closes its stream. Otherwise close() does nothing, so
    // calling it more than once is harmless.
    if (mCloseUnderlyingStream) {
      mInputStream.close();
    }
  }

  @Override
  public String toString() {
    // This prints the stream object's own string form and never reads its content.
    return "ImageSource{" +
        "mInputStream=" + mInputStream +
        '}';
  }
}
