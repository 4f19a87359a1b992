/*
 * Builds a ConfigurationFragment.AsNumericConfiguration from a response reader, usable wherever a
 * (ResponseReader) -> model function is expected.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the [ConfigurationFragment.AsNumericConfiguration]
 */
internal object NumericConfigurationReader : (ResponseReader) -> ConfigurationFragment.AsNumericConfiguration {
  /**
   * The whole reader goes to the model's constructor, so no fields are read here.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.AsNumericConfiguration = ConfigurationFragment.AsNumericConfiguration(reader)
}
