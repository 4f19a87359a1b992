/*
 * Hosts the photo editing screen as a Mobius loop whose start comes from the argument bundle. The
 * constructor stores the id, the url and a JSON-encoded MediaScreenConfig, and the getters read
 * them back each time they are accessed to build PhotoEditInit. The update comes from
 * PhotoEditUpdate, and the effect handler comes from PhotoEditEffectBuilder using the activity
 * component's navigator and scheduler pool. Media results handed to this screen are passed on to
 * its target controller, and then the router pops the current controller.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.photo.edit.PhotoEditEffectBuilder
import com.obletix.feature.photo.edit.PhotoEditInit
import com.obletix.feature.photo.edit.PhotoEditUpdate
import com.obletix.feature.photo.edit.domain.Effect
import com.obletix.feature.photo.edit.domain.Event
import com.obletix.feature.photo.edit.domain.Model
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.ui.ScreenOrientation
import io.reactivex.ObservableTransformer
import kotlinx.serialization.json.Json

class PhotoEditController(bundle: Bundle? = null): MobiusController<Model, Event, Effect>(bundle), MediaResultListener {
   /**
    * These keys must match the ones read by the id, url and config getters; a mismatch silently
    * yields 0, an empty url or the EMPTY config.
    */
   constructor(id: Long, url: String, config: MediaScreenConfig): this(Bundle().apply {
      putLong("id", id)
      putString("url", url)
      // A Bundle cannot hold the config object itself, so it is stored as a JSON string and
      // decoded again by the config getter.
      putString("config", Json.encodeToString(MediaScreenConfig.serializer(), config))
   })

   override val layout: Int = R.layout.screen_photo_edit

   /**
    * The loop's model is saved and restored under "photo_edit_model" through its serializer, and
    * an empty Model() is the bundler's third argument.
    */
   override val bundler: ModelBundler<Model> = SerializableModelBundler(
      "photo_edit_model",
      Model.serializer(),
      Model()
   )

   override val isFullScreen: Boolean = true

   override val orientation: ScreenOrientation = ScreenOrientation.ANY

   private val id: Long get() = args.getLong("id")

   private val url: String get() = args.getString("url") ?: ""

   /**
    * A missing entry falls back to MediaScreenConfig.EMPTY, while a stored string that is not
    * valid JSON for the serializer makes decodeFromString throw.
    */
   private val config: MediaScreenConfig get() = args.getString("config")?.let { json ->
      Json.decodeFromString(MediaScreenConfig.serializer(), json)
   } ?: MediaScreenConfig.EMPTY

   override fun getInit(component: ActivityComponent): Init<Model, Effect> = PhotoEditInit(
      id = id,
      url = url,
      config = config
   )

   override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = PhotoEditUpdate()

   override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
      return PhotoEditEffectBuilder(component.navigator, component.schedulerPool).build()
   }

   override fun getView(view: View): ScreenView<Model, Event> = view.findViewById(R.id.screen_photo_edit)

   /**
    * Nothing happens unless the target controller is a MediaResultListener; in that case the
    * result is dropped and this screen stays open.
    */
   override fun onNewResult(requestId: Long, result: MediaResult) {
      (targetController as? MediaResultListener)?.apply {
         onNewResult(requestId, result)
         // The pop runs only after the target has received the result, so the result is delivered
         // before the editor leaves the stack.
         router.popCurrentController()
      }
   }
}
