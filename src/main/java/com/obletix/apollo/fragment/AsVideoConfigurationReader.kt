/*
 * Exposes ConfigurationFragment.AsVideoConfiguration's companion invoke as a singleton function,
 * usable wherever a (ResponseReader) -> result parser is expected.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsVideoConfigurationReader : Function1<ResponseReader, ConfigurationFragment.AsVideoConfiguration> {
  override fun invoke(reader: ResponseReader): ConfigurationFragment.AsVideoConfiguration =
      ConfigurationFragment.AsVideoConfiguration.invoke(reader)
}
