/*
 * Renders SettingsContent with a SettingsViewModel on signed-in repositories and waits for loading
 * to finish. Then checks the toggle and theme labels and clicks the privacy and feedback rows.
 */
package settingsui

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ui.settings.SettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.SignedInRepositories
import setup.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {
    @get:Rule val compose = createComposeRule()
    private val repos = SignedInRepositories(ApplicationProvider.getApplicationContext())

    @After fun stop() = repos.close()

    /** The screen shows the toggles and the theme row; the two rows open Privacy and Feedback. */
    @Test fun screenShowsSettingsAndOpensTheRows() {
        val vm = SettingsViewModel(repos.apiRepository)
        val opened = ArrayList<String>()
        // The two callbacks record which row was clicked, so the order in opened follows the click
        // order.
        compose.setContent { SettingsScreens.SettingsContent({}, { opened += "privacy" }, { opened += "feedback" }, vm) }
        // awaitMain runs the main looper while it waits, which lets the view model finish loading
        // before the labels are checked.
        compose.awaitMain { !vm.loading.value }
        for (text in listOf("Text-to-Speech", "Voice Input", "Notifications", "Theme", "Light")) compose.onNodeWithText(text).assertExists()
        compose.onNodeWithText("Privacy & Data").performClick()
        compose.onNodeWithText("Send Feedback").performClick()
        // Each row must fire exactly its own callback, once.
        assertEquals(listOf("privacy", "feedback"), opened)
    }
}
