package notes

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.obralor.assistant.data.AppModule
import app.obralor.assistant.data.LocalNoteRepository
import app.obralor.assistant.data.NoteData
import app.obralor.assistant.data.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.await

/** The notes through their view model, built as app/di builds it (over LocalNoteRepository on Room). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesTest {
    private val db: AppDatabase = AppModule.provideDatabase(ApplicationProvider.getApplicationContext())
    private val repository = LocalNoteRepository(AppModule.provideNoteDao(db))
    private val vm = NotesViewModel(repository)

    @After fun close() = db.close()

    private fun notesWhere(check: (List<NoteData>) -> Boolean) = await(read = { vm.notes.value }, check = check)

    /** Notes the assistant produced (kept with upsertNote) are listed. */
    @Test fun keptNotesAreListed() {
        runBlocking {
            repository.upsertNote("n1", "checklist", "Покупки", listOf("хлеб", "молоко"))
            repository.upsertNote("n2", "plan", "План", listOf("встать", "выйти"))
        }
        assertEquals(setOf("Покупки", "План"), notesWhere { it.size == 2 }.map { it.title }.toSet())
    }

    /** A tick is saved; with no stored list the list is all-false sized to the items. */
    @Test fun tickWithoutStoredListSavesAFullList() {
        runBlocking { repository.upsertNote("n1", "checklist", "Покупки", listOf("a", "b", "c")) }
        val note = notesWhere { it.isNotEmpty() }.single()
        V1.ComposeLambda(1, note, vm).invoke(1, true)
        assertEquals(listOf(false, true, false), notesWhere { it.single().checked != null }.single().checked)
    }

    /** An index past the end of a stored list that is shorter than the items saves nothing. */
    @Test fun tickPastTheStoredListIsIgnored() {
        runBlocking { repository.upsertNote("n1", "checklist", "Покупки", listOf("a", "b", "c"), listOf(true)) }
        val note = notesWhere { it.isNotEmpty() }.single()
        V1.ComposeLambda(1, note, vm).invoke(2, true)
        V1.ComposeLambda(1, note, vm).invoke(0, false)
        assertEquals(listOf(false), notesWhere { it.single().checked == listOf(false) }.single().checked)
    }

    /** The edit button opens the note for the card sheet; dismissing closes it. */
    @Test fun openAndCloseANote() {
        val note = NoteData("n1", "note", "Позвонить маме")
        ui.chat.NoteDataActionLambda({ Unit }, { vm.openNote(it as NoteData) }, note, 0).invoke()
        assertEquals(note, vm.openedNote.value)
        vm.closeNote()
        assertNull(vm.openedNote.value)
    }
}
