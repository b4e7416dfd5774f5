package app.avatar.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import app.obralor.assistant.data.AccountUpdateRequest
import app.obralor.assistant.data.ProfileChangeSignal
import app.obralor.assistant.data.SettingsUpdateRequest
import app.obralor.assistant.data.StructuredContent
import theme.ThemeLocals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen's conversation through its view model and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {
    private val f = ChatFixture()

    @After fun stop() = f.close()

    /**
     * Sends the way the screen does: the text field is updated first, then the send action reads
     * it.
     */
    private fun ChatViewModel.send(text: String) {
        onTextInputChange(text)
        onSendText()
    }

    private fun ChatViewModel.replies() = messages.value.filter { it.role == "assistant" }

    @Test
    fun typedMessagesAreAnsweredInOrderAndKeptInRoom() {
        val vm = f.viewModel()
        vm.send("Привет")
        f.waitFor("the answer") { vm.replies().size == 1 }
        assertEquals("Привет! Чем могу помочь?", vm.replies()[0].content)
        // The first answer opens the session that later turns must reuse.
        val session = f.repos.chatRepository.currentSessionId!!
        // Robolectric's clock stands still between looper runs; the next turn comes later, as it would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        vm.send("Что я спрашивал?")
        f.waitFor("the second answer") { vm.replies().size == 2 }
        // The earlier message went along as history, in the same session.
        assertEquals("Вы спрашивали: «Привет».", vm.replies()[1].content)
        // The second turn stays in the same session.
        assertEquals(session, f.repos.chatRepository.currentSessionId)
        assertEquals(listOf("user", "assistant", "user", "assistant"), vm.messages.value.map { it.role })
        val all = listOf("Привет", "Привет! Чем могу помочь?", "Что я спрашивал?", "Вы спрашивали: «Привет».")
        // Writes to Room happen after the reply is shown, so they are polled for separately.
        f.waitFor("the turns in Room") { runBlocking { f.chats.getSessionMessages(session) }.map { it.content } == all }
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val vm = f.viewModel()
        // Whitespace-only input is treated as empty and adds no message.
        vm.send("   ")
        assertTrue(vm.messages.value.isEmpty())
    }

    @Test
    fun aFailedSendIsMarkedAndATapRetriesIt() {
        val vm = f.viewModel()
        f.repos.standIns.setOnline(false)
        vm.send("Привет")
        // A failure gives both a user message marked failed and an error reply from the assistant.
        f.waitFor("the failure") { vm.messages.value.any { it.failed } && vm.replies().isNotEmpty() }
        val failed = vm.messages.value.first { it.failed }
        assertEquals("Не удалось связаться с сервисом. Попробуй через пару минут.", vm.replies().last().content)
        // The failed flag is saved to Room under the same message id.
        f.waitFor("the failure in Room") { runBlocking { f.chats.getRecentMessages(10) }.any { it.id == failed.id && it.failed } }
        f.repos.standIns.setOnline(true)
        vm.retrySend(failed)
        f.waitFor("the answer to the retry") { vm.replies().any { it.content == "Привет! Чем могу помочь?" } }
        assertTrue(vm.messages.value.none { it.failed })
        // The retry reuses the failed message and its id rather than adding a new user message.
        assertEquals(failed.id, vm.messages.value.last { it.role == "user" }.id)
    }

    @Test
    fun aNewConversationStartsAFreshSession() {
        val vm = f.viewModel()
        vm.send("Привет")
        f.waitFor("the answer") { vm.replies().isNotEmpty() }
        val first = f.repos.chatRepository.currentSessionId
        vm.startNewChat()
        assertTrue(vm.messages.value.isEmpty())
        // A new chat clears the session id, so the next send creates a new session.
        assertNull(f.repos.chatRepository.currentSessionId)
        vm.send("Привет")
        f.waitFor("the answer") { vm.replies().isNotEmpty() }
        assertNotEquals(first, f.repos.chatRepository.currentSessionId)
        assertEquals("Привет! Чем могу помочь?", vm.replies()[0].content)
    }

    @Test
    fun theRecentConversationIsPickedUpWhenTheAppOpens() {
        val first = f.viewModel()
        first.send("Привет")
        f.waitFor("the answer") { first.replies().isNotEmpty() }
        val session = f.repos.chatRepository.currentSessionId!!
        f.waitFor("both turns in Room") { runBlocking { f.chats.getSessionMessages(session) }.size == 2 }
        // Clearing the flag makes the next view model restore the most recent conversation, as it
        // does when the app opens.
        ChatViewModel.sessionRestoreDone = false
        val reopened = f.viewModel()
        f.waitFor("the restored conversation") { reopened.messages.value.size == 2 }
        assertEquals(listOf("Привет", "Привет! Чем могу помочь?"), reopened.messages.value.map { it.content })
        // The restored session is the one the server reports as active.
        assertEquals(f.repos.chatRepository.currentSessionId, runBlocking { f.repos.apiRepository.getActiveSession() }!!.id)
    }

    @Test
    fun theCachedCityGoesWithTheQuestion() {
        val vm = f.viewModel()
        vm.cachedCity = "Казань"
        vm.send("В каком городе я?")
        f.waitFor("the answer") { vm.replies().isNotEmpty() }
        assertEquals("Вы в городе Казань.", vm.replies()[0].content)
    }

    @Test
    fun aChecklistAnswerOpensAsACardAndTicksAreSaved() {
        val vm = f.viewModel()
        var card: StructuredContent? = null
        // first() takes the first card and then stops collecting.
        CoroutineScope(Dispatchers.Main).launch { card = vm.structuredContentRequests.first() }
        vm.send("Составь список покупок: хлеб, молоко")
        f.waitFor("the card") { card != null }
        assertEquals("checklist", card!!.type)
        assertEquals(listOf("хлеб", "молоко"), card!!.items)
        // A checklist reply comes with a saved note, identified by noteId.
        val noteId = card!!.noteId!!
        f.waitFor("the note in Room") { runBlocking { f.notes.getNotes() }.any { it.id == noteId } }
        // One flag per item, in the card's item order.
        vm.onStructuredAction(card!!, listOf(true, false))
        f.waitFor("the ticks saved") { runBlocking { f.notes.getNotes() }.first { it.id == noteId }.checked == listOf(true, false) }
    }

    @Test
    fun aPhotoIsAskedAbout() {
        val vm = f.viewModel()
        val file = java.io.File(f.app.cacheDir, "photo.jpg")
        val picture = Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        vm.onPhotoCaptured(file)
        f.waitFor("the answer") { vm.replies().isNotEmpty() }
        // The camera's picture goes as a quarter-size JPEG, and its file is deleted.
        assertEquals("На фото картинка 512×384 пикселей, в основном светлая. Вы спросили: «Что на этом фото?».", vm.replies()[0].content)
        // The captured file is deleted once it has been sent.
        assertTrue(!file.exists())
    }

    @Test
    fun returningToTheScreenPicksUpProfileAndSettingsChanges() {
        val vm = f.viewModel()
        vm.send("Привет")
        f.waitFor("the answer") { vm.replies().size == 1 }
        runBlocking {
            f.repos.apiRepository.updateAccount(AccountUpdateRequest(assistant_name = "Ася"))
            f.repos.apiRepository.updateSettings(SettingsUpdateRequest(theme = "dark"))
        }
        // The signal tells onResume to reload the account and settings.
        ProfileChangeSignal.profileChanged = true
        vm.onResume()
        f.waitFor("the new settings") { ThemeLocals.darkThemeFlow.value && vm.wakeWord == "Ася" }
        // A changed profile starts a new conversation.
        assertNull(f.repos.chatRepository.currentSessionId)
        // ThemeLocals is a process-wide object, so the dark flag is reset to keep it from leaking
        // into other tests.
        ThemeLocals.darkThemeFlow.value = false
    }
}
