/*
 * Builds a ConfigurationFragment.AsSingleChoiceConfiguration from a response reader, as a
 * singleton usable wherever a (ResponseReader) -> model function is expected.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the [ConfigurationFragment.AsSingleChoiceConfiguration]
 */
internal object SingleChoiceConfigurationReader : (ResponseReader) -> ConfigurationFragment.AsSingleChoiceConfiguration {
  /**
   * The reader is passed unchanged to the model's constructor, so nothing is read here.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.AsSingleChoiceConfiguration = ConfigurationFragment.AsSingleChoiceConfiguration(reader)
}
