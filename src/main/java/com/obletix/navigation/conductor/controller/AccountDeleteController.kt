/*
 * Wires the account deletion screen into navigation as a FlowController. The controller hands its
 * base class the screen layout, a bundler for its Model, and the init, update, effect and view
 * parts of one Model/Event/Effect loop. Only the effect handler takes dependencies, and it reads
 * all of them from the ActivityComponent passed in.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.account.delete.AccountDeleteEffect
import com.obletix.feature.account.delete.AccountDeleteInit
import com.obletix.feature.account.delete.AccountDeleteUpdate
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AccountDeleteController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_account_delete

    override val bundler: ModelBundler<Model> = SerializableModelBundler("survey_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = AccountDeleteInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AccountDeleteUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        AccountDeleteEffect(
            userApi = component.userApi,
            metaDatabase = component.metaDatabase,
            featureConfig = component.featureConfig,
            logService = component.logService,
            navigator = component.navigator,
            preferences = component.preferences
        )

    /**
     * findViewById must find R.id.screen_account_delete in the inflated layout, and that view must
     * implement FlowView, or the cast throws. Only the FlowView type is checked at runtime; the
     * Model and Event type arguments are not.
     */
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_account_delete) as FlowView<Model, Event>
}
