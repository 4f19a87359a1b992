/*
 * Shows a collapsing app bar for a survey submission screen, with a large header that scrolls away
 * and a toolbar whose content fades in once the header has collapsed. Scroll offsets from the
 * AppBarLayout go into a relay, and a stream set up after inflation turns them into fade
 * animations until the view detaches. The offset listener is registered only while the view is
 * attached to a window. Both back controls call the one onBackClicked callback.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.Submission
import com.obletix.survey.legacy.Survey
import com.obletix.ui.bindView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit.MILLISECONDS

import kotlin.math.abs

class SurveySubmissionHeaderView(
    context: Context,
    attrs: AttributeSet?
): AppBarLayout(context, attrs) {

    var onBackClicked: () -> Unit = {}

    private val viewToolbar by bindView<Toolbar>(R.id.view_survey_submission_header_toolbar)
    private val viewToolbarContent by bindView<View>(R.id.view_survey_submission_header_toolbar_content)
    private val viewToolbarActionBack by bindView<View>(R.id.view_survey_submission_header_toolbar_back)
    private val viewToolbarTitle by bindView<TextView>(R.id.view_survey_submission_header_toolbar_title)
    private val viewHeader by bindView<SurveyHeaderView>(R.id.view_survey_submission_header_header)

    /**
     * Carries each vertical offset from the listener to the stream built in onFinishInflate.
     */
    private val onContentScrolled = PublishRelay.create<Int>()

    private val listener = OnOffsetChangedListener { _, offset ->
        onContentScrolled.accept(offset)
    }

    init {
        // Adds the layout's children to this bar, so the bound views below can be found.
        LayoutInflater.from(context).inflate(R.layout.view_survey_submission_header, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewHeader.onBackClicked = { onBackClicked() }
        viewToolbarActionBack.setOnClickListener { onBackClicked() }
        // With a 600 px bar and a 56 px toolbar, an offset of -544 gives abs(56) <= 56 and alpha
        // 1, while 0 gives 600 and alpha 0. The second distinctUntilChanged stops the same fade
        // from repeating, and observeOn brings the animation back to the main thread after
        // debounce.
        onContentScrolled
            .takeUntil(detaches())
            .distinctUntilChanged()
            .debounce(50, MILLISECONDS)
            // fully show the toolbar content once the header has collapsed to the toolbar
            .map { if (abs(it + height) <= viewToolbar.height) 1.0f else 0.0f  }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { viewToolbarContent.animate().setDuration(150L).alpha(it).start() }
            .subscribe(RxObserver())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnOffsetChangedListener(listener)
    }

    override fun onDetachedFromWindow() {
        removeOnOffsetChangedListener(listener)
        super.onDetachedFromWindow()
    }

    /**
     * Gives the height of the toolbar content view, not of the toolbar itself.
     */
    val toolbarHeight: Int
        get() = viewToolbarContent.height

    fun bind(survey: Survey, submission: Submission, parent: View) {
        viewToolbarTitle.text = survey.name
        viewHeader.bind(survey, submission, parent)
    }
}
