/*
 * Reduces product screen events to a new model plus optional effects. The product moves through
 * Loading, NotFound, Original and Modified. Original is the product as loaded; Modified holds that
 * original and an edited copy. The render state is View for confirmation or Edit for the form. A
 * progress flag blocks most effect-issuing taps, and results such as Refreshed, Error or a new
 * image clear it. Loads, edits and resets clear the validation, which only a save attempt fills
 * in.
 */
package com.obletix.feature.product

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.product.domain.Effect
import com.obletix.feature.product.domain.Event
import com.obletix.feature.product.domain.Model
import com.obletix.feature.product.domain.ProductError
import com.obletix.feature.product.domain.ProductState
import com.obletix.feature.product.domain.ProductValidation
import com.obletix.feature.product.domain.RenderState
import com.obletix.product.Packaging
import com.obletix.product.Product
import com.obletix.product.ProductImage

class ProductUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Result<Model, Effect> = when (event) {
        Event.Update.NotFound -> onNotFound(model)
        is Event.Update.Loaded -> onLoaded(model, event.product)
        // Refreshed only clears the progress flag; the product and its render state stay as they
        // are.
        Event.Modified.Refreshed -> next(model.copy(isInProgress = false))
        is Event.Modified.Size -> onModified(model) { it.copy(packaging = (it.packaging ?: Packaging()).copy(size = event.value)) }
        is Event.Modified.SizeUnit -> onModified(model) { it.copy(packaging = (it.packaging ?: Packaging()).copy(unit = event.value)) }
        is Event.Modified.Name -> onModified(model) { it.copy(product = event.value) }
        is Event.Modified.Brand -> onModified(model) { it.copy(brand = event.value) }
        is Event.Modified.Image -> onImage(model, event.image)
        is Event.Error -> next(model.copy(isInProgress = false, error = ProductError.Unknown(event.message)))
        is Event.ParseImage -> next(model.copy(isInProgress = true, error = null), Effect.UploadImage(event.type, event.source))
        is Event.Click.AddImage -> if (model.isInProgress) empty() else dispatch(Effect.GetImage(event.type))
        // A refresh turns progress on, clears the error and passes the model's barcode.
        Event.Click.Refresh -> if (model.isInProgress) empty() else next(model.copy(isInProgress = true, error = null), Effect.Refresh(model.barcode))
        Event.Click.Reset -> onReset(model)
        // Confirm sets no progress, so the model stays unchanged; repeated taps are blocked only
        // while other work is in progress.
        Event.Click.Confirm -> if (model.isInProgress) empty() else dispatch(Effect.Confirm(model.barcode))
        Event.Click.Save -> onSave(model)
        Event.Click.Edit -> onEdit(model)
    }

    /**
     * A missing product opens the form in its not-found mode, with reset hidden and no error.
     * Edits then start from an empty product carrying the model's barcode.
     */
    private fun onNotFound(model: Model): Result<Model, Effect> = next(
        model.copy(
            isInProgress = false,
            product = ProductState.NotFound,
            state = RenderState.Edit(isResetVisible = false, isIncomplete = false, isNotFound = true),
            validation = ProductValidation(),
            error = null
        )
    )

    /**
     * A complete product is shown for confirmation; anything less opens the form to fill it in.
     */
    private fun onLoaded(model: Model, product: Product): Result<Model, Effect> {
        val isComplete = product.validate().isComplete()
        return next(
            model.copy(
                isInProgress = false,
                product = ProductState.Original(product),
                state = if (isComplete) {
                    // View mode always offers Edit for a freshly loaded product.
                    RenderState.View(isEditVisible = true)
                } else {
                    // An incomplete product opens straight in the form, flagged as incomplete.
                    // Reset stays hidden because nothing has been changed yet.
                    RenderState.Edit(isResetVisible = false, isIncomplete = true, isNotFound = false)
                },
                validation = ProductValidation(),
                error = null
            )
        )
    }

    /**
     * Edits always apply to the current product, keeping the original beside it for a reset.
     */
    private fun onModified(model: Model, modify: (Product) -> Product): Result<Model, Effect> {
        // Splits the state into the original kept for a reset and the current product that edits
        // apply to. For example, Original(p) gives p to p. After a name edit the state is
        // Modified(p, p1), and the next edit applies to p1 while p stays the original.
        val (original, current) = when (val state = model.product) {
            // While loading there is nothing to edit, so the event is dropped.
            ProductState.Loading -> return empty()
            // With no product found, an empty Product with the model's barcode serves as both
            // original and current. onReset compares against this same empty product to return to
            // NotFound.
            ProductState.NotFound -> Product(model.barcode).let { it to it }
            is ProductState.Original -> state.product to state.product
            is ProductState.Modified -> state.original to state.modified
        }
        val modified = modify(current)
        // The view echoes rendered values back, which change nothing.
        if (modified == current) return empty()
        // A real change shows the reset button. If the state was View, withReset turns it into the
        // edit form.
        return next(
            model.copy(
                product = ProductState.Modified(original = original, modified = modified),
                state = model.state.withReset(true),
                validation = ProductValidation(),
                error = null
            )
        )
    }

    /**
     * An image replaces the one of the same type.
     */
    private fun onImage(model: Model, image: ProductImage): Result<Model, Effect> =
        when (val result = onModified(model) { product ->
            product.copy(images = product.images.filterNot { it.type == image.type } + image)
        }) {
            is Result.Update -> next(result.model.copy(isInProgress = false))
            else -> next(model.copy(isInProgress = false))
        }

    /**
     * Reset restores the loaded original, or NotFound when the original was the empty product
     * built for a missing one, and hides reset again. Without a modification there is nothing to
     * undo.
     */
    private fun onReset(model: Model): Result<Model, Effect> = when (val state = model.product) {
        is ProductState.Modified -> next(
            model.copy(
                product = if (state.original == Product(model.barcode)) {
                    ProductState.NotFound
                } else {
                    ProductState.Original(state.original)
                },
                state = model.state.withReset(false),
                validation = ProductValidation(),
                error = null
            )
        )
        else -> empty()
    }

    /**
     * Only a valid product is saved; otherwise the validation is shown, with an image error when
     * the images are what is missing.
     */
    private fun onSave(model: Model): Result<Model, Effect> {
        if (model.isInProgress) return empty()
        // Only a loaded or edited product is saved; Loading and an unedited NotFound drop the tap.
        val product = when (val state = model.product) {
            is ProductState.Original -> state.product
            is ProductState.Modified -> state.modified
            else -> return empty()
        }
        val validation = product.validate()
        return if (validation.isValid()) {
            // Saving turns progress on and keeps the computed validation in the model.
            next(model.copy(isInProgress = true, validation = validation, error = null), Effect.Save(product))
        } else {
            // Images pass when front and back are both valid, or when isImagesValid holds on its
            // own. For example, an invalid back image with isImagesValid false gives ImageNotSet.
            // An invalid name with valid images gives no error, only the field marker.
            val isImageValid = (validation.isFrontImageValid && validation.isBackImageValid) || validation.isImagesValid
            // An invalid product starts no effect and sets no progress; only the validation and
            // the error change.
            next(model.copy(validation = validation, error = if (isImageValid) null else ProductError.ImageNotSet))
        }
    }

    /**
     * Edit applies only to an unmodified loaded product. It opens the form using the same
     * completeness check as onLoaded, and leaves the validation as it is.
     */
    private fun onEdit(model: Model): Result<Model, Effect> = when (val state = model.product) {
        is ProductState.Original -> next(
            model.copy(
                state = RenderState.Edit(
                    isResetVisible = false,
                    isIncomplete = !state.product.validate().isComplete(),
                    isNotFound = false
                )
            )
        )
        else -> empty()
    }

    /**
     * From View mode, this moves to the form without the incomplete or not-found flags; an Edit
     * state only has its reset flag changed.
     */
    private fun RenderState.withReset(isResetVisible: Boolean): RenderState = when (this) {
        is RenderState.Edit -> copy(isResetVisible = isResetVisible)
        is RenderState.View -> RenderState.Edit(isResetVisible = isResetVisible, isIncomplete = false, isNotFound = false)
    }
}
