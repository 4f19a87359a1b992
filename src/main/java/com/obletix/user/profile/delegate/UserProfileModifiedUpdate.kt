/*
 * Applies field-edit events to the user profile held in the model, returning either a new model or
 * no change. update sends each event variant to a handler that builds a profile transform, and
 * modify applies that transform according to the profile's state. Edits that arrive while the
 * profile is loading are dropped. The first real edit turns an Original state into Modified and
 * keeps the untouched profile, and later edits replace only the edited copy.
 */
package com.obletix.user.profile.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.user.UserProfile
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.ProfileState

internal class UserProfileModifiedUpdate : FlowUpdate<Model, Event.Modified, Effect> {
    override fun update(model: Model, event: Event.Modified): FlowUpdate.Result<Model, Effect> =
        when (event) {
            is Event.Modified.Avatar -> onAvatar(model, event)
            is Event.Modified.FirstName -> onFirstName(model, event)
            is Event.Modified.LastName -> onLastName(model, event)
            is Event.Modified.Email -> onEmail(model, event)
            is Event.Modified.Gender -> onGender(model, event)
            is Event.Modified.Operator -> onOperator(model, event)
            is Event.Modified.PaymentAccount -> onPaymentAccount(model, event)
            is Event.Modified.Referral -> onReferral(model, event)
        }

    /**
     * The check uses orEmpty, so a null stored avatar counts as equal to an empty incoming value
     * and the profile is returned as is.
     */
    private fun onAvatar(model: Model, avatar: Event.Modified.Avatar): FlowUpdate.Result<Model, Effect> =
        modify(model) { profile ->
            if (profile.avatar.orEmpty() == avatar.value) profile else profile.copy(avatar = avatar.value)
        }

    private fun onFirstName(model: Model, name: Event.Modified.FirstName): FlowUpdate.Result<Model, Effect> =
        modify(model) { profile ->
            if (profile.firstName.orEmpty() == name.value) profile else profile.copy(firstName = name.value)
        }

    private fun onLastName(model: Model, name: Event.Modified.LastName): FlowUpdate.Result<Model, Effect> =
        modify(model) { profile ->
            if (profile.lastName.orEmpty() == name.value) profile else profile.copy(lastName = name.value)
        }

    private fun onEmail(model: Model, email: Event.Modified.Email): FlowUpdate.Result<Model, Effect> =
        modify(model) { profile ->
            if (profile.email.orEmpty() == email.value) profile else profile.copy(email = email.value)
        }

    /**
     * Unlike the text fields, gender is copied without a check; modify's equality test still
     * reports no change when the value is equal.
     */
    private fun onGender(model: Model, gender: Event.Modified.Gender): FlowUpdate.Result<Model, Effect> =
        modify(model) { profile ->
            profile.copy(gender = gender.value)
        }

    /**
     * The operator lives inside the nested payment object, so both levels are copied.
     */
    private fun onOperator(model: Model, operator: Event.Modified.Operator): FlowUpdate.Result<Model, Effect> =
        modify(model) { profile ->
            profile.copy(payment = profile.payment.copy(operator = operator.operator))
        }

    /**
     * This uses the same null-as-empty comparison as the other text fields, applied to the nested
     * account.
     */
    private fun onPaymentAccount(model: Model, account: Event.Modified.PaymentAccount): FlowUpdate.Result<Model, Effect> =
        modify(model) { profile ->
            if (profile.payment.account.orEmpty() == account.value) profile else profile.copy(
                payment = profile.payment.copy(account = account.value)
            )
        }

    private fun onReferral(model: Model, referral: Event.Modified.Referral): FlowUpdate.Result<Model, Effect> =
        modify(model) { profile ->
            if (profile.referrer.orEmpty() == referral.value) profile else profile.copy(referrer = referral.value)
        }

    // Applies the change to the current profile; a real change also clears the progress flag and the third model field.
    private fun modify(model: Model, function: (UserProfile) -> UserProfile): FlowUpdate.Result<Model, Effect> {
        // Loading returns empty(), so edits made before the profile arrives are discarded.
        return when (model.profile) {
            is ProfileState.Loading -> empty()
            is ProfileState.Original -> {
                val original = model.profile.profile
                val updated = function(original)
                // When nothing actually changed, an in-progress flag is still cleared; otherwise
                // nothing is emitted.
                if (updated == original) if (model.isInProgress) next(model.copy(isInProgress = false)) else empty() else {
                    // On the first real edit, the untouched profile is stored as original next to
                    // the edited copy.
                    next(model.copy(false, ProfileState.Modified(original = original, profile = updated), null))
                }
            }
            is ProfileState.Modified -> {
                // The transform runs on the already-edited copy, not the stored original, so edits
                // accumulate and the no-change test compares against the last edit.
                val original = model.profile.profile
                val updated = function(original)
                if (updated == original) if (model.isInProgress) next(model.copy(isInProgress = false)) else empty() else {
                    // Copying the Modified state keeps its stored original and replaces only the
                    // edited profile.
                    next(model.copy(false, model.profile.copy(profile = updated), null))
                }
            }
        }
    }
}
