/*
 * Feature switches as read-only booleans, with a suspending init step.
 */
package com.obletix.config

interface FeatureConfig {
    val isAchievementsEnabled: Boolean
    val isFlowSubmission: Boolean
    val isLogoutEnabled: Boolean
    val isLocationOnboardingEnabled: Boolean
    val isCytaTroEnabled: Boolean
    suspend fun init()
}
