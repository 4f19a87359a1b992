package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the [ConfigurationFragment.Option1]
 */
internal object AsSingleImageChoiceOptionReader : (ResponseReader) -> ConfigurationFragment.Option1 {
  /**
   * Option1's constructor does all the parsing; this object only exposes it as a function.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.Option1 = ConfigurationFragment.Option1(reader)
}
