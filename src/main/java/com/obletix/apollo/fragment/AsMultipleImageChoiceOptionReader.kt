package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fragment model reader implementation for the [ConfigurationFragment.Option4]
 */
internal object AsMultipleImageChoiceOptionReader : (ResponseReader) -> ConfigurationFragment.Option4 {
  /**
   * Option4's constructor does all the parsing; this object only exposes it as a function.
   */
  override fun invoke(reader: ResponseReader): ConfigurationFragment.Option4 = ConfigurationFragment.Option4(reader)
}
