/*
 * Shows the intro consent screen and exposes its submit button's clicks as an Observable that the
 * presenter subscribes to. The button is found by id through bindView. The onCreate and onDestroy
 * hooks are left empty, so the view holds no presenter reference of its own.
 */
package com.obletix.gdpr.intro

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.gdpr.intro.R
import com.obletix.gdpr.intro.GDPRConsentIntroScreen.Presenter
import com.obletix.gdpr.intro.GDPRConsentIntroScreen.View
import com.obletix.ui.bindView
import io.reactivex.Observable

class GDPRConsentIntroScreenView: ConstraintLayout, View {

    private val viewSubmit: android.view.View by bindView(R.id.screen_gdpr_consent_intro_submit)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun onCreate(presenter: Presenter) {

    }

    override fun onDestroy() {

    }

    override fun onSubmitClicked(): Observable<Unit> = viewSubmit.clicks()
}
