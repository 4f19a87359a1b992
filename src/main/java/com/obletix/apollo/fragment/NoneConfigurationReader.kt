/*
 * Builds a ConfigurationFragment.AsNoneConfiguration from a response reader, usable wherever a
 * (ResponseReader) -> model function is expected.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the [ConfigurationFragment.AsNoneConfiguration]
 */
internal object NoneConfigurationReader : (ResponseReader) -> ConfigurationFragment.AsNoneConfiguration {
  /**
   * The constructor receives the reader as it stands; nothing is read here.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.AsNoneConfiguration = ConfigurationFragment.AsNoneConfiguration(reader)
}
