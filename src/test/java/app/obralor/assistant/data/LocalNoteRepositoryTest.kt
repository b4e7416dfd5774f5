/*
 * Round-trips notes through LocalNoteRepository over the Room database that AppModule provides. A
 * checklist with ticks and a plain note are created, then read back and summarised. The database
 * is closed in finally, so a failed assertion still releases it.
 */
package app.obralor.assistant.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalNoteRepositoryTest {

    @Test
    fun notesAreSavedToRoomAndReadBack() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Built the way app/di's AppProviderFactory builds it (ids 5, 4, 3).
        val db = AppModule.provideDatabase(context)
        try {
            val repository = LocalNoteRepository(AppModule.provideNoteDao(db))
            val listId = repository.createNote("checklist", "Покупки", listOf("хлеб", "молоко"))
            // The ticks are applied by the id that createNote returned. They must come back in the
            // same order, one per item.
            repository.updateChecked(listId, listOf(true, false))
            repository.createNote("note", "Позвонить маме", emptyList())

            val notes = repository.getNotes()
            assertEquals(2, notes.size)
            val list = notes.single { it.id == listId }
            assertEquals(listOf("хлеб", "молоко"), list.items)
            assertEquals(listOf(true, false), list.checked)
            assertEquals("Позвонить маме", notes.single { it.type == "note" }.title)
            // getSummary gives one line per note, with a checklist shown as its title, a colon and
            // its items joined by commas. The lines are compared as a set because their order is
            // not fixed here.
            assertEquals(setOf("Покупки: хлеб, молоко", "Позвонить маме"), repository.getSummary()!!.lines().toSet())
        } finally {
            db.close()
        }
    }
}
