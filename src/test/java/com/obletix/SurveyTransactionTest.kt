package com.obletix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.location.Location
import com.obletix.survey.SurveyTransaction
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SurveyTransactionTest {

    companion object {
        private lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun start() {
            backend = Backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    @Test
    fun theOldAnsweringScreenRefusesAnEmptyRequiredAnswerAndKeepsTheGivenOne() {
        val component = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        component.locationPreferences.last = Location(52.52, 13.405, false)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://obletix.example/survey/101"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle(80)
        val question = runBlocking { component.surveyDatabase.get(101L) }!!.questions.single { it.id == 1014L }

        (activity as ActivityComponentHolder).component.navigator.goToSurveyTransaction(SurveyTransaction(7L, question))
        idle(20)
        assertEquals("Where do you buy your coffee?",
            activity.findViewById<TextView>(R.id.survey_transaction_question_value).text.toString())
        val submit = activity.findViewById<View>(R.id.survey_transaction_text_submit)
        assertFalse(submit.isEnabled)

        activity.findViewById<EditText>(R.id.survey_transaction_text_value).setText("At the market")
        assertTrue(submit.isEnabled)
        submit.performClick()
        idle(20)
        val answer = runBlocking { component.answerDatabase.all(7L) }.single()
        assertEquals(1014L, answer.question)
        assertEquals("At the market", answer.value)
        assertNull(activity.findViewById<View>(R.id.screen_survey_transaction_question))
    }
}
