/*
 * Serves feature flags from Firebase Remote Config. init() installs defaults, then fetches and
 * activates remote values, then records the location onboarding flag in analytics. Each step has
 * its own try, so a failure is logged and the next step still runs. Achievements is read once
 * during init, while the other flags are read from Firebase on each access.
 */
package com.obletix.config.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obletix.analytics.Analytics
import com.obletix.config.FeatureConfig
import com.obletix.log.LogService
import kotlinx.coroutines.tasks.asDeferred

class FirebaseFeatureConfig constructor(private val analytics: Analytics,
                                        private val log: LogService): FeatureConfig {

    private val firebase: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    private companion object {
        private const val ACHIEVEMENTS_ENABLED = "achievements_enabled"
        private const val LOGOUT_ENABLED = "logout_enabled"
        private const val LOCATION_ONBOARDING_ENABLED = "location_onboarding_enabled"
        private const val CYTATRO_ENABLED = "cytatro_enabled"
    }

    /**
     * Stays false until fetchAndActivate succeeds inside init, and later remote changes don't
     * update it.
     */
    override var isAchievementsEnabled = false
        private set

    override var isFlowSubmission = false
        private set


    override suspend fun init() {
        val default = mapOf(
                ACHIEVEMENTS_ENABLED to false,
                LOGOUT_ENABLED to false,
                LOCATION_ONBOARDING_ENABLED to false,
                // The partner surveys are offered unless the remote config turns them off.
                CYTATRO_ENABLED to true
        )

        try {
            // Defaults are installed first so the live getters return these values when the fetch
            // fails.
            firebase.setDefaultsAsync(default).asDeferred().await()
        } catch (e: Throwable) {
            log.error(e)
        }

        try {
            firebase.fetchAndActivate().asDeferred().await()
            isAchievementsEnabled = firebase.getBoolean(ACHIEVEMENTS_ENABLED)
        } catch (e: Throwable) {
            log.error(e)
        }

        try {
            // Reads the live getter, so the recorded value is whatever Firebase holds after the
            // fetch, or its default when no fetched value is active.
            analytics.property("location_onboarding", isLocationOnboardingEnabled)
        } catch (e: Throwable) {
            log.error(e)
        }
    }

    override val isLogoutEnabled get() = firebase.getBoolean(LOGOUT_ENABLED)
    override val isLocationOnboardingEnabled get() = firebase.getBoolean(LOCATION_ONBOARDING_ENABLED)
    override val isCytaTroEnabled get() = firebase.getBoolean(CYTATRO_ENABLED)
}
