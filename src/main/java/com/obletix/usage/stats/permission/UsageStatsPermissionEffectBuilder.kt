/*
 * Builds the Mobius effect handler for the usage-stats permission flow, turning each Effect
 * subtype into side effects or result Events. DeliverResult and RequestPermission run as consumers
 * on the ui scheduler and emit no Event. LoadData reads the permission state synchronously into
 * CompletedLoadData. SetConsent calls LegalApi inside a coroutine and reports either
 * CompletedSetConsent or Error.
 */
package com.obletix.usage.stats.permission

import arrow.core.Either
import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.feature.LegalApi
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.permission.AppUsageStatsPermission
import com.obletix.rxjava.SchedulerPool
import com.obletix.usage.stats.permission.domain.Effect
import com.obletix.usage.stats.permission.domain.Event
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

class UsageStatsPermissionEffectBuilder(
    private val api: LegalApi,
    private val navigator: Navigator,
    private val permission: AppUsageStatsPermission,
    private val schedulers: SchedulerPool
) {

    fun build(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
        .addConsumer(Effect.DeliverResult::class.java, { onDeliverResult() }, schedulers.ui)
        .addTransformer(Effect.LoadData::class.java) {
            // No scheduler is given here, so the permission checks run on whatever thread delivers
            // the effect.
            it.map { onLoadData() }
        }
        .addConsumer(Effect.RequestPermission::class.java, { permission.request() }, schedulers.ui)
        .addTransformer(Effect.SetConsent::class.java) {
            // flatMapSingle lets several consent calls be in flight at once; rxSingle bridges each
            // suspending call into a Single.
            it.flatMapSingle { rxSingle { onSetConsent() } }
        }
        .build()

    private fun onDeliverResult() {
        navigator.set(
            listOf(Route(Destination.Splash(), TransitionAnimation.Slide(), TransitionAnimation.Slide())),
            TransitionAnimation.Slide()
        )
    }

    private fun onLoadData(): Event =
        Event.CompletedLoadData(
            isAvailable = permission.isAvailable(),
            isPermissionGranted = permission.isGranted()
        )

    private suspend fun onSetConsent(): Event =
        when (val result = api.setUserConsentList(listOf(UserConsent(UserConsentCode.APP_USAGE, UserConsentStatus.AGREED))).await()) {
            is Either.Right -> Event.CompletedSetConsent
            is Either.Left -> Event.Error(result.a.message.orEmpty())
        }
}
