/*
 * Link parsing bindings. DynamicLinkParser is a delegate over Branch and Firebase parsers, and
 * NavigationParser is bound directly to DelegateNavigationParser.
 */
package com.obletix.dependency.dagger.module

import com.obletix.links.DelegateDynamicLinkParser
import com.obletix.links.delegate.DelegateNavigationParser
import com.obletix.links.firebase.FirebaseDynamicLinkParser
import com.obletix.log.branch.play.BranchDynamicLinkParser
import com.obletix.navigation.DynamicLinkParser
import com.obletix.navigation.NavigationParser
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaggerLinksProviderModule {
    /**
     * The list places Branch before Firebase, and DelegateDynamicLinkParser receives them in that
     * order.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideDynamicLinkParser(
        branch: BranchDynamicLinkParser,
        firebase: FirebaseDynamicLinkParser
    ): DynamicLinkParser = DelegateDynamicLinkParser(listOf(branch, firebase))

    /**
     * This is a singleton, so every NavigationParser injection shares one
     * DelegateNavigationParser.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideUriParser(delegate: DelegateNavigationParser): NavigationParser = delegate
}
