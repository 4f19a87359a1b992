/*
 * Reduces location and permission events into a new model plus one effect, built through next. The
 * permission-granted and permission-requested events look at the location already held in the
 * model. A location change first stores the incoming location and then branches on it. A known
 * location, whether latest or cached, always leads to a refresh with that location. A loading
 * location leads to a location request or a permission request instead. A missing permission
 * always clears the refresh and progress flags and navigates to the permission screen.
 */
package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event.Location
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.feature.feed.domain.data.FeedState
import com.obletix.feature.feed.domain.data.LocationState

class FeedLocationUpdate : FlowUpdate<Model, Location, Effect> {
    override fun update(model: Model, event: Location): FlowUpdate.Result<Model, Effect> = when(event) {
        Location.PermissionRequested -> onPermissionRequested(model)
        Location.PermissionRequired -> onPermissionRequired(model)
        Location.PermissionGranted -> onPermissionGranted(model)
        is Location.Changed -> onLocationChanged(model, event)
    }

    /**
     * Example: if model.location is Loading, granting yields GetLocation(false). If it is a Cache
     * location, granting refreshes with the cached location and does not ask for a new one.
     */
    private fun onPermissionGranted(model: Model): FlowUpdate.Result<Model, Effect> = when(model.location) {
        LocationState.Loading -> next(model.copy(error = null), Effect.GetLocation(false))
        is LocationState.Latest -> next(model.copy(error = null), Effect.Refresh(model.location.location))
        is LocationState.Cache -> next(model.copy(error = null), Effect.Refresh(model.location.location))
    }

    private fun onPermissionRequested(model: Model): FlowUpdate.Result<Model, Effect> = when(model.location) {
        // Only a loading location asks for permission, with the flag set to true. The other
        // branches skip the request and refresh.
        LocationState.Loading -> next(model.copy(error = null), Effect.GetLocationPermission(true))
        is LocationState.Latest -> next(model.copy(error = null), Effect.Refresh(model.location.location))
        is LocationState.Cache -> next(model.copy(error = null), Effect.Refresh(model.location.location))
    }

    private fun onPermissionRequired(model: Model): FlowUpdate.Result<Model, Effect> = when(model.feed) {
        // Loading, Error and Empty feeds switch to the LocationPermission state. Welcome, Cards
        // and an existing LocationPermission feed keep their content.
        FeedState.Loading -> next(model.copy(feed = FeedState.LocationPermission, isInRefresh = false, isInProgress = false), Effect.Navigate.LocationPermission)
        is FeedState.Welcome -> next(model.copy(isInRefresh = false, isInProgress = false), Effect.Navigate.LocationPermission)
        FeedState.LocationPermission -> next(model.copy(isInRefresh = false, isInProgress = false), Effect.Navigate.LocationPermission)
        is FeedState.Cards -> next(model.copy(isInRefresh = false, isInProgress = false), Effect.Navigate.LocationPermission)
        is FeedState.Error -> next(model.copy(feed = FeedState.LocationPermission, isInRefresh = false, isInProgress = false), Effect.Navigate.LocationPermission)
        FeedState.Empty -> next(model.copy(feed = FeedState.LocationPermission, isInRefresh = false, isInProgress = false), Effect.Navigate.LocationPermission)
    }

    private fun onLocationChanged(model: Model, changed: Location.Changed): FlowUpdate.Result<Model, Effect> = when(changed.location) {
        LocationState.Loading -> next(model.copy(location = changed.location, error = null), Effect.GetLocation(skipCache = false))
        is LocationState.Latest -> next(model.copy(location = changed.location, error = null), Effect.Refresh(changed.location.location))
        is LocationState.Cache -> next(model.copy(location = changed.location, error = null), Effect.Refresh(changed.location.location))
    }
}
