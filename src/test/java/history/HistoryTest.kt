/*
 * Builds two server-side conversations through ChatRepository, then checks how the history list
 * and a single conversation load them. twoConversations sends two messages, clears the session so
 * the next message starts another conversation, then sends a third. One test reads
 * HistoryViewModel's sessions and clicks one in HistoryPanel. The other opens one conversation
 * while offline, expects the error and an empty list, and retries once back online.
 */
package history

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.SignedInRepositories
import setup.await

/** The history list and a past conversation through the view models, built as app/di builds them, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryTest {
    @get:Rule val compose = createComposeRule()
    private val repos = SignedInRepositories(ApplicationProvider.getApplicationContext())

    @After fun stop() = repos.close()

    private fun twoConversations() = runBlocking {
        repos.chatRepository.sendMessage("Привет")
        repos.chatRepository.sendMessage("Как дела?")
        repos.chatRepository.clearSession()
        repos.chatRepository.sendMessage("Составь план")
    }

    /** Both conversations are listed with their message counts and titles. */
    @Test fun pastConversationsAreListed() {
        twoConversations()
        val vm = HistoryViewModel(repos.apiRepository)
        await(read = { vm.loading.value }) { !it }
        // Each sent message adds the user's text and the assistant's reply, so two messages give 4
        // and one gives 2. The title is the conversation's first user message.
        assertEquals(setOf("Привет" to 4, "Составь план" to 2), vm.sessions.value.map { it.title to it.message_count }.toSet())
        var opened: String? = null
        compose.setContent { screens.HistoryPanelKt.HistoryPanel({}, { opened = it.title }, vm) }
        compose.onNodeWithText("4 messages").assertExists()
        compose.onNodeWithText("Составь план").performClick()
        assertEquals("Составь план", opened)
    }

    /** A conversation's messages in order; offline gives the error, and Retry loads them once back. */
    @Test fun oneConversationWithErrorAndRetry() {
        twoConversations()
        // The conversation is found by its title because its id comes from the server.
        val id = runBlocking { repos.apiRepository.getSessions() }.single { it.title == "Привет" }.id
        repos.standIns.setOnline(false)
        // The conversation's id goes in under the sessionId key. Going offline first makes the
        // initial load fail.
        val vm = V1.ChatViewModel(SavedStateHandle(mapOf("sessionId" to id)), repos.apiRepository)
        await(read = { vm.loading.value }) { !it }
        assertNotNull(vm.error.value)
        assertEquals(emptyList<Any>(), vm.messages.value)
        repos.standIns.setOnline(true)
        compose.setContent { messages.ChatScreen({}, vm) }
        compose.onNodeWithText("Failed to load messages").assertExists()
        compose.onNodeWithText("Retry").performClick()
        val messages = await(read = { vm.messages.value }) { it.isNotEmpty() }
        // User and assistant messages alternate in the order they were sent.
        assertEquals(listOf("user", "assistant", "user", "assistant"), messages.map { it.role })
        assertEquals(listOf("Привет", "Как дела?"), messages.filter { it.role == "user" }.map { it.content })
    }
}
