package app.avatar.ui

import setup.awaitMain
import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen itself: J7 typed and answered, J10 "tap to retry", J17 the checklist card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainScreenTest {
    @get:Rule val compose = createComposeRule()
    private val f = ChatFixture()
    private val vm = f.viewModel()
    private val opened = ArrayList<String>()

    @After fun stop() = f.close()

    private fun show() = compose.setContent {
        AvatarComponents.AssistantScreen(
            { opened += "settings" }, { opened += "history" }, { opened += "feedback" },
            { opened += "new chat" }, { opened += "notes" }, vm, { opened += "account" },
        )
    }

    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    private fun waitForText(text: String) =
        compose.awaitMain { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTypedMessageIsAnsweredAndAFailedOneIsRetried() {
        show()
        compose.onNodeWithText("Type a message...").assertExists()
        send("Привет")
        waitForText("Привет! Чем могу помочь?")
        f.repos.standIns.setOnline(false)
        send("Как меня зовут?")
        waitForText("Failed · Tap to retry")
        f.repos.standIns.setOnline(true)
        compose.onNodeWithText("Failed · Tap to retry").performClick()
        waitForText("Вы ещё не сказали, как вас зовут.")
        compose.onNodeWithText("Failed · Tap to retry").assertDoesNotExist()
    }

    @Test
    fun aChecklistAnswerOpensTheCardAndATickIsSaved() {
        show()
        send("Составь список покупок: хлеб, молоко")
        waitForText("Чек-лист")
        compose.onNodeWithText("хлеб").assertExists()
        f.waitFor("the note in Room") { runBlocking { f.notes.getNotes() }.isNotEmpty() }
        val noteId = runBlocking { f.notes.getNotes() }.single().id
        compose.onAllNodes(androidx.compose.ui.test.isToggleable())[0].performClick()
        f.waitFor("the tick saved") { runBlocking { f.notes.getNotes() }.single { it.id == noteId }.checked == listOf(true, false) }
        compose.onNodeWithText("← К списку").performClick()
        compose.awaitMain { opened == listOf("notes") }
        compose.onNodeWithText("Чек-лист").assertDoesNotExist()
        assertEquals(listOf("notes"), opened)
    }
}
