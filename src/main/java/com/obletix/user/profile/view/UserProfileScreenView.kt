/*
 * Assembles the user profile screen from four child section views, reset and save buttons, a
 * progress bar and a controls container. onCreate merges the children's event flows and the two
 * button click streams into one Flow of Event for the caller to collect. render passes each Model
 * to every child, then updates progress, controls and error feedback. onDestroy forwards teardown
 * to the same four children, so a new section needs adding to all three methods.
 */
package com.obletix.user.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner

import com.obletix.architecture.FlowView
import com.obletix.feature.show
import com.obletix.feature.user.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.ProfileState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

import ru.ldralighieri.corbind.view.clicks

class UserProfileScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewControls by bindView<View>(R.id.screen_user_profile_controls)
    private val viewReset by bindView<View>(R.id.screen_user_profile_reset)
    private val viewSave by bindView<View>(R.id.screen_user_profile_save)
    private val viewProgress by bindView<ContentLoadingProgressBar>(R.id.screen_user_profile_progress)

    private val viewUserProfileHeader by bindView<UserProfileHeaderView>(R.id.view_user_profile_header)
    private val viewUserProfileInvite by bindView<UserProfileInviteView>(R.id.view_user_profile_invite)
    private val viewUserProfilePayment by bindView<UserProfilePaymentView>(R.id.view_user_profile_payment)
    private val viewUserProfilePersonal by bindView<UserProfilePersonalView>(R.id.view_user_profile_personal)

    /**
     * Each child's onCreate runs right away here, while the click flows only emit once the merged
     * flow is collected.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        val reset = viewReset.clicks().map { Event.Click.Reset }
        val save = viewSave.clicks().map { Event.Click.Save }

        // merge interleaves events in arrival order, so argument order gives no priority.
        return merge(
            viewUserProfileHeader.onCreate(scope, lifecycle),
            reset,
            save,
            viewUserProfileInvite.onCreate(scope, lifecycle),
            viewUserProfilePayment.onCreate(scope, lifecycle),
            viewUserProfilePersonal.onCreate(scope, lifecycle)
        )
    }

    override fun onDestroy() {
        viewUserProfileHeader.onDestroy()
        viewUserProfileInvite.onDestroy()
        viewUserProfilePayment.onDestroy()
        viewUserProfilePersonal.onDestroy()
    }

    /**
     * Children render first; the screen-level widgets below depend only on the same model.
     */
    override fun render(model: Model) {
        viewUserProfileHeader.render(model)
        viewUserProfileInvite.render(model)
        viewUserProfilePayment.render(model)
        viewUserProfilePersonal.render(model)
        viewProgress.show(model.isInProgress)
        // The argument is false only when no request is running and the profile is
        // ProfileState.Modified; for example, isInProgress false with an unmodified profile gives
        // true.
        viewControls.gone(model.isInProgress || model.profile !is ProfileState.Modified)
        // Runs on every render, so re-rendering a model that still carries the same error shows
        // the toast again.
        model.error?.error?.let { error -> Toast.makeText(context, error, Toast.LENGTH_LONG).show() }
    }

}
