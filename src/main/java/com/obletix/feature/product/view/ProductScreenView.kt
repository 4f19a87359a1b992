/*
 * Connects the product form to the product update. onCreate fills the size unit dropdown and
 * merges text changes, unit picks and button clicks into one event flow. render takes the product
 * to show from the model and switches between the read-only values of view mode and the inputs of
 * edit mode. It then draws validation markers and error toasts. Inputs are written only when their
 * text differs, and the last toasted error is kept in a field, so each new error toasts once.
 */
package com.obletix.feature.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.obletix.R
import com.obletix.architecture.FlowView
import com.obletix.feature.product.domain.Event
import com.obletix.feature.product.domain.Model
import com.obletix.feature.product.domain.ProductError
import com.obletix.feature.product.domain.ProductState
import com.obletix.feature.product.domain.RenderState
import com.obletix.product.PackagingUnit
import com.obletix.product.Product
import com.obletix.product.ProductImageType
import com.obletix.ui.bindView
import com.obletix.ui.gone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.itemClickEvents
import ru.ldralighieri.corbind.widget.textChanges

/**
 * Product form. View mode shows the product for confirmation; edit mode lets the fields and the
 * front and back images be filled in and saved.
 */
class ProductScreenView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    // Constructor used for layout inflation
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Name, brand and size each have an input holder for edit mode and a plain value for view
     * mode.
     */
    private val viewNameHolder: TextInputLayout by bindView(R.id.screen_product_name_holder)
    private val viewNameInput: EditText by bindView(R.id.screen_product_name_input)
    private val viewNameValue: TextView by bindView(R.id.screen_product_name_value)
    private val viewBrandHolder: TextInputLayout by bindView(R.id.screen_product_brand_holder)
    private val viewBrandInput: EditText by bindView(R.id.screen_product_brand_input)
    private val viewBrandValue: TextView by bindView(R.id.screen_product_brand_value)
    private val viewSizeHolder: TextInputLayout by bindView(R.id.screen_product_size_holder)
    private val viewSizeInput: EditText by bindView(R.id.screen_product_size_input)
    private val viewSizeValue: TextView by bindView(R.id.screen_product_size_value)
    private val viewSizeUnitHolder: TextInputLayout by bindView(R.id.screen_product_size_unit_holder)
    /**
     * The unit has only an input; in view mode it appears inside the size value.
     */
    private val viewSizeUnitInput: AutoCompleteTextView by bindView(R.id.screen_product_size_unit_input)
    private val viewFrontImage: ImageView by bindView(R.id.screen_product_front_image)
    private val viewBackImage: ImageView by bindView(R.id.screen_product_back_image)
    private val viewAddFrontImage: View by bindView(R.id.screen_product_add_front_image)
    private val viewAddBackImage: View by bindView(R.id.screen_product_add_back_image)
    private val viewInfoMessage: TextView by bindView(R.id.screen_product_info_message)
    private val viewInfoConfirmation: TextView by bindView(R.id.screen_product_info_confirmation)
    private val viewConfirm: View by bindView(R.id.screen_product_confirm)
    private val viewEdit: View by bindView(R.id.screen_product_edit)
    private val viewReset: View by bindView(R.id.screen_product_reset)
    private val viewSave: View by bindView(R.id.screen_product_save)

    /**
     * Other is left out of the dropdown, so a picked position indexes this list directly. A
     * product whose unit is Other shows no unit.
     */
    private val units: List<PackagingUnit> = PackagingUnit.values().filter { it != PackagingUnit.Other }

    /**
     * Lives only in the view, so a recreated view starts from null and toasts an error still in
     * the model again.
     */
    private var error: ProductError? = null

    override fun onCreate(scope: CoroutineScope, owner: LifecycleOwner): Flow<Event> {
        // The dropdown lists unit names in the same order as units, which the item click mapping
        // relies on.
        viewSizeUnitInput.setAdapter(
            ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, units.map { it.name })
        )
        // dropInitialValue skips the value textChanges emits on collection, so subscribing does
        // not send the current text as an edit.
        return merge(
            viewNameInput.textChanges().dropInitialValue().map { Event.Modified.Name(it.toString()) },
            viewBrandInput.textChanges().dropInitialValue().map { Event.Modified.Brand(it.toString()) },
            viewSizeInput.textChanges().dropInitialValue().map { Event.Modified.Size(it.toString()) },
            viewSizeUnitInput.itemClickEvents().map { Event.Modified.SizeUnit(units[it.position]) },
            viewAddFrontImage.clicks().map { Event.Click.AddImage(ProductImageType.FRONT) },
            viewAddBackImage.clicks().map { Event.Click.AddImage(ProductImageType.BACK) },
            viewConfirm.clicks().map { Event.Click.Confirm },
            viewEdit.clicks().map { Event.Click.Edit },
            viewReset.clicks().map { Event.Click.Reset },
            viewSave.clicks().map { Event.Click.Save },
        )
    }

    override fun render(model: Model) {
        // Loading and NotFound show no product, so every field renders empty.
        val product = when (val state = model.product) {
            is ProductState.Original -> state.product
            is ProductState.Modified -> state.modified
            else -> null
        }
        val isEdit = model.state is RenderState.Edit

        // Confirm, save and both add-image buttons are disabled during progress. The inputs, edit
        // and reset stay enabled.
        viewConfirm.isEnabled = !model.isInProgress
        viewSave.isEnabled = !model.isInProgress
        viewAddFrontImage.isEnabled = !model.isInProgress
        viewAddBackImage.isEnabled = !model.isInProgress

        // Edit mode shows these views and view mode shows the list below; the per-state rules that
        // follow narrow them further.
        listOf(viewNameHolder, viewBrandHolder, viewSizeHolder, viewSizeUnitHolder, viewReset, viewSave,
            viewAddFrontImage, viewAddBackImage).forEach { it.gone(!isEdit) }
        listOf(viewNameValue, viewBrandValue, viewSizeValue, viewConfirm, viewInfoConfirmation).forEach { it.gone(isEdit) }

        // These rules run after the mode lists, so they override them for edit, reset and the info
        // message.
        when (val state = model.state) {
            is RenderState.View -> {
                viewEdit.gone(!state.isEditVisible)
                viewInfoMessage.gone()
            }
            is RenderState.Edit -> {
                viewEdit.gone()
                viewReset.gone(!state.isResetVisible)
                // In edit mode the message shows only for a not-found or incomplete product.
                // Not-found decides the text when both flags hold.
                viewInfoMessage.gone(!state.isNotFound && !state.isIncomplete)
                viewInfoMessage.setText(if (state.isNotFound) R.string.product_info_not_found else R.string.product_info_partial)
            }
        }

        renderProduct(product)

        // The name error follows the validation, which the update clears on each edit, so it
        // disappears once the user types.
        viewNameHolder.error = if (model.validation.isNameValid) null else context.getString(R.string.product_error_product_name_empty)
        val isImageError = model.error == ProductError.ImageNotSet
        // An add-image button gets the error background only when a save failed on images and that
        // side is invalid. For example, a missing front image beside a set back image marks only
        // the front button.
        viewAddFrontImage.setBackgroundResource(if (isImageError && !model.validation.isFrontImageValid) R.drawable.bg_add_product_image_error else R.drawable.bg_add_product_image)
        viewAddBackImage.setBackgroundResource(if (isImageError && !model.validation.isBackImageValid) R.drawable.bg_add_product_image_error else R.drawable.bg_add_product_image)

        // A message is shown once for each new error.
        if (model.error != error) {
            when (val current = model.error) {
                ProductError.ImageNotSet -> Toast.makeText(context, R.string.product_error_product_image_empty, Toast.LENGTH_SHORT).show()
                is ProductError.Unknown -> Toast.makeText(context, current.message ?: context.getString(R.string.generic_failed_error), Toast.LENGTH_SHORT).show()
                null -> Unit
            }
            // The field is stored even when null, so an error that returns after being cleared
            // toasts again.
            error = model.error
        }
    }

    private fun renderProduct(product: Product?) {
        // Size and unit fall back to empty and null when there is no product or packaging.
        val size = product?.packaging?.size.orEmpty()
        val unit = product?.packaging?.unit?.takeIf { it != PackagingUnit.Other }
        viewNameValue.text = product?.product.orEmpty()
        viewBrandValue.text = product?.brand.orEmpty()
        // Blank parts are dropped before joining. For example, size "500" with no unit gives
        // "500"; with a unit, its name follows after a space; with neither, the text is empty.
        viewSizeValue.text = listOfNotNull(size.takeIf { it.isNotBlank() }, unit?.name).joinToString(" ")
        // Inputs are only set when they differ, so typing is not interrupted.
        viewNameInput.setIfChanged(product?.product.orEmpty())
        viewBrandInput.setIfChanged(product?.brand.orEmpty())
        viewSizeInput.setIfChanged(size)
        // The false argument turns off filtering, so setting the unit text does not open the
        // suggestion list.
        if (viewSizeUnitInput.text.toString() != unit?.name.orEmpty()) {
            viewSizeUnitInput.setText(unit?.name.orEmpty(), false)
        }
        // Only the first image of each type is shown; a missing one clears its view.
        renderImage(viewFrontImage, product?.images?.firstOrNull { it.type == ProductImageType.FRONT }?.image?.url)
        renderImage(viewBackImage, product?.images?.firstOrNull { it.type == ProductImageType.BACK }?.image?.url)
    }

    private fun renderImage(view: ImageView, url: String?) {
        if (url == null) {
            // Clearing through Glide cancels any load still running for this view, so an old image
            // cannot land after removal.
            Glide.with(this).clear(view)
            view.setImageDrawable(null)
        } else {
            Glide.with(this).load(url).into(view)
        }
    }

    /**
     * Comparing first avoids a setText that would move the cursor and emit a text change back to
     * the update.
     */
    private fun EditText.setIfChanged(value: String) {
        if (text.toString() != value) setText(value)
    }

    override fun onDestroy() {
    }
}
