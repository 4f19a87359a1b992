package com.obletix

import android.app.Application
import com.facebook.FacebookSdk
import com.obletix.dependency.ApplicationComponent
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.dependency.getApplicationComponent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Builds the application component once and starts the services that live as long as the app.
 */
class ObletixApplication : Application(), ApplicationComponentHolder {

    override lateinit var component: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        component = getApplicationComponent(this)

        component.logService.init()
        // Facebook's library manifest starts its SDK from a provider; library manifests are not merged here.
        FacebookSdk.sdkInitialize(this)
        component.analytics.init()
        MainScope().launch { component.featureConfig.init() }
        component.notificationConfig.init()
        component.syncService.init()
        component.broadcastPool.init()
        component.dynamicLinkParser.init(this)
    }
}
