/*
 * Shows a list of payment operators on the FlowController loop and returns the chosen one to the
 * controller that opened it. The operators travel in the arguments bundle as a JSON string and
 * become the default model. The effect handler gets this controller as its
 * PaymentOperatorListener, so a selection arrives in onNewValue. That method forwards the value to
 * the target and closes this screen.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.payment.operator.list.PaymentOperatorListEffect
import com.obletix.feature.payment.operator.list.PaymentOperatorListInit
import com.obletix.feature.payment.operator.list.PaymentOperatorListUpdate
import com.obletix.feature.payment.operator.list.domain.Effect
import com.obletix.feature.payment.operator.list.domain.Event
import com.obletix.feature.payment.operator.list.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.payment.PaymentOperator
import com.obletix.payment.PaymentOperatorListener
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class PaymentOperatorListController(
  bundle: Bundle? = null
) : FlowController<Model, Event, Effect>(bundle), PaymentOperatorListener {
  override val layout: Int = R.layout.screen_payment_operator_list

  /**
   * The default model is decoded from the arguments while this property is set up. A bundle
   * without the operators string makes requireNotNull throw, so the no-argument form cannot run.
   */
  override val bundler: ModelBundler<Model> = SerializableModelBundler(
    key = "payment_operator_list_model",
    serializer = Model.serializer(),
    default = Model(
      operators = getOperators()
    )
  )

  private fun getOperators(): List<PaymentOperator> {
    return Json.decodeFromString(
      ListSerializer(PaymentOperator.serializer()),
      requireNotNull(args.getString(OPERATORS_KEY)) { "Operators value is not available" }
    )
  }

  /**
   * The list is stored as a JSON string because the bundle holds no PaymentOperator objects.
   * getOperators decodes it with the same ListSerializer.
   */
  constructor(operators: List<PaymentOperator>) : this(
    Bundle().apply {
      putString(
        OPERATORS_KEY,
        Json.encodeToString(
          ListSerializer(PaymentOperator.serializer()),
          operators
        )
      )
    }
  )

  override fun getInit(): FlowInit<Model, Effect> = PaymentOperatorListInit()

  override fun getUpdate(): FlowUpdate<Model, Event, Effect> = PaymentOperatorListUpdate()

  /**
   * Passing this controller as the result lets the effect handler report a chosen operator through
   * onNewValue.
   */
  override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = PaymentOperatorListEffect(
    result = this
  )

  @Suppress("UNCHECKED_CAST")
  override fun getView(view: View): FlowView<Model, Event> {
    return view.findViewById<View>(R.id.screen_payment_operator_list) as FlowView<Model, Event>
  }

  /**
   * The value goes to the target only if the target is a PaymentOperatorListener. The screen is
   * popped either way.
   */
  override fun onNewValue(value: PaymentOperator) {
    (targetController as? PaymentOperatorListener)?.onNewValue(value)
    router.popCurrentController()
  }

  companion object {
    private const val OPERATORS_KEY = "operators"
  }
}
