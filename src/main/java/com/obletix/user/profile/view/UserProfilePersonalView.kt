/*
 * Shows a user's personal profile fields and turns the user's edits into Event values. onCreate
 * builds flows from text changes, focus changes and taps, and merges them with the shared `events`
 * flow that dialog callbacks write into. render takes a Model and sets field values, error
 * messages and which inputs are enabled. An Original profile forces text into the email and
 * referral fields, while a Modified one leaves a focused field alone so typing is not overwritten.
 */
package com.obletix.user.profile.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obletix.architecture.FlowView
import com.obletix.feature.hideKeyboard
import com.obletix.feature.user.R
import com.obletix.ui.bindView
import com.obletix.user.UserGender
import com.obletix.user.UserProfile
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.ProfileState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.focusChanges
import ru.ldralighieri.corbind.widget.afterTextChangeEvents

class UserProfilePersonalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewPhoneValue: AppCompatEditText by bindView<AppCompatEditText>(R.id.view_user_profile_personal_phone_value)
    private val viewPhoneOverlay: View by bindView<View>(R.id.view_user_profile_personal_phone_overlay)
    private val viewEmailHolder: TextInputLayout by bindView<TextInputLayout>(R.id.view_user_profile_personal_email_holder)
    private val viewEmailValue: TextInputEditText by bindView<TextInputEditText>(R.id.view_user_profile_personal_email_value)
    private val viewGenderHolder: TextInputLayout by bindView<TextInputLayout>(R.id.view_user_profile_personal_gender_holder)
    private val viewGenderValue: TextInputEditText by bindView<TextInputEditText>(R.id.view_user_profile_personal_gender_value)
    private val viewGenderOverlay: View by bindView<View>(R.id.view_user_profile_personal_gender_overlay)
    private val viewDateHolder: TextInputLayout by bindView<TextInputLayout>(R.id.view_user_profile_personal_date_holder)
    private val viewDateValue: TextInputEditText by bindView<TextInputEditText>(R.id.view_user_profile_personal_date_value)
    private val viewReferralHolder: TextInputLayout by bindView<TextInputLayout>(R.id.view_user_profile_personal_referral_holder)
    private val viewReferralValue: TextInputEditText by bindView<TextInputEditText>(R.id.view_user_profile_personal_referral_value)

    /**
     * Dialog callbacks run outside the flow chains, so they emit here. replay = 1 hands the last
     * event to a collector that starts late, and the extra buffer lets tryEmit succeed without
     * suspending while there is room.
     */
    private val events = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 5
    )

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Emits an email event only after 300 ms with no further change, and only if the text
        // differs from the last emitted text. A null editable counts as an empty string.
        val email: Flow<Event> = viewEmailValue.afterTextChangeEvents()
            .dropInitialValue()
            .debounce(300L)
            .map { value -> value.editable?.toString().orEmpty() }
            .distinctUntilChanged()
            .map { value -> Event.Modified.Email(value) }

        // The Boolean focus values are never Events, so filterIsInstance drops all of them. This
        // flow exists only to hide the keyboard on focus loss while it is collected.
        val emailFocus = viewEmailValue.focusChanges()
            .onEach { hasFocus -> if (!hasFocus) hideKeyboard(viewEmailValue) }
            .filterIsInstance<Event>()

        // Same debounce and dedupe chain as email, producing Referral events.
        val referral: Flow<Event> = viewReferralValue.afterTextChangeEvents()
            .dropInitialValue()
            .debounce(300L)
            .map { value -> value.editable?.toString().orEmpty() }
            .distinctUntilChanged()
            .map { value -> Event.Modified.Referral(value) }

        val referralFocus = viewReferralValue.focusChanges()
            .onEach { hasFocus -> if (!hasFocus) hideKeyboard(viewReferralValue) }
            .filterIsInstance<Event>()

        // Unit clicks are dropped by filterIsInstance, so this flow emits nothing itself. The
        // chosen gender reaches the merge through `events`.
        val gender: Flow<Event> = viewGenderOverlay.clicks()
            .onEach {
                val items = arrayOf(
                    resources.getString(R.string.user_profile_gender_male),
                    resources.getString(R.string.user_profile_gender_female),
                    resources.getString(R.string.user_profile_gender_other)
                )

                AlertDialog.Builder(context)
                    .setItems(items) { _, which ->
                        val gender = when (which) {
                            // Indices follow the order of `items`. For example, tapping the third
                            // entry gives which = 2, which maps to Other("other").
                            0 -> UserGender.Male
                            1 -> UserGender.Female
                            else -> UserGender.Other("other")
                        }
                        events.tryEmit(Event.Modified.Gender(gender))
                    }
                    .create()
                    .show()
            }
            .flowOn(Dispatchers.Main)
            .filterIsInstance<Event>()

        // Hidden logout prompt: shown on the fifth of every six taps on the phone field
        val logout: Flow<Event> = viewPhoneOverlay.clicks()
            .scan(0) { count, _ -> (count + 1).rem(6) }
            .filter { count -> count == 5 }
            .onEach {
                // The scan seed 0 is emitted first and is dropped by the filter. After that the
                // count wraps, so taps 5 and 11 both reach this dialog, since (10 + 1) rem 6 = 5.
                AlertDialog.Builder(context)
                    .setMessage("Are you sure you want to logout?")
                    .setPositiveButton("Yes") { _, _ ->
                        events.tryEmit(Event.Click.Logout)
                    }
                    .show()
            }
            .flowOn(Dispatchers.Main)
            .filterIsInstance<Event>()

        // Collecting the merged flow is what activates the side effects of every branch, including
        // hiding the keyboard and showing the dialogs.
        return merge(
            events.asSharedFlow(),
            email,
            emailFocus,
            referral,
            referralFocus,
            gender,
            logout
        )
    }

    /**
     * Only the gender overlay's listener is cleared here.
     */
    override fun onDestroy() {
        viewGenderOverlay.setOnClickListener(null)
    }

    @Suppress("ComplexMethod")
    override fun render(model: Model) {
        val loading = model.profile is ProfileState.Loading
        // Email stays locked both while the profile loads and while an operation is in progress.
        viewEmailValue.isEnabled = !loading && !model.isInProgress
        // A null error from a missing model.error clears the message on each holder.
        viewEmailHolder.error = model.error?.email
        viewGenderHolder.error = model.error?.gender
        viewDateHolder.error = model.error?.dateOfBirth
        viewReferralHolder.error = model.error?.referral

        when (model.profile) {
            is ProfileState.Loading -> {
                viewGenderOverlay.isEnabled = false
                viewReferralValue.isEnabled = false
            }
            is ProfileState.Original -> {
                // Gender can be picked only while the original profile has no gender. Once a
                // gender is stored, the field stays disabled.
                viewGenderOverlay.isEnabled =
                    model.profile !is ProfileState.Loading &&
                            model.isInProgress.not() &&
                            model.profile.profile.gender is UserGender.Unknown

                // Referral is editable only when the stored referrer is null or empty.
                viewReferralValue.isEnabled =
                    model.isInProgress.not() &&
                            model.profile.profile.referrer.isNullOrEmpty()

                render(model.profile.profile, force = true)
            }
            is ProfileState.Modified -> {
                // Checks the original, not the edited profile, so a gender chosen in the dialog
                // does not disable the field itself.
                viewGenderOverlay.isEnabled =
                    model.profile !is ProfileState.Loading &&
                            model.isInProgress.not() &&
                            model.profile.original.gender is UserGender.Unknown

                viewReferralValue.isEnabled =
                    model.isInProgress.not() &&
                            model.profile.original.referrer.isNullOrEmpty()

                // force = false keeps a focused email or referral field from being reset to the
                // model's value on each render.
                render(model.profile.profile, force = false)
            }
        }
    }

    /**
     * Rewrites the phone, gender and date fields on every call. Email and referral are rewritten
     * only when they lack focus or when force is set.
     */
    private fun render(profile: UserProfile, force: Boolean) {
        // For example, prefix 44 and number 1234 display as "+44 1234".
        viewPhoneValue.setText(
            "+${profile.phone.country.prefix} ${profile.phone.number}"
        )
        when (profile.gender) {
            UserGender.Male -> viewGenderValue.setText(R.string.user_profile_gender_male)
            UserGender.Female -> viewGenderValue.setText(R.string.user_profile_gender_female)
            is UserGender.Other -> viewGenderValue.setText(
                resources.getString(R.string.user_profile_gender_other)
            )
            // Unknown clears the field so its hint shows instead of a value.
            UserGender.Unknown -> viewGenderValue.setText(null)
            else -> Unit
        }
        // Uses the device locale's medium date style. A null date clears the field.
        viewDateValue.setText(
            profile.dateOfBirth?.format(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            )
        )
        if (viewEmailValue.hasFocus().not() || force) {
            viewEmailValue.setText(profile.email)
        }
        if (viewReferralValue.hasFocus().not() || force) {
            viewReferralValue.setText(profile.referrer)
        }
    }
}
