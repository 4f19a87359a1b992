/*
 * Lays out the loaded profile as one vertically scrolling column, passing the render's in-progress
 * flag and the shared events callback to each section. The avatar header shows pending input over
 * the stored profile, so unsubmitted edits appear at once.
 */
package com.obletix.feature.account.profile.ui.result

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obletix.feature.account.profile.domain.Event
import com.obletix.feature.account.profile.domain.Render
import com.obletix.feature.account.profile.ui.result.avatar.ProfileAvatar
import com.obletix.feature.account.profile.ui.result.payment.ProfilePayment
import com.obletix.feature.account.profile.ui.result.referral.ProfileReferral

/**
 * The loaded profile: avatar and name (as changed, where they are), payment, referral, and the
 * reset and submit buttons once something changed.
 */
@Composable
internal fun ResultRender(
    modifier: Modifier,
    render: Render.Result,
    events: (Event) -> Unit
) {
    // rememberScrollState keeps the scroll offset across recompositions, so a new render does not
    // jump the column back to the top.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // Each field falls back on its own: if input holds only a new firstName, the header shows
        // that first name with the stored last name and avatar.
        ProfileAvatar(
            modifier = Modifier.fillMaxWidth().height(200.dp),
            url = render.input?.avatar ?: render.profile.avatar,
            firstName = render.input?.firstName ?: render.profile.firstName,
            lastName = render.input?.lastName ?: render.profile.lastName,
            events = events
        )
        ProfilePayment(Modifier.fillMaxWidth().padding(16.dp), render.isInProgress, render.payment, events)
        ProfileReferral(Modifier.fillMaxWidth().padding(16.dp), render.isInProgress, render.referral, events)
        // The reset and submit row appears only while render.isModified is true, and it is
        // disabled by the same in-progress flag as the cards above.
        if (render.isModified) SubmitChanges(Modifier.fillMaxWidth(), render.isInProgress, events)
    }
}
