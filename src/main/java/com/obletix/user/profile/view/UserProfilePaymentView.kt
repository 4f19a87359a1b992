/*
 * Shows and edits a user's payment operator and account by turning view interactions into Event
 * flows in onCreate and drawing each Model in render. onCreate merges three sources: focus loss on
 * the account field, which only hides the keyboard; overlay clicks, which focus the operator field
 * and request an operator; and debounced account text. render enables the inputs, shows the
 * payment error and hands the profile to a private overload that sets labels, logos and hints for
 * each operator.
 */
package com.obletix.user.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obletix.architecture.FlowView
import com.obletix.feature.hideKeyboard
import com.obletix.feature.user.R
import com.obletix.payment.PaymentOperator
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.user.UserProfile
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.ProfileState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.focusChanges
import ru.ldralighieri.corbind.widget.afterTextChangeEvents

@OptIn(ExperimentalCoroutinesApi::class, ExperimentalStdlibApi::class)
class UserProfilePaymentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewOperatorHolder: TextInputLayout by bindView(R.id.view_user_profile_payment_operator_holder)
    internal val viewOperatorValue: AppCompatAutoCompleteTextView by bindView(R.id.view_user_profile_payment_operator)
    /**
     * Clicks come from this overlay rather than the operator field, and render disables it to
     * block operator selection while loading or busy.
     */
    private val viewOperatorOverlay: View by bindView(R.id.view_user_profile_payment_operator_overlay)

    private val viewAccountHolder: TextInputLayout by bindView(R.id.view_user_profile_payment_account_holder)
    private val viewAccountValue: TextInputEditText by bindView(R.id.view_user_profile_payment_account)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Only hides the keyboard on focus loss; focus values themselves are not events
        val focus: Flow<Event> = viewAccountValue
            .focusChanges()
            .onEach {
                if (!it) hideKeyboard(viewAccountValue)
            }
            .filterIsInstance<Event>()

        val operatorClick: Flow<Event> = viewOperatorOverlay
            .clicks()
            .onEach {
                // Focus is requested on the main dispatcher because it changes view state.
                withContext(Dispatchers.Main) {
                    viewOperatorValue.requestFocus()
                }
            }
            .map { Event.Click.GetPaymentOperator }

        val updateAccount: Flow<Event.Modified.PaymentAccount> = viewAccountValue
            .afterTextChangeEvents()
            .dropInitialValue()
            .debounce(300)
            .map { it.editable?.toString() ?: "" }
            .distinctUntilChanged()
            .map { Event.Modified.PaymentAccount(it) }

        return merge(focus, operatorClick, updateAccount)
    }

    override fun render(model: Model) {
        // Both inputs are enabled only when the profile is loaded and nothing is in progress; for
        // example, Original with isInProgress true disables both.
        viewAccountValue.isEnabled = model.profile !is ProfileState.Loading && !model.isInProgress
        viewOperatorOverlay.isEnabled = model.profile !is ProfileState.Loading && !model.isInProgress

        // A null payment error clears the message.
        viewAccountHolder.error = model.error?.payment

        // Original passes overwrite as true, so the saved account replaces whatever is typed;
        // Modified passes false, so an edit in progress is kept.
        when (val profile = model.profile) {
            ProfileState.Loading -> {
                viewOperatorHolder.gone()
                viewAccountHolder.gone()
            }
            is ProfileState.Original -> render(profile.profile, true)
            is ProfileState.Modified -> render(profile.profile, false)
        }
    }

    private fun render(profile: UserProfile, overwrite: Boolean) {
        // gone receives true when fewer than two operators are available, for example a list of
        // one. The account holder gets true when no operator is chosen.
        viewOperatorHolder.gone(profile.payment.available.size < 2)
        viewAccountHolder.gone(profile.payment.operator == PaymentOperator.Unknown)

        when (profile.payment.operator) {
            PaymentOperator.PayPal -> {
                viewOperatorValue.setText(R.string.payment_operator_paypal)
                viewOperatorValue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_paypal_logo, 0, 0, 0)
                viewAccountHolder.setHint(R.string.payment_account_paypal_hint)
            }
            PaymentOperator.AliPay -> {
                viewOperatorValue.setText(R.string.payment_operator_alipay)
                viewOperatorValue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_alipay_logo, 0, 0, 0)
                viewAccountHolder.setHint(R.string.payment_account_alipay_hint)
            }
            PaymentOperator.WeChat -> {
                viewOperatorValue.setText(R.string.payment_operator_wechat)
                viewOperatorValue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_wechat_logo, 0, 0, 0)
                viewAccountHolder.setHint(R.string.payment_account_wechat_hint)
            }
            PaymentOperator.Unknown -> {
                viewOperatorValue.setText(null)
                viewOperatorValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        // Skipping setText while the field is focused keeps the user's cursor and pending edits
        // from being replaced by the model's copy of an older debounced value.
        if (!viewAccountValue.isFocused || overwrite) {
            viewAccountValue.setText(profile.payment.account)
        }
    }

    override fun onDestroy() {
        // Do nothing
    }
}
