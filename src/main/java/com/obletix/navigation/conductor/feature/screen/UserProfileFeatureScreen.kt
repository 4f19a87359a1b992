/*
 * Supplies the user profile feature screen as a flow loop whose effects draw on many
 * activity-component services. Besides view events, the loop receives events from two outside
 * callbacks: a picked image from media results and a chosen payment operator. Both are pushed into
 * a shared flow that getEvents exposes.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.payment.PaymentOperator
import com.obletix.payment.PaymentOperatorListener
import com.obletix.user.profile.UserProfileEffect
import com.obletix.user.profile.UserProfileInit
import com.obletix.user.profile.UserProfileUpdate
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UserProfileFeatureScreen(lifecycle: LifecycleOwner):
   FlowFeatureScreen<Model, Event, Effect>(lifecycle),
   MediaResultListener,
   PaymentOperatorListener {
   /**
    * The replay is 1 and the extra buffer is 5. Without a collector, tryEmit still succeeds but
    * keeps only the latest event, and each new collector first receives the most recent event
    * again.
    */
   private val events = MutableSharedFlow<Event>(1, 5)

   override val bundler: ModelBundler<Model> = SerializableModelBundler(
      "user_profile_model",
      Model.serializer(),
      Model()
   )

   /**
    * A new init or update object is created on every access.
    */
   override val init: FlowInit<Model, Effect> get() = UserProfileInit()

   override val update: FlowUpdate<Model, Event, Effect> get() = UserProfileUpdate()

   override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = UserProfileEffect(
      analytics = component.analytics,
      api = component.userApi,
      database = component.metaDatabase,
      image = component.imageCompressor,
      navigator = component.navigator,
      preferences = component.preferences,
      remote = component.remoteStorage,
      share = component.shareHelper,
      storage = component.mediaStorage,
      translations = component.referralTranslations,
      user = component.userPreferences
   )

   /**
    * All collectors share the same event stream, so every collector sees each event emitted while
    * it is subscribed.
    */
   override fun getEvents(component: ActivityComponent): Flow<Event> = events.asSharedFlow()

   override fun getView(view: View): FlowView<Model, Event> = view.findViewById(R.id.screen_user_profile)

   /**
    * Only image results produce an event, and the Uri is passed on as it is. Videos, barcodes and
    * empty results are ignored.
    */
   override fun onNewResult(requestId: Long, result: MediaResult) {
      when(result) {
         is MediaResult.Image -> events.tryEmit(Event.NewImage(result.uri))
         else -> {}
      }
   }

   /**
    * With a collector attached and the buffer full, tryEmit returns false and the operator change
    * is lost.
    */
   override fun onNewValue(value: PaymentOperator) {
      events.tryEmit(Event.Modified.Operator(value))
   }
}
