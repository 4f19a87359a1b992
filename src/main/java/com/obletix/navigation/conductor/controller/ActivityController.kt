/*
 * Hosts the screen that shows one UserActivity, either a referral or a submission, on the
 * MobiusController base. That base takes Mobius Init and Update objects and an RxJava
 * ObservableTransformer for effects. The activity travels in the Bundle as a type tag plus a JSON
 * string. The secondary constructor writes them with toBundle, and readActivity reads them back to
 * seed the default Model.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.activity.ActivityEffectHandler
import com.obletix.activity.ActivityInit
import com.obletix.activity.ActivityUpdate
import com.obletix.activity.UserActivity
import com.obletix.activity.domain.Effect
import com.obletix.activity.domain.Event
import com.obletix.activity.domain.Model
import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

import io.reactivex.ObservableTransformer

import kotlinx.serialization.json.Json

class ActivityController(bundle: Bundle? = null) : MobiusController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_activity

    /**
     * readActivity runs during construction, while this property is initialized, so a Bundle with
     * an unsupported type tag makes creating the controller throw.
     */
    override val bundler: ModelBundler<Model> =
        SerializableModelBundler("activity_model", Model.serializer(), Model(activity = readActivity()))

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = ActivityInit()

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = ActivityUpdate()

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> =
        ActivityEffectHandler(
            navigator = component.navigator,
            schedulers = component.schedulerPool
        ).build()

    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_activity) as ScreenView<Model, Event>

    /**
     * Chooses the serializer by the "type" string. For example, a bundle from toBundle with type
     * "referral" decodes "activity" as a UserActivityReferral. Any other tag, including a missing
     * one, throws IllegalArgumentException.
     */
    private fun readActivity(): UserActivity = when (args.getString("type")) {
        "referral" -> Json.decodeFromString(UserActivity.UserActivityReferral.serializer(), args.getString("activity") ?: "")
        "submission" -> Json.decodeFromString(UserActivity.UserActivitySubmission.serializer(), args.getString("activity") ?: "")
        else -> throw IllegalArgumentException("Unsupported type ${args.getString("type")}")
    }

    constructor(activity: UserActivity): this(activity.toBundle())

    private companion object {
        // Writes the same two keys that readActivity reads, so both when blocks must cover the
        // same subtypes. A UserActivity of any other subtype throws here.
        fun UserActivity.toBundle(): Bundle {
            val bundle = Bundle()
            when (this) {
                is UserActivity.UserActivityReferral -> {
                    bundle.putString("type", "referral")
                    bundle.putString("activity", Json.encodeToString(UserActivity.UserActivityReferral.serializer(), this))
                }
                is UserActivity.UserActivitySubmission -> {
                    bundle.putString("type", "submission")
                    bundle.putString("activity", Json.encodeToString(UserActivity.UserActivitySubmission.serializer(), this))
                }
                else -> throw IllegalArgumentException("Unsupported activity $this")
            }
            return bundle
        }
    }
}
