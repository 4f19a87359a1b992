/*
 * Reads one response list element as a ConfigurationFragment.Option4 by delegating to
 * AsMultipleImageChoiceOptionReader.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A list model reader implementation for the [ConfigurationFragment.Option4]
 */
internal object AsMultipleImageChoiceOptionListItemReader : (ResponseReader.ListItemReader) -> ConfigurationFragment.Option4 {
  /**
   * The element is read as a nested object, whose reader is given to the lambda.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): ConfigurationFragment.Option4 = reader.readObject {
    AsMultipleImageChoiceOptionReader(it)
  }
}
