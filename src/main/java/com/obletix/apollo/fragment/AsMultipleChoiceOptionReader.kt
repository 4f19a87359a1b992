package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the [ConfigurationFragment.Option3]
 */
internal object AsMultipleChoiceOptionReader : (ResponseReader) -> ConfigurationFragment.Option3 {
  /**
   * Option3's constructor does all the parsing; this object only exposes it as a function.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.Option3 = ConfigurationFragment.Option3(reader)
}
