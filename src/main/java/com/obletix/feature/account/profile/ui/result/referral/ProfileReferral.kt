/*
 * Renders the profile's referral section: a referral card for the user's own code and payout, then
 * a single-line field for entering a redeemed code. Card actions and every edit to the field go to
 * the caller as Event values through the one events callback. The field holds its own text state,
 * which resets when the config's redeemed code changes, and it scrolls into view after gaining
 * focus.
 */
package com.obletix.feature.account.profile.ui.result.referral

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.account.profile.R
import com.obletix.feature.account.profile.domain.Event
import com.obletix.feature.account.profile.domain.Event.Referral.Code
import com.obletix.feature.account.profile.domain.Event.Referral.Copy
import com.obletix.feature.account.profile.domain.Event.Referral.Invite
import com.obletix.feature.account.profile.domain.Event.Referral.MoreInfo
import com.obletix.feature.account.profile.domain.referral.ReferralRender
import com.obletix.payment.Payout
import com.obletix.ui.referral.ReferralCard

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The opt-in covers the experimental BringIntoViewRequester API used by the field; isInProgress
 * only reaches the card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileReferral(
    modifier: Modifier,
    isInProgress: Boolean,
    referral: ReferralRender,
    events: (Event) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null reward falls back to Payout.EMPTY, so the card always gets a payout, and each
        // card callback emits a fixed event with no payload.
        ReferralCard(
            modifier = Modifier,
            isInProgress = isInProgress,
            code = referral.config.referrer,
            payout = referral.config.reward ?: Payout.EMPTY,
            onCopy = { events(Copy) },
            onMoreInfo = { events(MoreInfo) },
            onInvite = { events(Invite) }
        )
        val value = referral.config.redeemed
        // Keyed on the redeemed value: when the config brings a different code, the state is
        // rebuilt and typed text is dropped, while a null code shows as an empty string.
        var text = remember(value) { mutableStateOf(value.orEmpty()) }
        val scrollRequester = remember { BringIntoViewRequester() }
        // The scope is bound to this composition, so a pending delayed scroll is cancelled if the
        // section leaves the screen.
        val coroutineScope = rememberCoroutineScope()
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(scrollRequester)
                .onFocusChanged {
                    // The callback also fires on losing focus, so only a gain of focus schedules a
                    // scroll, and each gain launches its own coroutine.
                    if (it.isFocused) {
                        // give the keyboard time to open before scrolling the field into view
                        coroutineScope.launch {
                            delay(500)
                            scrollRequester.bringIntoView()
                        }
                    }
                }
                .padding(top = 16.dp),
            value = text.value,
            onValueChange = {
                text.value = it
                events(Code(it))
            },
            label = { Text(text = stringResource(R.string.profile_referral_field_title)) },
            enabled = referral.isEditable,
            readOnly = !referral.isEditable,
            trailingIcon = {
                if (!referral.isEditable) {
                    // When not editable, the field is both disabled and read-only, and this lock
                    // icon is decorative only, with no content description for accessibility
                    // services.
                    Icon(
                        painter = painterResource(R.drawable.ic_field_locked),
                        contentDescription = null
                    )
                }
            },
            singleLine = true
        )
    }
}
