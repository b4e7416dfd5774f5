/*
 * Tests FeedbackViewModel with a signed-in user. The screen test picks a type, types text and
 * sends, then reads what the API server recorded for that user. The other test calls sendFeedback
 * directly with blank input and expects nothing to be recorded.
 */
package feedback

import setup.awaitMain
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import content.FeedbackViewModel
import io.github.jan.supabase.auth.auth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.SignedInRepositories

/** The feedback form sends the typed text with its type and the device; an empty text is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackTest {
    @get:Rule val compose = createComposeRule()
    private val repos = SignedInRepositories(ApplicationProvider.getApplicationContext())

    @After fun stop() = repos.close()

    /**
     * Returns the feedback the API server stored under the signed-in user's id. Needs a current
     * user, which SignedInRepositories sets up.
     */
    private fun sent() = repos.standIns.api.feedbackOf(repos.supabase.auth.currentUserOrNull()!!.id)

    @Test fun sendsTheTypedText() {
        val vm = FeedbackViewModel(repos.apiRepository)
        compose.setContent { FeedbackScreen({}, viewModel = vm) }
        compose.onNodeWithText("Bug").performClick()
        compose.onNodeWithText("Your feedback").performTextInput("The mic stops")
        compose.onNodeWithText("Send Feedback").performClick()
        compose.awaitMain { sent().isNotEmpty() }
        val feedback = sent().single().toString()
        // The stored entry is checked as JSON text. It must hold the message, the type lower-cased
        // from the Bug choice, and a device_model key, whatever its value.
        assertTrue(feedback, "\"message\":\"The mic stops\"" in feedback && "\"feedback_type\":\"bug\"" in feedback && "\"device_model\"" in feedback)
    }

    @Test fun anEmptyTextIsNotSent() {
        val vm = FeedbackViewModel(repos.apiRepository)
        vm.sendFeedback("")
        vm.sendFeedback("   ")
        // No event marks that nothing was sent, so a fixed pause gives any send time to reach the
        // server before counting.
        Thread.sleep(500)
        assertEquals(0, sent().size)
    }
}
