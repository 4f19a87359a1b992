/*
 * Chooses the starting model and first effects for the feed flow from the model it is given. Every
 * branch hides the PayPal banner and emits Effect.Init, and the location state decides the extra
 * effect: a permission request while location is still loading, or a refresh with a known cached
 * or latest location.
 */
package com.obletix.feature.feed

import com.obletix.architecture.FlowInit
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.feature.feed.domain.data.LocationState

internal class FeedInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> {
        return when {
            // Checked first, so an existing error wins over any location state and only
            // Effect.Init is emitted, with no permission request and no refresh.
            model.error != null -> {
                FlowInit.First(
                    model = model.copy(isPayPalBannerVisible = false),
                    effects = setOf(
                        Effect.Init
                    )
                )
            }
            // No location is known yet, so the permission request is emitted instead of a refresh.
            model.location == LocationState.Loading -> {
                FlowInit.First(
                    model = model.copy(isPayPalBannerVisible = false),
                    effects = setOf(
                        Effect.Init,
                        Effect.GetLocationPermission(skipRationale = false)
                    )
                )
            }
            // Cache and Latest are handled the same way: both refresh with the location they hold,
            // read through the smart cast of model.location.
            model.location is LocationState.Cache -> {
                FlowInit.First(
                    model = model.copy(isPayPalBannerVisible = false),
                    effects = setOf(
                        Effect.Init,
                        Effect.Refresh(location = model.location.location)
                    )
                )
            }
            model.location is LocationState.Latest -> {
                FlowInit.First(
                    model = model.copy(isPayPalBannerVisible = false),
                    effects = setOf(
                        Effect.Init,
                        Effect.Refresh(location = model.location.location)
                    )
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
