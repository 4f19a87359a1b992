/*
 * Builds a ConfigurationFragment.AsImageConfiguration from a response reader, usable wherever a
 * (ResponseReader) -> model function is expected.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the [ConfigurationFragment.AsImageConfiguration]
 */
internal object ImageConfigurationReader : (ResponseReader) -> ConfigurationFragment.AsImageConfiguration {
  /**
   * No fields are read here; the constructor receives the reader as it stands.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.AsImageConfiguration = ConfigurationFragment.AsImageConfiguration(reader)
}
