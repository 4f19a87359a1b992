/*
 * Legacy single-question answering screen, built on a presenter and view rather than a Mobius
 * loop. The survey transaction is carried as JSON in the arguments and is decoded again on every
 * view creation. onCreateView builds a presenter from the activity component, hands it to the view
 * and lets it take the view. onDestroyView undoes these steps. Each answer the presenter passes on
 * is upserted into the answer database.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.model.SurveyTransactionScreenModel
import com.obletix.submission.presenter.SurveyTransactionScreenPresenter
import com.obletix.submission.view.SurveyTransactionScreenView
import com.obletix.survey.SurveyTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The old answering screen of one question (Navigator.goToSurveyTransaction): the answer that it checks and hands on
 * is kept with the submission's answers, from which they are sent.
 */
internal class SurveyTransactionController constructor(
    bundle: Bundle? = null
) : Controller(bundle) {

    /**
     * The transaction is encoded with the same serializer and key that onCreateView decodes with;
     * both must stay in step.
     */
    constructor(transaction: SurveyTransaction) : this(Bundle().apply {
        putString("transaction", Json.encodeToString(SurveyTransaction.serializer(), transaction))
    })

    private var presenter: SurveyTransactionScreenPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_survey_transaction, container, false)
        // Decoding throws if the stored string is not a valid SurveyTransaction.
        val transaction = Json.decodeFromString(SurveyTransaction.serializer(), args.getString("transaction").orEmpty())
        // If the activity offers no component, presenter stays null, the view gets no presenter
        // and back is left to Conductor. Each answer is written in a new coroutine on the IO
        // dispatcher, so the callback returns before the write finishes.
        presenter = (activity as? ActivityComponentHolder)?.component?.let { component ->
            SurveyTransactionScreenPresenter(
                component.logService,
                component.navigator,
                SurveyTransactionScreenModel(component.logService, transaction, component.surveyTranslations)
            ) { answer -> CoroutineScope(Dispatchers.IO).launch { component.answerDatabase.upsert(answer) } }
        }?.also { presenter ->
            getView(view).onCreate(presenter)
            // The view receives the presenter before the presenter takes the view.
            presenter.onTakeView(getView(view))
        }
        return view
    }

    override fun onDestroyView(view: View) {
        // The view is torn down before the presenter drops it. The field is then cleared so the
        // next view gets a new presenter.
        getView(view).onDestroy()
        presenter?.onDropView()
        presenter = null
        super.onDestroyView(view)
    }

    /**
     * Returns true when the presenter consumed the back press; otherwise Conductor's default
     * handling runs.
     */
    override fun handleBack(): Boolean = presenter?.onHandleBack() == true || super.handleBack()

    private fun getView(view: View): SurveyTransactionScreenView = view as SurveyTransactionScreenView
}
