/*
 * Shows the avatar gallery with a signed-in set of repositories. It checks the title, a category
 * and avatar names, then taps Luna. The tap must both call the back callback and save Luna's id
 * from AvatarRegistry as the account's avatar_id. The repositories are closed after the test.
 */
package app.avatar.ui2

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.obralor.assistant.data.AvatarRegistry
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.SignedInRepositories
import setup.awaitMain

/** The gallery lists the avatars by category, and a pick is activated for the account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvatarGalleryTest {
    @get:Rule val compose = createComposeRule()
    private val repos = SignedInRepositories(ApplicationProvider.getApplicationContext())

    @After fun stop() = repos.close()

    @Test
    fun aPickSticksOnTheServerAndGoesBack() {
        var back = false
        // The back lambda only sets a flag, which the test then waits on with awaitMain.
        compose.setContent { AvatarScreen({ back = true }, AvatarViewModel(repos.apiRepository)) }
        compose.onNodeWithText("Выбери аватар").assertExists()
        compose.onNodeWithText("Классические").assertExists()
        compose.onNodeWithText("Atlas").assertExists()
        compose.onNodeWithText("Luna").performClick()
        // Waiting for back first means the account is read only after the screen has finished
        // handling the pick.
        compose.awaitMain { back }
        val luna = AvatarRegistry.avatars.first { it.name == "Luna" }.id
        assertEquals(luna, runBlocking { repos.apiRepository.getAccount() }.avatar_id)
    }
}
