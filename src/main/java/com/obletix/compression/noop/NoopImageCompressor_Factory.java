/*
 * Supplies NoopImageCompressor objects, which take no dependencies; create() returns one shared
 * factory held by the nested holder class, while get() and newInstance() build a new compressor on
 * each call.
 */
package com.obletix.compression.noop;

import dagger.internal.Factory;

public final class NoopImageCompressor_Factory implements Factory<NoopImageCompressor> {
  @Override
  public NoopImageCompressor get() {
    return newInstance();
  }

  public static NoopImageCompressor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoopImageCompressor newInstance() {
    return new NoopImageCompressor();
  }

  private static final class InstanceHolder {
    private static final NoopImageCompressor_Factory INSTANCE = new NoopImageCompressor_Factory();
  }
}
