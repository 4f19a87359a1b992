/*
 * Turns profile-screen clicks into a new model plus side effects, without doing the work itself.
 * update sends each click to one handler, and every handler first returns empty() while
 * model.isInProgress is set, so a second tap cannot start overlapping work. Handlers that emit an
 * effect usually set isInProgress and clear error; sharing a referral leaves the flag alone, and
 * logout keeps the error. Most handlers also read ProfileState, and Loading always yields empty().
 */
package com.obletix.user.profile.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.user.profile.analytics.UserProfileAnalyticsEvents
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.ProfileState

class UserProfileClickUpdate : FlowUpdate<Model, Event.Click, Effect> {

    override fun update(model: Model, event: Event.Click): FlowUpdate.Result<Model, Effect> {
        return when(event) {
            Event.Click.Reset -> onReset(model)
            Event.Click.Save -> onSave(model)

            Event.Click.ShareReferral -> onShareReferral(model)
            Event.Click.GetPaymentOperator -> onGetPaymentOperator(model)

            Event.Click.GetGalleryImage -> onGetGalleryImage(model)
            Event.Click.GetCameraImage -> onGetCameraImage(model)

            Event.Click.Logout -> onLogout(model)
        }
    }

    private fun onGetCameraImage(model: Model): FlowUpdate.Result<Model, Effect> {
        // Camera and gallery do not check ProfileState, so they run even while the profile is
        // still Loading.
        return if (model.isInProgress) empty() else next(model.copy(isInProgress = true, error = null), Effect.GetCameraImage)
    }

    private fun onGetGalleryImage(model: Model): FlowUpdate.Result<Model, Effect> {
        return if (model.isInProgress) empty() else next(model.copy(isInProgress = true, error = null), Effect.GetGalleryImage)
    }

    /**
     * Only a Modified profile is saved: Original has no edits and Loading has nothing to save.
     */
    private fun onSave(model: Model): FlowUpdate.Result<Model, Effect> {
        if (model.isInProgress) return empty()

        return when (val profile = model.profile) {
            is ProfileState.Loading -> empty()
            is ProfileState.Original -> empty()
            is ProfileState.Modified -> {
                val original = profile.original
                val modified = profile.profile

                // Each changed field is reported as its own analytics event
                val events = ArrayList<UserProfileAnalyticsEvents>()
                // orEmpty makes null and "" compare equal, so null turning into "" emits no event.
                // First and last name both add NameChanged, so editing both emits it twice.
                if ((original.firstName.orEmpty()) != modified.firstName.orEmpty()) events.add(UserProfileAnalyticsEvents.NameChanged)
                if ((original.lastName.orEmpty()) != modified.lastName.orEmpty()) events.add(UserProfileAnalyticsEvents.NameChanged)
                if ((original.email.orEmpty()) != modified.email.orEmpty()) events.add(UserProfileAnalyticsEvents.EmailChanged)
                if ((original.avatar.orEmpty()) != modified.avatar.orEmpty()) events.add(UserProfileAnalyticsEvents.AvatarChanged)
                // Gender and operator are compared directly, so a change from null to a value
                // counts as a change.
                if ((original.gender != modified.gender)) events.add(UserProfileAnalyticsEvents.GenderChanged)
                if ((original.referrer.orEmpty()) != modified.referrer.orEmpty()) events.add(UserProfileAnalyticsEvents.ReferralChanged)
                if ((original.payment.operator != modified.payment.operator)) events.add(UserProfileAnalyticsEvents.PaymentOperatorChanged)
                if ((original.payment.account.orEmpty()) != modified.payment.account.orEmpty()) events.add(UserProfileAnalyticsEvents.PaymentAccountChanged)

                val effects = ArrayList<Effect>()
                // Save comes first and carries the edited profile. One TrackEvent follows for each
                // changed field, in check order. For example, editing email and avatar gives Save,
                // TrackEvent(EmailChanged), TrackEvent(AvatarChanged).
                effects.add(Effect.Save(profile.profile))
                effects.addAll(events.map { Effect.TrackEvent(it) })
                next(model.copy(isInProgress = true, error = null), *effects.toTypedArray())
            }
        }
    }

    private fun onGetPaymentOperator(model: Model): FlowUpdate.Result<Model, Effect> {
        if (model.isInProgress) return empty()

        // Both Original and Modified pass the current profile's available operators; for Modified
        // this is the edited copy.
        return when (val profile = model.profile) {
            is ProfileState.Loading -> empty()
            is ProfileState.Original -> next(model.copy(isInProgress = true, error = null), Effect.GetPaymentOperator(profile.profile.payment.available))
            is ProfileState.Modified -> next(model.copy(isInProgress = true, error = null), Effect.GetPaymentOperator(profile.profile.payment.available))
        }
    }

    private fun onShareReferral(model: Model): FlowUpdate.Result<Model, Effect> {
        return if (model.isInProgress) empty() else {
            when (val profile = model.profile) {
                is ProfileState.Loading -> empty()
                is ProfileState.Original -> next(model.copy(error = null), Effect.InviteReferralShare(profile.profile.referral.code))
                is ProfileState.Modified -> next(model.copy(error = null), Effect.InviteReferralShare(profile.profile.referral.code))
            }
        }
    }

    private fun onReset(model: Model): FlowUpdate.Result<Model, Effect> {
        return if (model.isInProgress) empty() else {
            when (val profile = model.profile) {
                is ProfileState.Loading -> empty()
                is ProfileState.Original -> empty()
                is ProfileState.Modified -> next(model.copy(isInProgress = false, profile = ProfileState.Original(profile.original), error = null))
            }
        }
    }

    private fun onLogout(model: Model): FlowUpdate.Result<Model, Effect> {
        // Unlike the other launching handlers, error is not cleared here.
        return if (model.isInProgress) empty() else next(model.copy(isInProgress = true), Effect.Logout)
    }

}
