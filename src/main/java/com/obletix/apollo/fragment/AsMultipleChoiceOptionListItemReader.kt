/*
 * Reads one response list element as a ConfigurationFragment.Option3 by delegating to
 * AsMultipleChoiceOptionReader.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A list model reader implementation for the [ConfigurationFragment.Option3]
 */
internal object AsMultipleChoiceOptionListItemReader : (ResponseReader.ListItemReader) -> ConfigurationFragment.Option3 {
  /**
   * readObject opens the element as a nested object and hands its reader to the lambda.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): ConfigurationFragment.Option3 = reader.readObject {
    AsMultipleChoiceOptionReader(it)
  }
}
