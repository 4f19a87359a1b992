package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the [ConfigurationFragment.Option2]
 */
internal object AsSliderOptionReader : (ResponseReader) -> ConfigurationFragment.Option2 {
  /**
   * Option2's constructor does all the parsing; this object only exposes it as a function.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.Option2 = ConfigurationFragment.Option2(reader)
}
