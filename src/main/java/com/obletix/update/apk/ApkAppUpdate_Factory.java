/*
 * Builds ApkAppUpdate objects for a Dagger graph from three providers: the platform
 * DownloadManager, update config and permission manager. create and the constructor only store the
 * providers. get resolves all three on each call and passes them to newInstance, which hands them
 * to the constructor in download, config, permissions order.
 */
package com.obletix.update.apk;

import android.app.DownloadManager;

import com.obletix.config.UpdateConfig;
import com.obletix.permission.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApkAppUpdate_Factory implements Factory<ApkAppUpdate> {
  private final Provider<DownloadManager> downloadProvider;

  private final Provider<UpdateConfig> configProvider;

  private final Provider<PermissionManager> permissionProvider;

  public ApkAppUpdate_Factory(Provider<DownloadManager> downloadProvider,
      Provider<UpdateConfig> configProvider, Provider<PermissionManager> permissionProvider) {
    this.downloadProvider = downloadProvider;
    this.configProvider = configProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public ApkAppUpdate get() {
    // Provider order here must match newInstance's parameters. Each type is distinct, so a swap
    // would not compile.
    return newInstance(downloadProvider.get(), configProvider.get(), permissionProvider.get());
  }

  public static ApkAppUpdate_Factory create(Provider<DownloadManager> downloadProvider,
      Provider<UpdateConfig> configProvider, Provider<PermissionManager> permissionProvider) {
    return new ApkAppUpdate_Factory(downloadProvider, configProvider, permissionProvider);
  }

  public static ApkAppUpdate newInstance(DownloadManager download, UpdateConfig config,
      PermissionManager permissions) {
    // Passes the already resolved values straight through. Callers using this directly bypass the
    // providers and are responsible for every argument.
    return new ApkAppUpdate(download, config, permissions);
  }
}
