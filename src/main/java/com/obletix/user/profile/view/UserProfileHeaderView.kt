/*
 * Renders a user profile header (avatar, blurred avatar backdrop and name) and turns taps and name
 * edits into a single stream of Event values. onCreate builds one flow per widget and merges them
 * with the internal events flow. The avatar dialog's choice arrives later in a callback, so it is
 * pushed into events instead of being returned by its click flow. render(Model) enables or
 * disables the inputs, loads avatar images and fills the name fields. It writes into a focused
 * field only when the profile state is Original.
 */
package com.obletix.user.profile.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import coil.Coil
import coil.request.ImageRequest
import coil.transform.BlurTransformation
import coil.transform.CircleCropTransformation

import com.google.android.material.textfield.TextInputLayout
import com.obletix.architecture.FlowView
import com.obletix.feature.hideKeyboard
import com.obletix.feature.user.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible
import com.obletix.user.UserProfile
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.ProfileState
import com.obletix.user.profile.view.coil.ColorFilterTransformation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.focusChanges
import ru.ldralighieri.corbind.widget.afterTextChangeEvents

class UserProfileHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {
    private val viewAvatar: ImageView by bindView(R.id.view_user_profile_header_avatar)
    private val viewAvatarBackground: ImageView by bindView(R.id.view_user_profile_header_avatar_background)
    private val viewFullName: TextView by bindView(R.id.view_user_profile_header_full_name)
    private val viewNameEdit: View by bindView(R.id.view_user_profile_header_name_edit)
    private val viewFirstNameHolder: TextInputLayout by bindView(R.id.view_user_profile_header_first_name_holder)
    private val viewFirstName: AppCompatEditText by bindView(
        R.id.view_user_profile_header_first_name
    )
    private val viewLastNameHolder: TextInputLayout by bindView(R.id.view_user_profile_header_last_name_holder)
    private val viewLastName: AppCompatEditText by bindView(
        R.id.view_user_profile_header_last_name
    )

    /**
     * Dialog choices are emitted here with tryEmit from a non-suspending callback. replay = 1
     * hands the latest choice to a collector that subscribes late. The extra buffer of 5 lets
     * tryEmit succeed without suspending while collectors lag.
     */
    internal val events = MutableSharedFlow<Event>(replay = 1, extraBufferCapacity = 5)

    /**
     * Click and focus flows are kept only for their side effects. Only the events flow and the two
     * text flows actually produce Event values.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Click and focus flows only run side effects; their values are dropped by filterIsInstance.
        val avatarClicked = viewAvatar.clicks()
            .onEach {
                // The dialog is built on the main thread, whichever dispatcher is collecting this
                // flow.
                withContext(Dispatchers.Main) {
                    // Item index 0 maps to the camera event, and any other index to the gallery
                    // event.
                    AlertDialog.Builder(context)
                        .setItems(
                            arrayOf(
                                resources.getString(R.string.media_source_camera),
                                resources.getString(R.string.media_source_gallery)
                            )
                        ) { _, which ->
                            events.tryEmit(if (which == 0) Event.Click.GetCameraImage else Event.Click.GetGalleryImage)
                        }
                        .create()
                        .show()
                }
            }
            .filterIsInstance<Event>()

        val fullNameClicked = viewFullName.clicks()
            .onEach { withContext(Dispatchers.Main) { showNameInput() } }
            .filterIsInstance<Event>()

        val nameEditClicked = viewNameEdit.clicks()
            .onEach { withContext(Dispatchers.Main) { showNameInput() } }
            .filterIsInstance<Event>()

        // Edits made while the field is disabled are dropped. render disables the field during
        // loading or an in-progress operation, so its own setText calls then produce no events.
        // With the 300 ms debounce, typing "A", "An", "Ann" quickly yields one FirstName("Ann").
        // distinctUntilChanged suppresses a repeat of the previous value.
        val firstNameTextChanged = viewFirstName.afterTextChangeEvents()
            .dropInitialValue()
            .filter { it.view.isEnabled }
            .debounce(300L)
            .map { it.editable?.toString() ?: "" }
            .distinctUntilChanged()
            .map { Event.Modified.FirstName(it) }

        // Same pipeline as the first-name flow, producing LastName events.
        val lastNameTextChanged = viewLastName.afterTextChangeEvents()
            .dropInitialValue()
            .filter { it.view.isEnabled }
            .debounce(300L)
            .map { it.editable?.toString() ?: "" }
            .distinctUntilChanged()
            .map { Event.Modified.LastName(it) }

        // Losing focus (false) hides the keyboard; gaining focus does nothing here.
        val firstNameTextViewFocusChanges = viewFirstName.focusChanges()
            .onEach { if (!it) hideKeyboard(viewFirstName) }
            .filterIsInstance<Event>()

        val lastNameTextViewFocusChanges = viewLastName.focusChanges()
            .onEach { if (!it) hideKeyboard(viewLastName) }
            .filterIsInstance<Event>()

        // merge interleaves the sources as they emit and does not order events between them.
        return merge(
            events.asSharedFlow(),
            avatarClicked,
            fullNameClicked,
            nameEditClicked,
            firstNameTextChanged,
            lastNameTextChanged,
            firstNameTextViewFocusChanges,
            lastNameTextViewFocusChanges,
        )
    }

    /**
     * Nulling the click listeners detaches the handlers installed for the three clicks() flows.
     */
    override fun onDestroy() {
        viewAvatar.setOnClickListener(null)
        viewFullName.setOnClickListener(null)
        viewNameEdit.setOnClickListener(null)
    }

