package app.avatar.ui

import android.app.Application
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import kotlinx.coroutines.cancel
import androidx.test.core.app.ApplicationProvider
import app.obralor.assistant.data.LocalChatRepository
import app.obralor.assistant.data.LocalNoteRepository
import app.obralor.assistant.data.db.AppDatabase
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import setup.SignedInRepositories

/**
 * The main screen's view model built as app/di builds it (Application, ChatRepository,
 * ApiRepository, LocalNoteRepository, LocalChatRepository), signed in against the stand-ins, with
 * Room in memory and the speech engine ready.
 */
class ChatFixture(restoreSession: Boolean = false) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val repos = SignedInRepositories(app)
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    val notes = LocalNoteRepository(db.noteDao())
    val chats = LocalChatRepository(db.chatMessageDao(), db.chatSessionDao())

    init {
        ChatViewModel.sessionRestoreDone = !restoreSession
        org.robolectric.shadows.ShadowLog.stream = System.out
    }

    private val created = ArrayList<ChatViewModel>()

    fun viewModel(): ChatViewModel =
        ChatViewModel(app, repos.chatRepository, repos.apiRepository, notes, chats).also {
            created += it
            shadowOf(it.assistantController.tts.engine.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        }

    /** Runs the main looper until [done] holds (the network answers on other threads). */
    fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > until) fail("timed out waiting for $what")
            // The looper's clock moves with the wait, so delayed steps (the listen restart) run too.
            idleFor(20)
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper with its clock moved on by [ms]. */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    fun close() {
        // The view models' work stops before the database it writes to closes.
        created.forEach { it.viewModelScope.cancel() }
        idle()
        repos.close()
        db.close()
    }
}
