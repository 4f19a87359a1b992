/*
 * Builds a ConfigurationFragment.AsMultipleImageChoiceConfiguration from a response reader, as a
 * singleton object usable wherever a (ResponseReader) -> model function is expected.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the
 * [ConfigurationFragment.AsMultipleImageChoiceConfiguration]
 */
internal object MultipleImageChoiceConfigurationReader : (ResponseReader) -> ConfigurationFragment.AsMultipleImageChoiceConfiguration {
  /**
   * The reader is forwarded unchanged to the model's constructor, so this object itself reads no
   * fields.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.AsMultipleImageChoiceConfiguration = ConfigurationFragment.AsMultipleImageChoiceConfiguration(reader)
}
