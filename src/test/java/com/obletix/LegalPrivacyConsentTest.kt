/*
 * Takes a signed-in user through the privacy consent screens, which are built with Compose, and
 * checks that the app reaches home and that the Backend stores both consents as agreed. Compose
 * content has no child views to walk. For that reason, nodes collects the semantics nodes of every
 * shown Compose root. tap finds a label among those nodes and calls the click action of its
 * nearest clickable ancestor. assertShown only checks that a text is present. Each tap ends with
 * settle, which gives 4 s of looper time and about 1.2 s of real sleep.
 */
package com.obletix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LegalPrivacyConsentTest {

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        // A single Backend serves every test in the class; start sets it and stop shuts it down.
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

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun find(view: View, name: String): View? = when {
        // isShown is checked only on the candidate. The search still enters hidden groups, but
        // their children fail isShown anyway.
        view.javaClass.simpleName == name && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), name) }
        else -> null
    }

    private fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        // The search stops at a Compose root and takes its unmerged tree, where a button's text
        // stays a separate child node. That is why tap has to climb to the clickable parent.
        view is ViewRootForTest -> flatten(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node comes before its descendants, so first and firstOrNull find the match that
     * is earliest in tree order.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    /** Taps the button whose label is [text]: the label is a child of the node that takes the click. */
    private fun tap(root: View, text: String) {
        // first throws NoSuchElementException when no shown node has this text, which fails the
        // test.
        val label = nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // The walk starts at the label itself and follows parent links. It throws if no node up to
        // the root has OnClick. A null action does nothing.
        generateSequence(label) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    private fun assertShown(root: View, text: String) =
        assertNotNull(nodes(root).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true })

    @Test
    fun requiredPrivacyConsentIsAcceptedAndLeadsHome() {
        val phone = "+4915122223333"
        val application = RuntimeEnvironment.getApplication()
        val preferences = (application as ApplicationComponentHolder).component.apiTokenPreferences
        // The user is signed in with NORMAL_BEE status, yet the consent screens come before home.
        preferences.apiToken = backend.signIn(phone)
        preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val root = activity.window.decorView

        // The first commit's Compose screens, one after another, each found by its title.
        assertShown(root, application.getString(R.string.feature_legal_privacy_intro_title))
        // The intro action leads to the terms screen. That screen's action is tapped next without
        // first checking its title.
        tap(root, application.getString(R.string.feature_legal_privacy_intro_action))
        tap(root, application.getString(R.string.feature_legal_privacy_terms_action))
        assertShown(root, application.getString(R.string.feature_legal_privacy_summary_title))
        tap(root, application.getString(R.string.feature_legal_privacy_summary_action))
        // The extra settle leaves 8 s of looper time after the last tap, so the consents can be
        // sent and home can open.
        settle()

        assertNotNull(find(root, "HomeScreenView"))
        // consentsOf maps each consent name to its state for this number.
        assertEquals("agreed", backend.consentsOf(phone)["privacy_policy"])
        assertEquals("agreed", backend.consentsOf(phone)["terms_and_conditions"])
    }
}
