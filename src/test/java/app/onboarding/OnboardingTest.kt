/*
 * Drives the onboarding screen through the Compose test rule, using repositories from
 * SignedInRepositories. answerUpToTheLastStep fills in every step in order, tapping Continue after
 * each, and stops on the last step with text typed. The tests then tap Finish. One checks the
 * saved account and the onboarded flag. The other takes the servers offline, checks the error
 * message, and retries once they are back online.
 */
package app.onboarding

import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.OnboardingScreens
import setup.SignedInRepositories
import setup.awaitMain

/** The questionnaire step by step, its request to the stand-in, and the network error path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingTest {
    @get:Rule val compose = createComposeRule()
    private val repos = SignedInRepositories(ApplicationProvider.getApplicationContext())
    /**
     * Set by the completion callback passed to the screen. The tests wait on it to know that
     * onboarding moved on.
     */
    private var done = false

    @After fun stop() = repos.close()

    private fun type(text: String) = compose.onNode(hasSetTextAction()).performTextInput(text)
    private fun tap(text: String) = compose.onNodeWithText(text).performClick()

    private fun answerUpToTheLastStep() {
        // Each Continue advances one step, so the taps must follow the screen's step order. An
        // extra or missing tap leaves every later answer on the wrong question.
        compose.setContent { OnboardingScreens.onboardingScreen({ done = true }, OnboardingViewModel(repos.chatRepository)) }
        compose.onNodeWithText("Continue").assertIsNotEnabled() // the name is required
        type("Anna"); tap("Continue")
        type("Obra"); tap("Continue")
        type("Engineer"); tap("Continue")
        tap("Continue") // interests left empty
        tap("Formal"); tap("Continue")
        tap("English"); tap("Continue")
        tap("Male"); tap("Continue")
        tap("Nova"); tap("Continue")
        // Clicks the only toggleable node on this step, whatever its label.
        compose.onNode(isToggleable()).performClick(); tap("Continue")
        type("Reminders")
    }

    @Test
    fun finishingSendsTheAnswersAndMovesOn() {
        answerUpToTheLastStep()
        tap("Finish")
        compose.awaitMain { done }
        val account = runBlocking { repos.apiRepository.getAccount() }
        assertEquals("Anna", account.display_name)
        assertEquals("Obra", account.assistant_name)
        assertEquals("Engineer", account.occupation)
        // The chosen labels reach the server as lower-case codes: Formal as formal, English as en
        // and Male as male.
        assertEquals("formal", account.communication_style)
        assertEquals("en", account.preferred_language)
        assertEquals("male", account.preferred_voice)
        assertTrue(runBlocking { repos.chatRepository.isOnboarded() })
    }

    @Test
    fun aNetworkErrorIsShownAndATapRetries() {
        answerUpToTheLastStep()
        repos.standIns.setOnline(false)
        tap("Finish")
        // The error text is matched by substring. Tapping the full message below is the retry.
        compose.awaitMain { compose.onAllNodes(androidx.compose.ui.test.hasText("Network error", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(done)
        assertFalse(runBlocking { repos.chatRepository.isOnboarded() })
        repos.standIns.setOnline(true)
        tap("Network error. Please check your connection and try again.")
        compose.awaitMain { done }
        assertEquals("Anna", runBlocking { repos.apiRepository.getAccount() }.display_name)
    }
}
