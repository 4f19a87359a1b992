/*
 * Exposes ConfigurationFragment.AsWebUIConfiguration's companion invoke as a singleton function,
 * usable wherever a (ResponseReader) -> result parser is expected.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsWebUIConfigurationReader : Function1<ResponseReader, ConfigurationFragment.AsWebUIConfiguration> {
  override fun invoke(reader: ResponseReader): ConfigurationFragment.AsWebUIConfiguration =
      ConfigurationFragment.AsWebUIConfiguration.invoke(reader)
}