    override fun render(model: Model) {
        // Inputs are usable only when the profile is not Loading and no operation is in progress.
        // For example, Modified with isInProgress = true disables all three.
        viewAvatar.isEnabled = model.profile !is ProfileState.Loading && !model.isInProgress
        viewFirstName.isEnabled = model.profile !is ProfileState.Loading && !model.isInProgress
        viewLastName.isEnabled = model.profile !is ProfileState.Loading && !model.isInProgress

        // Original passes force = true, so saved values overwrite even a focused field. Modified
        // passes false, which protects whatever the user is typing.
        when (val profile = model.profile) {
            is ProfileState.Loading -> {
                viewAvatar.setImageResource(R.drawable.ic_empty_avatar)
                viewAvatarBackground.setImageDrawable(null)
            }
            is ProfileState.Original -> render(profile.profile, true)
            is ProfileState.Modified -> render(profile.profile, false)
        }
    }

    private fun render(profile: UserProfile, force: Boolean) {
        // A single missing part leaves a stray space: firstName "Ann" with a null lastName renders
        // "Ann ".
        if (!profile.firstName.isNullOrEmpty() || !profile.lastName.isNullOrEmpty()) {
            viewFullName.text = "%s %s".format(profile.firstName ?: "", profile.lastName ?: "")
        } else {
            viewFullName.setText(R.string.user_profile_full_name_empty_hint)
        }

        // A null or blank avatar counts as missing. The same image is requested twice:
        // circle-cropped with a placeholder for the foreground, and blurred and tinted for the
        // backdrop.
        if (!profile.avatar.isNullOrBlank()) {
            Coil.imageLoader(viewAvatar.context).enqueue(
                ImageRequest.Builder(viewAvatar.context).apply {
                    data(profile.avatar)
                    target(viewAvatar)
                    crossfade(true)
                    placeholder(R.drawable.ic_empty_avatar)
                    transformations(CircleCropTransformation())
                }.build()
            )

            Coil.imageLoader(viewAvatarBackground.context).enqueue(
                ImageRequest.Builder(viewAvatarBackground.context).apply {
                    data(profile.avatar)
                    target(viewAvatarBackground)
                    crossfade(true)
                    transformations(
                        BlurTransformation(context, 2f),
                        ColorFilterTransformation(ContextCompat.getColor(context, R.color.colorProfileBackgroundTint))
                    )
                }.build()
            )
        } else {
            // Clearing the backdrop keeps a previous user's blurred image from lingering.
            viewAvatar.setImageResource(R.drawable.ic_empty_avatar)
            viewAvatarBackground.setImageDrawable(null)
        }

        // While the user edits a field, Modified renders leave its text alone, so typing is not
        // overwritten. Any setText that does run can feed back through the text flow when the
        // field is enabled.
        if (!viewFirstName.hasFocus() || force) {
            viewFirstName.setText(profile.firstName)
        }

        if (!viewLastName.hasFocus() || force) {
            viewLastName.setText(profile.lastName)
        }
    }

    /**
     * Swaps the read-only name and edit icon for the two input holders. Nothing in this view
     * switches them back.
     */
    private fun showNameInput() {
        viewFullName.gone()
        viewNameEdit.gone()
        viewFirstNameHolder.visible()
        viewLastNameHolder.visible()
    }
}
