/*
 * Dagger factory that assembles AmazonRemoteStorage from four dependencies: a
 * CognitoIdentityProvider, a RemoteConfig, a Context and a LogService. The constructor and
 * create() only store the providers. get() reads each provider in that order and passes the values
 * by position to newInstance, which calls the AmazonRemoteStorage constructor. Nothing is cached,
 * so each get() builds a new storage object.
 */
package com.obletix.remote.amazon;

import android.content.Context;

import com.obletix.cognito.CognitoIdentityProvider;
import com.obletix.config.RemoteConfig;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmazonRemoteStorage_Factory implements Factory<AmazonRemoteStorage> {
  private final Provider<CognitoIdentityProvider> cognitoProvider;

  private final Provider<RemoteConfig> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LogService> logProvider;

  public AmazonRemoteStorage_Factory(Provider<CognitoIdentityProvider> cognitoProvider,
      Provider<RemoteConfig> configProvider, Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    this.cognitoProvider = cognitoProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AmazonRemoteStorage get() {
    // The argument order must match newInstance's parameters; because all four types differ, a
    // swapped argument fails to compile rather than passing the wrong value.
    return newInstance(cognitoProvider.get(), configProvider.get(), contextProvider.get(), logProvider.get());
  }

  public static AmazonRemoteStorage_Factory create(Provider<CognitoIdentityProvider> cognitoProvider,
      Provider<RemoteConfig> configProvider, Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    return new AmazonRemoteStorage_Factory(cognitoProvider, configProvider, contextProvider, logProvider);
  }

  public static AmazonRemoteStorage newInstance(CognitoIdentityProvider cognito, RemoteConfig config,
      Context context, LogService log) {
    return new AmazonRemoteStorage(cognito, config, context, log);
  }
}
