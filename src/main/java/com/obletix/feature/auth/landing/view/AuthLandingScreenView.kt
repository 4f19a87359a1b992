/*
 * Turns the landing Model into the state of an action button and a logo, and turns taps on that
 * button into Events. As a FlowView, it hands its caller a Flow of GetStartedClicked events from
 * onCreate and gets each new Model through render. The button and logo are looked up by id through
 * bindView.
 */
package com.obletix.feature.auth.landing.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.auth.landing.R
import com.obletix.feature.auth.landing.domain.Event
import com.obletix.feature.auth.landing.domain.Model
import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour
import com.obletix.ui.bindView
import com.obletix.ui.gone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

class AuthLandingScreenView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    // Constructor used for layout inflation
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val viewAction: MaterialButton by bindView(R.id.screen_auth_landing_action)
    private val viewLogo: ImageView by bindView(R.id.screen_auth_landing_logo)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Each click emits one GetStartedClicked, and the scope and lifecycle arguments are not
        // used here.
        return viewAction.clicks().map { Event.GetStartedClicked }
    }

    override fun render(model: Model) {
        // Disabling the button while isInProgress is true stops further taps from emitting events
        // until the model clears it.
        viewAction.isEnabled = !model.isInProgress
        // The logo's visibility depends on whether the flavour is still Unknown, which is the
        // Model default.
        viewLogo.gone(model.flavour == ApplicationFlavour.Unknown)
        // Only Labs gets its own drawable, and every other flavour, Unknown included, gets the
        // default logo even while it is gone.
        when (model.flavour) {
            ApplicationFlavour.Labs -> viewLogo.setImageResource(R.drawable.ic_labs_logo)
            else -> viewLogo.setImageResource(R.drawable.deco_obletix_logo)
        }
    }

    override fun onDestroy() {
    }
}
