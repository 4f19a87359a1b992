/*
 * Turns chart effects into side-effect flows that either open an image preview or share the image
 * for the card's chart URL. Each flow runs its one call on the main dispatcher and emits no
 * events.
 */
package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.feature.feed.domain.Effect.Chart
import com.obletix.feature.feed.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.share.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FeedChartEffect(
    private val navigator: Navigator,
    private val share: ShareHelper
) : FlowEffect<Chart, Event> {
    override fun effect(effect: Chart): Flow<Event> = when(effect) {
        is Chart.Display -> onChartDisplay(effect.card.chart.url)
        is Chart.Share -> onChartShare(effect.card.chart.url)
    }

    /**
     * Nothing happens until the returned flow is collected. When it is collected, it makes the
     * call and then completes without emitting.
     */
    private fun onChartDisplay(url: String): Flow<Event> = flow<Event> {
        navigator.goToImagePreview(url)
    }.flowOn(Dispatchers.Main)

    private fun onChartShare(url: String): Flow<Event> = flow<Event> {
        share.image(url)
    }.flowOn(Dispatchers.Main)
}
