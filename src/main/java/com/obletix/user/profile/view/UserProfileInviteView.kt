/*
 * Invite section of the profile screen, shown as a constraint layout. onCreate merges clicks from
 * two invite buttons into one share-referral event stream, and render is called with each Model.
 * It sets the buttons' enabled state, which of the two buttons shows, and the hint text, based on
 * the loading flags and the referral payout flag.
 */
package com.obletix.user.profile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.user.R
import com.obletix.ui.bindView
import com.obletix.ui.getFormattedText
import com.obletix.ui.gone
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

class UserProfileInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewInviteAction: MaterialButton by bindView(R.id.view_user_profile_invite_action)
    private val viewInviteActionAlternative: MaterialButton by bindView(R.id.view_user_profile_invite_action_alternative)
    private val viewInviteHint: TextView by bindView(R.id.view_user_profile_invite_hint)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Both invite buttons trigger the same share event
        return flowOf(
            viewInviteAction.clicks().map { Event.Click.ShareReferral },
            viewInviteActionAlternative.clicks().map { Event.Click.ShareReferral }
        ).flattenMerge()
    }

    override fun render(model: Model) {
        val payout = model.profile.referral.payout.isPayout

        // The hint is passed true, and so kept hidden, until data has loaded, and also whenever
        // there is no payout.
        viewInviteHint.gone(!model.isDataLoaded || !payout)

        // Both buttons take clicks only once data has loaded and no request is in progress.
        viewInviteAction.isEnabled = model.isDataLoaded && !model.isInProgress
        viewInviteActionAlternative.isEnabled = model.isDataLoaded && !model.isInProgress

        // Before loading finishes, button visibility is left as it was.
        if (model.isDataLoaded) {
            // Example: with payout true the main button gets gone(true) and the alternative gets
            // gone(false); with payout false this is reversed.
            viewInviteAction.gone(payout)
            viewInviteActionAlternative.gone(!payout)

            // The hint text is rebuilt only with a payout, since the hint is hidden otherwise.
            if (payout) {
                viewInviteHint.text = resources.getString(
                    R.string.user_profile_invite_friends_hint,
                    context.getFormattedText(model.profile.referral.payout)
                )
            }
        }
    }

    override fun onDestroy() {}
}
