/*
 * Checks LocalChatRepository against the app's database. Messages saved into a session come back
 * with all their fields, and a failure mark sticks. Sessions are listed with their message counts,
 * and appendTurn files a question and its answer under the "pending" session.
 */
package app.obralor.assistant.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalChatRepositoryTest {

    @Test
    fun messagesAndTheirSessionAreKeptAndListed() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Built the way app/di's AppProviderFactory builds it (ids 5, 7, 8, 6).
        val db = AppModule.provideDatabase(context)
        try {
            val repository = LocalChatRepository(AppModule.provideChatMessageDao(db), AppModule.provideChatSessionDao(db))
            val question = ChatMessage(role = "user", content = "Составь список покупок", timestamp = 1_000)
            val answer = ChatMessage(
                role = "assistant",
                content = "Готово",
                timestamp = 2_000,
                spokenText = "Готово!",
                structuredContent = StructuredContent("checklist", "Покупки", listOf("хлеб"), noteId = "n1"),
                toolActions = listOf(ToolActionApi("set_alarm", result = buildJsonObject { put("hour", JsonPrimitive(7)) })),
            )
            repository.ensureSession("s1")
            repository.saveMessage(question, "s1")
            repository.saveMessage(answer, "s1")
            // Only the failed flag changes; every other field of the question must come back
            // equal.
            repository.markFailed(question.id)
            // Called again after messages exist; the session list below must still hold a single
            // entry with both messages.
            repository.ensureSession("s1")

            assertEquals(listOf(question.copy(failed = true), answer), repository.getSessionMessages("s1"))
            // With a limit of 1, only the answer comes back, the newer of the two.
            assertEquals(listOf(answer), repository.getRecentMessages(1))
            val session = repository.getRecentSessions().single()
            assertEquals("s1", session.id)
            assertEquals(2, session.messageCount)

            repository.appendTurn("Привет", "Здравствуй")
            val pending = repository.getSessionMessages("pending")
            // Compared as a set, so the order of the pair is not checked here.
            assertEquals(setOf("user" to "Привет", "assistant" to "Здравствуй"), pending.map { it.role to it.content }.toSet())
            assertTrue(repository.getRecentSessions().any { it.id == "pending" && it.messageCount == 2 })
        } finally {
            // Closed even when an assertion fails.
            db.close()
        }
    }
}
