/*
 * Renders one license: on creation it wires the app bar's back button to the presenter, then
 * subscribes once to the presenter's license details and fills the title and body. The
 * subscription is tied to the view's detach, so a result arriving after the view leaves the window
 * is not applied, and onDestroy has nothing left to release.
 */
package com.obletix.license.details.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import com.jakewharton.rxbinding3.view.detaches
import com.obletix.base.architecture.PresenterView
import com.obletix.feature.license.details.R
import com.obletix.license.details.`LicenseDetailsScreen$Presenter`
import com.obletix.rxjava.observer.RxSingleObserver
import com.obletix.ui.bindView
import com.obletix.ui.common.AppBarView

class LicenseDetailsScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PresenterView<`LicenseDetailsScreen$Presenter`> {

    private val viewActionBar: AppBarView by bindView(R.id.screen_license_details_action_bar)
    private val viewContent: TextView by bindView(R.id.screen_license_details_content)

    override fun onCreate(presenter: `LicenseDetailsScreen$Presenter`) {
        viewActionBar.setOnBackClicked(presenter::onNavigateBackClick)

        presenter.getLibrary()
            .takeUntil(detaches().firstOrError())
            .doOnSuccess { details ->
                viewActionBar.setTitle(details.title)
                // The license field is a string resource id, and its text is parsed as HTML in
                // compact mode so tags in it are rendered rather than shown as text.
                viewContent.text = HtmlCompat.fromHtml(resources.getString(details.license), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            .subscribe(RxSingleObserver())
    }

    override fun onDestroy() {
    }
}
