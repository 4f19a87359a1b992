/*
 * Combines two link parsers, one BranchDynamicLinkParser and one FirebaseDynamicLinkParser, into a
 * single DynamicLinkParser via DaggerLinksProviderModule.provideDynamicLinkParser. Both parsers
 * are resolved on each get() and passed in a fixed order. What the returned parser does with them
 * is left to the module method.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.links.firebase.FirebaseDynamicLinkParser;
import com.obletix.log.branch.play.BranchDynamicLinkParser;
import com.obletix.navigation.DynamicLinkParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLinksProviderModule_ProvideDynamicLinkParserFactory implements Factory<DynamicLinkParser> {
  /**
   * Resolved first in get(), before firebaseProvider.
   */
  private final Provider<BranchDynamicLinkParser> branchProvider;

  private final Provider<FirebaseDynamicLinkParser> firebaseProvider;

  public DaggerLinksProviderModule_ProvideDynamicLinkParserFactory(
      Provider<BranchDynamicLinkParser> branchProvider,
      Provider<FirebaseDynamicLinkParser> firebaseProvider) {
    this.branchProvider = branchProvider;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public DynamicLinkParser get() {
    // Java evaluates arguments left to right, so branchProvider.get() runs before
    // firebaseProvider.get(); if the first throws, the second is never asked.
    return provideDynamicLinkParser(branchProvider.get(), firebaseProvider.get());
  }

  public static DaggerLinksProviderModule_ProvideDynamicLinkParserFactory create(
      Provider<BranchDynamicLinkParser> branchProvider,
      Provider<FirebaseDynamicLinkParser> firebaseProvider) {
    return new DaggerLinksProviderModule_ProvideDynamicLinkParserFactory(branchProvider, firebaseProvider);
  }

  public static DynamicLinkParser provideDynamicLinkParser(BranchDynamicLinkParser branch,
      FirebaseDynamicLinkParser firebase) {
    // Rejects a null combined parser with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerLinksProviderModule.provideDynamicLinkParser(branch, firebase));
  }
}
