package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the [ConfigurationFragment.Option]
 */
internal object AsSingleChoiceOptionReader : (ResponseReader) -> ConfigurationFragment.Option {
  /**
   * Option's constructor does all the parsing; this object only exposes it as a function.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.Option = ConfigurationFragment.Option(reader)
}
