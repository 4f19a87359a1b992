/*
 * Starts the product flow with the model as given and an Init effect carrying its barcode.
 */
package com.obletix.feature.product

import com.obletix.architecture.FlowInit
import com.obletix.feature.product.domain.Effect
import com.obletix.feature.product.domain.Model

class ProductInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model, Effect.Init(model.barcode))
}
