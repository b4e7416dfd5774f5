/*
 * Renders PrivacyScreen with a back callback that sets a flag. Checks the title, each section
 * heading and the contact line, then clicks Back.
 */
package app.privacy

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The privacy page shows every section and its contact line; back leaves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyScreenTest {
    @get:Rule val compose = createComposeRule()

    @Test fun showsEverySectionAndGoesBack() {
        var back = false
        compose.setContent { PrivacyScreen { back = true } }
        compose.onNodeWithText("Privacy & Data").assertExists()
        for (title in listOf("Zero Data Collection", "Voice Data", "On-Device Storage", "Stateless Server", "Contacts & Calls",
                "Camera & Photos", "Location & Device Info", "Permissions", "Contact: hello@app.example")) {
            // Scrolling to each entry before asserting lets the check reach entries outside the
            // initial viewport.
            compose.onNodeWithText(title).performScrollTo().assertExists()
        }
        // The click must run the lambda passed to PrivacyScreen, since that lambda is what sets
        // back.
        compose.onNodeWithContentDescription("Back").performClick()
        assertTrue(back)
    }
}
