package com.obletix.usage.stats.permission.domain

/**
 * Requested by Init and Update, carried out by UsageStatsPermissionEffectBuilder.
 */
sealed class Effect {
    object LoadData : Effect()
    object SetConsent : Effect()
    object RequestPermission : Effect()
    object DeliverResult : Effect()
}
