/*
 * Supplies the achievements list feature screen. It wires a flow loop from AchievementsListInit,
 * AchievementsListUpdate and an effect backed by the activity component's achievement database,
 * and it binds the loop to the screen_achievements_list view.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.achievements.list.AchievementsListEffect
import com.obletix.feature.achievements.list.AchievementsListInit
import com.obletix.feature.achievements.list.AchievementsListUpdate
import com.obletix.feature.achievements.list.domain.Effect
import com.obletix.feature.achievements.list.domain.Event
import com.obletix.feature.achievements.list.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AchievementsListFeatureScreen(lifecycle: LifecycleOwner): FlowFeatureScreen<Model, Event, Effect>(lifecycle) {

   /**
    * The model is saved and restored under "achievements_list", and an empty Model() is the
    * bundler's third argument.
    */
   override val bundler: ModelBundler<Model> = SerializableModelBundler(
      "achievements_list",
      Model.serializer(),
      Model()
   )

   /**
    * These getters build a new init or update object on every access rather than keeping one
    * instance.
    */
   override val init: FlowInit<Model, Effect> get() = AchievementsListInit()

   override val update: FlowUpdate<Model, Event, Effect> get() = AchievementsListUpdate()

   /**
    * The database is the only dependency this screen's effects receive.
    */
   override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = AchievementsListEffect(
      database = component.achievementDatabase
   )

   override fun getView(view: View): FlowView<Model, Event> = view.findViewById(R.id.screen_achievements_list)
}
